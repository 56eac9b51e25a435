// Stand-in of the app's back end (not the real servers): starts the gRPC services and the HTTP server on loopback,
// where the setting wishes.server=127.0.0.1 points the app.
package stub;

import io.grpc.ServerInterceptors;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;

import java.net.InetSocketAddress;

public class StubServers {
    public static final int GRPC_PORT = 50051, HTTP_PORT = 50052;
    private static boolean started;

    /** Starts both servers once per class loader and points the app at them. */
    public static synchronized void start() throws Exception {
        System.setProperty("wishes.server", "127.0.0.1");
        if (started) return;
        NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", GRPC_PORT))
                .addService(ServerInterceptors.intercept(new GrpcServices.Users(), GrpcServices.IDENTIFY))
                .addService(ServerInterceptors.intercept(new GrpcServices.MediaService(), GrpcServices.IDENTIFY))
                .addService(ServerInterceptors.intercept(new GrpcServices.UtilsService(), GrpcServices.IDENTIFY))
                .build().start();
        HttpFiles.start(HTTP_PORT);
        started = true;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stub] gRPC on 127.0.0.1:" + GRPC_PORT + ", HTTP on 127.0.0.1:" + HTTP_PORT);
        Thread.currentThread().join();
    }
}
