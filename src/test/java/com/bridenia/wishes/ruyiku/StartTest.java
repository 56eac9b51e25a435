package com.bridenia.wishes.ruyiku;

import android.Manifest;
import android.content.Intent;

import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.bridenia.wishes.ruyiku.ui.LoadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

public class StartTest extends JobTest {

    @Test
    public void launchReachesHomeWithTheCatalogue() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        HomeActivity home = next(HomeActivity.class);
        until(() -> home.homeFragment != null && home.homeFragment.getView() != null);
    }
}
