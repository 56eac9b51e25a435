/*
 * Binds a gRPC service named MediaService with fifteen unary methods, each defined once by a
 * static MethodDescriptor that fixes its full name and its protobuf-lite request and response
 * marshallers. Clients get one of three stub kinds from a Channel (callback, blocking or
 * ListenableFuture), and each stub method opens a call on that channel with the matching
 * descriptor and the stub's CallOptions. Servers subclass MediaServiceImplBase and override the
 * methods they serve. bindService pairs each descriptor with a MethodHandlers instance whose
 * integer id routes an incoming request back to the overridden method. The descriptors, the
 * METHODID constants and the switch in MethodHandlers must stay in step, or calls reach the wrong
 * method or none.
 */
package com.beltetor.ruyi.grpc;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Holds only static members and nested types, so client and server code share one definition of
 * method names and wire formats.
 */
public final class MediaServiceGrpc {

  /**
   * Private, so the class is never instantiated and acts only as a namespace.
   */
  private MediaServiceGrpc() {}

  /**
   * Used as the name of the ServiceDescriptor built in getServiceDescriptor. Each method
   * descriptor below repeats "MediaService" as a literal, and gRPC requires a method's service
   * part to match the descriptor name, so renaming the service means changing every occurrence
   * together. With no package prefix, the full method names take the form "MediaService/Index".
   */
  public static final String SERVICE_NAME = "MediaService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Temp,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_INDEX =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Temp, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "Index"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();
  /**
   * Like METHOD_INDEX above it, this descriptor is UNARY: one request message and one response per
   * call. generateFullMethodName joins the service and method names with a slash, giving
   * "MediaService/IndexSearch", the path both sides match on. Each marshaller is built from the
   * message type's default instance, which ProtoLiteUtils uses as the prototype when parsing
   * bytes. Here the server decodes a Common.Page and the client decodes a Common.Response.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Page,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_INDEX_SEARCH =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Page, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "IndexSearch"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Page.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();
  /**
   * Takes the same Common.Temp request as METHOD_INDEX but answers with Common.ListResponse. The
   * descriptor's type parameters, the stub signatures, the ImplBase method and the MethodHandlers
   * cast all name ListResponse, so changing the response type means editing all of them together.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Temp,
      com.beltetor.ruyi.grpc.Common.ListResponse> METHOD_GET_CATEGORY =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Temp, com.beltetor.ruyi.grpc.Common.ListResponse>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "GetCategory"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.ListResponse.getDefaultInstance()))
          .build();
  /**
   * Pairs a Common.Page request with a Common.ListResponse reply, the same pairing that
   * METHOD_VOICE_LIST and METHOD_ALBUM_LIST use.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Page,
      com.beltetor.ruyi.grpc.Common.ListResponse> METHOD_VIDEO_LIST =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Page, com.beltetor.ruyi.grpc.Common.ListResponse>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "VideoList"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Page.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.ListResponse.getDefaultInstance()))
          .build();
  /**
   * Takes a Common.ID request and replies with Common.Response, the same shape as the other two
   * detail methods, METHOD_VOICE_DETAIL and METHOD_ALBUM_DETAIL.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.ID,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_VIDEO_DETAIL =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.ID, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "VideoDetail"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.ID.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();
  /**
   * Same Page-to-ListResponse shape as METHOD_VIDEO_LIST; only the full name
   * "MediaService/VoiceList" separates the two on the wire.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Page,
      com.beltetor.ruyi.grpc.Common.ListResponse> METHOD_VOICE_LIST =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Page, com.beltetor.ruyi.grpc.Common.ListResponse>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "VoiceList"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Page.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.ListResponse.getDefaultInstance()))
          .build();
  /**
   * Same ID-to-Response shape as METHOD_VIDEO_DETAIL, reached at "MediaService/VoiceDetail".
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.ID,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_VOICE_DETAIL =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.ID, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "VoiceDetail"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.ID.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();
  /**
   * The third Page-to-ListResponse method, at "MediaService/AlbumList". Because the three list
   * descriptors share types, a call routed to the wrong one would still parse, so the name is what
   * tells them apart.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Page,
      com.beltetor.ruyi.grpc.Common.ListResponse> METHOD_ALBUM_LIST =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Page, com.beltetor.ruyi.grpc.Common.ListResponse>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "AlbumList"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Page.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.ListResponse.getDefaultInstance()))
          .build();
  /**
   * The third ID-to-Response method, at "MediaService/AlbumDetail".
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.ID,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_ALBUM_DETAIL =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.ID, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "AlbumDetail"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.ID.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();
  /**
   * One of only two descriptors whose request type comes from Media rather than Common. Its
   * marshaller parses a Media.CollectionRequest, and the reply is a plain Common.Response.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Media.CollectionRequest,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_COLLECTION =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Media.CollectionRequest, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "Collection"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Media.CollectionRequest.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();
  /**
   * Although named as a list, this method replies with Common.Response rather than
   * Common.ListResponse, as METHOD_HISTORY_LIST also does. Clients must read the reply through
   * Response's accessors.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Temp,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_COLLECTION_LIST =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Temp, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "CollectionList"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();
  /**
   * Takes the same Common.Temp request as METHOD_INDEX and replies with Common.Response; only its
   * name "MediaService/ClearCollection" sets it apart from the other Temp-to-Response methods.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Temp,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_CLEAR_COLLECTION =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Temp, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "ClearCollection"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();
  /**
   * Temp-to-Response, and like METHOD_COLLECTION_LIST it returns Common.Response despite its list
   * name.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Temp,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_HISTORY_LIST =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Temp, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "HistoryList"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();
  /**
   * The second descriptor with a Media request type; its marshaller parses a
   * Media.ClearHistoryRequest.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Media.ClearHistoryRequest,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_CLEAR_HISTORY =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Media.ClearHistoryRequest, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "ClearHistory"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Media.ClearHistoryRequest.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();
  /**
   * The last descriptor, again Temp-to-Response. It is registered last in getServiceDescriptor and
   * has the highest method id, METHODID_COURSE.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Temp,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_COURSE =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Temp, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(generateFullMethodName(
              "MediaService", "Course"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MediaServiceStub newStub(io.grpc.Channel channel) {
    // Builds a new stub bound to the channel with default CallOptions. The stub only wraps the
    // channel and never closes it, so the caller keeps managing the channel's lifetime, and many
    // stubs may share one channel.
    return new MediaServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MediaServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The returned stub's methods hold the calling thread until the reply or an error arrives. A
    // failed call surfaces as a StatusRuntimeException rather than as a returned value.
    return new MediaServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MediaServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The returned stub's methods return at once with a Guava ListenableFuture that completes with
    // the reply or fails with the call's status.
    return new MediaServiceFutureStub(channel);
  }

  /**
   * Built lazily by getServiceDescriptor and kept for later calls. It is volatile so a thread that
   * sees a non-null value also sees the fully built descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once into a local, so the common path after initialisation costs
    // one volatile read and no lock.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Locks on the class object, so only one thread builds the descriptor when several arrive
      // while it is still null.
      synchronized (MediaServiceGrpc.class) {
        // Re-reads under the lock, because another thread may have finished building between the
        // first check and acquiring the lock.
        result = serviceDescriptor;
        if (result == null) {
          // Registers all fifteen method descriptors under SERVICE_NAME. A method left out here
          // would be missing from the service definition that bindService builds on, so the list
          // must grow with each new descriptor.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(METHOD_INDEX)
              .addMethod(METHOD_INDEX_SEARCH)
              .addMethod(METHOD_GET_CATEGORY)
              .addMethod(METHOD_VIDEO_LIST)
              .addMethod(METHOD_VIDEO_DETAIL)
              .addMethod(METHOD_VOICE_LIST)
              .addMethod(METHOD_VOICE_DETAIL)
              .addMethod(METHOD_ALBUM_LIST)
              .addMethod(METHOD_ALBUM_DETAIL)
              .addMethod(METHOD_COLLECTION)
              .addMethod(METHOD_COLLECTION_LIST)
              .addMethod(METHOD_CLEAR_COLLECTION)
              .addMethod(METHOD_HISTORY_LIST)
              .addMethod(METHOD_CLEAR_HISTORY)
              .addMethod(METHOD_COURSE)
              .build();
        }
      }
    }
    // Returns the same instance on every call once built, so callers may compare or cache it.
    return result;
  }

  /**
   * Server base class: a service implementation extends it, overrides the methods it supports and
   * hands the object to a gRPC server, which calls bindService to learn the routing.
   */
  public static abstract class MediaServiceImplBase implements io.grpc.BindableService {

    public void index(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // The default body fails the call with status UNIMPLEMENTED for METHOD_INDEX, so a subclass
      // that doesn't override index still answers clients instead of leaving them waiting. An
      // override must finish the call itself, typically with onNext followed by onCompleted, or
      // with onError.
      asyncUnimplementedUnaryCall(METHOD_INDEX, responseObserver);
    }

    public void indexSearch(com.beltetor.ruyi.grpc.Common.Page request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Every default method below follows this pattern, each naming its own descriptor so the
      // UNIMPLEMENTED error reports the right method.
      asyncUnimplementedUnaryCall(METHOD_INDEX_SEARCH, responseObserver);
    }

    public void getCategory(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_CATEGORY, responseObserver);
    }

    public void videoList(com.beltetor.ruyi.grpc.Common.Page request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_VIDEO_LIST, responseObserver);
    }

    public void videoDetail(com.beltetor.ruyi.grpc.Common.ID request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_VIDEO_DETAIL, responseObserver);
    }

    public void voiceList(com.beltetor.ruyi.grpc.Common.Page request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_VOICE_LIST, responseObserver);
    }

    public void voiceDetail(com.beltetor.ruyi.grpc.Common.ID request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_VOICE_DETAIL, responseObserver);
    }

    public void albumList(com.beltetor.ruyi.grpc.Common.Page request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_ALBUM_LIST, responseObserver);
    }

    public void albumDetail(com.beltetor.ruyi.grpc.Common.ID request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_ALBUM_DETAIL, responseObserver);
    }

    /**
     * The request arrives already parsed into a Media.CollectionRequest by METHOD_COLLECTION's
     * marshaller; the override only needs to deliver a Common.Response to the observer.
     */
    public void collection(com.beltetor.ruyi.grpc.Media.CollectionRequest request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_COLLECTION, responseObserver);
    }

    public void collectionList(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_COLLECTION_LIST, responseObserver);
    }

    public void clearCollection(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_CLEAR_COLLECTION, responseObserver);
    }

    public void historyList(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_HISTORY_LIST, responseObserver);
    }

    public void clearHistory(com.beltetor.ruyi.grpc.Media.ClearHistoryRequest request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_CLEAR_HISTORY, responseObserver);
    }

    public void course(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_COURSE, responseObserver);
    }

    /**
     * Final so subclasses can't change the routing; they only override the per-method bodies. The
     * definition is built on getServiceDescriptor, so its method set must match the fifteen
     * descriptors registered there.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each entry wraps a MethodHandlers holding this instance and the method's id in a unary
      // server handler. When a request arrives for that descriptor, MethodHandlers.invoke uses the
      // id to call the matching overridden method. Pairing a descriptor with the wrong id here
      // would send requests to the wrong method and break the casts in invoke.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_INDEX,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Temp,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_INDEX)))
          .addMethod(
            METHOD_INDEX_SEARCH,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Page,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_INDEX_SEARCH)))
          .addMethod(
            METHOD_GET_CATEGORY,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Temp,
                com.beltetor.ruyi.grpc.Common.ListResponse>(
                  this, METHODID_GET_CATEGORY)))
          .addMethod(
            METHOD_VIDEO_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Page,
                com.beltetor.ruyi.grpc.Common.ListResponse>(
                  this, METHODID_VIDEO_LIST)))
          .addMethod(
            METHOD_VIDEO_DETAIL,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.ID,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_VIDEO_DETAIL)))
          .addMethod(
            METHOD_VOICE_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Page,
                com.beltetor.ruyi.grpc.Common.ListResponse>(
                  this, METHODID_VOICE_LIST)))
          .addMethod(
            METHOD_VOICE_DETAIL,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.ID,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_VOICE_DETAIL)))
          .addMethod(
            METHOD_ALBUM_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Page,
                com.beltetor.ruyi.grpc.Common.ListResponse>(
                  this, METHODID_ALBUM_LIST)))
          .addMethod(
            METHOD_ALBUM_DETAIL,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.ID,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_ALBUM_DETAIL)))
          .addMethod(
            METHOD_COLLECTION,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Media.CollectionRequest,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_COLLECTION)))
          .addMethod(
            METHOD_COLLECTION_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Temp,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_COLLECTION_LIST)))
          .addMethod(
            METHOD_CLEAR_COLLECTION,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Temp,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_CLEAR_COLLECTION)))
          .addMethod(
            METHOD_HISTORY_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Temp,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_HISTORY_LIST)))
          .addMethod(
            METHOD_CLEAR_HISTORY,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Media.ClearHistoryRequest,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_CLEAR_HISTORY)))
          .addMethod(
            METHOD_COURSE,
            asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Temp,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_COURSE)))
          .build();
    }
  }

  /**
   * Callback-style client stub: each method starts the call and returns at once, and the reply or
   * error is delivered later to the StreamObserver passed in.
   */
  public static final class MediaServiceStub extends io.grpc.stub.AbstractStub<MediaServiceStub> {
    /**
     * Private, so instances come only from newStub or from build when a copy with new options is
     * made.
     */
    private MediaServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Keeps the given CallOptions, which carry settings such as deadline or compression for every
     * call this stub makes.
     */
    private MediaServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from its with-methods (for example a deadline or interceptors) to
     * make a new stub carrying changed CallOptions. This stub is left unchanged, so one configured
     * stub can be shared safely between callers.
     */
    @java.lang.Override
    protected MediaServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MediaServiceStub(channel, callOptions);
    }

    /**
     * Sends one Common.Temp over METHOD_INDEX. responseObserver receives exactly one onNext
     * followed by onCompleted on success, or a single onError with the failing status.
     */
    public void index(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // A new ClientCall is opened for each invocation using this stub's current CallOptions, so
      // options set through build apply per call and no call state is shared between invocations.
      asyncUnaryCall(
          getChannel().newCall(METHOD_INDEX, getCallOptions()), request, responseObserver);
    }

    public void indexSearch(com.beltetor.ruyi.grpc.Common.Page request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_INDEX_SEARCH, getCallOptions()), request, responseObserver);
    }

    /**
     * Same pattern as index, but the observer receives a Common.ListResponse, matching
     * METHOD_GET_CATEGORY's response type.
     */
    public void getCategory(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_CATEGORY, getCallOptions()), request, responseObserver);
    }

    public void videoList(com.beltetor.ruyi.grpc.Common.Page request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_VIDEO_LIST, getCallOptions()), request, responseObserver);
    }

    public void videoDetail(com.beltetor.ruyi.grpc.Common.ID request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_VIDEO_DETAIL, getCallOptions()), request, responseObserver);
    }

    public void voiceList(com.beltetor.ruyi.grpc.Common.Page request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_VOICE_LIST, getCallOptions()), request, responseObserver);
    }

    public void voiceDetail(com.beltetor.ruyi.grpc.Common.ID request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_VOICE_DETAIL, getCallOptions()), request, responseObserver);
    }

    public void albumList(com.beltetor.ruyi.grpc.Common.Page request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_ALBUM_LIST, getCallOptions()), request, responseObserver);
    }

    public void albumDetail(com.beltetor.ruyi.grpc.Common.ID request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_ALBUM_DETAIL, getCallOptions()), request, responseObserver);
    }

    /**
     * Sends a Media.CollectionRequest; every other callback method in this stub follows the same
     * newCall-then-asyncUnaryCall pattern with its own descriptor.
     */
    public void collection(com.beltetor.ruyi.grpc.Media.CollectionRequest request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_COLLECTION, getCallOptions()), request, responseObserver);
    }

    public void collectionList(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_COLLECTION_LIST, getCallOptions()), request, responseObserver);
    }

    public void clearCollection(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CLEAR_COLLECTION, getCallOptions()), request, responseObserver);
    }

    public void historyList(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_HISTORY_LIST, getCallOptions()), request, responseObserver);
    }

    public void clearHistory(com.beltetor.ruyi.grpc.Media.ClearHistoryRequest request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CLEAR_HISTORY, getCallOptions()), request, responseObserver);
    }

    public void course(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_COURSE, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method waits for the single reply and returns it directly.
   */
  public static final class MediaServiceBlockingStub extends io.grpc.stub.AbstractStub<MediaServiceBlockingStub> {
    private MediaServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * As in the callback stub, this constructor carries CallOptions so deadlines and similar
     * settings bound each blocking wait.
     */
    private MediaServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets AbstractStub's with-methods produce a copy of this blocking stub with changed
     * CallOptions, leaving this one as it was.
     */
    @java.lang.Override
    protected MediaServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MediaServiceBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall opens the call, sends the request and waits for the reply. Without a
     * deadline in CallOptions, the wait lasts as long as the server takes.
     */
    public com.beltetor.ruyi.grpc.Common.Response index(com.beltetor.ruyi.grpc.Common.Temp request) {
      return blockingUnaryCall(
          getChannel(), METHOD_INDEX, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.Response indexSearch(com.beltetor.ruyi.grpc.Common.Page request) {
      return blockingUnaryCall(
          getChannel(), METHOD_INDEX_SEARCH, getCallOptions(), request);
    }

    /**
     * Returns Common.ListResponse because METHOD_GET_CATEGORY is typed that way; the
     * list-returning blocking methods below differ from the Response ones only in this return
     * type.
     */
    public com.beltetor.ruyi.grpc.Common.ListResponse getCategory(com.beltetor.ruyi.grpc.Common.Temp request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_CATEGORY, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.ListResponse videoList(com.beltetor.ruyi.grpc.Common.Page request) {
      return blockingUnaryCall(
          getChannel(), METHOD_VIDEO_LIST, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.Response videoDetail(com.beltetor.ruyi.grpc.Common.ID request) {
      return blockingUnaryCall(
          getChannel(), METHOD_VIDEO_DETAIL, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.ListResponse voiceList(com.beltetor.ruyi.grpc.Common.Page request) {
      return blockingUnaryCall(
          getChannel(), METHOD_VOICE_LIST, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.Response voiceDetail(com.beltetor.ruyi.grpc.Common.ID request) {
      return blockingUnaryCall(
          getChannel(), METHOD_VOICE_DETAIL, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.ListResponse albumList(com.beltetor.ruyi.grpc.Common.Page request) {
      return blockingUnaryCall(
          getChannel(), METHOD_ALBUM_LIST, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.Response albumDetail(com.beltetor.ruyi.grpc.Common.ID request) {
      return blockingUnaryCall(
          getChannel(), METHOD_ALBUM_DETAIL, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.Response collection(com.beltetor.ruyi.grpc.Media.CollectionRequest request) {
      return blockingUnaryCall(
          getChannel(), METHOD_COLLECTION, getCallOptions(), request);
    }

    /**
     * Returns a single Common.Response even though the name suggests a list, mirroring
     * METHOD_COLLECTION_LIST's types.
     */
    public com.beltetor.ruyi.grpc.Common.Response collectionList(com.beltetor.ruyi.grpc.Common.Temp request) {
      return blockingUnaryCall(
          getChannel(), METHOD_COLLECTION_LIST, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.Response clearCollection(com.beltetor.ruyi.grpc.Common.Temp request) {
      return blockingUnaryCall(
          getChannel(), METHOD_CLEAR_COLLECTION, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.Response historyList(com.beltetor.ruyi.grpc.Common.Temp request) {
      return blockingUnaryCall(
          getChannel(), METHOD_HISTORY_LIST, getCallOptions(), request);
    }

    /**
     * Takes the Media-side request type; a non-OK status from the server is thrown rather than
     * returned, so callers that expect failures should catch StatusRuntimeException.
     */
    public com.beltetor.ruyi.grpc.Common.Response clearHistory(com.beltetor.ruyi.grpc.Media.ClearHistoryRequest request) {
      return blockingUnaryCall(
          getChannel(), METHOD_CLEAR_HISTORY, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.Response course(com.beltetor.ruyi.grpc.Common.Temp request) {
      return blockingUnaryCall(
          getChannel(), METHOD_COURSE, getCallOptions(), request);
    }
  }

  /**
   * Future-style client stub: each method starts the call and returns a ListenableFuture at once,
   * so callers can attach listeners or combine results without blocking a thread.
   */
  public static final class MediaServiceFutureStub extends io.grpc.stub.AbstractStub<MediaServiceFutureStub> {
    private MediaServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Keeps the CallOptions that every future this stub creates will carry.
     */
    private MediaServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets AbstractStub's with-methods make a copy of this future stub with changed CallOptions.
     */
    @java.lang.Override
    protected MediaServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MediaServiceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall starts the call and returns a future that completes with the one
     * Common.Response, or fails with the call's status.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> index(
        com.beltetor.ruyi.grpc.Common.Temp request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_INDEX, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> indexSearch(
        com.beltetor.ruyi.grpc.Common.Page request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_INDEX_SEARCH, getCallOptions()), request);
    }

    /**
     * The future completes with a Common.ListResponse, following METHOD_GET_CATEGORY's response
     * type.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.ListResponse> getCategory(
        com.beltetor.ruyi.grpc.Common.Temp request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_CATEGORY, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.ListResponse> videoList(
        com.beltetor.ruyi.grpc.Common.Page request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_VIDEO_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> videoDetail(
        com.beltetor.ruyi.grpc.Common.ID request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_VIDEO_DETAIL, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.ListResponse> voiceList(
        com.beltetor.ruyi.grpc.Common.Page request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_VOICE_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> voiceDetail(
        com.beltetor.ruyi.grpc.Common.ID request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_VOICE_DETAIL, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.ListResponse> albumList(
        com.beltetor.ruyi.grpc.Common.Page request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_ALBUM_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> albumDetail(
        com.beltetor.ruyi.grpc.Common.ID request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_ALBUM_DETAIL, getCallOptions()), request);
    }

    /**
     * Each remaining future method follows this shape: a new call on the stub's channel with its
     * own descriptor, and the request sent once.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> collection(
        com.beltetor.ruyi.grpc.Media.CollectionRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_COLLECTION, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> collectionList(
        com.beltetor.ruyi.grpc.Common.Temp request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_COLLECTION_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> clearCollection(
        com.beltetor.ruyi.grpc.Common.Temp request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CLEAR_COLLECTION, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> historyList(
        com.beltetor.ruyi.grpc.Common.Temp request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_HISTORY_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> clearHistory(
        com.beltetor.ruyi.grpc.Media.ClearHistoryRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CLEAR_HISTORY, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> course(
        com.beltetor.ruyi.grpc.Common.Temp request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_COURSE, getCallOptions()), request);
    }
  }

  /**
   * Dense integer ids from 0 to 14, one per service method, used only inside this class.
   * bindService hands each id to MethodHandlers, and invoke's switch maps it back to a method. A
   * new method needs a new unique id, a case in invoke and an entry in bindService.
   */
  private static final int METHODID_INDEX = 0;
  private static final int METHODID_INDEX_SEARCH = 1;
  private static final int METHODID_GET_CATEGORY = 2;
  private static final int METHODID_VIDEO_LIST = 3;
  private static final int METHODID_VIDEO_DETAIL = 4;
  private static final int METHODID_VOICE_LIST = 5;
  private static final int METHODID_VOICE_DETAIL = 6;
  private static final int METHODID_ALBUM_LIST = 7;
  private static final int METHODID_ALBUM_DETAIL = 8;
  private static final int METHODID_COLLECTION = 9;
  private static final int METHODID_COLLECTION_LIST = 10;
  private static final int METHODID_CLEAR_COLLECTION = 11;
  private static final int METHODID_HISTORY_LIST = 12;
  private static final int METHODID_CLEAR_HISTORY = 13;
  /**
   * The highest id; its value matches its position, the fifteenth and last entry in
   * getServiceDescriptor and bindService.
   */
  private static final int METHODID_COURSE = 14;

  /**
   * One class serves every method: the type parameters are fixed per instance by bindService, and
   * methodId picks which ImplBase method runs. It implements all four gRPC server-call interfaces,
   * but bindService only ever wraps it with asyncUnaryCall, so only the unary invoke is reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation that bindService was called on; every handler for that service instance
     * shares it.
     */
    private final MediaServiceImplBase serviceImpl;
    /**
     * One of the METHODID constants; it is fixed at construction and decides the branch taken in
     * both invoke methods.
     */
    private final int methodId;

    MethodHandlers(MediaServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point: gRPC calls it once per request after parsing the request with the
     * descriptor's marshaller.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts in each case hold because bindService builds each handler with the same Req and
      // Resp types as the descriptor paired with that id. For example, id 3 is paired with
      // METHOD_VIDEO_LIST, so the request is a Common.Page and the observer takes
      // Common.ListResponse.
      switch (methodId) {
        case METHODID_INDEX:
          serviceImpl.index((com.beltetor.ruyi.grpc.Common.Temp) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_INDEX_SEARCH:
          serviceImpl.indexSearch((com.beltetor.ruyi.grpc.Common.Page) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_GET_CATEGORY:
          serviceImpl.getCategory((com.beltetor.ruyi.grpc.Common.Temp) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse>) responseObserver);
          break;
        case METHODID_VIDEO_LIST:
          serviceImpl.videoList((com.beltetor.ruyi.grpc.Common.Page) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse>) responseObserver);
          break;
        case METHODID_VIDEO_DETAIL:
          serviceImpl.videoDetail((com.beltetor.ruyi.grpc.Common.ID) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_VOICE_LIST:
          serviceImpl.voiceList((com.beltetor.ruyi.grpc.Common.Page) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse>) responseObserver);
          break;
        case METHODID_VOICE_DETAIL:
          serviceImpl.voiceDetail((com.beltetor.ruyi.grpc.Common.ID) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_ALBUM_LIST:
          serviceImpl.albumList((com.beltetor.ruyi.grpc.Common.Page) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.ListResponse>) responseObserver);
          break;
        case METHODID_ALBUM_DETAIL:
          serviceImpl.albumDetail((com.beltetor.ruyi.grpc.Common.ID) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_COLLECTION:
          serviceImpl.collection((com.beltetor.ruyi.grpc.Media.CollectionRequest) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_COLLECTION_LIST:
          serviceImpl.collectionList((com.beltetor.ruyi.grpc.Common.Temp) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_CLEAR_COLLECTION:
          serviceImpl.clearCollection((com.beltetor.ruyi.grpc.Common.Temp) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_HISTORY_LIST:
          serviceImpl.historyList((com.beltetor.ruyi.grpc.Common.Temp) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_CLEAR_HISTORY:
          serviceImpl.clearHistory((com.beltetor.ruyi.grpc.Media.ClearHistoryRequest) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_COURSE:
          serviceImpl.course((com.beltetor.ruyi.grpc.Common.Temp) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        // Reached only for an id with no case. Every id that bindService passes has a case, so
        // this signals a mismatch between the constants and the switch.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls, which must return an observer for
     * incoming requests. No method of this service is streaming, so no id reaches here through
     * bindService.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has only a default because there are no streaming method ids to route; any call
      // therefore ends in an AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

}
