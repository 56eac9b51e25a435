/*
 * Defines the client and server bindings for the gRPC service named UserService, whose eleven
 * unary calls each take one protobuf-lite message and answer with one Common.Response. The static
 * MethodDescriptor fields fix each call's wire path and marshallers, and every other part reads
 * them: the three client stubs open calls on a Channel with them, and the server base class binds
 * them to handlers. On the server side, bindService pairs each descriptor with a MethodHandlers
 * holding an integer id, and that handler's switch routes each incoming request back to the
 * overridable method of the implementation. getServiceDescriptor lazily builds and caches one
 * descriptor listing all eleven calls, which every binding shares.
 */
package com.beltetor.ruyi.grpc;

/**
 * Holds only static members and nested types; the stubs and the server base class all reach the
 * same descriptor constants, so changing one descriptor changes client and server behaviour
 * together.
 */
public final class UserServiceGrpc {

  /**
   * The private constructor keeps this holder from being instantiated; callers use the static
   * factories and nested classes instead.
   */
  private UserServiceGrpc() {}

  /**
   * Forms the service part of every full method name and of the service descriptor, so for Login
   * the path is UserService/Login; with no package prefix in front, clients and the server must
   * agree on this exact string.
   */
  public static final String SERVICE_NAME = "UserService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<User.UserLogin,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_LOGIN =
      io.grpc.MethodDescriptor.<User.UserLogin, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Login"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              User.UserLogin.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * Like the Login descriptor above it, this one is unary, so one request and one response cross
   * the wire; generateFullMethodName joins the service and method names with a slash, giving
   * UserService/WxLogin.
   */
  public static final io.grpc.MethodDescriptor<User.WxLoginReq,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_WX_LOGIN =
      io.grpc.MethodDescriptor.<User.WxLoginReq, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "WxLogin"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              User.WxLoginReq.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * Each marshaller is built from a message's default instance, which supplies the parser that
   * turns incoming bytes back into a WxBindReq or a Common.Response.
   */
  public static final io.grpc.MethodDescriptor<User.WxBindReq,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_WX_BIND =
      io.grpc.MethodDescriptor.<User.WxBindReq, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "WxBind"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              User.WxBindReq.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * The type arguments given to newBuilder tie the marshallers to ChangeUserPassword and
   * Common.Response, so a marshaller for any other message type would not compile here.
   */
  public static final io.grpc.MethodDescriptor<User.ChangeUserPassword,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_CHANGE_PASSWORD =
      io.grpc.MethodDescriptor.<User.ChangeUserPassword, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ChangePassword"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              User.ChangeUserPassword.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * Full path UserService/Register; the method part is matched as spelled, so the server side must
   * use this same spelling.
   */
  public static final io.grpc.MethodDescriptor<User.UserRegister,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_REGISTER =
      io.grpc.MethodDescriptor.<User.UserRegister, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Register"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              User.UserRegister.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * Same shape as the others: a unary call with GetCodeRequest in and Common.Response out.
   */
  public static final io.grpc.MethodDescriptor<User.GetCodeRequest,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_GET_CODE =
      io.grpc.MethodDescriptor.<User.GetCodeRequest, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetCode"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              User.GetCodeRequest.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * Takes Common.Temp rather than a User message; UserInformation and LogOut use the same request
   * type, so these three calls are told apart only by their full method names, not by what they
   * carry.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Temp,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_TOPPING =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Temp, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Topping"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * The path is UserService/SecretMethod, built from the name exactly as written here, while the
   * request type is spelled SecretmethodRequest.
   */
  public static final io.grpc.MethodDescriptor<User.SecretmethodRequest,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_SECRET_METHOD =
      io.grpc.MethodDescriptor.<User.SecretmethodRequest, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SecretMethod"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              User.SecretmethodRequest.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * Sends a whole User.UserInfo message as the request, answered like every other call with a
   * Common.Response.
   */
  public static final io.grpc.MethodDescriptor<User.UserInfo,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_UPDATE_USER =
      io.grpc.MethodDescriptor.<User.UserInfo, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateUser"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              User.UserInfo.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * Shares its request type with Topping and LogOut; the path UserService/UserInformation alone
   * decides which server method runs.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Temp,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_USER_INFORMATION =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Temp, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UserInformation"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * Last of the eleven descriptors; the service descriptor, bindService, the method id table and
   * the dispatch switch each list these calls, so a new call has to be added to all of them.
   */
  public static final io.grpc.MethodDescriptor<com.beltetor.ruyi.grpc.Common.Temp,
      com.beltetor.ruyi.grpc.Common.Response> METHOD_LOG_OUT =
      io.grpc.MethodDescriptor.<com.beltetor.ruyi.grpc.Common.Temp, com.beltetor.ruyi.grpc.Common.Response>newBuilder()
          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "LogOut"))
          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Temp.getDefaultInstance()))
          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              com.beltetor.ruyi.grpc.Common.Response.getDefaultInstance()))
          .build();

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static UserServiceStub newStub(io.grpc.Channel channel) {
    // The stub keeps the channel and default call options; per-call settings such as a deadline
    // come from the stub's with methods, which return a new stub through build.
    return new UserServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static UserServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls made through this stub block the calling thread until the response or an error
    // arrives.
    return new UserServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static UserServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls made through this stub hand back a ListenableFuture at once instead of taking a
    // StreamObserver.
    return new UserServiceFutureStub(channel);
  }

  /**
   * Base class for the server implementation of the service UserService.
   */
  public static abstract class UserServiceImplBase
      implements io.grpc.BindableService {

    /**
     * <pre>
     * 登录
     * </pre>
     */
    public void login(com.beltetor.ruyi.grpc.User.UserLogin request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Unless a subclass overrides this method, the call is answered with an UNIMPLEMENTED status
      // and the request is ignored; the same default holds for every call method of this base
      // class.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_LOGIN, responseObserver);
    }

    /**
     * <pre>
     *  微信登录
     * </pre>
     */
    public void wxLogin(com.beltetor.ruyi.grpc.User.WxLoginReq request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // An override must finish the call by calling onNext then onCompleted, or onError, on
      // responseObserver; otherwise the client keeps waiting.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_WX_LOGIN, responseObserver);
    }

    /**
     * <pre>
     * 微信绑定
     * </pre>
     */
    public void wxBind(com.beltetor.ruyi.grpc.User.WxBindReq request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // METHOD_WX_BIND is passed so the UNIMPLEMENTED status names this particular call.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_WX_BIND, responseObserver);
    }

    /**
     * <pre>
     * 修改密码
     * </pre>
     */
    public void changePassword(com.beltetor.ruyi.grpc.User.ChangeUserPassword request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // The override may reply later, since the call stays open until responseObserver is
      // completed or fails.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_CHANGE_PASSWORD, responseObserver);
    }

    /**
     * <pre>
     * 注册
     * </pre>
     */
    public void register(com.beltetor.ruyi.grpc.User.UserRegister request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Reached through the METHODID_REGISTER case of MethodHandlers; overriding it replaces only
      // this one call.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_REGISTER, responseObserver);
    }

    /**
     * <pre>
     * 获取验证码
     * </pre>
     */
    public void getCode(com.beltetor.ruyi.grpc.User.GetCodeRequest request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Left as is, GetCode answers UNIMPLEMENTED while overridden calls keep working, so a
      // subclass can implement the calls one at a time.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_GET_CODE, responseObserver);
    }

    /**
     * <pre>
     * 置顶
     * </pre>
     */
    public void topping(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Shares Common.Temp with userInformation and logOut, but each of the three has its own
      // descriptor and method id, so overriding one leaves the others at their default.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_TOPPING, responseObserver);
    }

    /**
     * Bound under UserService/SecretMethod with method id 7; left unoverridden it answers
     * UNIMPLEMENTED like the rest.
     */
    public void secretMethod(com.beltetor.ruyi.grpc.User.SecretmethodRequest request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_SECRET_METHOD, responseObserver);
    }

    /**
     * <pre>
     * 更新个人信息
     * </pre>
     */
    public void updateUser(com.beltetor.ruyi.grpc.User.UserInfo request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // The whole UserInfo request arrives as one parsed message; what the Response carries back
      // is up to the override.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_UPDATE_USER, responseObserver);
    }

    /**
     * <pre>
     * 获取个人信息
     * </pre>
     */
    public void userInformation(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Dispatched through METHODID_USER_INFORMATION; the default reply is UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_USER_INFORMATION, responseObserver);
    }

    /**
     * <pre>
     * 退出登陆
     * </pre>
     */
    public void logOut(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Like the others it returns nothing; its result reaches the client only through
      // responseObserver.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_LOG_OUT, responseObserver);
    }

    /**
     * Final, so subclasses override only the call methods; builds the registration a server needs,
     * adding each of the eleven descriptors with a unary handler that carries this instance and
     * the matching method id.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The service descriptor passed here must list exactly the methods added below. Each
      // descriptor and id must match, because MethodHandlers casts the request to the type of
      // whatever method its id picks: pairing METHOD_LOGIN with METHODID_WX_LOGIN would cast a
      // UserLogin to WxLoginReq and fail with ClassCastException.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_LOGIN,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.User.UserLogin,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_LOGIN)))
          .addMethod(
            METHOD_WX_LOGIN,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.User.WxLoginReq,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_WX_LOGIN)))
          .addMethod(
            METHOD_WX_BIND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.User.WxBindReq,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_WX_BIND)))
          .addMethod(
            METHOD_CHANGE_PASSWORD,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.User.ChangeUserPassword,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_CHANGE_PASSWORD)))
          .addMethod(
            METHOD_REGISTER,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.User.UserRegister,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_REGISTER)))
          .addMethod(
            METHOD_GET_CODE,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.User.GetCodeRequest,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_GET_CODE)))
          .addMethod(
            METHOD_TOPPING,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Temp,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_TOPPING)))
          .addMethod(
            METHOD_SECRET_METHOD,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.User.SecretmethodRequest,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_SECRET_METHOD)))
          .addMethod(
            METHOD_UPDATE_USER,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.User.UserInfo,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_UPDATE_USER)))
          .addMethod(
            METHOD_USER_INFORMATION,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Temp,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_USER_INFORMATION)))
          .addMethod(
            METHOD_LOG_OUT,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.beltetor.ruyi.grpc.Common.Temp,
                com.beltetor.ruyi.grpc.Common.Response>(
                  this, METHODID_LOG_OUT)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service UserService.
   */
  public static final class UserServiceStub
      extends io.grpc.stub.AbstractStub<UserServiceStub> {
    /**
     * Constructors stay private; outside code gets this stub from newStub, and copies with other
     * options come from build.
     */
    private UserServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to carry changed CallOptions, such as a deadline, into the new stub.
     */
    private UserServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever a with method changes the options, so it must return a new
     * stub of this same class while the current one stays unchanged.
     */
    @java.lang.Override
    protected UserServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new UserServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * 登录
     * </pre>
     */
    public void login(com.beltetor.ruyi.grpc.User.UserLogin request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Starts the call and returns at once; the response is delivered later to responseObserver
      // through onNext and onCompleted, or a failure through onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LOGIN, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *  微信登录
     * </pre>
     */
    public void wxLogin(com.beltetor.ruyi.grpc.User.WxLoginReq request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // A fresh ClientCall is created on every invocation with this stub's current options, so one
      // stub can be reused for many calls.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_WX_LOGIN, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 微信绑定
     * </pre>
     */
    public void wxBind(com.beltetor.ruyi.grpc.User.WxBindReq request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Same pattern: a new call, one request sent, the answer delivered later through the
      // observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_WX_BIND, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 修改密码
     * </pre>
     */
    public void changePassword(com.beltetor.ruyi.grpc.User.ChangeUserPassword request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // A non-OK status from the server arrives through onError rather than as a return value, so
      // the observer has to handle both paths.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CHANGE_PASSWORD, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 注册
     * </pre>
     */
    public void register(com.beltetor.ruyi.grpc.User.UserRegister request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Uses this stub's call options as they were when the stub was built; a stub from
      // withDeadline applies its deadline here.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_REGISTER, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 获取验证码
     * </pre>
     */
    public void getCode(com.beltetor.ruyi.grpc.User.GetCodeRequest request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_CODE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 置顶
     * </pre>
     */
    public void topping(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Sends Common.Temp on the Topping path; the same message sent through userInformation or
      // logOut reaches a different server method.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_TOPPING, getCallOptions()), request, responseObserver);
    }

    public void secretMethod(com.beltetor.ruyi.grpc.User.SecretmethodRequest request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Follows the same asynchronous pattern on the SecretMethod path.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SECRET_METHOD, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 更新个人信息
     * </pre>
     */
    public void updateUser(com.beltetor.ruyi.grpc.User.UserInfo request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_UPDATE_USER, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 获取个人信息
     * </pre>
     */
    public void userInformation(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_USER_INFORMATION, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 退出登陆
     * </pre>
     */
    public void logOut(com.beltetor.ruyi.grpc.Common.Temp request,
        io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response> responseObserver) {
      // Last asynchronous call; like the others it blocks no thread while waiting.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LOG_OUT, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service UserService.
   */
  public static final class UserServiceBlockingStub
      extends io.grpc.stub.AbstractStub<UserServiceBlockingStub> {
    /**
     * Reached only through newBlockingStub or build, like the other stubs.
     */
    private UserServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private UserServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a blocking copy so that options changed through a with method keep the blocking call
     * style.
     */
    @java.lang.Override
    protected UserServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new UserServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * 登录
     * </pre>
     */
    public com.beltetor.ruyi.grpc.Common.Response login(com.beltetor.ruyi.grpc.User.UserLogin request) {
      // Waits for the single response and returns it; a non-OK status is thrown as a
      // StatusRuntimeException, so callers that need to tell failures apart must catch it.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_LOGIN, getCallOptions(), request);
    }

    /**
     * <pre>
     *  微信登录
     * </pre>
     */
    public com.beltetor.ruyi.grpc.Common.Response wxLogin(com.beltetor.ruyi.grpc.User.WxLoginReq request) {
      // A deadline, if one was set through the stub's options, bounds how long this wait lasts;
      // without one the thread waits until the server answers or the call fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_WX_LOGIN, getCallOptions(), request);
    }

    /**
     * <pre>
     * 微信绑定
     * </pre>
     */
    public com.beltetor.ruyi.grpc.Common.Response wxBind(com.beltetor.ruyi.grpc.User.WxBindReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_WX_BIND, getCallOptions(), request);
    }

    /**
     * <pre>
     * 修改密码
     * </pre>
     */
    public com.beltetor.ruyi.grpc.Common.Response changePassword(com.beltetor.ruyi.grpc.User.ChangeUserPassword request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_CHANGE_PASSWORD, getCallOptions(), request);
    }

    /**
     * <pre>
     * 注册
     * </pre>
     */
    public com.beltetor.ruyi.grpc.Common.Response register(com.beltetor.ruyi.grpc.User.UserRegister request) {
      // Same blocking pattern; the calling thread is held for the full round trip.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_REGISTER, getCallOptions(), request);
    }

    /**
     * <pre>
     * 获取验证码
     * </pre>
     */
    public com.beltetor.ruyi.grpc.Common.Response getCode(com.beltetor.ruyi.grpc.User.GetCodeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_GET_CODE, getCallOptions(), request);
    }

    /**
     * <pre>
     * 置顶
     * </pre>
     */
    public com.beltetor.ruyi.grpc.Common.Response topping(com.beltetor.ruyi.grpc.Common.Temp request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_TOPPING, getCallOptions(), request);
    }

    public com.beltetor.ruyi.grpc.Common.Response secretMethod(com.beltetor.ruyi.grpc.User.SecretmethodRequest request) {
      // Blocks on the SecretMethod path just as the other blocking calls do on theirs.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_SECRET_METHOD, getCallOptions(), request);
    }

    /**
     * <pre>
     * 更新个人信息
     * </pre>
     */
    public com.beltetor.ruyi.grpc.Common.Response updateUser(com.beltetor.ruyi.grpc.User.UserInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_UPDATE_USER, getCallOptions(), request);
    }

    /**
     * <pre>
     * 获取个人信息
     * </pre>
     */
    public com.beltetor.ruyi.grpc.Common.Response userInformation(com.beltetor.ruyi.grpc.Common.Temp request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_USER_INFORMATION, getCallOptions(), request);
    }

    /**
     * <pre>
     * 退出登陆
     * </pre>
     */
    public com.beltetor.ruyi.grpc.Common.Response logOut(com.beltetor.ruyi.grpc.Common.Temp request) {
      // Throws on failure instead of returning a partial Response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_LOG_OUT, getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service UserService.
   */
  public static final class UserServiceFutureStub
      extends io.grpc.stub.AbstractStub<UserServiceFutureStub> {
    private UserServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private UserServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a future-style copy so options changed through a with method keep this call style.
     */
    @java.lang.Override
    protected UserServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new UserServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * 登录
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> login(
        com.beltetor.ruyi.grpc.User.UserLogin request) {
      // Returns a ListenableFuture that completes with the Response or fails with the call's
      // status; cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LOGIN, getCallOptions()), request);
    }

    /**
     * <pre>
     *  微信登录
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> wxLogin(
        com.beltetor.ruyi.grpc.User.WxLoginReq request) {
      // The call starts as soon as this method runs, not when the future is first read.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_WX_LOGIN, getCallOptions()), request);
    }

    /**
     * <pre>
     * 微信绑定
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> wxBind(
        com.beltetor.ruyi.grpc.User.WxBindReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_WX_BIND, getCallOptions()), request);
    }

    /**
     * <pre>
     * 修改密码
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> changePassword(
        com.beltetor.ruyi.grpc.User.ChangeUserPassword request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CHANGE_PASSWORD, getCallOptions()), request);
    }

    /**
     * <pre>
     * 注册
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> register(
        com.beltetor.ruyi.grpc.User.UserRegister request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_REGISTER, getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取验证码
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> getCode(
        com.beltetor.ruyi.grpc.User.GetCodeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_CODE, getCallOptions()), request);
    }

    /**
     * <pre>
     * 置顶
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> topping(
        com.beltetor.ruyi.grpc.Common.Temp request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_TOPPING, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> secretMethod(
        com.beltetor.ruyi.grpc.User.SecretmethodRequest request) {
      // Same future pattern on the SecretMethod path.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SECRET_METHOD, getCallOptions()), request);
    }

    /**
     * <pre>
     * 更新个人信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> updateUser(
        com.beltetor.ruyi.grpc.User.UserInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_UPDATE_USER, getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取个人信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> userInformation(
        com.beltetor.ruyi.grpc.Common.Temp request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_USER_INFORMATION, getCallOptions()), request);
    }

    /**
     * <pre>
     * 退出登陆
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.beltetor.ruyi.grpc.Common.Response> logOut(
        com.beltetor.ruyi.grpc.Common.Temp request) {
      // Last future call; listeners added to the returned future run once the response or failure
      // arrives.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LOG_OUT, getCallOptions()), request);
    }
  }

  /**
   * Ids used only inside this class to route calls; each must be distinct and appear both in
   * bindService and as a case in MethodHandlers.invoke. The 0 to 10 order follows the descriptor
   * order, but only distinctness matters to the switch.
   */
  private static final int METHODID_LOGIN = 0;
  private static final int METHODID_WX_LOGIN = 1;
  private static final int METHODID_WX_BIND = 2;
  private static final int METHODID_CHANGE_PASSWORD = 3;
  private static final int METHODID_REGISTER = 4;
  private static final int METHODID_GET_CODE = 5;
  private static final int METHODID_TOPPING = 6;
  private static final int METHODID_SECRET_METHOD = 7;
  private static final int METHODID_UPDATE_USER = 8;
  private static final int METHODID_USER_INFORMATION = 9;
  private static final int METHODID_LOG_OUT = 10;

  /**
   * One handler per bound method; it implements all four call shapes, but only the unary invoke
   * has cases, since every call of this service is unary.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation whose methods the switch calls; the same instance is shared by all eleven
     * handlers made in one bindService call.
     */
    private final UserServiceImplBase serviceImpl;
    /**
     * Chooses the switch case; fixed at construction.
     */
    private final int methodId;

    MethodHandlers(UserServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Routes by id; each case casts the request and observer to the types of its method, which
      // holds only as long as bindService paired the id with the matching descriptor.
      switch (methodId) {
        case METHODID_LOGIN:
          serviceImpl.login((com.beltetor.ruyi.grpc.User.UserLogin) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_WX_LOGIN:
          serviceImpl.wxLogin((com.beltetor.ruyi.grpc.User.WxLoginReq) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_WX_BIND:
          serviceImpl.wxBind((com.beltetor.ruyi.grpc.User.WxBindReq) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_CHANGE_PASSWORD:
          serviceImpl.changePassword((com.beltetor.ruyi.grpc.User.ChangeUserPassword) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_REGISTER:
          serviceImpl.register((com.beltetor.ruyi.grpc.User.UserRegister) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_GET_CODE:
          serviceImpl.getCode((com.beltetor.ruyi.grpc.User.GetCodeRequest) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_TOPPING:
          serviceImpl.topping((com.beltetor.ruyi.grpc.Common.Temp) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        // Casts to SecretmethodRequest, the request type of METHOD_SECRET_METHOD, the descriptor
        // paired with this id in bindService.
        case METHODID_SECRET_METHOD:
          serviceImpl.secretMethod((com.beltetor.ruyi.grpc.User.SecretmethodRequest) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_UPDATE_USER:
          serviceImpl.updateUser((com.beltetor.ruyi.grpc.User.UserInfo) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_USER_INFORMATION:
          serviceImpl.userInformation((com.beltetor.ruyi.grpc.Common.Temp) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        case METHODID_LOG_OUT:
          serviceImpl.logOut((com.beltetor.ruyi.grpc.Common.Temp) request,
              (io.grpc.stub.StreamObserver<com.beltetor.ruyi.grpc.Common.Response>) responseObserver);
          break;
        // An id with no case here means a handler was built with an unknown id; failing at once
        // keeps the request from reaching the wrong method.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point demanded by the streaming interfaces; bindService registers only unary
     * handlers, so nothing reaches it.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has only a default, so any call ends in AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cached service descriptor; volatile so that a thread seeing a non-null value also sees the
   * fully built descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the descriptor lazily with double-checked locking, so it is built at most once and
   * every caller, including each bindService, gets the same instance.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reading the volatile field once into a local saves a second volatile read on the common path
    // where it is already set.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Two threads may both see null; the lock on the class lets only one of them build.
      synchronized (UserServiceGrpc.class) {
        result = serviceDescriptor;
        // Checked again under the lock because another thread may have finished building while
        // this one waited.
        if (result == null) {
          // Lists all eleven descriptors; one left out here would make bindService's registration
          // disagree with this descriptor.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(METHOD_LOGIN)
              .addMethod(METHOD_WX_LOGIN)
              .addMethod(METHOD_WX_BIND)
              .addMethod(METHOD_CHANGE_PASSWORD)
              .addMethod(METHOD_REGISTER)
              .addMethod(METHOD_GET_CODE)
              .addMethod(METHOD_TOPPING)
              .addMethod(METHOD_SECRET_METHOD)
              .addMethod(METHOD_UPDATE_USER)
              .addMethod(METHOD_USER_INFORMATION)
              .addMethod(METHOD_LOG_OUT)
              .build();
        }
      }
    }
    // Returns the cached value whether it was built by this call or earlier.
    return result;
  }
}
