/*
 * Drives HomeActivity's Home tab and its four list fragments: audio, audio albums, video and video
 * albums. It also tests HomeListAdapter and HomeInnerAdapter on their own. Each test keeps Home's
 * ActivityController in a field so close can destroy it afterwards. The helpers choose tabs by
 * clicking tb_top's children, wait with until for adapters to fill and for the SwipeRefreshLayout
 * to stop refreshing, and read titles from rows the adapter builds. Scrolls and pulls are made
 * from MotionEvents, and a pull also calls View.onAnimationEnd by reflection.
 * ShadowPausedAsyncTask.overrideExecutor is used to cut off or hold back the background loads.
 */
package com.bridenia.wishes.ruyiku;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.adapter.HomeInnerAdapter;
import com.bridenia.wishes.ruyiku.adapter.HomeListAdapter;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.ui.AudioPlayActivity;
import com.bridenia.wishes.ruyiku.ui.DownMangerActivity;
import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.bridenia.wishes.ruyiku.ui.MainActivity;
import com.bridenia.wishes.ruyiku.ui.PlayingActivity;
import com.bridenia.wishes.ruyiku.ui.VideoActivity;
import com.bridenia.wishes.ruyiku.ui.VoiceAlbumActivity;
import com.bridenia.wishes.ruyiku.ui.devingidine.IdAuthVerifyActivity;
import com.bridenia.wishes.ruyiku.ui.devingidine.NoAuthActivity;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 to 7: the Home tab and the list tabs of HomeActivity, from Home against the stand-in servers. */
public class HomeJobsTest extends JobTest {
    /**
     * ALL is the label of the first category chip; NO_MORE is the toast when a list has nothing
     * further to load.
     */
    static final String ALL = "\u0f5a\u0f44\u0f0b\u0f58\u0f0d", NO_MORE = "\u0f51\u0f7a\u0f0b\u0f63\u0f66\u0f0b\u0f58\u0f7a\u0f51\u0f0d";
    /**
     * Toast shown when loading a page fails.
     */
    static final String FAILED = "\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d";
    /**
     * Label of the sort control after it is toggled.
     */
    static final String OLDEST_FIRST = "\u0f51\u0f74\u0f66\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f66\u0fa3\u0f7c\u0f53\u0f0d \u0f3c\u0f66\u0f94\u0f0b\u0f58\u0f7c\u0f0b\u0f53\u0f66\u0f0b\u0f51\u0f42\u0f7c\u0f44\u0f0b\u0f58\u0f7c\u0f0d\u0f3d";
    /**
     * Kept so close can destroy Home; a test that destroys it itself sets this to null.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @After
    public void close() {
        if (controller != null) controller.destroy();
    }

    /** Home as the splash opens it, on tab i chosen at once. */
    private void home(int i) {
        // Only create runs before the tab is chosen, so the chosen tab's fragment is the first to
        // load.
        controller = Robolectric.buildActivity(HomeActivity.class).create();
        home = controller.get();
        selectTab(i);
        controller.start().postCreate(null).resume().visible();
    }

    /** Home, once its Home tab has its sections. */
    private View homePage() {
        home(0);
        until(() -> home.homeFragment.getView() != null
                && ((ListView) home.homeFragment.getView().findViewById(R.id.lv_home)).getAdapter() != null);
        return home.homeFragment.getView();
    }

    /** Taps tab i and waits for its first rows. */
    private View tab(int i) {
        selectTab(i);
        // Tabs 1 to 4 map to the four list fragments; slot 0 is null because the Home tab is
        // reached through homePage.
        Fragment f = new Fragment[]{null, home.audioFragment, home.audioAlbumFragment, home.videoFragment, home.videoAlbumFragment}[i];
        // Waits for the fragment's view and at least one row, then for its refresh spinner to
        // stop.
        until(() -> f.getView() != null && list(f.getView()).getAdapter().getCount() > 0);
        settle(f.getView());
        return f.getView();
    }

    private void selectTab(int i) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tb_top)).getChildAt(0)).getChildAt(i).performClick();
    }

    static ListView list(View page) {
        return page.findViewById(R.id.lv_aduio);
    }

    static void settle(View page) {
        until(() -> !((SwipeRefreshLayout) page.findViewById(R.id.sfs)).isRefreshing());
    }

    /** The row of sub-categories. */
    static ViewGroup strip(View page) {
        // The first child of lv_horizon holds the sub-category entries.
        return (ViewGroup) ((ViewGroup) page.findViewById(R.id.lv_horizon)).getChildAt(0);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row titles as the list draws them. */
    static List<String> titles(View page) {
        List<String> titles = new ArrayList<>();
        ListAdapter a = list(page).getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, list(page));
            // Voice rows show ll_item2 and their title in vi_title; other rows keep it in
            // vo_title.
            titles.add(text(row, row.findViewById(R.id.ll_item2).getVisibility() == View.VISIBLE ? R.id.vi_title : R.id.vo_title));
        }
        return titles;
    }

    static List<String> children(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View c = group.getChildAt(i);
            // Plain TextViews give their own text; other children give the text of their R.id.text
            // view.
            texts.add(c instanceof TextView ? ((TextView) c).getText().toString() : text(c, R.id.text));
        }
        return texts;
    }

    /** A slow finger drag that ends at rest. */
    static void drag(View v, float fromY, float toY) {
        // Twenty moves 50 ms apart cover the distance in 1000 ms. A last move at the end point at
        // t+2000 leaves no speed for a fling before the finger lifts.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 20; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 50, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** A pull down. The layout refreshes when its spinner stops (View.onAnimationEnd: drawing calls it, Robolectric does not). */
    static void pull(ViewGroup refresh) {
        // A 400 px pull down from y 300 to 700.
        drag(refresh, 300, 700);
        // The spinner is the ImageView child, which may be at index 0 or 1.
        View spinner = refresh.getChildAt(refresh.getChildAt(0) instanceof ImageView ? 0 : 1);
        // Waits until the spinner's animation is done.
        until(() -> spinner.getAnimation() == null);
        try {
            // Calls the protected onAnimationEnd, which Robolectric does not call, to start the
            // refresh.
            java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the list to its end until done holds. */
    static void scrollUntil(View page, java.util.function.BooleanSupplier done) {
        until(() -> {
            // Drags upward from 5 px above the list's bottom to y 5 while no refresh is running,
            // then checks done; this repeats until done holds.
            if (!((SwipeRefreshLayout) page.findViewById(R.id.sfs)).isRefreshing()) drag(list(page), list(page).getHeight() - 5, 5);
            return done.getAsBoolean();
        });
        // Returns only once the last load has stopped refreshing.
        settle(page);
    }

    static View banner(View page, String title) {
        // The banner's first child holds the pages; the one whose tv_title matches is returned, or
        // null when none does.
        ViewGroup pages = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++)
            if (text(pages.getChildAt(i), R.id.tv_title).equals(title)) return pages.getChildAt(i);
        return null;
    }

    Intent started(Class<?> type) {
        // getNextStartedActivity removes the intent, so each call checks the next started screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeTabShowsBannersLiveCourseAndSectionsAndRefreshesOnPull() {
        View page = homePage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_zhibo).getVisibility());
        assertEquals("Full moon teaching", text(page, R.id.title));
        assertEquals("Live now", text(page, R.id.time));
        // Section headings in the order the Home list shows them.
        assertEquals(Arrays.asList("Morning talks", "Daily chants", "Evening talks", "Daily chants"),
                children(page.findViewById(R.id.lv_home)));

        // someone plays the chant of the second banner; a pull on the page shows its new count
        int plays = Integer.parseInt(text(banner(page, "Chant of the morning"), R.id.tv_riqi).split(" ")[0]);
        // A details call for voice 107 counts as a play, so after the pull the banner shows plays
        // + 1 followed by " · ".
        new GrpcRequest(BaseActivity.channel).GetVoiceDetails(107);
        pull(page.findViewById(R.id.sfs));
        until(() -> text(banner(page, "Chant of the morning"), R.id.tv_riqi).startsWith((plays + 1) + " · "));

        banner(page, "Evening talk 1").findViewById(R.id.iv_bg).performClick();
        assertEquals(201, started(AudioPlayActivity.class).getIntExtra("id", 0));
        banner(page, "Chant of the morning").findViewById(R.id.iv_bg).performClick();
        started(PlayingActivity.class);
        assertEquals(107, PlayingActivity.mId);
        ((ListView) ((ViewGroup) page.findViewById(R.id.lv_home)).getChildAt(3).findViewById(R.id.lv_inner)).performItemClick(null, 1, 1);
        assertEquals(207, started(AudioPlayActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void homeSectionsPutVoicesByTheWeightAtTheEndOfTheirKeyThenVideos() {
        Map<String, Object> voices = new LinkedHashMap<>(), videos = new LinkedHashMap<>();
        // HomeListAdapter sorts voices by the last %-separated part, largest first: 10, 7, 3 gives
        // B, C, A. Each key gets "%voice" or "%video" appended.
        for (String key : new String[]{"A%2%1%3", "B%5%4%10", "C%3%1%7"}) voices.put(key, null);
        // Videos stay V then W, though W's last part is larger.
        for (String key : new String[]{"V%3%1%1", "W%2%1%9"}) videos.put(key, null); // videos keep the server's order
        HomeListAdapter adapter = new HomeListAdapter(videos, voices, app);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add(adapter.getItem(i));
        assertEquals(Arrays.asList("B%5%4%10%voice", "C%3%1%7%voice", "A%2%1%3%voice", "V%3%1%1%video", "W%2%1%9%video"), rows);
    }

    @Test
    public void livePanelAsksForSignInThenForLivePermission() {
        View page = homePage();
        // Tapping the live panel before sign-in opens MainActivity.
        page.findViewById(R.id.ll_zhibo).performClick();
        started(MainActivity.class);
        signIn(newPhone(), "secret1");
        // Once signed in, tapping it opens NoAuthActivity and stores the live intent with the
        // course's type and title.
        page.findViewById(R.id.ll_zhibo).performClick();
        started(NoAuthActivity.class);
        assertEquals("live", IdAuthVerifyActivity.INTENT_LIVE.getStringExtra("type"));
        assertEquals("Full moon teaching", IdAuthVerifyActivity.INTENT_LIVE.getStringExtra("title"));
    }

    @Test
    public void homeWithoutNetworkShowsTheEmptyStateAndOpensDownloads() {
        // With no active network, Home opens the download manager at once and shows its empty
        // view.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View page = homePage();
        started(DownMangerActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_now).getVisibility());
    }

    @Test
    public void categoryChipsFilterTheAudioList() {
        home(2); // tabs 1 to 3 come up before the categories: each asks for them
        View page = tab(1);
        assertEquals(ALL, text(page, R.id.tv_fenlie));
        // Every one of the three fragments got the same category chips.
        for (Fragment f : new Fragment[]{home.audioFragment, home.audioAlbumFragment, home.videoFragment})
            assertEquals(Arrays.asList(ALL, "Teachings", "Chants"), children(f.getView().findViewById(R.id.flowlayout)));
        ViewGroup chips = page.findViewById(R.id.flowlayout), strip = strip(page);

        // ll_xuanze opens the chip panel; chip 2 is Chants.
        page.findViewById(R.id.ll_xuanze).performClick();
        chips.getChildAt(2).performClick();
        settle(page);
        assertEquals("Chants", text(page, R.id.tv_fenlie));
        assertEquals(Arrays.asList("Daily chants"), children(strip));
        // Six rows, all chants, from the Chants category.
        assertEquals(6, titles(page).size());
        assertTrue(titles(page).stream().allMatch(t -> t.startsWith("Chant of")));

        // Teachings, then its child without any voice: the list empties and offers a reload
        page.findViewById(R.id.ll_xuanze).performClick();
        chips.getChildAt(1).performClick();
        settle(page);
        assertEquals(Arrays.asList("Morning talks", "Evening talks"), children(strip));
        // Strip entry 1 is Evening talks, which has no voice: a toast, no rows and the reload
        // view.
        strip.getChildAt(1).performClick();
        settle(page);
        assertEquals(NO_MORE, ShadowToast.getTextOfLatestToast());
        assertEquals(0, titles(page).size());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());

        page.findViewById(R.id.ll_xuanze).performClick();
        // Chip 0 clears the filter: the first page of 10 rows comes back and the strip is hidden.
        chips.getChildAt(0).performClick();
        settle(page);
        assertEquals(10, titles(page).size());
        assertEquals(View.GONE, page.findViewById(R.id.lv_horizon).getVisibility());
    }

    @Test
    public void audioListPagesToTheEndAndTogglesItsOrder() {
        home(0);
        View page = tab(1);
        assertEquals("Chant of dedication", titles(page).get(0));
        // the next page is lost on the way (its call is cut off); the next scroll asks for it again
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            Thread.currentThread().interrupt();
            task.run();
        }).start());
        scrollUntil(page, () -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
        // Passing null restores the usual executor, so the next scroll loads the lost page.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // 10 rows on the first page plus 2 on the second make 12.
        scrollUntil(page, () -> list(page).getAdapter().getCount() == 12);
        assertEquals("Morning talk 1", titles(page).get(11));
        // A further scroll only brings the NO_MORE toast, and the count stays 12.
        scrollUntil(page, () -> NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, titles(page).size());

        // Toggling the order reloads from the first page: 10 rows, oldest first.
        page.findViewById(R.id.ll_paixu).performClick();
        settle(page);
        assertEquals(OLDEST_FIRST, text(page, R.id.tv_paixu));
        assertEquals(Arrays.asList("Morning talk 1", "Morning talk 2"), titles(page).subList(0, 2));
        assertEquals(10, titles(page).size());
        list(page).performItemClick(null, 1, 1);
        started(PlayingActivity.class);
        // Row 1 of the oldest-first list is voice 102.
        assertEquals(102, PlayingActivity.mId);
    }

    @Test
    public void sectionTitlesOnHomeOpenTheirCategoryFromTheFirstPage() {
        ViewGroup sections = homePage().findViewById(R.id.lv_home);
        View audio = tab(1);
        // Loads every page first, so the section tap below must bring each list back to its first
        // page.
        scrollUntil(audio, () -> list(audio).getAdapter().getCount() == 12);
        View video = tab(3);
        scrollUntil(video, () -> list(video).getAdapter().getCount() == 11);
        for (int row : new int[]{1, 3}) { // "Daily chants", the child of Chants, among the voices, then the videos
            View page = row == 1 ? audio : video;
            selectTab(0);
            sections.getChildAt(row).findViewById(R.id.text).performClick();
            settle(page);
            // The pager moves to the audio tab (1) or the video tab (3).
            assertEquals(row == 1 ? 1 : 3, home.vpContent.getCurrentItem());
            assertEquals("Chants", text(page, R.id.tv_fenlie));
            // The first strip entry, Daily chants, is drawn in #333333.
            assertEquals(Color.parseColor("#333333"), ((TextView) strip(page).getChildAt(0).findViewById(R.id.text)).getCurrentTextColor());
            // Six rows, the first page of the Chants category.
            assertEquals(6, titles(page).size());
            assertTrue(titles(page).stream().allMatch(t -> t.startsWith(row == 1 ? "Chant of" : "Chanting lesson")));
        }
    }

    @Test
    public void leavingHomeWhileItsPagesLoadStopsNothing() {
        home(0);
        tab(2);
        List<Runnable> held = new ArrayList<>();
        // Every background task is kept in held instead of being run.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        pull(home.homeFragment.getView().findViewById(R.id.sfs));
        for (Fragment f : new Fragment[]{home.audioFragment, home.audioAlbumFragment, home.videoFragment})
            f.getView().findViewById(R.id.ll_paixu).performClick();
        selectTab(5); // the video albums and the intro start to load
        until(() -> home.videoAlbumFragment.getView() != null && home.findViewById(R.id.tv_mantitle) != null);
        // Destroys Home while its loads are still held; controller is cleared so close does not
        // destroy it again.
        controller.pause().stop().destroy();
        controller = null;
        // the answers come once Home is gone
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Six loads are held: the Home pull, three sort toggles, the video albums and the intro.
        assertEquals(6, held.size());
        // Runs the held loads after Home is gone, and idles so their results reach the main
        // thread; the test fails only if one throws.
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsTakenOverFromTheSecretMethodEntryLoseItsMark() {
        // An entry with id 0 comes first and a real one second, so row 1 reuses row 0's view.
        List<Media.IndexVoice> voices = Arrays.asList(Media.IndexVoice.newBuilder().setId(0).build(), Media.IndexVoice.newBuilder().setId(101).build());
        List<Media.AlbumListResponse> albums = Arrays.asList(Media.AlbumListResponse.newBuilder().setId(0).build(), Media.AlbumListResponse.newBuilder().setId(11).build());
        for (int type : new int[]{0, 1, 3}) { // voices, albums, live
            HomeInnerAdapter adapter = new HomeInnerAdapter(app, voices, null, albums, type);
            // Row 0's view is passed back as the convertView for row 1, so whatever row 0 set on
            // it must be undone for row 1.
            View row = adapter.getView(1, adapter.getView(0, null, null), null);
            assertEquals(View.VISIBLE, row.getVisibility());
            assertNull(((ImageView) row.findViewById(R.id.iv_zhongxinyuan)).getDrawable());
            assertEquals(View.GONE, row.findViewById(R.id.viab_mifa).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.vo_mifa).getVisibility());
        }
    }

    @Test
    public void audioAlbumsListSortAndOpen() {
        home(0);
        View page = tab(2);
        assertEquals(Arrays.asList("Daily chants", "Morning talks, first year"), titles(page));
        page.findViewById(R.id.ll_paixu).performClick();
        settle(page);
        // Toggling the order reverses the two albums.
        assertEquals(Arrays.asList("Morning talks, first year", "Daily chants"), titles(page));
        list(page).performItemClick(null, 0, 0);
        // The first album opens VoiceAlbumActivity for album 11.
        assertEquals(11, started(VoiceAlbumActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void videoListPagesAndOpensTheVideo() {
        home(0);
        View page = tab(3);
        assertEquals("Chanting lesson 6", titles(page).get(0));
        scrollUntil(page, () -> list(page).getAdapter().getCount() == 11);
        // The eleventh row, from the second page, is Evening talk 1, which opens video 201.
        assertEquals("Evening talk 1", titles(page).get(10));
        list(page).performItemClick(null, 10, 10);
        assertEquals(201, started(AudioPlayActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void videoAlbumsListFilterAndOpen() {
        home(0);
        View page = tab(4);
        assertEquals(Arrays.asList("Chanting lessons", "Evening talks on film"), titles(page));
        page.findViewById(R.id.ll_xuanze).performClick();
        ((ViewGroup) page.findViewById(R.id.flowlayout)).getChildAt(1).performClick();
        settle(page);
        assertEquals(Arrays.asList("Evening talks on film"), titles(page));
        list(page).performItemClick(null, 0, 0);
        // Opening it starts VideoActivity for album 21.
        assertEquals(21, started(VideoActivity.class).getIntExtra("id", 0));
    }
}
