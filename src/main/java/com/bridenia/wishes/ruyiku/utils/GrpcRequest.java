/*
 * Wraps blocking gRPC calls to user, media and utility services behind methods that each return a
 * new HttpResultModel. The constructor builds one Metadata header set from a stored identity
 * value. Every request method then attaches that header set to a fresh blocking stub on the shared
 * channel, sends one request, and copies the reply's message and status code into the result. Some
 * replies have their body bytes parsed into a specific protobuf type, and list replies have each
 * body entry parsed in turn. A parse failure is printed and leaves the payload null or skips the
 * entry, while exceptions thrown by the stub call reach the caller everywhere except GetHomeInfo.
 */
package com.bridenia.wishes.ruyiku.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.beltetor.ruyi.grpc.Common;
import com.beltetor.ruyi.grpc.Media;
import com.beltetor.ruyi.grpc.MediaServiceGrpc;
import com.beltetor.ruyi.grpc.User;
import com.beltetor.ruyi.grpc.UserServiceGrpc;
import com.beltetor.ruyi.grpc.Utils;
import com.beltetor.ruyi.grpc.UtilsServiceGrpc;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;

import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.stub.MetadataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance serves all calls, and its headers are fixed at construction, so a changed identity
 * is only sent by an instance created afterwards.
 */
public class GrpcRequest {
    /**
     * Every stub the methods create shares this channel, and the class never shuts it down, so its
     * lifetime belongs to whoever passed it in.
     */
    ManagedChannel channel;

    private Common.Temp temp;

    /**
     * Assigned only in the constructor and attached to every request; each method wraps a newly
     * made stub with it rather than keeping a stub around.
     */
    private Metadata headers;


    /**
     * The identity is read here and nowhere else, so SpfUtils.getId() must already return the
     * wanted value when the object is built.
     */
    public GrpcRequest(ManagedChannel channel) {
        this.channel = channel;
        headers = generateHeader();
    }

    /**
     * Sends phone and type to getCode and returns only message and status, without parsing a body.
     * The blocking stub holds the calling thread until the server answers.
     */
    public HttpResultModel UserGetCode(String phone, String type) {
        UserServiceGrpc.UserServiceBlockingStub stub = MetadataUtils.attachHeaders(UserServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.getCode(User.GetCodeRequest.newBuilder().setPhone(phone).setType(type).build());
        HttpResultModel httpResultModel = new HttpResultModel();
        // A non-empty msg wins, otherwise a non-empty errorMsg is used, otherwise no message is
        // set. For example, msg "" with errorMsg "bad code" gives "bad code", and msg "ok" with
        // errorMsg "bad code" gives "ok". TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if (!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        // The status code is copied whether or not a message was set, so callers should branch on
        // it rather than on the message.
        httpResultModel.setStatusCode(response.getStatusCode());
        return httpResultModel;
    }

    /**
     * Follows the same shape as UserGetCode: the four fields go into one UserRegister request, and
     * only message and status come back.
     */
    public HttpResultModel UserReigister(String phone, String code, String username, String password) {
        UserServiceGrpc.UserServiceBlockingStub stub = MetadataUtils.attachHeaders(UserServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.register(User.UserRegister.newBuilder().setPhone(phone).setCode(code).setUsername(username).setPassword(password).build());
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        return httpResultModel;
    }

    /**
     * Sends phone, code and the new password to changePassword; the result holds message and
     * status only.
     */
    public HttpResultModel ForGetPassWord(String phone, String code, String password) {
        UserServiceGrpc.UserServiceBlockingStub stub = MetadataUtils.attachHeaders(UserServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.changePassword(User.ChangeUserPassword.newBuilder().setPhone(phone).setCode(code).setPassword(password).build());
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        return httpResultModel;
    }

    /**
     * Sends phone and password to login. The reply body is not parsed here, so anything the server
     * puts in it is dropped.
     */
    public HttpResultModel Login(String phone, String password) {
        UserServiceGrpc.UserServiceBlockingStub stub = MetadataUtils.attachHeaders(UserServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.login(User.UserLogin.newBuilder().setPhone(phone).setPassword(password).build());
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        return httpResultModel;
    }

    /**
     * Sends only the code to wxLogin and returns message and status.
     */
    public HttpResultModel WXLogin(String code) {
        UserServiceGrpc.UserServiceBlockingStub stub = MetadataUtils.attachHeaders(UserServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.wxLogin(User.WxLoginReq.newBuilder().setCode(code).build());
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        return httpResultModel;
    }

    /**
     * Sends openid, userNo and password together in one wxBind request; no payload is read from
     * the reply.
     */
    public HttpResultModel BindWX(String openid, String userNo, String password) {
        UserServiceGrpc.UserServiceBlockingStub stub = MetadataUtils.attachHeaders(UserServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.wxBind(User.WxBindReq.newBuilder().setOpenid(openid).setUserNo(userNo).setPassword(password).build());
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        return httpResultModel;
    }

    /**
     * The only method that catches failures of the call itself. Any exception from building the
     * stub, making the call or filling the result makes it return null instead of a result, so
     * callers must check for null.
     */
    public HttpResultModel GetHomeInfo() {
        try {
            MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
            Common.Response response = stub.index(Common.Temp.newBuilder().build());
            Media.IndexResponse indexResponse = null;
            // A body that fails to parse still yields a result with message and status, but with a
            // null response payload.
            try {
                indexResponse = Media.IndexResponse.parseFrom(response.getBody().getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpResultModel httpResultModel = new HttpResultModel();
            if (!TextUtils.isEmpty(response.getMsg()))
                httpResultModel.setMessage(response.getMsg());
            else if (!TextUtils.isEmpty(response.getErrorMsg()))
                httpResultModel.setMessage(response.getErrorMsg());
            httpResultModel.setStatusCode(response.getStatusCode());
            httpResultModel.setResponse(indexResponse);
            return httpResultModel;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Sends an empty Temp request, so the identity header is the only input that selects which
     * user comes back.
     */
    public HttpResultModel GetUserInfo() {
        UserServiceGrpc.UserServiceBlockingStub stub = MetadataUtils.attachHeaders(UserServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.userInformation(Common.Temp.newBuilder().build());
        User.UserInfo userInfo = null;
        // If the body bytes are not a valid UserInfo, the stack trace is printed and setUserInfo
        // receives null.
        try {
            userInfo = User.UserInfo.parseFrom(response.getBody().getValue());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setUserInfo(userInfo);
        return httpResultModel;
    }

    /**
     * Copies page, pageSize and every query entry into one Page request. The reply is a
     * ListResponse whose repeated body entries each hold one encoded IndexVoice.
     */
    public HttpResultModel GetVoiceList(int page, int pageSize, Map<String, String> query) {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.ListResponse response = stub.voiceList(Common.Page.newBuilder().setPage(page).setPageSize(pageSize).putAllQuery(query).build());
        List<Media.IndexVoice> voiceModels = new ArrayList<>();
        // Entries are parsed in order and a bad one is skipped, so the list can be shorter than
        // the body count. For example, ten entries with the fourth malformed give nine voices in
        // their original order. An empty reply gives an empty list, not null.
        for (int i = 0; i < response.getBodysCount(); i++) {
            try {
                voiceModels.add(Media.IndexVoice.parseFrom(response.getBodys(i).getValue()));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setIndexVoiceList(voiceModels);
        return httpResultModel;
    }

    /**
     * Uses the same albumList RPC and the same request shape as GetVideoAlbumList. Which albums
     * come back depends only on the page values and query map the caller passes.
     */
    public HttpResultModel GetVoiceAlbumList(int page, int pageSize, Map<String, String> query) {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.ListResponse response = stub.albumList(Common.Page.newBuilder().setPage(page).setPageSize(pageSize).putAllQuery(query).build());
        List<Media.AlbumListResponse> albumListResponses = new ArrayList<>();
        for (int i = 0; i < response.getBodysCount(); i++) {
            try {
                albumListResponses.add(Media.AlbumListResponse.parseFrom(response.getBodys(i).getValue()));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setAlbumListResponses(albumListResponses);
        return httpResultModel;
    }

    /**
     * Parses the body into a VoiceDetailResponse and stores both it and its nested album on the
     * result, so the caller gets the album detail without a second call.
     */
    public HttpResultModel GetVoiceDetails(int id) {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.voiceDetail(Common.ID.newBuilder().setId(id).build());
        Media.VoiceDetailResponse voiceDetailResponse = null;
        try {
            voiceDetailResponse = Media.VoiceDetailResponse.parseFrom(response.getBody().getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setVoiceDetailResponse(voiceDetailResponse);
        // Fills the same album field that GetVoiceAlbumDetails sets, taking the album nested
        // inside the parsed detail.
        httpResultModel.setVoiceAlbumDetailResponse(voiceDetailResponse.getAlbum());
        return httpResultModel;
    }

    /**
     * Uses albumDetail, the same RPC GetVideoAlbumDetails calls; the two differ only in decoding
     * the body as a VoiceAlbumDetailResponse.
     */
    public HttpResultModel GetVoiceAlbumDetails(int id) {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.albumDetail(Common.ID.newBuilder().setId(id).build());
        Media.VoiceAlbumDetailResponse voiceAlbumDetailResponse = null;
        try {
            voiceAlbumDetailResponse = Media.VoiceAlbumDetailResponse.parseFrom(response.getBody().getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setVoiceAlbumDetailResponse(voiceAlbumDetailResponse);
        return httpResultModel;
    }

    /**
     * Mirrors GetVoiceDetails for video: the parsed detail and its nested album are both stored,
     * the album in the field GetVideoAlbumDetails also fills.
     */
    public HttpResultModel GetVideoDetails(int id) {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.videoDetail(Common.ID.newBuilder().setId(id).build());
        Media.VideoDetailResponse videoDetailResponse = null;
        try {
            videoDetailResponse = Media.VideoDetailResponse.parseFrom(response.getBody().getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setVideoDetailResponse(videoDetailResponse);
        httpResultModel.setVideoAlbumDetailResponse(videoDetailResponse.getAlbum());
        return httpResultModel;
    }

    /**
     * Calls the course RPC with an empty request and stores the decoded IndexCourse as the live
     * info.
     */
    public HttpResultModel GetLive() {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.course(Common.Temp.newBuilder().build());
        Media.IndexCourse course = null;
        try {
            course = Media.IndexCourse.parseFrom(response.getBody().getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setLiveInfo(course);
        return httpResultModel;
    }

    /**
     * Follows the same paging flow as GetVoiceList, but the entries decode as IndexVideo;
     * malformed entries are dropped and the rest keep their order.
     */
    public HttpResultModel GetvideoList(int page, int pageSize, Map<String, String> query) {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.ListResponse response = stub.videoList(Common.Page.newBuilder().setPage(page).setPageSize(pageSize).putAllQuery(query).build());
        List<Media.IndexVideo> videoModels = new ArrayList<>();
        for (int i = 0; i < response.getBodysCount(); i++) {
            try {
                videoModels.add(Media.IndexVideo.parseFrom(response.getBodys(i).getValue()));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setIndexVideoList(videoModels);
        return httpResultModel;
    }

    /**
     * Uses the same RPC and request shape as GetVoiceAlbumList, and the results land in the same
     * albumListResponses field.
     */
    public HttpResultModel GetVideoAlbumList(int page, int pageSize, Map<String, String> query) {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.ListResponse response = stub.albumList(Common.Page.newBuilder().setPage(page).setPageSize(pageSize).putAllQuery(query).build());
        List<Media.AlbumListResponse> albumListResponses = new ArrayList<>();
        for (int i = 0; i < response.getBodysCount(); i++) {
            try {
                albumListResponses.add(Media.AlbumListResponse.parseFrom(response.getBodys(i).getValue()));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setAlbumListResponses(albumListResponses);
        return httpResultModel;
    }

    /**
     * Makes the same albumDetail call as GetVoiceAlbumDetails, with the body decoded as a
     * VideoAlbumDetailResponse.
     */
    public HttpResultModel GetVideoAlbumDetails(int id) {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.albumDetail(Common.ID.newBuilder().setId(id).build());
        Media.VideoAlbumDetailResponse videoAlbumDetailResponse = null;
        try {
            videoAlbumDetailResponse = Media.VideoAlbumDetailResponse.parseFrom(response.getBody().getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setVideoAlbumDetailResponse(videoAlbumDetailResponse);
        return httpResultModel;
    }

    /**
     * Collection and history both decode into CollectionOrHistoryList and go into the same field,
     * so results from GetCollection and GetHistory are read the same way.
     */
    public HttpResultModel GetCollection() {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.collectionList(Common.Temp.newBuilder().build());
        Media.CollectionOrHistoryList collectionOrHistoryList = null;
        try {
            collectionOrHistoryList = Media.CollectionOrHistoryList.parseFrom(response.getBody().getValue());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setCollectionOrHistoryList(collectionOrHistoryList);
        return httpResultModel;
    }

    /**
     * Sends the object id, type and status as one CollectionRequest; only message and status come
     * back.
     */
    public HttpResultModel SetCollect(int objId, int type, int status) {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.collection(Media.CollectionRequest.newBuilder().setObjId(objId).setType(type).setStatus(status).build());
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        return httpResultModel;
    }

    /**
     * Sends an empty request to historyList; the decoded list goes into the field shared with
     * GetCollection.
     */
    public HttpResultModel GetHistory() {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.historyList(Common.Temp.newBuilder().build());
        Media.CollectionOrHistoryList collectionOrHistoryList = null;
        try {
            collectionOrHistoryList = Media.CollectionOrHistoryList.parseFrom(response.getBody().getValue());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setCollectionOrHistoryList(collectionOrHistoryList);
        return httpResultModel;
    }

    public HttpResultModel RemoveHistory(Iterable<Integer> voices, Iterable<Integer> videos) {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        // Both iterables are copied into the request's repeated fields, and an empty one sends no
        // ids of that kind. The two builder calls fill separate fields, so their order does not
        // matter.
        Common.Response response = stub.clearHistory(Media.ClearHistoryRequest.newBuilder().addAllVideos(videos).addAllVoices(voices).build());
        // The reply body is parsed as the same list type GetHistory returns, so the caller gets
        // the history after removal in one round trip.
        Media.CollectionOrHistoryList collectionOrHistoryList = null;
        try {
            collectionOrHistoryList = Media.CollectionOrHistoryList.parseFrom(response.getBody().getValue());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setCollectionOrHistoryList(collectionOrHistoryList);
        return httpResultModel;
    }

    /**
     * Each body entry decodes as one Category, and failing entries are skipped, so the category
     * list can hold fewer items than the reply's body count.
     */
    public HttpResultModel GetCategory() {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.ListResponse response = stub.getCategory(Common.Temp.newBuilder().build());
        List<Media.Category> categories = new ArrayList<>();
        for (int i = 0; i < response.getBodysCount(); i++) {
            try {
                categories.add(Media.Category.parseFrom(response.getBodys(i).getValue()));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setCategoryListResponse(categories);
        return httpResultModel;
    }

    /**
     * When avatar is null, only the username is set; when userName is null, only the avatar is
     * set. The second check runs after the first, so it decides the request whenever userName is
     * null.
     */
    public HttpResultModel UpDateUserInfo(String avatar, String userName) {
        UserServiceGrpc.UserServiceBlockingStub stub = MetadataUtils.attachHeaders(UserServiceGrpc.newBlockingStub(channel), headers);
        User.UserInfo userInfo = null;
        if (avatar == null)
            userInfo = User.UserInfo.newBuilder().setUsername(userName).build();
        if (userName == null)
            userInfo = User.UserInfo.newBuilder().setAvatar(avatar).build();
        Common.Response response = stub.updateUser(userInfo);
        // The parsed reply replaces the request object, so the result carries the server's copy of
        // the user rather than what was sent. On a parse failure, the request object stays in
        // userInfo and is returned.
        try {
            userInfo = User.UserInfo.parseFrom(response.getBody().getValue());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setUserInfo(userInfo);
        return httpResultModel;
    }

    /**
     * Calls topping with an empty request and decodes the body into a ToppingResponse.
     */
    public HttpResultModel GetMifa() {
        UserServiceGrpc.UserServiceBlockingStub stub = MetadataUtils.attachHeaders(UserServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.topping(Common.Temp.newBuilder().build());
        User.ToppingResponse toppingResponse = null;
        try {
            toppingResponse = User.ToppingResponse.parseFrom(response.getBody().getValue());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setToppingResponse(toppingResponse);
        return httpResultModel;
    }

    /**
     * Logs both arguments at error level under the tag TAG, then sends them as master and topping
     * in one SecretmethodRequest; only message and status come back.
     */
    public HttpResultModel SetMifa(String ma, String to) {
        Log.e("TAG", "ma==" + ma);
        Log.e("TAG", "to==" + to);
        UserServiceGrpc.UserServiceBlockingStub stub = MetadataUtils.attachHeaders(UserServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.secretMethod(User.SecretmethodRequest.newBuilder().setMaster(ma).setTopping(to).build());
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        return httpResultModel;
    }

    public HttpResultModel GetDesc() {
        // Uses the utility service's stub with an empty request and decodes the body into a
        // DescResponse.
        UtilsServiceGrpc.UtilsServiceBlockingStub stub = MetadataUtils.attachHeaders(UtilsServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.ruyiDesc(Common.Temp.newBuilder().build());
        Utils.DescResponse descResponse = null;
        try {
            descResponse = Utils.DescResponse.parseFrom(response.getBody().getValue());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setDescResponse(descResponse);
        return httpResultModel;
    }

    /**
     * Sends content and email in one FeedBackRequest and returns message and status only.
     */
    public HttpResultModel FeedBack(String content, String email) {
        UtilsServiceGrpc.UtilsServiceBlockingStub stub = MetadataUtils.attachHeaders(UtilsServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.feedBack(Utils.FeedBackRequest.newBuilder().setContent(content).setEmail(email).build());
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        return httpResultModel;
    }

    /**
     * Builds the empty request before the call. getBodysList().get(i) yields the same entry as
     * getBodys(i) in the other list methods, and bad entries are skipped.
     */
    public HttpResultModel GetHotKey() {
        UtilsServiceGrpc.UtilsServiceBlockingStub stub = MetadataUtils.attachHeaders(UtilsServiceGrpc.newBlockingStub(channel), headers);
        Common.Temp temp = Common.Temp.newBuilder().build();
        List<Utils.Hotkey> hotkeys = new ArrayList<>();
        Common.ListResponse response = stub.hotKey(temp);
        for (int i = 0; i < response.getBodysCount(); i++) {
            try {
                hotkeys.add(Utils.Hotkey.parseFrom(response.getBodysList().get(i).getValue()));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setHotkeys(hotkeys);
        return httpResultModel;
    }

    /**
     * Unlike the list methods, the search reply is a single Response whose body decodes into one
     * SearchResponse, even though the request is paged like theirs.
     */
    public HttpResultModel GetSearchData(int page, int pageSize, Map<String, String> query) {
        MediaServiceGrpc.MediaServiceBlockingStub stub = MetadataUtils.attachHeaders(MediaServiceGrpc.newBlockingStub(channel), headers);
        Common.Response response = stub.indexSearch(Common.Page.newBuilder().setPage(page).setPageSize(pageSize).putAllQuery(query).build());
        Media.SearchResponse searchResponse = null;
        try {
            searchResponse = Media.SearchResponse.parseFrom(response.getBody().getValue());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        HttpResultModel httpResultModel = new HttpResultModel();
        if(!TextUtils.isEmpty(response.getMsg()))
            httpResultModel.setMessage(response.getMsg());
        else if(!TextUtils.isEmpty(response.getErrorMsg()))
            httpResultModel.setMessage(response.getErrorMsg());
        httpResultModel.setStatusCode(response.getStatusCode());
        httpResultModel.setSearchResponse(searchResponse);
        return httpResultModel;
    }

    /**
     * Builds a new Metadata on each call with one ASCII key named identity. Calling it after
     * construction does not change the headers field, because only the constructor assigns that
     * field.
     */
    public Metadata generateHeader() {
        Metadata metadata = new Metadata();
        Metadata.Key<String> method = Metadata.Key.of("identity", Metadata.ASCII_STRING_MARSHALLER);
        // isEmpty covers both null and "", so a missing id is sent as the empty string and the
        // identity key is present in every header set.
        String id = TextUtils.isEmpty(SpfUtils.getId()) ? "" : SpfUtils.getId();
        metadata.put(method, id);
        return metadata;
    }
}
