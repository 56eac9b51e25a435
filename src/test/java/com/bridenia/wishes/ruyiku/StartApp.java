package com.bridenia.wishes.ruyiku;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.bridenia.wishes.ruyiku.ui.LoadActivity;
import com.bridenia.wishes.ruyiku.ui.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stub.StubServers;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does (the README's start command, and the suite's launch test): the stand-in servers on
 * loopback, the launcher activity of the packaged manifest, the permission dialog answered "allow", the splash left to
 * run out; prints each screen it reaches with the texts it shows, and ends on Home filled from the stand-in's catalogue.
 */
public class StartApp extends JobTest {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (asked != null) {
            System.out.println("[start] the permission dialog asks for " + Arrays.toString(asked.requestedPermissions) + ": allow");
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        }
        print(screen);
        while (!(screen instanceof HomeActivity)) {
            until(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent intent = shadowOf(app).peekNextStartedActivity();
            screen = next(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
            print(screen);
        }
        HomeActivity home = (HomeActivity) screen;
        until(() -> home.homeFragment != null && home.homeFragment.getView() != null
                && ((ListView) home.homeFragment.getView().findViewById(com.bridenia.wishes.R.id.lv_home)).getCount() > 0);
        print(home);
    }

    /** Job 1's launch link: the countdown runs out, and Home gets "id&type" and opens that item. */
    @Test
    public void launchLinkOpensItsItemFromHome() {
        allow();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wishes://open?id=22&type=videoAlbum"));
        Robolectric.buildActivity(LoadActivity.class, link).setup();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        next(HomeActivity.class);
        assertEquals(22, next(VideoActivity.class).getIntent().getIntExtra("id", -1));
    }

    /** A tap on the countdown opens Home at once, and once: the countdown stops with it. */
    @Test
    public void aTapOnTheCountdownOpensHomeOnce() {
        LoadActivity splash = splash();
        View countdown = splash.findViewById(R.id.tv_during);
        until(() -> countdown.getVisibility() == View.VISIBLE);
        countdown.performClick();
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A splash answer that is an error page, not the splash, still goes on to Home. */
    @Test
    public void anErrorPageForTheSplashStillOpensHome() {
        StubServers.down = true;
        try {
            LoadActivity splash = splash();
            until(splash::isFinishing);
        } finally {
            StubServers.down = false;
        }
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    void allow() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE);
    }

    LoadActivity splash() {
        allow();
        return Robolectric.buildActivity(LoadActivity.class).setup().get();
    }

    static void print(Activity screen) {
        Set<String> texts = new LinkedHashSet<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("[start] " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    static void collect(View view, Set<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
