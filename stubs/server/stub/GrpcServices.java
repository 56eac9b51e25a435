// Stand-in of the app's gRPC back end (not the real server): UserService, MediaService and UtilsService over the Store,
// with the user taken from the "identity" header.
package stub;

import com.beltetor.ruyi.grpc.Common;
import com.beltetor.ruyi.grpc.Media;
import com.beltetor.ruyi.grpc.MediaServiceGrpc;
import com.beltetor.ruyi.grpc.User;
import com.beltetor.ruyi.grpc.UserServiceGrpc;
import com.beltetor.ruyi.grpc.Utils;
import com.beltetor.ruyi.grpc.UtilsServiceGrpc;
import com.google.protobuf.Any;
import com.google.protobuf.MessageLite;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.ServerInterceptor;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.Store.STORE;

class GrpcServices {
    static final Context.Key<String> IDENTITY = Context.key("identity");
    static final Metadata.Key<String> IDENTITY_HEADER = Metadata.Key.of("identity", Metadata.ASCII_STRING_MARSHALLER);

    static final ServerInterceptor IDENTIFY = new ServerInterceptor() {
        @Override
        public <Q, R> io.grpc.ServerCall.Listener<Q> interceptCall(io.grpc.ServerCall<Q, R> call, Metadata headers,
                                                                   io.grpc.ServerCallHandler<Q, R> next) {
            if (StubServers.down) {
                call.close(Status.UNAVAILABLE.withDescription("back end down"), new Metadata());
                return new io.grpc.ServerCall.Listener<Q>() {};
            }
            String id = headers.get(IDENTITY_HEADER);
            return Contexts.interceptCall(Context.current().withValue(IDENTITY, id == null ? "" : id), call, headers, next);
        }
    };

    static Store.Account caller() {
        return STORE.byId(IDENTITY.get());
    }

    /**
     * The type URL carries only the Java class's simple name, whereas protobuf's Any.pack uses the
     * message's full name with its proto package.
     */
    static Any pack(MessageLite m) {
        return Any.newBuilder().setTypeUrl("type.googleapis.com/" + m.getClass().getSimpleName()).setValue(m.toByteString()).build();
    }

    static void answer(StreamObserver<Common.Response> out, int status, String msg, MessageLite body) {
        Common.Response.Builder b = Common.Response.newBuilder().setStatusCode(status);
        if (status == 200) b.setMsg(msg);
        else b.setErrorMsg(msg);
        if (body != null) b.setBody(pack(body));
        out.onNext(b.build());
        out.onCompleted();
    }

    static void list(StreamObserver<Common.ListResponse> out, List<? extends MessageLite> bodys) {
        out.onNext(Common.ListResponse.newBuilder().setStatusCode(200).setMsg("ok")
                .addAllBodys(bodys.stream().map(GrpcServices::pack).collect(Collectors.toList())).build());
        out.onCompleted();
    }

    static class UserService extends UserServiceGrpc.UserServiceImplBase {
        @Override
        public void getCode(User.GetCodeRequest r, StreamObserver<Common.Response> out) {
            boolean known = STORE.byPhone.containsKey(r.getPhone());
            if (r.getPhone().isEmpty()) answer(out, 400, "phone number missing", null);
            else if (known == r.getType().equals("registrer")) answer(out, 400, known ? "phone already registered" : "phone not registered", null);
            else {
                STORE.newCode(r.getPhone(), r.getType());
                answer(out, 200, "code sent", null);
            }
        }

        @Override
        public void register(User.UserRegister r, StreamObserver<Common.Response> out) {
            if (STORE.byPhone.containsKey(r.getPhone())) answer(out, 400, "phone already registered", null);
            else if (!STORE.useCode(r.getPhone(), "registrer", r.getCode())) answer(out, 400, "wrong code", null);
            else answer(out, 200, String.valueOf(STORE.register(r.getPhone(), r.getUsername(), r.getPassword()).id), null);
        }

        @Override
        public void changePassword(User.ChangeUserPassword r, StreamObserver<Common.Response> out) {
            Store.Account a = STORE.byPhone.get(r.getPhone());
            if (a == null || !STORE.useCode(r.getPhone(), "forget_password", r.getCode())) answer(out, 400, "wrong code", null);
            else {
                a.password = r.getPassword();
                answer(out, 200, "password changed", null);
            }
        }

        @Override
        public void login(User.UserLogin r, StreamObserver<Common.Response> out) {
            Store.Account a = STORE.byPhone.get(r.getPhone());
            if (a == null || !a.password.equals(r.getPassword())) answer(out, 400, "wrong phone or password", null);
            else answer(out, 200, String.valueOf(a.id), null);
        }

        /** WeChat's own server is not here: the stand-in takes the openid that a login code stands for to be "wx-" + code. */
        @Override
        public void wxLogin(User.WxLoginReq r, StreamObserver<Common.Response> out) {
            Store.Account a = STORE.byOpenid("wx-" + r.getCode());
            Store.Account me = caller();
            if (a != null) answer(out, 200, String.valueOf(a.id), null);
            else if (me != null) {
                me.openid = "wx-" + r.getCode();
                answer(out, 200, String.valueOf(me.id), null);
            } else answer(out, 210, "wx-" + r.getCode(), null);
        }

        @Override
        public void wxBind(User.WxBindReq r, StreamObserver<Common.Response> out) {
            Store.Account a = STORE.byPhone.get(r.getUserNo());
            if (a == null || !a.password.equals(r.getPassword())) answer(out, 400, "wrong phone or password", null);
            else {
                a.openid = r.getOpenid();
                answer(out, 200, String.valueOf(a.id), null);
            }
        }

        @Override
        public void userInformation(Common.Temp r, StreamObserver<Common.Response> out) {
            Store.Account a = caller();
            if (a == null) answer(out, 401, "not logged in", null);
            else answer(out, 200, "ok", STORE.userInfo(a));
        }

        @Override
        public void updateUser(User.UserInfo r, StreamObserver<Common.Response> out) {
            Store.Account a = caller();
            if (a == null) answer(out, 401, "not logged in", null);
            else {
                if (!r.getUsername().isEmpty()) a.username = r.getUsername();
                if (!r.getAvatar().isEmpty()) a.avatar = r.getAvatar();
                answer(out, 200, "saved", STORE.userInfo(a));
            }
        }

        @Override
        public void topping(Common.Temp r, StreamObserver<Common.Response> out) {
            answer(out, 200, "ok", User.ToppingResponse.newBuilder().addAllMasters(STORE.masters).addAllContents(STORE.contents).build());
        }

        @Override
        public void secretMethod(User.SecretmethodRequest r, StreamObserver<Common.Response> out) {
            Store.Account a = caller();
            if (a == null) answer(out, 401, "not logged in", null);
            else if (r.getMaster().isEmpty() || r.getTopping().isEmpty()) answer(out, 400, "both answers are needed", null);
            else {
                a.master = r.getMaster();
                a.topping = r.getTopping();
                boolean listed = STORE.masters.contains(a.master) && STORE.contents.contains(a.topping);
                answer(out, 200, listed ? "accepted" : "sent for review", null);
            }
        }
    }

    static class MediaService extends MediaServiceGrpc.MediaServiceImplBase {
        @Override
        public void index(Common.Temp r, StreamObserver<Common.Response> out) {
            answer(out, 200, "ok", STORE.index(caller()));
        }

        @Override
        public void getCategory(Common.Temp r, StreamObserver<Common.ListResponse> out) {
            list(out, STORE.cats.values().stream().filter(c -> c.parent == 0).map(STORE::category).collect(Collectors.toList()));
        }

        /** The voices or videos of the page's category, in its order, cut to the page. */
        static List<Store.Item> itemPage(Common.Page r, boolean video) {
            Map<String, String> q = r.getQueryMap();
            List<Store.Item> found = STORE.items(video, i -> STORE.inCategory(STORE.albums.get(i.album).cat, q.get("category")));
            return Store.page(found, (x, y) -> x.id - y.id, q, r.getPage(), r.getPageSize());
        }

        @Override
        public void voiceList(Common.Page r, StreamObserver<Common.ListResponse> out) {
            Store.Account a = caller();
            list(out, itemPage(r, false).stream().map(i -> STORE.voice(i, a)).collect(Collectors.toList()));
        }

        @Override
        public void videoList(Common.Page r, StreamObserver<Common.ListResponse> out) {
            Store.Account a = caller();
            list(out, itemPage(r, true).stream().map(i -> STORE.video(i, a)).collect(Collectors.toList()));
        }

        @Override
        public void albumList(Common.Page r, StreamObserver<Common.ListResponse> out) {
            Map<String, String> q = r.getQueryMap();
            List<Store.Album> found = STORE.albums("1".equals(q.get("type")), al -> STORE.inCategory(al.cat, q.get("category")));
            list(out, Store.page(found, (x, y) -> x.id - y.id, q, r.getPage(), r.getPageSize())
                    .stream().map(STORE::albumRow).collect(Collectors.toList()));
        }

        @Override
        public void voiceDetail(Common.ID r, StreamObserver<Common.Response> out) {
            Store.Item i = STORE.items.get(r.getId());
            if (i == null || i.video) {
                answer(out, 404, "this item does not exist", null);
                return;
            }
            Store.Account a = caller();
            i.plays++;
            if (a != null) a.voiceHistory.add(i.id);
            Store.Album al = STORE.albums.get(i.album);
            Media.IndexVoice v = STORE.voice(i, a);
            answer(out, 200, "ok", Media.VoiceDetailResponse.newBuilder().setId(i.id).setTitle(v.getTitle()).setPic(v.getPic())
                    .setUrl(v.getUrl()).setDesc("<p>" + i.title + "</p>").setTime(v.getTime()).setPlayCount(i.plays)
                    .setCreateTime(v.getCreateTime()).setIsCollection(v.getIsCollection())
                    .addAllRelated(STORE.items(false, o -> o.id != i.id && STORE.albums.get(o.album).cat == al.cat)
                            .stream().map(o -> STORE.voice(o, a)).collect(Collectors.toList()))
                    .setAlbum(STORE.voiceAlbum(al, a)).build());
        }

        @Override
        public void videoDetail(Common.ID r, StreamObserver<Common.Response> out) {
            Store.Item i = STORE.items.get(r.getId());
            if (i == null || !i.video) {
                answer(out, 404, "this item does not exist", null);
                return;
            }
            Store.Account a = caller();
            i.plays++;
            if (a != null) a.videoHistory.add(i.id);
            Store.Album al = STORE.albums.get(i.album);
            Media.IndexVideo v = STORE.video(i, a);
            answer(out, 200, "ok", Media.VideoDetailResponse.newBuilder().setId(i.id).setTitle(v.getTitle()).setPic(v.getPic())
                    .setDesc("<p>" + i.title + "</p>").addAllUrls(v.getUrlsList()).setTime(v.getTime()).setPlayCount(i.plays)
                    .setCreateTime(v.getCreateTime())
                    .addAllRelated(STORE.items(true, o -> o.id != i.id && o.album == i.album)
                            .stream().map(o -> STORE.video(o, a)).collect(Collectors.toList()))
                    .setAlbum(STORE.videoAlbum(al, a)).build());
        }

        @Override
        public void albumDetail(Common.ID r, StreamObserver<Common.Response> out) {
            Store.Album al = STORE.albums.get(r.getId());
            if (al == null) answer(out, 404, "this album does not exist", null);
            else answer(out, 200, "ok", al.video ? STORE.videoAlbum(al, caller()) : STORE.voiceAlbum(al, caller()));
        }

        @Override
        public void indexSearch(Common.Page r, StreamObserver<Common.Response> out) {
            String key = r.getQueryMap().getOrDefault("search", "").toLowerCase();
            Store.Account a = caller();
            answer(out, 200, "ok", Media.SearchResponse.newBuilder()
                    .addAllVoices(STORE.items(false, i -> i.title.toLowerCase().contains(key)).stream().map(i -> STORE.voice(i, a)).collect(Collectors.toList()))
                    .addAllVideos(STORE.items(true, i -> i.title.toLowerCase().contains(key)).stream().map(i -> STORE.video(i, a)).collect(Collectors.toList()))
                    .addAllVoiceAlbum(STORE.albums(false, al -> al.name.toLowerCase().contains(key)).stream().map(STORE::albumRow).collect(Collectors.toList()))
                    .addAllVideoAlbum(STORE.albums(true, al -> al.name.toLowerCase().contains(key)).stream().map(STORE::albumRow).collect(Collectors.toList()))
                    .build());
        }

        @Override
        public void course(Common.Temp r, StreamObserver<Common.Response> out) {
            answer(out, 200, "ok", STORE.course(true));
        }

        @Override
        public void collection(Media.CollectionRequest r, StreamObserver<Common.Response> out) {
            Store.Account a = caller();
            if (a == null) answer(out, 401, "not logged in", null);
            else {
                String key = r.getType() + "/" + r.getObjId();
                if (r.getStatus() == 1) a.collected.add(key);
                else a.collected.remove(key);
                answer(out, 200, r.getStatus() == 1 ? "collected" : "removed", null);
            }
        }

        @Override
        public void collectionList(Common.Temp r, StreamObserver<Common.Response> out) {
            Store.Account a = caller();
            if (a == null) {
                answer(out, 401, "not logged in", null);
                return;
            }
            Media.CollectionOrHistoryList.Builder b = Media.CollectionOrHistoryList.newBuilder();
            for (String key : a.collected) {
                int type = Integer.parseInt(key.split("/")[0]), id = Integer.parseInt(key.split("/")[1]);
                if (type == 1) b.addVoice(STORE.voice(STORE.items.get(id), a));
                else if (type == 2) b.addVideo(STORE.video(STORE.items.get(id), a));
                else if (type == 3) b.addVoiceAlbum(STORE.albumRow(STORE.albums.get(id)));
                else b.addVideoAlbum(STORE.albumRow(STORE.albums.get(id)));
            }
            answer(out, 200, "ok", b.build());
        }

        static Media.CollectionOrHistoryList history(Store.Account a) {
            Media.CollectionOrHistoryList.Builder b = Media.CollectionOrHistoryList.newBuilder();
            for (int id : a.voiceHistory) b.addVoice(STORE.voice(STORE.items.get(id), a));
            for (int id : a.videoHistory) b.addVideo(STORE.video(STORE.items.get(id), a));
            return b.build();
        }

        @Override
        public void historyList(Common.Temp r, StreamObserver<Common.Response> out) {
            Store.Account a = caller();
            if (a == null) answer(out, 401, "not logged in", null);
            else answer(out, 200, "ok", history(a));
        }

        @Override
        public void clearHistory(Media.ClearHistoryRequest r, StreamObserver<Common.Response> out) {
            Store.Account a = caller();
            if (a == null) {
                answer(out, 401, "not logged in", null);
                return;
            }
            if (r.getVoicesCount() == 0 && r.getVideosCount() == 0) {
                a.voiceHistory.clear();
                a.videoHistory.clear();
            }
            a.voiceHistory.removeAll(r.getVoicesList());
            a.videoHistory.removeAll(r.getVideosList());
            answer(out, 200, "removed", history(a));
        }
    }

    static class UtilsService extends UtilsServiceGrpc.UtilsServiceImplBase {
        @Override
        public void feedBack(Utils.FeedBackRequest r, StreamObserver<Common.Response> out) {
            if (r.getContent().trim().isEmpty()) answer(out, 400, "feedback is empty", null);
            else {
                STORE.feedback.add(r.getContent() + " <" + r.getEmail() + ">");
                answer(out, 200, "thank you for your feedback", null);
            }
        }

        @Override
        public void ruyiDesc(Common.Temp r, StreamObserver<Common.Response> out) {
            answer(out, 200, "ok", Utils.DescResponse.newBuilder().setMainTitle(STORE.desc[1]).setSlaveTitle(STORE.desc[2])
                    .setContent(STORE.desc[3]).build());
        }

        @Override
        public void hotKey(Common.Temp r, StreamObserver<Common.ListResponse> out) {
            list(out, STORE.hotkeys.stream().map(k -> Utils.Hotkey.newBuilder().setKey(k).build()).collect(Collectors.toList()));
        }
    }
}
