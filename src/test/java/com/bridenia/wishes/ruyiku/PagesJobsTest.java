/*
 * Drives the app's screens end to end under Robolectric, against the servers that JobTest starts.
 * Each test starts a screen, taps and types through the small view helpers, waits with until for
 * answers from background calls, and follows each screen the app starts with next. Many tests
 * first sign in a new user and seed server state through GrpcRequest or the local download table,
 * then check what the pages show. The tests that set StubServers.down or override the AsyncTask
 * executor reset them before they end, since both are static and would reach later tests.
 */
package com.bridenia.wishes.ruyiku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.FileInfo;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.ui.*;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.view.MorePopWindow;
import com.bridenia.wishes.ruyiku.view.SharePopWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.zendevex.artplayer.ui.ControlPanel;

import stub.StubServers;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8-11 and 25-28: intro, search, album pages, feedback, collection, history, about, privacy tip. */
public class PagesJobsTest extends JobTest {

    /**
     * Takes either an activity or a view, so the same helpers work on screens, on adapter rows and
     * on popup contents; any other object fails the cast to View.
     */
    static View v(Object in, int id) {
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    /**
     * EditText extends TextView, so this also reads typed fields; an id missing from the given
     * view gives null and a NullPointerException rather than an assertion message.
     */
    static String text(Object in, int id) {
        return ((TextView) v(in, id)).getText().toString();
    }

    static void click(Object in, int id) {
        v(in, id).performClick();
    }

    /**
     * setText runs the field's text watchers, which is how the search box strips spaces and the
     * feedback counter updates in the tests below.
     */
    static void type(Object in, int id, String text) {
        ((EditText) v(in, id)).setText(text);
    }

    /**
     * Compares the resource id the drawable was created from, so a test can tell shoucang_yes from
     * shoucang_no without comparing images.
     */
    static int collectIcon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv_shoucang)).getDrawable()).getCreatedFromResId();
    }

    /** The list, once its screen has given it an adapter. */
    static ListView list(Object in, int id) {
        // Screens fill their lists from background calls, so the adapter is set later; until fails
        // the test after 15 seconds if it never is.
        ListView list = (ListView) v(in, id);
        until(() -> list.getAdapter() != null);
        return list;
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row on each call, detached from the
        // list's own children, so taps on it reach whatever listeners the adapter set in getView.
        return list.getAdapter().getView(position, null, list);
    }

    /** Home, its "my" page, then the entry with the given id. */
    void fromMyPage(int entry) {
        // Always starts a new HomeActivity; MyselfActivity is built from the intent Home started,
        // so next fails if the tap started nothing.
        click(start(HomeActivity.class), R.id.iv_my);
        click(next(MyselfActivity.class), entry);
    }

    /** Searches for the key and opens the first row of the result section with the given id. */
    <T extends Activity> T found(String key, int section, Class<T> page) {
        SearchActivity s = start(SearchActivity.class);
        type(s, R.id.et_sousuo, key);
        click(s, R.id.tv_sousuo);
        // Row 0 of the result list holds the nested section lists; the inner list helper waits for
        // the chosen section's adapter, and performItemClick with a null view still calls the item
        // listener for position 0.
        list(row(list(s, R.id.listview), 0), section).performItemClick(null, 0, 0);
        return next(page);
    }

    static void toggleCollect(Activity page) {
        // Each tap waits for the icon to change before the next, so the second request goes out
        // only after the first answer; the album ends uncollected.
        click(page, R.id.iv_shoucang);
        until(() -> collectIcon(page) == R.mipmap.shoucang_yes);
        click(page, R.id.iv_shoucang);
        until(() -> collectIcon(page) == R.mipmap.shoucang_no);
    }

    @Test
    public void job8IntroTabShowsTheLibraryDescription() {
        HomeActivity home = start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tb_top)).getTabAt(5).select();
        // The intro page's views exist only once the tab's content is inflated, so the wait checks
        // for a null view before reading its text.
        until(() -> v(home, R.id.tv_mantitle) != null && text(home, R.id.tv_mantitle).equals("About the library"));
        assertEquals("Teachings in sound and film", text(home, R.id.tv_futitle));
    }

    @Test
    public void job9SearchFromHomeByHotKeyGroupsTheResults() {
        click(start(HomeActivity.class), R.id.iv_search);
        SearchActivity s = next(SearchActivity.class);
        ViewGroup keys = s.findViewById(R.id.flowlayout);
        // Hot keys come from the server; the test expects three, the third being "lesson".
        until(() -> keys.getChildCount() == 3);
        assertEquals("lesson", ((TextView) keys.getChildAt(2)).getText().toString());
        keys.getChildAt(2).performClick();
        View found = row(list(s, R.id.listview), 0);
        // For "lesson" both voice sections are hidden and the video section holds six rows.
        assertEquals(View.GONE, v(found, R.id.tv_voice).getVisibility());
        assertEquals(View.GONE, v(found, R.id.tv_voice_album).getVisibility());
        assertEquals(6, list(found, R.id.lv_video).getCount());
        list(found, R.id.lv_video_album).performItemClick(null, 0, 0);
        // The video album row passes its album id to VideoActivity in the "id" extra.
        assertEquals(22, next(VideoActivity.class).getIntent().getIntExtra("id", -1));
    }

    @Test
    public void searchStripsSpacesAndAnEmptyBoxCloses() {
        SearchActivity s = start(SearchActivity.class);
        type(s, R.id.et_sousuo, " less on\n");
        // The typed value " less on\n" reads back as "lesson", so spaces and the newline are
        // removed as they are typed.
        assertEquals("lesson", text(s, R.id.et_sousuo));
        click(s, R.id.tv_sousuo);
        assertEquals(6, list(row(list(s, R.id.listview), 0), R.id.lv_video).getCount());
        // iv_quexiao empties the box; with an empty box the search button closes the screen
        // instead of searching.
        click(s, R.id.iv_quexiao);
        assertFalse(s.isFinishing());
        click(s, R.id.tv_sousuo);
        assertTrue(s.isFinishing());
    }

    @Test
    public void withTheBackEndDownASearchStopsItsSpinnerAndHistoryOffersNothingToDelete() {
        user();
        SearchActivity s = start(SearchActivity.class);
        // Hot keys are loaded while the servers still answer, so only the search and the history
        // calls meet the outage.
        until(() -> ((ViewGroup) v(s, R.id.flowlayout)).getChildCount() > 0);
        type(s, R.id.et_sousuo, "lesson");
        StubServers.down = true;
        try {
            int toasts = ShadowToast.shownToastCount();
            click(s, R.id.tv_sousuo);
            // Each failed call shows one toast: the search adds the first, the history screen's
            // load adds the second.
            until(() -> ShadowToast.shownToastCount() > toasts);
            assertFalse(((SwipeRefreshLayout) v(s, R.id.sfs)).isRefreshing());
            HistoryActivity h = start(HistoryActivity.class);
            until(() -> ShadowToast.shownToastCount() > toasts + 1);
            // With no history loaded, the delete button leaves the selection bar hidden.
            click(h, R.id.ll_shanchu);
            assertEquals(View.GONE, v(h, R.id.ll_yixuanshanchu).getVisibility());
        } finally {
            // Done in finally because down is static; left set, every later test would meet a dead
            // back end.
            StubServers.down = false;
        }
    }

    @Test
    public void job10AudioAlbumPageTracksCollectShareDownloadIntro() {
        user();
        // Searching "first" and opening the first voice album row lands on the album page of the
        // morning talks.
        VoiceAlbumActivity a = found("first", R.id.lv_voice_album, VoiceAlbumActivity.class);
        ListView tracks = list(a, R.id.vialbum_list);
        assertEquals("Morning talks, first year", text(a, R.id.tv_title));
        assertEquals(6, tracks.getCount());
        assertEquals("Morning talk 1", text(row(tracks, 0), R.id.tv_title));
        toggleCollect(a);
        click(a, R.id.iv_fenxiang);
        assertTrue(shadowOf(app).getLatestPopupWindow() instanceof SharePopWindow);
        // Storage permissions are granted before the download tap, which the test then expects to
        // start the download service directly.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        click(row(tracks, 0), R.id.iv_more);
        click(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.tv_down);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_START", download.getAction());
        // The started service gets the first track as a FileInfo extra, with track id 101.
        assertEquals(101, ((FileInfo) download.getSerializableExtra("fileInfo")).getId());
        click(a, R.id.tv_jianjie);
        assertEquals("Morning talks, first year", text(next(JianJieActivity.class), R.id.tv_mantitle));
    }

    VoiceAlbumActivity chants() {
        // Builds the album page for album 12 directly and waits for its tracks, so every call is a
        // fresh screen that reads its collect state anew.
        Intent album = new Intent(app, VoiceAlbumActivity.class).putExtra("id", 12);
        VoiceAlbumActivity a = Robolectric.buildActivity(VoiceAlbumActivity.class, album).setup().get();
        list(a, R.id.vialbum_list);
        return a;
    }

    @Test
    public void collectAsksForSignInThenStaysOnTheServer() {
        click(chants(), R.id.iv_shoucang);
        // With no user signed in, the collect tap opens MainActivity instead of calling the
        // server.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        user();
        VoiceAlbumActivity a = chants();
        click(a, R.id.iv_shoucang);
        until(() -> collectIcon(a) == R.mipmap.shoucang_yes);
        // A fresh page already shows the collected icon once its list is loaded, so the state came
        // back from the server.
        assertEquals(R.mipmap.shoucang_yes, collectIcon(chants()));
    }

    @Test
    public void job11VideoAlbumPageAndStoredAlbums() {
        user();
        VideoActivity v = found("lesson", R.id.lv_video_album, VideoActivity.class);
        ListView items = list(v, R.id.vialbum_list);
        assertEquals("Chanting lessons", text(v, R.id.tv_autitle));
        assertEquals("Chanting lesson 1", text(row(items, 0), R.id.vo_title));
        toggleCollect(v);
        // a lesson collected from its more sheet is collected as a video
        GrpcRequest server = new GrpcRequest(BaseActivity.channel);
        click(row(items, 0), R.id.iv_gengduo);
        click(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.tv_coll);
        // The collect sent from the popup is asynchronous, so the server's collection is polled
        // until it holds one video.
        until(() -> server.GetCollection().getCollectionOrHistoryList().getVideoCount() == 1);
        assertEquals(0, server.GetCollection().getCollectionOrHistoryList().getVoiceCount());

        // Takes lesson index 2 of album 22 and talk index 1 of album 11, then stores them as
        // finished downloads with types 2 and 0, so the downloads page shows one album of each
        // kind.
        Media.IndexVideo lesson = server.GetVideoAlbumDetails(22).getVideoAlbumDetailResponse().getItems(2);
        Media.IndexVoice talk = server.GetVoiceAlbumDetails(11).getVoiceAlbumDetailResponse().getItems(1);
        keep(lesson.getId(), lesson.getTitle(), lesson.getAlbumInfo(), 2);
        keep(talk.getId(), talk.getTitle(), talk.getAlbumInfo(), 0);
        fromMyPage(R.id.ll_xiazai);
        // Row 0 of the downloads list holds both album sections, the video section first used here
        // and the voice section used further down.
        View albums = row(list(next(DownMangerActivity.class), R.id.listView), 0);
        list(albums, R.id.lv_shipingzhuanji).performItemClick(null, 0, 0);
        VideoActivity stored = next(VideoActivity.class);
        items = list(stored, R.id.vialbum_list);
        assertEquals("Chanting lessons", text(stored, R.id.tv_autitle));
        assertEquals(1, items.getCount());
        assertEquals("Chanting lesson 3", text(row(items, 0), R.id.vo_title));
        // play-all plays the stored file: the player offers no download
        click(stored, R.id.iv_bofang);
        // The stored-file player hides its XIAZAI control.
        assertEquals(View.GONE, next(AudioPlayActivity.class).controlPanel.findViewWithTag(ControlPanel.XIAZAI).getVisibility());
        list(albums, R.id.lv_yinpingzhuanji).performItemClick(null, 0, 0);
        VoiceAlbumActivity storedVoices = next(VoiceAlbumActivity.class);
        View track = row(list(storedVoices, R.id.vialbum_list), 0);
        // The stored voice album holds only the kept talk, which is index 1, "Morning talk 2".
        assertEquals("Morning talk 2", text(track, R.id.tv_title));
        click(track, R.id.iv_more);
        assertTrue(shadowOf(app).getLatestPopupWindow() instanceof MorePopWindow);
        // off wifi, with mobile data not allowed, play-all of stored tracks asks nothing
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        SpfUtils.setwifi(false);
        Dialog shown = ShadowDialog.getLatestDialog();
        click(storedVoices, R.id.iv_bofang);
        next(PlayingActivity.class);
        // The latest dialog is the same one captured before the tap, so play-all showed no new
        // dialog.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void albumsSortedBeforeTheirListIsInKeepTheOrder() {
        List<Runnable> loading = new ArrayList<>();
        // Album loads are queued instead of run, so the sort taps below hit pages whose lists are
        // still empty.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        VoiceAlbumActivity voices = Robolectric.buildActivity(VoiceAlbumActivity.class,
                new Intent(app, VoiceAlbumActivity.class).putExtra("id", 11)).setup().get();
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class).putExtra("id", 22)).setup().get();
        click(voices, R.id.iv_paixu);
        click(videos, R.id.iv_paixu);
        // Restores the default executor before the queued loads run on the real thread pool, so
        // later tests are not left queuing.
        ShadowPausedAsyncTask.overrideExecutor(null);
        loading.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        // Both pages still start with item 1, so a sort tapped before loading does not reorder the
        // loaded list.
        assertEquals("Morning talk 1", text(row(list(voices, R.id.vialbum_list), 0), R.id.tv_title));
        assertEquals("Chanting lesson 1", text(row(list(videos, R.id.vialbum_list), 0), R.id.vo_title));
    }

    /** A finished download record, as DownloadTask keeps it. */
    void keep(int id, String title, Media.AlbumInfo album, int type) {
        // Writes one row to the local download table with the album info as Gson JSON and the
        // given type; the downloads page reads albums back from these rows.
        new ThreadDaoImpl(app).insertThread(new ThreadInfo(id, "media" + id, 1000, 3, title, "",
                new Gson().toJson(album), "0", "", "", type, "", ""));
    }

    @Test
    public void job25FeedbackIsSentAndClosesTheScreen() {
        user();
        fromMyPage(R.id.ll_fankui);
        OpinionActivity o = next(OpinionActivity.class);
        type(o, R.id.et_fankui, "More chants please");
        // "More chants please" is 18 characters and the counter shows 182, so it counts down from
        // 200.
        assertEquals("182", text(o, R.id.tv_zishu));
        type(o, R.id.tv_email, "reader@mail.example");
        click(o, R.id.bt_login);
        until(o::isFinishing);
        assertEquals("thank you for your feedback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRefusesEmptyTextAndABadEmail() {
        OpinionActivity o = start(OpinionActivity.class);
        type(o, R.id.tv_email, "reader@mail.example");
        click(o, R.id.bt_login);
        // Empty feedback text is refused with a toast even with a valid email.
        assertEquals("\u0f53\u0f51\u0f0b\u0f51\u0f7c\u0f53\u0f0b\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f66\u0fb3\u0f7c\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d \u0f44\u0f0b\u0f5a\u0f7c\u0f66\u0f0b\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f56\u0f66\u0f92\u0fb1\u0f74\u0f62\u0f0b\u0f63\u0f0b\u0f60\u0f56\u0f51\u0f0d",
                ShadowToast.getTextOfLatestToast());
        type(o, R.id.et_fankui, "More chants please");
        // Three bad addresses: empty, no dot in the domain, and no @; each is refused with the
        // same toast.
        for (String email : new String[]{"", "reader@mail", "reader.mail.example"}) {
            type(o, R.id.tv_email, email);
            click(o, R.id.bt_login);
            assertEquals("\u0f41\u0fb1\u0f7c\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f66\u0fa6\u0fb2\u0f42\u0f0b\u0f66\u0f92\u0f58\u0f0b\u0f55\u0fb2\u0f72\u0f66\u0f0d",
                    ShadowToast.getTextOfLatestToast());
        }
        until(() -> true);
        // One toast for the empty text and one per bad address makes four, and the screen stays
        // open because nothing was sent.
        assertEquals(4, ShadowToast.shownToastCount());
        assertFalse(o.isFinishing());
    }

    @Test
    public void job26CollectionListsAlbumsAndSingleItems() {
        user();
        GrpcRequest server = new GrpcRequest(BaseActivity.channel);
        // Collects voice album 11, video album 22 and voice 101 on the server before the screen
        // loads.
        server.SetCollect(11, 3, 1);
        server.SetCollect(22, 4, 1);
        server.SetCollect(101, 1, 1);
        fromMyPage(R.id.ll_shoucang);
        CollectionActivity c = next(CollectionActivity.class);
        ListView voices = list(c, R.id.lv_yinpingzhuanji), videos = list(c, R.id.lv_shipingzhuanji);
        assertEquals(1, voices.getCount());
        assertEquals(1, videos.getCount());
        videos.performItemClick(null, 0, 0);
        assertEquals(22, next(VideoActivity.class).getIntent().getIntExtra("id", -1));
        // After switching to the voice tab the video list empties, and item 0 of the voice list
        // plays voice 101.
        click(c, R.id.yinping);
        assertEquals(0, videos.getCount());
        voices.performItemClick(null, 0, 0);
        assertEquals(PlayingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(101, PlayingActivity.mId);
    }

    /** The history screen of a new user who played voices 101, 102 and video 206. */
    HistoryActivity history() {
        user();
        GrpcRequest server = new GrpcRequest(BaseActivity.channel);
        // Fetching details while signed in records each item in the new user's history, two voices
        // and one video.
        server.GetVoiceDetails(101);
        server.GetVoiceDetails(102);
        server.GetVideoDetails(206);
        fromMyPage(R.id.ll_bofang);
        HistoryActivity h = next(HistoryActivity.class);
        list(h, R.id.lv_yinping);
        return h;
    }

    static void confirm() {
        // Taps queding on the newest dialog, so it must follow the tap that opened a confirmation
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
    }

    @Test
    public void job27HistoryRemovesTheChosenEntry() {
        HistoryActivity h = history();
        ListView voices = list(h, R.id.lv_yinping), videos = list(h, R.id.lv_shiping);
        assertEquals(2, voices.getCount());
        assertEquals(1, videos.getCount());
        // Enters selection mode; the row icons below then mark entries instead of opening their
        // menus.
        click(h, R.id.ll_shanchu);
        // a mark undone by select-all and back is not sent
        click(row(voices, 1), R.id.vi_gengduo);
        click(h, R.id.ll_quanxuan);
        click(h, R.id.ll_quanxuan);
        // Only voice 101 stays marked, so after confirming 102 remains and the video list is
        // untouched.
        click(row(voices, 0), R.id.vi_gengduo);
        click(h, R.id.ll_quedingshanchu);
        confirm();
        until(() -> voices.getAdapter().getCount() == 1);
        assertEquals(102, ((Media.IndexVoice) voices.getAdapter().getItem(0)).getId());
        assertEquals(1, videos.getAdapter().getCount());
    }

    @Test
    public void historyRefusesAnEmptyChoiceAfterARemovalAndClearsAll() {
        HistoryActivity h = history();
        ListView voices = list(h, R.id.lv_yinping), videos = list(h, R.id.lv_shiping);
        click(h, R.id.ll_shanchu);
        // Video rows use iv_gengduo for their mark while voice rows use vi_gengduo.
        click(row(videos, 0), R.id.iv_gengduo);
        click(h, R.id.ll_quedingshanchu);
        confirm();
        until(() -> videos.getAdapter().getCount() == 0);
        Dialog shown = ShadowDialog.getLatestDialog();
        // With nothing marked after the removal, the delete tap shows a toast and opens no new
        // dialog.
        click(h, R.id.ll_quedingshanchu);
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals("\u0f42\u0f66\u0f74\u0f56\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f66\u0f92\u0fb2\u0f7c\u0f42\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f63\u0f7c\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f66\u0f0b\u0f42\u0f51\u0f58\u0f0b\u0f42\u0f66\u0f7a\u0f66\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d",
                ShadowToast.getTextOfLatestToast());
        // Clear-all asks for confirmation too, then empties the voice list.
        click(h, R.id.ll_qingkong);
        confirm();
        until(() -> voices.getAdapter().getCount() == 0);
    }

    @Test
    public void job28AboutShowsTheVersionAndOpensTheServicePage() {
        fromMyPage(R.id.ll_guanyu);
        AboutActivity a = next(AboutActivity.class);
        // The version label is read as a text prefix followed by V1.4.0.
        assertEquals("\u0f51\u0f54\u0f62\u0f0b\u0f68\u0f44\u0f0b\u0f0d V1.4.0", text(a, R.id.banbenhao));
        // The service link opens WebActivity, whose WebView must have loaded the agreement page.
        click(a, R.id.tv_fuwu);
        assertEquals("http://www.vendor.example/user/userAgreement.html?app=\u5982\u610f\u5e93",
                shadowOf((WebView) v(next(WebActivity.class), R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void privacyTipOnlyOnFirstStart() {
        start(HomeActivity.class);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        TextView body = tip.findViewById(R.id.tv_data);
        ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class)[1].onClick(body);
        assertEquals("http://www.appmaker.example/user/privacy.html?app=\u5982\u610f\u5e93",
                shadowOf((WebView) v(next(WebActivity.class), R.id.webview)).getLastLoadedUrl());
        tip.findViewById(R.id.queding).performClick();
        assertFalse(tip.isShowing());
        // Confirming the tip clears the first-start flag, so a second HomeActivity shows no new
        // dialog.
        assertFalse(SpfUtils.isFrisit());
        start(HomeActivity.class);
        assertSame(tip, ShadowDialog.getLatestDialog());
    }
}
