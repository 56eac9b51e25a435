/*
 * Runs the splash screen: it asks for storage, camera and phone-state permissions, then fetches
 * splash settings and either shows the picture with a countdown or opens HomeActivity at once.
 * Only when all permissions are granted does getPic send the request. A non-empty pic starts the
 * one-second Handler countdown alongside the sleeping thread from doGoOn, both reading the shared
 * during field. Every exit to HomeActivity also calls postLink, which forwards a launching URI's
 * id and type over EventBus.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.RuYiApplication;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.EventMessage;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadActivity extends BaseActivity {
    private ImageView iv_shanping;
    private Dialog mDialog;
    TextView tv_during;
    Thread thread;
    /**
     * Seconds left on the countdown; the server's during value replaces this default before the
     * first tick.
     */
    int during = 3;
    /**
     * Created on the main thread while the activity is built, so its messages run on the UI
     * thread. With during = 3, the ticks at 1, 2 and 3 s show 3, 2 and 1 and count down to 0, and
     * the tick at 4 s opens HomeActivity, so the splash lasts about one second longer than during.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_during.setVisibility(View.VISIBLE);
            if (during < 1) {
                startActivity(new Intent(context, HomeActivity.class));
                finish();
                postLink();
                tv_during.setText("\u0f56\u0f62\u0fa1\u0f7a\u0f56\u0f0b\u0f54\u0f0b\u0f56\u0f62\u0f92\u0f63\u0f0d");

            } else {
                tv_during.setText(during + " S | \u0f56\u0f62\u0fa1\u0f7a\u0f56\u0f0b\u0f54\u0f0b\u0f56\u0f62\u0f92\u0f63\u0f0d");
                during--;
                // Schedules the next tick; the chain stops only in the during < 1 branch or when a
                // tap clears the queue.
                sendEmptyMessageDelayed(1, 1000);
            }
            // Interrupts the doGoOn thread on every tick; if it is still sleeping, its sleep ends
            // in the catch block and that thread opens nothing.
            thread.interrupt();
            // Tapping the countdown skips the rest of the wait, and the ticks still pending go.
            tv_during.setOnClickListener(v -> {
                removeCallbacksAndMessages(null);
                startActivity(new Intent(context, HomeActivity.class));
                finish();
                postLink();
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_load);
        super.onCreate(savedInstanceState);
        iv_shanping = findViewById(R.id.iv_shanping);
        tv_during = findViewById(R.id.tv_during);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        requestPermissions();
    }

    private void requestPermissions() {
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).permission(Manifest.permission.CAMERA).permission(Manifest.permission.READ_PHONE_STATE).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    getPic();
                } else {
                    showRequestPermissions();
                }
            }


            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // never means the user chose not to be asked again, so the app's permission
                // settings page is opened as well as the dialog.
                if (never) {
                    showRequestPermissions();
                    XXPermissions.startPermissionActivity(LoadActivity.this, permissions);
                } else {
                    showRequestPermissions();
                }
            }
        });
    }

    private void showRequestPermissions() {
        // Closes a dialog still showing from an earlier round, so repeated denials do not stack
        // dialogs.
        rapidDismissDialog(mDialog);
        mDialog = new AlertDialog.Builder(this).setTitle("\u0f42\u0f66\u0f63\u0f0b\u0f66\u0f9f\u0f7c\u0f53\u0f0d").setMessage("\u0f41\u0f7a\u0f0b\u0f5a\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f60\u0f42\u0f7c\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d").setPositiveButton("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d",
                (dialog, which) -> requestPermissions()).create();
        // The dialog cannot be cancelled, so it can only be left through its button, which
        // requests the permissions again.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Builds, but does not start, a thread that opens HomeActivity after time milliseconds and
     * then runs postLink on the UI thread; getPic starts it.
     */
    private void doGoOn(long time) {
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(time);
                    startActivity(new Intent(context, HomeActivity.class));
                    finish();
                    runOnUiThread(LoadActivity.this::postLink);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

    }

    public void getPic() {
        try {
            OkHttpClient client = new OkHttpClient();
            // If OkHttp rejects the address returned by RuYiApplication.url, Request.Builder
            // throws here and the outer catch opens HomeActivity.
            Request request = new Request.Builder().url(RuYiApplication.url("https://api.appserver.example/falshscreen/")).get().build();
            // 创建Call并发送请求
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a network failure the splash is skipped; both branches open HomeActivity,
                    // whatever SpfUtils.getId returns.
                    postLink();
                    if (SpfUtils.getId() != null) {
                        startActivity(new Intent(context, HomeActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(context, HomeActivity.class));
                        finish();
                    }

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // 获取响应的返回数据
                    String responseData = response.body().string();

                    // The body is read on OkHttp's background thread, and the parsing and view
                    // changes then move to the UI thread.
                    runOnUiThread(() -> {
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            // getString throws JSONException when pic is absent, and the catch
                            // below then opens HomeActivity.
                            String pic = jsonObject.getString("pic");
                            if (!pic.isEmpty()) {
                                GlideUitl.loadImage(context, iv_shanping, pic, 0, 0);
                                // during arrives as a string of whole seconds; for example, "5"
                                // gives a 5000 ms thread sleep and a countdown that starts at 5.
                                during = Integer.valueOf(jsonObject.getString("during"));
                                doGoOn(during * 1000);
                                // doGoOn has to run before this line because the Handler
                                // interrupts thread on every tick.
                                handler.sendEmptyMessageDelayed(1, 1000);
                                thread.start();
                            } else {
                                postLink();
                                if (SpfUtils.getId() != null) {
                                    startActivity(new Intent(context, HomeActivity.class));
                                    finish();
                                } else {
                                    startActivity(new Intent(context, HomeActivity.class));
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            // An answer that is no splash, e.g. an error page, opens Home too.
                            e.printStackTrace();
                            postLink();
                            startActivity(new Intent(context, HomeActivity.class));
                            finish();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Reached when building or enqueuing the request throws, and it leaves the same way as
            // a failed request.
            postLink();
            if (SpfUtils.getId() != null) {
                startActivity(new Intent(context, HomeActivity.class));
                finish();
            } else {
                startActivity(new Intent(context, HomeActivity.class));
                finish();
            }
        }
    }

    private void postLink() {
        Uri uri = getIntent().getData();
        //接收跳转过来传递的值
        if (uri != null) {
            // Builds the text as id&type from the URI query; for example, ?id=7&type=news gives
            // 7&news, and an absent id is replaced by a fixed default.
            EventMessage message = new EventMessage(2, (uri.getQueryParameter("id") == null ? "123123" : uri.getQueryParameter("id")) + "&" + uri.getQueryParameter("type"));
            // Posted sticky, so EventBus keeps the message and a subscriber that registers after
            // this activity has finished still receives it.
            EventBus.getDefault().postSticky(message);
        }
    }

    /**
     * Dismisses the dialog only when it exists and is showing, so it accepts null or an already
     * closed dialog.
     */
    public static void rapidDismissDialog(Dialog mDialog) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
