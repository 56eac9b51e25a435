/*
 * Checks a set of runtime permissions and reports a single outcome through an IPermissionsResult
 * callback. chekPermissions answers at once when everything is already granted; otherwise it asks
 * the system for the missing permissions. In that case the activity must later pass the system's
 * answer to onRequestPermissionsResult. The callback is held on the one shared instance between
 * those two calls, so a second check started before the first answer arrives replaces the earlier
 * callback.
 */
package com.bridenia.wishes.ruyiku.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not yet granted. The answer comes back through
 * BaseActivity.onRequestPermissionsResult into onRequestPermissionsResult here.
 */
public class PermissionsUtils {

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    /**
     * Only answers carrying this code are handled; answers with any other request code are
     * ignored.
     */
    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils instance;
    private IPermissionsResult permissionsResult;

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        this.permissionsResult = permissionsResult;
        // Only permissions not yet granted are requested: asking for {CAMERA, STORAGE} with CAMERA
        // already granted sends a request for STORAGE alone.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        // A single denial is enough to report forbitPermissons. An empty grantResults array falls
        // through to passPermissons.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsResult.forbitPermissons();
                return;
            }
        }
        permissionsResult.passPermissons();
    }
}
