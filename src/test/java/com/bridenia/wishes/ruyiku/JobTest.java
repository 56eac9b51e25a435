package com.bridenia.wishes.ruyiku;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.service.MusicService;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stub.Store;
import stub.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The jobs run against the stand-in servers of stubs/, as the app joins its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected Application app;

    @BeforeClass
    public static void servers() throws Exception {
        StubServers.start();
    }

    @Before
    public void musicService() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric binds services with a null binder unless told which service answers.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
        // ButterKnife takes one tap per frame; a tap at the end of an earlier test leaves it shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Draws the frames asked for, then closes the test's windows. Robolectric clears the main
     * looper between tests but keeps the windows, and a late answer that touches one would have it
     * drawn in the next test's set-up, before that test has an application.
     */
    @After
    public void closeTheWindows() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View root : new ArrayList<>(windows.getWindowViews())) {
            try {
                windows.removeView(root, true);
            } catch (IllegalStateException e) {
                // A window that outlived a looper reset (PlayJobsTest.restart) has lost its frame
                // barrier; its traversal is unscheduled before this is thrown.
            }
        }
    }

    private static int phones;

    /** A phone number that no account of the stand-in server has yet. */
    public static String newPhone() {
        return String.format("139%08d", ++phones + System.nanoTime() % 1000 * 1000);
    }

    /** Registers a new account with the SMS code that the stand-in kept, and stores its id as the app does on login. */
    public static String signIn(String phone, String password) {
        new GrpcRequest(BaseActivity.channel).UserGetCode(phone, "registrer");
        String code = Store.STORE.keptCode(phone, "registrer");
        String id = new GrpcRequest(BaseActivity.channel).UserReigister(phone, code, "user" + phone, password).getMessage();
        SpfUtils.setId(id);
        SpfUtils.setPhone(phone);
        return id;
    }

    /** A new account, signed in; returns its phone. */
    public static String user() {
        String phone = newPhone();
        signIn(phone, "secret1");
        return phone;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Lets the main looper, its clock and the background threads (gRPC, OkHttp, AsyncTask) run until done holds. */
    public static void until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the screen that the app started last, as the system would, and checks it is of the given type. */
    public <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
