package com.bridenia.wishes.ruyiku;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.FileInfo;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.service.DownloadService;
import com.bridenia.wishes.ruyiku.service.MediaSessionManager;
import com.bridenia.wishes.ruyiku.service.MusicService;
import com.bridenia.wishes.ruyiku.ui.AudioPlayActivity;
import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.bridenia.wishes.ruyiku.ui.LockActivity;
import com.bridenia.wishes.ruyiku.ui.PlayingActivity;
import com.bridenia.wishes.ruyiku.ui.TouPingActivity;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.videocontroll.CostomeMediaController;
import com.dongao.dlna.DLNALibrary;

import org.fourthline.cling.model.meta.Device;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.ui.ControlPanel;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-15: playing an item, a playlist, the lock screen, Home's mini-player bar. */
public class PlayJobsTest extends JobTest {
    private ActivityController<HomeActivity> homeScreen;
    private HomeActivity home;

    /** Each test is a new process: no bound service, player or bus yet. */
    @Before
    public void freshProcess() throws Exception {
        // Frames follow the clock (the endless disc rotation would run it on by itself).
        ShadowChoreographer.setPaused(true);
        // The device's decoder: every served file plays for an hour; a call in the wrong state only logs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 10));
        ShadowMediaPlayer.setCreateListener((p, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT));
        for (String name : new String[]{"musicConnection", "musicControl"}) set(BaseActivity.class, name);
        set(EventBus.class, "defaultInstance");
        MusicService.player = null;
        MusicService.STATUS = 0;
        AudioPlayActivity.auViewdow = null;
        player().releasePlayerAndView(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No downloads yet (the app's DBHelper outlives a test's application).
        ThreadDaoImpl downloads = new ThreadDaoImpl(app);
        for (ThreadInfo row : downloads.getAllThreads()) downloads.deleteThread(row.getUrl(), row.getId());
    }

    private static void set(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Home, where the user starts; it binds the music service. */
    private void home() {
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeScreen.get();
        until(() -> home.getMusicControl() != null);
    }

    /** The video (and audio item) player. */
    private static MediaPlayerManager player() {
        return MediaPlayerManager.instance();
    }

    /** The file or address that the video player plays. */
    private static DataSource source() {
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(player(), "mediaPlayer")).getDataSource();
    }

    private static String media(String name) {
        return Store.STORE.base + "/media/" + name;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String title(Activity screen) {
        return text(screen, R.id.zhuanji_title);
    }

    /** What Home's mini-player bar shows, null while it is hidden. */
    private static String barTitle(HomeActivity home) {
        View bar = home.findViewById(R.id.ll_btom);
        return bar.getVisibility() == View.VISIBLE ? ((TextView) bar.findViewById(R.id.tv_title)).getText().toString() : null;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<AudioPlayActivity> item(Intent extras) {
        return Robolectric.buildActivity(AudioPlayActivity.class, extras.setClass(app, AudioPlayActivity.class)).setup();
    }

    /** Opens a voice as the lists do (PlayingActivity.mId) and waits until the service plays it. */
    private PlayingActivity playing(int id) {
        PlayingActivity.mId = id;
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class).setup().get();
        until(() -> plays(id));
        return playing;
    }

    private static void on(PlayingActivity playing, int voice, String title) {
        until(() -> plays(voice) && title(playing).equals(title));
    }

    private static boolean plays(int voice) {
        return MusicService.player.isPlaying()
                && shadowOf(MusicService.player).getDataSource().equals(DataSource.toDataSource(media("voice" + voice + ".wav")));
    }

    /** A control's broadcast as a device delivers it, with the screen that registered the receiver as context. */
    private void send(Activity screen, String action) {
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers())
            if (receiver.intentFilter.hasAction(action) && receiver.broadcastReceiver.getClass().getEnclosingClass() == screen.getClass())
                receiver.broadcastReceiver.onReceive(screen, new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the DownOrQiehuanPopWindow just shown. */
    private void pick(String row) {
        until(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView item = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_text);
            if (item.getText().toString().equals(row)) {
                click(item);
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    /** The address of the next download that DownloadService was started for. */
    private String downloaded() {
        Intent download;
        do download = shadowOf(app).getNextStartedService();
        while (!download.getComponent().getClassName().equals(DownloadService.class.getName()));
        return ((FileInfo) download.getSerializableExtra("fileInfo")).getUrl();
    }

    private void noScreensStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    @Test
    public void playsAVideoWithItsControlPanel() {
        home();
        AudioPlayActivity play = item(new Intent().putExtra("id", 201)).get();
        ControlPanel panel = play.controlPanel;
        until(() -> player().getCurrentPositionWhenPlaying() > 2000);
        assertEquals("Evening talk 1", title(play));
        assertEquals("SD", panel.getTv_qiehuan().getText().toString());
        long at = player().getCurrentPositionWhenPlaying();
        send(play, ControlPanel.QIEHUAN);
        pick("HD");
        assertEquals("HD", panel.getTv_qiehuan().getText().toString());
        until(() -> player().isPlaying() && player().getCurrentPositionWhenPlaying() >= at);

        // the album listed the other way round: the download window still offers the playing item
        click(play.findViewById(R.id.iv_paixu));
        send(play, ControlPanel.XIAZAI);
        pick("HD");
        assertEquals(media("video201-HD.wav"), downloaded());
        // an album row's more sheet downloads that row's item (row 1 is the 4th now)
        ListView album = play.findViewById(R.id.lv_zhuangjilist);
        click(album.getAdapter().getView(1, null, album).findViewById(R.id.iv_gengduo));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_down));
        pick("HD");
        assertEquals(media("video204-HD.wav"), downloaded());
        click(panel.findViewWithTag(ControlPanel.FENXIANG));
        until(() -> shadowOf(app).getLatestPopupWindow().isShowing());
        click(panel.findViewWithTag(ControlPanel.TOUPING));
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(media("video201-HD.wav"), next(TouPingActivity.class).getIntent().getStringExtra("url"));
        assertFalse(player().isPlaying());
    }

    /** Job 32: the cast screen, opened from the player, lists the renderers found; one casts the item until stopped. */
    @Test
    public void castsThePlayingItemToARenderer() {
        home();
        AudioPlayActivity play = item(new Intent().putExtra("id", 201)).get();
        until(() -> player().isPlaying());
        click(play.controlPanel.findViewWithTag(ControlPanel.TOUPING));
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        TouPingActivity cast = next(TouPingActivity.class);
        ListView renderers = cast.findViewById(R.id.listview);
        until(() -> renderers.getCount() > 0);
        renderers.performItemClick(renderers.getAdapter().getView(0, null, renderers), 0, 0);
        Device renderer = DLNALibrary.getInstance().getDeviceDisplay().getDevice();
        assertTrue(renderer.lastUrl.startsWith(media("video201-")));
        assertEquals("Play", renderer.lastCommand);
        click(cast.findViewById(R.id.iv_toupingguanbi));
        assertEquals("Stop", renderer.lastCommand);
        assertTrue(renderers.isEnabled());
    }

    @Test
    public void playsADownloadedFileAndTheLiveCourse() throws Exception {
        home();
        new File(DownloadService.DOWNLOAD_PATH).mkdirs();
        new File(DownloadService.DOWNLOAD_PATH, "Evening talk 3").createNewFile();
        new ThreadDaoImpl(app).insertThread(new ThreadInfo(203, media("video203-SD.wav"), 1, 3, "Evening talk 3", "",
                "{\"name_\":\"Evening talks on film\",\"lecturer_\":\"Lama Tenzin\"}", "1", "", "", 2, "<p>talk</p>", "SD"));
        ActivityController<AudioPlayActivity> local = item(new Intent().putExtra("id", 203));
        until(() -> player().isPlaying() && text(local.get(), R.id.tv_list).equals("3/5"));
        assertEquals("Evening talks on film", text(local.get(), R.id.tv_title));
        assertEquals("SD", local.get().controlPanel.getTv_qiehuan().getText().toString());
        // the next item of the album streams
        send(local.get(), ControlPanel.XIA);
        until(() -> text(local.get(), R.id.tv_list).equals("4/5") && source().equals(DataSource.toDataSource(media("video204-SD.wav"))));
        local.pause().stop().destroy();
        // the file gone from the download folder, the item streams
        new File(DownloadService.DOWNLOAD_PATH, "Evening talk 3").delete();
        ActivityController<AudioPlayActivity> streamed = item(new Intent().putExtra("id", 203));
        until(() -> source().equals(DataSource.toDataSource(media("video203-SD.wav"))));
        streamed.pause().stop().destroy();

        ActivityController<AudioPlayActivity> liveScreen = item(new Intent().putExtra("type", "live").putExtra("title", "Full moon teaching"));
        AudioPlayActivity live = liveScreen.get();
        until(SpfUtils::isWatchingLive);
        ShadowVideoView screen = shadowOf((VideoView) live.findViewById(R.id.apPLVideoView));
        assertEquals(media("live.wav?only-audio=1"), screen.getVideoPath());
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());
        assertEquals("Full moon teaching", title(live));
        send(live, CostomeMediaController.QIEHUAN);
        pick("audio");
        assertEquals(View.VISIBLE, live.findViewById(R.id.yinpin_pic).getVisibility());
        // full screen by its button, back to portrait by the panel's back button, which then leaves
        click(live.findViewById(R.id.request_orien));
        turn(liveScreen, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        click(live.findViewById(R.id.ivLeft));
        turn(liveScreen, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // cast, the stream stops playing here
        send(live, ControlPanel.TOUPING);
        assertEquals(media("live.wav?only-audio=1"), next(TouPingActivity.class).getIntent().getStringExtra("url"));
        assertEquals(ShadowVideoView.PAUSE, screen.getCurrentVideoState());
        click(live.findViewById(R.id.ivLeft));
        until(live::isFinishing);
        assertFalse(SpfUtils.isWatchingLive());

        // a downloaded voice: its screen left and come back to
        new File(DownloadService.DOWNLOAD_PATH, "Morning talk 2").createNewFile();
        new ThreadDaoImpl(app).insertThread(new ThreadInfo(102, media("voice102.wav"), 1, 3, "Morning talk 2", "",
                "{\"name_\":\"Morning talks\"}", "1", "", "", 0, "", ""));
        PlayingActivity.mId = 102;
        ActivityController<PlayingActivity> voice = Robolectric.buildActivity(PlayingActivity.class).setup();
        until(() -> text(voice.get(), R.id.tv_list).equals("2/6"));
        voice.pause().resume();
        assertEquals("Morning talk 2", title(voice.get()));
    }

    /** The device turns the screen as the app asked it to. */
    private static void turn(ActivityController<?> screen, int asked) {
        assertEquals(asked, screen.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers(asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land" : "+port");
        screen.configurationChange();
    }

    @Test
    public void beforeAnyPlaylistAndAfterTheService() {
        // the screen goes off before a screen has bound the service: no player yet, so no lock screen
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // nothing was ever played: a headset's previous button does nothing
        home();
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(MusicService.player.isPlaying());
        // the service keeps the CPU awake while it runs, and no longer once it is destroyed
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        PowerManager.WakeLock awake = ShadowPowerManager.getLatestWakeLock();
        assertTrue(awake.isHeld());
        service.destroy();
        assertFalse(awake.isHeld());
    }

    @Test
    public void playsAPlaylistWithItsButtons() throws Exception {
        home();
        PlayingActivity playing = playing(101);
        // the list the other way round, share still gives the playing voice
        click(playing.findViewById(R.id.iv_paixu));
        click(playing.findViewById(R.id.iv_fenxiang));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.fuzhi));
        assertEquals("https://share.example/#/audio?id=101",
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        click(playing.findViewById(R.id.iv_play));
        assertFalse(MusicService.player.isPlaying());
        click(playing.findViewById(R.id.iv_play));
        assertTrue(plays(101));

        // the system's media panel asks the session for the next one, then a headset's previous button
        Field session = MediaSessionManager.class.getDeclaredField("callback");
        session.setAccessible(true);
        ((MediaSessionCompat.Callback) session.get(MediaSessionManager.get())).onSkipToNext();
        on(playing, 102, "Morning talk 2");
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS)));
        on(playing, 101, "Morning talk 1");

        // another app takes the sound for a while and gives it back
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(MusicService.player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(plays(101));

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        until(() -> !MusicService.player.isPlaying());
        assertEquals(R.mipmap.bofangplay, shadowOf(((ImageView) playing.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId());
    }

    /** The device's wallpaper, which Robolectric's manager doesn't give. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper extends ShadowWallpaperManager {
        @Implementation
        protected Drawable getDrawable() {
            return new BitmapDrawable(null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        }
    }

    private ActivityController<LockActivity> screenOff() {
        noScreensStarted();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        return Robolectric.buildActivity(LockActivity.class, lock).setup();
    }

    /** Taps a button of the music notification: sends the PendingIntent that the notification holds for it. */
    private void notificationButton(String action) throws Exception {
        PendingIntent.getBroadcast(app, 0, new Intent(action), PendingIntent.FLAG_NO_CREATE).send();
    }

    @Test
    @Config(shadows = Wallpaper.class)
    public void lockScreenPlayer() throws Exception {
        home();
        PlayingActivity playing = playing(101);
        ActivityController<LockActivity> lockScreen = screenOff();
        LockActivity lock = lockScreen.get();
        assertEquals("Morning talk 1", text(lock, R.id.lock_music_name));
        // the music notification: its cover is the playing track's picture (the host keeps the app's views,
        // so the bitmap that the app sets on them after posting shows here)
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        int picture = BitmapFactory.decodeStream(new URL(lock.getMusicControl().getUrl().getPic()).openStream()).getPixel(0, 0);
        until(() -> ((BitmapDrawable) ((ImageView) shown.contentView.apply(app, null).findViewById(R.id.iv_pic)).getDrawable())
                .getBitmap().getPixel(0, 0) == picture);
        click(lock.findViewById(R.id.lock_music_play));
        assertFalse(MusicService.player.isPlaying());
        click(lock.findViewById(R.id.lock_music_fav));
        until(() -> plays(102) && text(lock, R.id.lock_music_name).equals("Morning talk 2")
                && title(playing).equals("Morning talk 2"));
        // the buttons of the notification it posts
        notificationButton("nofav");
        on(playing, 101, "Morning talk 1");
        notificationButton("noplay");
        until(() -> !MusicService.player.isPlaying());
        // swiped away, it no longer follows the player
        lockScreen.pause().stop().destroy();
        String at = text(lock, R.id.tv_kaishi);
        lock.getMusicControl().seekTo(60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(at, text(lock, R.id.tv_kaishi));

        // a video plays instead: the lock screen drives the video player
        item(new Intent().putExtra("id", 201));
        until(() -> player().isPlaying());
        LockActivity videoLock = screenOff().get();
        assertEquals("Evening talk 1", text(videoLock, R.id.lock_music_name));
        click(videoLock.findViewById(R.id.lock_music_play));
        assertFalse(player().isPlaying());
        click(videoLock.findViewById(R.id.lock_music_fav));
        until(() -> text(videoLock, R.id.lock_music_name).equals("Evening talk 2"));
    }

    @Test
    public void homeMiniPlayerBar() {
        home();
        playing(103);
        homeScreen.pause().resume();
        assertEquals("Morning talk 3", barTitle(home));
        click(home.findViewById(R.id.iv_kongzhi));
        assertFalse(MusicService.player.isPlaying());
        click(home.findViewById(R.id.iv_kongzhi));
        assertTrue(plays(103));
        noScreensStarted();
        click(home.findViewById(R.id.ll_btom));
        assertEquals(PlayingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(103, PlayingActivity.mId);
        click(home.findViewById(R.id.iv_guanbi));
        assertNull(barTitle(home));
        assertFalse(MusicService.player.isPlaying());
    }

    @Test
    public void nextAndPreviousAtTheEndsOfTheList() {
        home();
        // the playlist goes round: after the last voice the first, before the first the last
        PlayingActivity playing = playing(106);
        assertEquals("6/6", text(playing, R.id.tv_list));
        click(playing.findViewById(R.id.iv_next));
        on(playing, 101, "Morning talk 1");
        click(playing.findViewById(R.id.iv_shangyishou));
        on(playing, 106, "Morning talk 6");
        // the video panel stops at the album's last item: next does nothing, so previous goes to the 4th
        AudioPlayActivity play = item(new Intent().putExtra("id", 205)).get();
        until(() -> player().isPlaying() && text(play, R.id.tv_list).equals("5/5"));
        click(play.controlPanel.findViewWithTag(ControlPanel.XIA));
        click(play.controlPanel.findViewWithTag(ControlPanel.SHANG));
        until(() -> text(play, R.id.tv_list).equals("4/5") && title(play).equals("Evening talk 4"));
    }

    @Test
    public void theResumePositionIsKeptAndRestored() throws Exception {
        home();
        // a video left for Home (bar: pause, play) and opened again from the bar goes on where it was
        ActivityController<AudioPlayActivity> video = item(new Intent().putExtra("id", 201));
        until(() -> player().getCurrentPositionWhenPlaying() > 2000);
        video.pause().stop().destroy();
        homeScreen.pause().resume();
        assertEquals("Evening talk 1", barTitle(home));
        click(home.findViewById(R.id.iv_kongzhi));
        assertFalse(player().isPlaying());
        click(home.findViewById(R.id.iv_kongzhi));
        long at = player().getCurrentPositionWhenPlaying();
        click(home.findViewById(R.id.ll_btom));
        AudioPlayActivity again = next(AudioPlayActivity.class);
        until(() -> title(again).equals("Evening talk 1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player().isPlaying() && player().getCurrentPositionWhenPlaying() >= at);
        // so does the playing item picked again from the album list
        long now = player().getCurrentPositionWhenPlaying();
        ((ListView) again.findViewById(R.id.lv_zhuangjilist)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player().isPlaying() && player().getCurrentPositionWhenPlaying() >= now);

        // a voice's position is kept while it plays, and the next start of the app resumes it there, paused
        playing(104);
        home.getMusicControl().seekTo(30000);
        homeScreen.pause().resume();
        until(() -> SpfUtils.getcurrent() >= 30000);
        // once Home is gone, nothing polls the position any more
        int kept = SpfUtils.getcurrent();
        homeScreen.pause().stop().destroy();
        home.getMusicControl().seekTo(60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(kept, SpfUtils.getcurrent());
        restart();
        until(() -> MusicService.STATUS == MusicService.PAUSE && MusicService.player.getCurrentPosition() >= 30000);
        assertEquals("Morning talk 4", barTitle(home));
        click(home.findViewById(R.id.iv_kongzhi));
        assertTrue(plays(104));
        // with resuming turned off in the settings, it starts from the beginning
        SpfUtils.setduandian(false);
        restart();
        until(() -> MusicService.STATUS == MusicService.PAUSE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MusicService.player.getCurrentPosition() < 30000);
    }

    /** The app's process ends and starts again; Home shows once the splash screen has bound the service. */
    private void restart() throws Exception {
        ShadowPausedLooper.resetLoopers();
        freshProcess();
        musicService();
        home();
        homeScreen.pause().resume();
    }
}
