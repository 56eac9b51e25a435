// Stand-in of the app's back end (not the real servers): starts the gRPC services on a free loopback port and the
// HTTP server on the port after it, and points the app at them with the setting wishes.server=127.0.0.1:<port>.
package stub;

import io.grpc.Server;
import io.grpc.ServerInterceptors;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Random;

public class StubServers {
    private static boolean started;
    /** While set, the back end is down behind its gateway: gRPC calls fail as UNAVAILABLE, HTTP gets a 502 page. */
    public static volatile boolean down;

    /** Starts both servers once per class loader and points the app at them. */
    public static synchronized void start() throws Exception {
        for (Random random = new Random(); !started; ) {
            int port = 20000 + random.nextInt(40000);
            Server grpc = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port))
                    .addService(ServerInterceptors.intercept(new GrpcServices.UserService(), GrpcServices.IDENTIFY))
                    .addService(ServerInterceptors.intercept(new GrpcServices.MediaService(), GrpcServices.IDENTIFY))
                    .addService(ServerInterceptors.intercept(new GrpcServices.UtilsService(), GrpcServices.IDENTIFY))
                    .build();
            try {
                grpc.start();
                HttpFiles.start(port + 1);
            } catch (IOException taken) {
                grpc.shutdownNow();
                continue;
            }
            Store.STORE.base = "http://127.0.0.1:" + (port + 1);
            System.setProperty("wishes.server", "127.0.0.1:" + port);
            started = true;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stub] gRPC on " + System.getProperty("wishes.server") + ", HTTP on " + Store.STORE.base);
        Thread.currentThread().join();
    }
}
