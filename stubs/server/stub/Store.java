// Stand-in of the app's back end (not the real server): the in-memory accounts and the catalogue seeded from
// stubs/data/catalogue.tsv, shared by the stand-in gRPC services and HTTP server.
package stub;

import com.beltetor.ruyi.grpc.Media;
import com.beltetor.ruyi.grpc.User;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    public static final Store STORE = new Store();

    static class Cat {
        int id, parent;
        String name;
    }

    static class Album {
        int id, cat;
        boolean video;
        String name, lecturer;
    }

    static class Item {
        int id, album, seconds, plays;
        boolean video;
        String title;
    }

    static class Account {
        int id, liveStatus = -1;
        String phone, password, username, avatar = "", openid = "", master, topping;
        final Set<String> collected = new LinkedHashSet<>();
        final LinkedHashSet<Integer> voiceHistory = new LinkedHashSet<>(), videoHistory = new LinkedHashSet<>();
    }

    final Map<Integer, Cat> cats = new LinkedHashMap<>();
    final Map<Integer, Album> albums = new LinkedHashMap<>();
    final Map<Integer, Item> items = new LinkedHashMap<>();
    final List<String[]> banners = new ArrayList<>();
    final List<String> hotkeys = new ArrayList<>(), masters = new ArrayList<>(), contents = new ArrayList<>(),
            feedback = new ArrayList<>();
    String[] course, desc;
    final Map<String, Account> byPhone = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    /** Where the HTTP stand-in serves media and pictures, e.g. http://127.0.0.1:50052 */
    public String base;

    Store() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Store.class.getResourceAsStream("/catalogue.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                switch (f[0]) {
                    case "category":
                        Cat c = new Cat();
                        c.id = Integer.parseInt(f[1]);
                        c.parent = Integer.parseInt(f[2]);
                        c.name = f[3];
                        cats.put(c.id, c);
                        break;
                    case "voicealbum":
                    case "videoalbum":
                        Album a = new Album();
                        a.id = Integer.parseInt(f[1]);
                        a.cat = Integer.parseInt(f[2]);
                        a.video = f[0].equals("videoalbum");
                        a.name = f[3];
                        a.lecturer = f[4];
                        albums.put(a.id, a);
                        break;
                    case "voice":
                    case "video":
                        Item i = new Item();
                        i.id = Integer.parseInt(f[1]);
                        i.album = Integer.parseInt(f[2]);
                        i.video = f[0].equals("video");
                        i.title = f[3];
                        i.seconds = Integer.parseInt(f[4]);
                        items.put(i.id, i);
                        break;
                    case "banner": banners.add(f); break;
                    case "course": course = f; break;
                    case "hotkey": hotkeys.add(f[1]); break;
                    case "master": masters.add(f[1]); break;
                    case "content": contents.add(f[1]); break;
                    case "desc": desc = f; break;
                    default: throw new IllegalStateException("unknown kind " + f[0]);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.tsv", e);
        }
    }

    // ---- accounts ----

    /** Keeps a new six-digit SMS code for the phone and purpose, and prints it instead of texting it. */
    public synchronized String newCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, code);
        System.out.println("[stub] SMS code for " + phone + " (" + type + "): " + code);
        return code;
    }

    /** The code last kept for the phone and purpose, or null. */
    public synchronized String keptCode(String phone, String type) {
        return codes.get(phone + "/" + type);
    }

    /** True when the code is the one kept, which is then used up; a wrong try leaves it kept. */
    synchronized boolean useCode(String phone, String type, String code) {
        return code != null && !code.isEmpty() && codes.remove(phone + "/" + type, code);
    }

    synchronized Account register(String phone, String username, String password) {
        Account a = new Account();
        a.id = byPhone.size() + 1;
        a.phone = phone;
        a.username = username;
        a.password = password;
        byPhone.put(phone, a);
        return a;
    }

    synchronized Account byId(String identity) {
        for (Account a : byPhone.values()) if (String.valueOf(a.id).equals(identity)) return a;
        return null;
    }

    synchronized Account byOpenid(String openid) {
        for (Account a : byPhone.values()) if (a.openid.equals(openid)) return a;
        return null;
    }

    /** The live-permission reviewer's approval, which the app never sends itself: 1 = verify by SMS, then watch. */
    public synchronized void approveLive(String phone) {
        byPhone.get(phone).liveStatus = 1;
    }

    /** The master and the topic that the account last sent on the secret-method form, as "master / topic". */
    public synchronized String secretMethod(String phone) {
        return byPhone.get(phone).master + " / " + byPhone.get(phone).topping;
    }

    // ---- catalogue ----

    boolean inCategory(int cat, String query) {
        if (query == null || query.isEmpty()) return true;
        int wanted = Integer.parseInt(query);
        for (Cat c = cats.get(cat); c != null; c = cats.get(c.parent)) if (c.id == wanted) return true;
        return false;
    }

    /** The items or albums that pass the filter, ordered by "ordering" (id or -id), cut to the page. */
    static <T> List<T> page(List<T> all, Comparator<T> byId, Map<String, String> query, int page, int size) {
        all.sort("id".equals(query.get("ordering")) ? byId : byId.reversed());
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    List<Item> items(boolean video, Predicate<Item> filter) {
        return items.values().stream().filter(i -> i.video == video && filter.test(i)).collect(Collectors.toList());
    }

    List<Album> albums(boolean video, Predicate<Album> filter) {
        return albums.values().stream().filter(a -> a.video == video && filter.test(a)).collect(Collectors.toList());
    }

    static String time(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    static String created(int id) {
        return String.format("2026-%02d-%02d 08:00:00", id % 12 + 1, id % 28 + 1);
    }

    boolean collected(Account a, int type, int id) {
        return a != null && a.collected.contains(type + "/" + id);
    }

    Media.AlbumInfo albumInfo(Album a) {
        return Media.AlbumInfo.newBuilder().setId(a.id).setName(a.name).setLecturer(a.lecturer)
                .setCover(base + "/pic/album" + a.id + ".png").setDesc("<p>" + a.name + "</p>").build();
    }

    Media.IndexVoice voice(Item i, Account a) {
        Album al = albums.get(i.album);
        return Media.IndexVoice.newBuilder().setId(i.id).setTitle(i.title).setPic(base + "/pic/voice" + i.id + ".png")
                .setUrl(base + "/media/voice" + i.id + ".wav").setDesc(al.lecturer).setCategory(cats.get(al.cat).name)
                .setTime(time(i.seconds)).setPlayCount(i.plays).setCreateTime(created(i.id))
                .setIsCollection(collected(a, 1, i.id)).setAlbumInfo(albumInfo(al)).build();
    }

    List<Media.VideoUrl> urls(Item i) {
        List<Media.VideoUrl> urls = new ArrayList<>();
        for (String q : new String[]{"SD", "HD"})
            urls.add(Media.VideoUrl.newBuilder().setName(q).setUrl(base + "/media/video" + i.id + "-" + q + ".wav").build());
        return urls;
    }

    Media.IndexVideo video(Item i, Account a) {
        return Media.IndexVideo.newBuilder().setId(i.id).setTitle(i.title).setPic(base + "/pic/video" + i.id + ".png")
                .addAllUrls(urls(i)).setTime(time(i.seconds)).setPlayCount(i.plays).setCreateTime(created(i.id))
                .setIsCollection(collected(a, 2, i.id)).setAlbumInfo(albumInfo(albums.get(i.album))).build();
    }

    Media.AlbumListResponse albumRow(Album a) {
        int plays = 0, count = 0;
        for (Item i : items.values()) if (i.album == a.id) { plays += i.plays; count++; }
        return Media.AlbumListResponse.newBuilder().setId(a.id).setName(a.name).setLecturerName(a.lecturer)
                .setCover(base + "/pic/album" + a.id + ".png").setCount(String.valueOf(count)).setPlayCount(plays)
                .setCreateTime(created(a.id)).build();
    }

    Media.VoiceAlbumDetailResponse voiceAlbum(Album al, Account a) {
        List<Media.IndexVoice> list = items(false, i -> i.album == al.id).stream().map(i -> voice(i, a)).collect(Collectors.toList());
        return Media.VoiceAlbumDetailResponse.newBuilder().setId(al.id).setName(al.name).setCover(base + "/pic/album" + al.id + ".png")
                .setDesc("<p>" + al.name + "</p>").setLecturerDisplay(al.lecturer).setCount(list.size())
                .setCreateTime(created(al.id)).setIsCollection(collected(a, 3, al.id)).addAllItems(list).build();
    }

    Media.VideoAlbumDetailResponse videoAlbum(Album al, Account a) {
        List<Media.IndexVideo> list = items(true, i -> i.album == al.id).stream().map(i -> video(i, a)).collect(Collectors.toList());
        return Media.VideoAlbumDetailResponse.newBuilder().setId(al.id).setName(al.name).setCover(base + "/pic/album" + al.id + ".png")
                .setDesc("<p>" + al.name + "</p>").setLecturerDisplay(al.lecturer).setCount(list.size())
                .setIsCollection(collected(a, 4, al.id)).addAllItems(list).build();
    }

    Media.Category category(Cat c) {
        Media.Category.Builder b = Media.Category.newBuilder().setId(c.id).setName(c.name);
        for (Cat child : cats.values()) if (child.parent == c.id) b.addChilds(category(child));
        return b.build();
    }

    Media.IndexCourse course(boolean withStreams) {
        Media.IndexCourse.Builder b = Media.IndexCourse.newBuilder().setTitle(course[1]).setPic(base + "/pic/course.png")
                .setStartTime(course[2]).setStatusDisplay(course[3]).setLecturerDisplay(course[4])
                .setDetail("<p>" + course[1] + "</p>").setLiveTime(course[2]).setLivePermission("1".equals(course[5]));
        if (withStreams)
            b.addLiveInfos(Media.LiveInfo.newBuilder().setName("audio").setUrl(base + "/media/live.wav?only-audio=1"));
        return b.build();
    }

    Media.IndexResponse index(Account a) {
        Media.IndexResponse.Builder b = Media.IndexResponse.newBuilder().setCourse(course(false));
        for (String[] f : banners) {
            Item i = items.get(Integer.parseInt(f[1]));
            b.addBanner(Media.IndexBanner.newBuilder().setId(i.id).setType(f[2]).setTitle(f[3])
                    .setLecturerName(albums.get(i.album).lecturer).setPlayCount(i.plays).setCreateTime(created(i.id))
                    .setPic(base + "/pic/banner" + i.id + ".png").setBanner(base + "/pic/banner" + i.id + ".png")
                    .setTime(time(i.seconds)));
        }
        int weight = cats.size();
        for (Cat c : cats.values()) {
            if (c.parent == 0) continue;
            List<Item> voices = items(false, i -> albums.get(i.album).cat == c.id);
            List<Item> videos = items(true, i -> albums.get(i.album).cat == c.id);
            String key = c.name + "%" + c.id + "%" + c.parent + "%" + weight--;
            if (!voices.isEmpty())
                b.putVoices(key, Media.IndexVoiceMany.newBuilder().addAllVoices(
                        voices.stream().limit(4).map(i -> voice(i, a)).collect(Collectors.toList())).build());
            if (!videos.isEmpty())
                b.putVideos(key, Media.IndexVideoMany.newBuilder().addAllVideos(
                        videos.stream().limit(4).map(i -> video(i, a)).collect(Collectors.toList())).build());
        }
        return b.build();
    }

    User.UserInfo userInfo(Account a) {
        return User.UserInfo.newBuilder().setUsername(a.username).setAvatar(a.avatar).setPhone(a.phone)
                .setIsBindWx(!a.openid.isEmpty()).build();
    }
}
