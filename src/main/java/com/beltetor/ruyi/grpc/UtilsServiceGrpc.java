/*
 * Holds the client and server bindings for the gRPC service "UtilsService", which has four unary
 * methods: FeedBack, RuyiDesc, HotKey and Config. Each method descriptor pairs a full method name
 * with protobuf-lite marshallers, and both sides rely on these descriptors. Clients wrap a channel
 * in an async, blocking or future stub that opens one call per invocation. Servers subclass
 * UtilsServiceImplBase and override the methods they support; bindService links each descriptor to
 * a MethodHandlers dispatcher chosen by an integer id. The combined service descriptor is built
 * lazily, once, and shared by all threads.
 */
package com.beltetor.ruyi.grpc;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public final class UtilsServiceGrpc {

  private UtilsServiceGrpc() {}

  /**
   * getServiceDescriptor uses this constant as the service name, but each method descriptor below
   * repeats the literal "UtilsService". gRPC's ServiceDescriptor rejects methods whose service
   * part differs, so the two must stay equal.
   */
  public static final String SERVICE_NAME = "UtilsService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<Utils.FeedBackRequest,
      Common.Response> METHOD_FEED_BACK =
      io.grpc.MethodDescriptor.<Utils.FeedBackRequest, Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "UtilsService", "FeedBack"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Utils.FeedBackRequest.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Common.Response.getDefaultInstance()))
          .build();
  /**
   * generateFullMethodName joins service and method with a slash, giving "UtilsService/RuyiDesc".
   * That string is the route the server matches, so it must match the peer's definition exactly.
   */
  public static final io.grpc.MethodDescriptor<Common.Temp,
      Common.Response> METHOD_RUYI_DESC =
      io.grpc.MethodDescriptor.<Common.Temp, Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "UtilsService", "RuyiDesc"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Common.Response.getDefaultInstance()))
          .build();
  /**
   * HotKey is the only method whose response marshaller parses Common.ListResponse instead of
   * Common.Response. The blocking and future stubs and the server observer are typed to match.
   */
  public static final io.grpc.MethodDescriptor<Common.Temp,
      Common.ListResponse> METHOD_HOT_KEY =
      io.grpc.MethodDescriptor.<Common.Temp, Common.ListResponse>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "UtilsService", "HotKey"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Common.ListResponse.getDefaultInstance()))
          .build();
  /**
   * Config takes the same Common.Temp request as RuyiDesc and HotKey and differs from them only in
   * its method name.
   */
  public static final io.grpc.MethodDescriptor<Common.Temp,
      Common.Response> METHOD_CONFIG =
      io.grpc.MethodDescriptor.<Common.Temp, Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "UtilsService", "Config"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Common.Response.getDefaultInstance()))
          .build();

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static UtilsServiceStub newStub(io.grpc.Channel channel) {
    // The returned stub starts with default CallOptions. AbstractStub's with-methods, such as
    // deadlines, call build to return a new stub rather than changing this one.
    return new UtilsServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static UtilsServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Each call made through this stub holds the calling thread until the server replies or the
    // call fails.
    return new UtilsServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static UtilsServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each call returns a future at once and does not wait for the reply.
    return new UtilsServiceFutureStub(channel);
  }

  /**
   * Implementations override only the methods they serve. Any method left as is answers its
   * callers with an UNIMPLEMENTED status instead of failing at bind time.
   */
  public static abstract class UtilsServiceImplBase implements io.grpc.BindableService {

    public void feedBack(Utils.FeedBackRequest request,
        io.grpc.stub.StreamObserver<Common.Response> responseObserver) {
      // asyncUnimplementedUnaryCall closes the call through responseObserver with UNIMPLEMENTED,
      // so the client gets a status rather than waiting forever.
      asyncUnimplementedUnaryCall(METHOD_FEED_BACK, responseObserver);
    }

    public void ruyiDesc(Common.Temp request,
        io.grpc.stub.StreamObserver<Common.Response> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_RUYI_DESC, responseObserver);
    }

    public void hotKey(Common.Temp request,
        io.grpc.stub.StreamObserver<Common.ListResponse> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_HOT_KEY, responseObserver);
    }

    public void config(Common.Temp request,
        io.grpc.stub.StreamObserver<Common.Response> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_CONFIG, responseObserver);
    }

    /**
     * Final, so subclasses cannot change how methods are registered. Overriding feedBack and the
     * others is enough to serve them.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each descriptor is paired with a handler holding this instance and the matching METHODID.
      // For example, METHODID_HOT_KEY (2) routes HotKey requests to hotKey.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_FEED_BACK,
            asyncUnaryCall(
              new MethodHandlers<
                Utils.FeedBackRequest,
                Common.Response>(
                  this, METHODID_FEED_BACK)))
          .addMethod(
            METHOD_RUYI_DESC,
            asyncUnaryCall(
              new MethodHandlers<
                Common.Temp,
                Common.Response>(
                  this, METHODID_RUYI_DESC)))
          .addMethod(
            METHOD_HOT_KEY,
            asyncUnaryCall(
              new MethodHandlers<
                Common.Temp,
                Common.ListResponse>(
                  this, METHODID_HOT_KEY)))
          .addMethod(
            METHOD_CONFIG,
            asyncUnaryCall(
              new MethodHandlers<
                Common.Temp,
                Common.Response>(
                  this, METHODID_CONFIG)))
          .build();
    }
  }

  /**
   * Uses the callback style: results and errors arrive on the StreamObserver that is passed to
   * each method.
   */
  public static final class UtilsServiceStub extends io.grpc.stub.AbstractStub<UtilsServiceStub> {
    private UtilsServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private UtilsServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever options change, so each copy keeps the same channel and
     * holds the new CallOptions.
     */
    @Override
    protected UtilsServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new UtilsServiceStub(channel, callOptions);
    }

    public void feedBack(Utils.FeedBackRequest request,
        io.grpc.stub.StreamObserver<Common.Response> responseObserver) {
      // Each invocation creates a fresh ClientCall carrying the stub's current options. onNext
      // then onCompleted, or onError, is delivered to responseObserver.
      asyncUnaryCall(
          getChannel().newCall(METHOD_FEED_BACK, getCallOptions()), request, responseObserver);
    }

    public void ruyiDesc(Common.Temp request,
        io.grpc.stub.StreamObserver<Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_RUYI_DESC, getCallOptions()), request, responseObserver);
    }

    public void hotKey(Common.Temp request,
        io.grpc.stub.StreamObserver<Common.ListResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_HOT_KEY, getCallOptions()), request, responseObserver);
    }

    public void config(Common.Temp request,
        io.grpc.stub.StreamObserver<Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CONFIG, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A failed call surfaces as a StatusRuntimeException thrown from the method instead of a status
   * passed to an observer.
   */
  public static final class UtilsServiceBlockingStub extends io.grpc.stub.AbstractStub<UtilsServiceBlockingStub> {
    private UtilsServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private UtilsServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected UtilsServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new UtilsServiceBlockingStub(channel, callOptions);
    }

    public Common.Response feedBack(Utils.FeedBackRequest request) {
      // Returns the single response message, or throws once the call ends with a non-OK status.
      return blockingUnaryCall(
          getChannel(), METHOD_FEED_BACK, getCallOptions(), request);
    }

    public Common.Response ruyiDesc(Common.Temp request) {
      return blockingUnaryCall(
          getChannel(), METHOD_RUYI_DESC, getCallOptions(), request);
    }

    public Common.ListResponse hotKey(Common.Temp request) {
      return blockingUnaryCall(
          getChannel(), METHOD_HOT_KEY, getCallOptions(), request);
    }

    public Common.Response config(Common.Temp request) {
      return blockingUnaryCall(
          getChannel(), METHOD_CONFIG, getCallOptions(), request);
    }
  }

  /**
   * Futures are Guava ListenableFutures. A failed call completes the future exceptionally.
   */
  public static final class UtilsServiceFutureStub extends io.grpc.stub.AbstractStub<UtilsServiceFutureStub> {
    private UtilsServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private UtilsServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected UtilsServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new UtilsServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<Common.Response> feedBack(
        Utils.FeedBackRequest request) {
      // Cancelling the returned future cancels the underlying call.
      return futureUnaryCall(
          getChannel().newCall(METHOD_FEED_BACK, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Common.Response> ruyiDesc(
        Common.Temp request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_RUYI_DESC, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Common.ListResponse> hotKey(
        Common.Temp request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_HOT_KEY, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Common.Response> config(
        Common.Temp request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CONFIG, getCallOptions()), request);
    }
  }

  /**
   * These ids select branches in MethodHandlers.invoke. They must stay distinct and each must
   * appear both there and in bindService.
   */
  private static final int METHODID_FEED_BACK = 0;
  private static final int METHODID_RUYI_DESC = 1;
  private static final int METHODID_HOT_KEY = 2;
  private static final int METHODID_CONFIG = 3;

  /**
   * Implements all four server call shapes so one class can serve any method. With only unary
   * methods defined here, only the unary invoke is ever used.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Handlers keep a reference to the bound service instance, so every call on a server reaches
     * the same object.
     */
    private final UtilsServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(UtilsServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts are unchecked but hold because bindService pairs each id with the descriptor
      // whose marshallers produce exactly these types.
      switch (methodId) {
        case METHODID_FEED_BACK:
          serviceImpl.feedBack((Utils.FeedBackRequest) request,
              (io.grpc.stub.StreamObserver<Common.Response>) responseObserver);
          break;
        case METHODID_RUYI_DESC:
          serviceImpl.ruyiDesc((Common.Temp) request,
              (io.grpc.stub.StreamObserver<Common.Response>) responseObserver);
          break;
        case METHODID_HOT_KEY:
          serviceImpl.hotKey((Common.Temp) request,
              (io.grpc.stub.StreamObserver<Common.ListResponse>) responseObserver);
          break;
        case METHODID_CONFIG:
          serviceImpl.config((Common.Temp) request,
              (io.grpc.stub.StreamObserver<Common.Response>) responseObserver);
          break;
        default:
          // Reached only if a handler was built with an id that has no case.
          throw new AssertionError();
      }
    }

    /**
     * This is the streaming entry point. No streaming method is declared, so every id falls to the
     * default and throws.
     */
    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Volatile so a descriptor written under the lock is seen fully built by threads that read it
   * without locking.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once into a local, so the fast path after the first build costs a
    // single read.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (UtilsServiceGrpc.class) {
        // Read again under the lock because another thread may have built the descriptor while
        // this one waited, which keeps it to one instance.
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(METHOD_FEED_BACK)
              .addMethod(METHOD_RUYI_DESC)
              .addMethod(METHOD_HOT_KEY)
              .addMethod(METHOD_CONFIG)
              .build();
        }
      }
    }
    return result;
  }
}
