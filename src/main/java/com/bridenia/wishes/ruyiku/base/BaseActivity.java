package com.bridenia.wishes.ruyiku.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.service.MusicService;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.PermissionsUtils;
import com.bridenia.wishes.ruyiku.utils.ToastUtils;
import com.bridenia.wishes.ruyiku.utils.TopBar;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;

/**
 * Base of every screen. Subclasses set their layout and bind their views, then call
 * super.onCreate, which finds the top bar, binds the music service once for the whole app and
 * runs initView and then loadData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The one gRPC channel of the app: the host:port of the system property wishes.server in
     * plaintext when it is set, otherwise the app's own server over TLS.
     */
    public static final ManagedChannel channel = System.getProperty("wishes.server", "").isEmpty()
            ? OkHttpChannelBuilder.forAddress("api.appserver.example", 443).build()
            : OkHttpChannelBuilder.forTarget(System.getProperty("wishes.server")).usePlaintext().build();

    /**
     * The binder of MusicService, null until the service is connected. The service is bound to
     * the application, so it outlives the screen that bound it.
     */
    private static MusicService.MyBinder musicControl;
    private static ServiceConnection musicConnection;

    public Context context;
    /**
     * The view with id topbar, or null when the layout has none.
     */
    public TopBar topBar;
    protected HttpTask mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Layouts draw under the transparent status bar; TopPaddingView takes its height.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        topBar = findViewById(R.id.topbar);
        if (musicConnection == null) {
            musicConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    musicControl = (MusicService.MyBinder) service;
                    // Makes the player and reloads the stored playlist, so a track left from an
                    // earlier run is REDY to resume. (A test host may connect with no binder.)
                    if (musicControl != null) {
                        musicControl.setprepared();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    musicControl = null;
                }
            };
            getApplicationContext().bindService(new Intent(getApplicationContext(), MusicService.class), musicConnection, BIND_AUTO_CREATE);
        }
        initView();
        loadData();
    }

    protected abstract void initView();

    protected abstract void loadData();

    public MusicService.MyBinder getMusicControl() {
        return musicControl;
    }

    public void Toast(String msg) {
        ToastUtils.showToast(context, msg);
    }

    public void Logger(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }

    /**
     * true gives dark status bar icons (for light screens), false light ones.
     */
    protected void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(requestCode, grantResults);
    }
}
