/*
 * Drives the download feature under Robolectric: starting a download from an album page, pausing
 * and resuming it, deleting a task while it transfers, and deleting stored tracks from the
 * download manager. The pause and delete tests use a local HTTP server that sends the first 10 KiB
 * at once and holds back the rest until a latch opens. The helpers seed ThreadDaoImpl and
 * DownloadService.DOWNLOAD_PATH with records and files. They hand intents queued for
 * DownloadService to a built service, because Robolectric does not start services itself. They
 * also find, read and tap manager rows by their shown text. Because downloads run off the test
 * thread, tests wait with until on the record state or the file length, seeding state 2 for a
 * paused record, 3 for a finished one and 1 for one just begun.
 */
package com.bridenia.wishes.ruyiku;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.service.DownloadService;
import com.bridenia.wishes.ruyiku.service.MusicService;
import com.bridenia.wishes.ruyiku.ui.DownMangerActivity;
import com.bridenia.wishes.ruyiku.ui.PlayingActivity;
import com.bridenia.wishes.ruyiku.ui.VoiceAlbumActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stub.Store;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadJobsTest extends JobTest {
    /**
     * Expected toast and row status once a download has been asked for; compared with what the app
     * shows.
     */
    static final String DOWNLOADING = "\u0f55\u0f56\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d";
    /**
     * Title of track 108, used both as the file name under DOWNLOAD_PATH and as the row title in
     * the manager.
     */
    static final String EVENING = "Chant of the evening";
    /**
     * Expected row status of a stopped task in the downloading tab.
     */
    static final String PAUSED = "\u0f58\u0f74\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0d";

    /**
     * Address of a file under the store's /media/ path, read back by served to get the expected
     * bytes.
     */
    static String media(String name) {
        return Store.STORE.base + "/media/" + name;
    }

    /**
     * Reads the whole response body, which tests compare byte for byte with the downloaded file.
     */
    static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Hands the intents the app sent to DownloadService to the service, as the system would. */
    void service() {
        // getNextStartedService removes each intent it returns, so the loop drains the queue;
        // intents for other services are dropped. Each intent for DownloadService gets a freshly
        // created service and one startCommand call, with flags 0 and startId 1.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(DownloadService.class.getName())) {
                Robolectric.buildService(DownloadService.class, i).create().startCommand(0, 1);
            }
        }
    }

    /** A record and its file as an earlier run of the app left them (in place of one an earlier test left). */
    File stored(int id, String url, String title, int state, byte[] bytes, int length) throws Exception {
        ThreadDaoImpl dao = new ThreadDaoImpl(app);
        // Deletes any row with the same id first, so the record inserted below is the only one
        // with this id.
        for (ThreadInfo row : dao.getAllThreads()) if (row.getId() == id) dao.deleteThread(row.getUrl(), id);
        // Files.write does not create directories, so the download folder is made first.
        new File(DownloadService.DOWNLOAD_PATH).mkdirs();
        File file = new File(DownloadService.DOWNLOAD_PATH, title);
        // Files.write truncates an existing file, so afterwards the file holds exactly these
        // bytes, whatever an earlier test left.
        Files.write(file.toPath(), bytes);
        // Album 12 is serialized as JSON into the record, which is how the manager groups the
        // track under that album.
        String album = new Gson().toJson(Media.AlbumInfo.newBuilder().setId(12).setName("Daily chants").build());
        // length is the size the record claims, which may exceed the bytes on disk. For example,
        // track 109 has 100 bytes written out of 1000, a partly fetched file.
        dao.insertThread(new ThreadInfo(id, url, length, state, title, "",
                album, "0", "2026-01-01", "00:30", 0, "", null));
        return file;
    }

    /**
     * Builds each row afresh through the adapter and compares the text in textId. Returns the
     * first matching position, or -1 when none matches; tests use -1 to check that a row is gone.
     */
    static int find(ListView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TextView) row(list, i).findViewById(textId)).getText().toString().equals(text)) return i;
        }
        return -1;
    }

    /**
     * A view made by the adapter with no convertView, so it works for rows off screen and carries
     * the listeners the adapter sets up.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static void tapItem(ListView list, int textId, String text) {
        int i = find(list, textId, text);
        // The matched row's view and position go to the list's item-click listener, with id 0.
        list.performItemClick(row(list, i), i, 0);
    }

    static String status(ListView list, String title) {
        // Reads tv_status from the row whose title_tv equals title.
        return ((TextView) row(list, find(list, R.id.title_tv, title)).findViewById(R.id.tv_status)).getText().toString();
    }

    static void tap(ListView list, String title, int button) {
        // Clicks a child view, such as the start/pause or delete button, inside the row with that
        // title.
        row(list, find(list, R.id.title_tv, title)).findViewById(button).performClick();
    }

    /** Scrolls to the track's row, presses it where the list shows it, holds it past the long-press time, then lets go. */
    static void hold(ListView list, String title) {
        // Unlike row(), a long press needs the child the list has actually laid out, so the list
        // scrolls to the track first.
        list.setSelection(find(list, R.id.vi_title, title));
        // One-slot array so the lambda below can hand back the found view.
        View[] row = new View[1];
        until(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (((TextView) list.getChildAt(i).findViewById(R.id.vi_title)).getText().toString().equals(title))
                    row[0] = list.getChildAt(i).findViewById(R.id.ll_item2);
            return row[0] != null;
        });
        long t = SystemClock.uptimeMillis();
        // Presses at (1,1) inside ll_item2; the long-press check is then queued on the main
        // looper.
        row[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances the main looper clock by the long-press timeout plus 200 ms, so the queued
        // long-press callback runs while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        t = SystemClock.uptimeMillis();
        // Lifts after the long press has fired; the caller checks that this release starts no
        // activity.
        row[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    DownMangerActivity manager() {
        // A DownMangerActivity taken through its whole setup lifecycle, so its lists are built
        // from the records in the database.
        return Robolectric.buildActivity(DownMangerActivity.class).setup().get();
    }

    @Test
    public void downloadsATrackFromTheAlbumPageAndPlaysItFromTheManager() throws Exception {
        // The download writes under DOWNLOAD_PATH, so both storage permissions are granted before
        // the page is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VoiceAlbumActivity page = Robolectric.buildActivity(VoiceAlbumActivity.class,
                new Intent(app, VoiceAlbumActivity.class).putExtra("id", 11)).setup().get();
        ListView tracks = page.findViewById(R.id.vialbum_list);
        // The album's tracks arrive from the network, so the test waits for the adapter to have
        // rows.
        until(() -> tracks.getAdapter() != null && tracks.getAdapter().getCount() > 0);
        String album = ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
        View first = row(tracks, 0);
        String title = ((TextView) first.findViewById(R.id.tv_title)).getText().toString();
        // Kept to compare with the times line the manager shows for the same track later.
        String countAndDate = ((TextView) first.findViewById(R.id.tv_count_time)).getText().toString();
        first.findViewById(R.id.iv_more).performClick();
        // The tv_down entry of the popup opened by iv_more starts the download and shows the toast
        // checked next.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_down).performClick();
        assertEquals(DOWNLOADING, ShadowToast.getTextOfLatestToast());
        // Without this the queued service intent is never handled and no download starts.
        service();
        ThreadDaoImpl dao = new ThreadDaoImpl(app);
        // State 3 marks the record finished; the transfer runs on another thread, so the test
        // polls the database.
        until(() -> dao.getAllThreads().stream().anyMatch(t -> t.getTitle().equals(title) && t.getState() == 3));
        File file = new File(DownloadService.DOWNLOAD_PATH, title);
        ThreadInfo record = dao.getAllThreads().stream().filter(t -> t.getTitle().equals(title)).findFirst().get();
        // The file must match what the record's URL serves, byte for byte.
        assertArrayEquals(served(record.getUrl()), Files.readAllBytes(file.toPath()));

        // the manager shows it under its album and among the tracks; the album opens the stored tracks, which play the file
        DownMangerActivity manager = manager();
        ListView list = manager.findViewById(R.id.listView);
        // The album list sits inside the first row of the manager list.
        ListView albums = row(list, 0).findViewById(R.id.lv_yinpingzhuanji);
        manager.findViewById(R.id.yinping).performClick();
        assertEquals(countAndDate, ((TextView) row(list, find(list, R.id.vi_title, title)).findViewById(R.id.vi_times)).getText().toString());
        tapItem(albums, R.id.vi_title, album);
        VoiceAlbumActivity stored = next(VoiceAlbumActivity.class);
        ListView local = stored.findViewById(R.id.vialbum_list);
        Uri uri = Uri.fromFile(file);
        // Registers a 600000 ms duration and a 10 ms preparation delay for the downloaded file's
        // data source, so ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(600000, 10));
        tapItem(local, R.id.tv_title, title);
        next(PlayingActivity.class);
        // The shared MusicService.player must be playing the downloaded file rather than a network
        // address.
        assertEquals(DataSource.toDataSource(app, uri), shadowOf(MusicService.player).getDataSource());
    }

    /** A slow network: the first 10 KiB of what is asked for at once, the rest once the gate opens. */
    static HttpServer slow(byte[] whole, CountDownLatch gate) throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each handler may block on the gate, so a cached pool lets later requests, such as a
        // resume, be served while an earlier one still waits.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", x -> {
            String range = x.getRequestHeaders().getFirst("Range");
            // Strips every non-digit from the Range header, so "bytes=5000-" gives 5000; with no
            // header the body starts at 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A ranged request gets 206 with the remaining length: for a 20000-byte file asked
            // from 5000, that is 15000 bytes.
            x.sendResponseHeaders(range == null ? 200 : 206, whole.length - from);
            try (OutputStream out = x.getResponseBody()) {
                // At most 10240 bytes before the gate, fewer when the remainder is shorter.
                int first = Math.min(10240, whole.length - from);
                out.write(whole, from, first);
                // Flushing pushes the first chunk to the client while the handler then blocks on
                // the gate.
                out.flush();
                // Once the latch reaches zero, this and every later handler pass straight through
                // and send the rest at once.
                gate.await();
                out.write(whole, from + first, whole.length - from - first);
            } catch (Exception closed) {
            }
        });
        slow.start();
        return slow;
    }

    /** Track 108 as an earlier run left it, paused at 5000 bytes, fetched again from the manager until more arrived. */
    ListView resumed(HttpServer slow, byte[] whole) throws Exception {
        // Seeds track 108 as paused (state 2) with its first 5000 bytes and the full length. Its
        // URL points at the slow server, so a resume asks that server from byte 5000.
        File file = stored(108, "http://127.0.0.1:" + slow.getAddress().getPort() + "/voice108.wav", EVENING, 2, Arrays.copyOf(whole, 5000), whole.length);
        ListView list = manager().findViewById(R.id.listView);
        ((DownMangerActivity) list.getContext()).findViewById(R.id.xiazaizhong).performClick();
        assertEquals(PAUSED, status(list, EVENING));

        tap(list, EVENING, R.id.startOrPause);
        assertEquals(DOWNLOADING, status(list, EVENING));
        service();
        // A file past 5000 bytes shows the resumed request appended its first chunk onto the bytes
        // already on disk; the rest is still held at the gate.
        until(() -> file.length() > 5000);
        return list;
    }

    @Test
    public void pauseStopsTheDownloadAndResumeContinuesFromTheBytesOnDisk() throws Exception {
        byte[] whole = served(media("voice108.wav"));
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer slow = slow(whole, gate);
        File file = new File(DownloadService.DOWNLOAD_PATH, EVENING);
        ListView list = resumed(slow, whole);
        // Pauses while the server still holds the rest of the file back.
        tap(list, EVENING, R.id.startOrPause);
        assertEquals(PAUSED, status(list, EVENING));
        // Delivers the pause intent to the service.
        service();
        // Opening the gate lets the held response end; the test then waits until the record is
        // back to state 2.
        gate.countDown();
        until(() -> new ThreadDaoImpl(app).getThreadsById(108).getState() == 2);
        // The file stays short, so nothing after the pause was written to it.
        assertTrue(file.length() < whole.length);

        // The gate is now open, so this resume gets the rest at once. The file equals the whole
        // only if the download asks from the bytes on disk and appends.
        tap(list, EVENING, R.id.startOrPause);
        service();
        until(() -> new ThreadDaoImpl(app).getThreadsById(108).getState() == 3);
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
        slow.stop(0);
    }

    @Test
    public void deleteWhileDownloadingEndsTheDownloadUnfinished() throws Exception {
        byte[] whole = served(media("voice108.wav"));
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer slow = slow(whole, gate);
        // what the download tells the screens of track 108
        List<String> told = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Keeps the finished extra of each ACTION_UPDATA broadcast for file 108; a
                // broadcast with no fileId counts as 0 and is ignored.
                if (intent.getIntExtra("fileId", 0) == 108) told.add(intent.getStringExtra("finished"));
            }
        }, new IntentFilter("ACTION_UPDATA"));
        ListView list = resumed(slow, whole);
        // Collects the running threads whose class is a nested DownloadThread, taken before the
        // delete so they can be joined afterwards.
        List<Thread> downloads = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().endsWith("$DownloadThread")).collect(Collectors.toList());
        tap(list, EVENING, R.id.iv_shanchurenwu);
        // Releases the blocked response so the download threads can run to their end.
        gate.countDown();
        // Waits for every collected download thread to end before checking what it left behind.
        for (Thread download : downloads) download.join();
        // Delivers the broadcasts still queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // No update told the screens the download had reached 100.
        assertFalse(told.contains("100"));
        assertFalse(new File(DownloadService.DOWNLOAD_PATH, EVENING).exists());
        assertNull(new ThreadDaoImpl(app).getThreadsById(108));
        slow.stop(0);
    }

    @Test
    public void deleteRemovesTheFileAndTheRecordAlsoWhenNoTaskHoldsIt() throws Exception {
        byte[] whole = served(media("voice110.wav"));
        // Track 109: a paused record with 100 of 1000 bytes on disk and no running task.
        File paused = stored(109, media("voice109.wav"), "Chant of compassion", 2, new byte[100], 1000);
        // Track 110: a finished record whose file is the whole served body.
        File done = stored(110, media("voice110.wav"), "Chant of long life", 3, whole, whole.length);
        // a download just begun, its length not known yet
        File begun = stored(111, media("voice111.wav"), "Chant of offering", 1, new byte[0], 0);
        DownMangerActivity manager = manager();
        ListView list = manager.findViewById(R.id.listView);
        manager.findViewById(R.id.xiazaizhong).performClick();
        // Deleting a paused task removes its file, its record and its row, though no thread is
        // downloading it.
        tap(list, "Chant of compassion", R.id.iv_shanchurenwu);
        assertFalse(paused.exists());
        assertNull(new ThreadDaoImpl(app).getThreadsById(109));
        assertEquals(-1, find(list, R.id.title_tv, "Chant of compassion"));

        manager.findViewById(R.id.yinping).performClick();
        assertEquals(-1, find(list, R.id.vi_title, "Chant of offering")); // the tracks tab lists finished ones
        // nothing goes until the question is answered yes
        row(list, find(list, R.id.vi_title, "Chant of long life")).findViewById(R.id.ll_item2).performLongClick();
        // The dialog's quexiao button leaves the file, record and row in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.quexiao).performClick();
        assertTrue(done.exists());
        assertTrue(find(list, R.id.vi_title, "Chant of long life") >= 0);
        hold(list, "Chant of long life"); // asks, and letting go does not play it
        assertNull(shadowOf(app).getNextStartedActivity());
        // The queding button deletes the file and record, and the row leaves the tracks tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        assertFalse(done.exists());
        assertNull(new ThreadDaoImpl(app).getThreadsById(110));
        assertEquals(-1, find(list, R.id.vi_title, "Chant of long life"));

        // the downloading tab lists it no more, and clearing the tab takes the begun one too
        manager.findViewById(R.id.xiazaizhong).performClick();
        assertEquals(-1, find(list, R.id.title_tv, "Chant of long life"));
        // ll_qingkong clears the downloading tab, and that removes the begun record's file and row
        // as well.
        manager.findViewById(R.id.ll_qingkong).performClick();
        assertFalse(begun.exists());
        assertEquals(-1, find(list, R.id.title_tv, "Chant of offering"));
    }
}
