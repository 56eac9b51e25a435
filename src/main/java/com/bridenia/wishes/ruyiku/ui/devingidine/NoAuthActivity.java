/*
 * Asks the server for the user's live permission status and routes the user by the answer.
 * initView first shows the loading layout. A status of 0 opens IdAuthSubmitSuccessActivity and a
 * status of 1 opens IdAuthVerifyActivity; either way this screen is finished after at least one
 * second from the last onResume. Any other status, or a non-200 reply, swaps to the apply layout,
 * whose button opens IdAuthSubmitActivity. Every path except status 1 clears the static
 * IdAuthVerifyActivity.INTENT_LIVE.
 */
package com.bridenia.wishes.ruyiku.ui.devingidine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.RuYiApplication;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.TopBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class NoAuthActivity extends BaseActivity {


    /**
     * These four views are assigned by NoAuthActivity_ViewBinding during ButterKnife.bind and set
     * back to null by its unbind.
     */
    TopBar topbar;
    Button naApplyBtn;
    LinearLayout naLoadingLayout;
    LinearLayout naApplyLayout;

    @Override
    protected void initView() {
        // The apply layout stays hidden until the permission reply decides which layout to show.
        naLoadingLayout.setVisibility(View.VISIBLE);
        naApplyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // This title only changes later on the apply-layout paths.
        topbar.setCenterText("\u0f60\u0f51\u0fb2\u0f72\u0f0b\u0f62\u0fa9\u0f51\u0f0b\u0f62\u0fa3\u0f58\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f41\u0fb2\u0f7c\u0f51\u0f0b\u0f51\u0f74\u0f0b\u0f0d");
        queryLivePermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_no_auth);
        // The layout is set and the views are bound before super.onCreate, so the view fields are
        // filled before the base class's onCreate runs.
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }


    /**
     * Time of the most recent onResume, used to keep the loading layout visible for at least 1000
     * ms before redirecting.
     */
    private long mInTime;

    @Override
    protected void onResume() {
        super.onResume();
        mInTime = System.currentTimeMillis();
    }

    /**
     * Called through the binding's click listener, and only the naApplyBtn id is acted on.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.naApplyBtn) {
            startActivity(new Intent(this,IdAuthSubmitActivity.class));
        }
    }

    private void queryLivePermission() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(RuYiApplication.url("https://api.sample-host.example/live_permission/info/"))
                .get()
                .addHeader("identity", SpfUtils.getId())
                .build();
        // enqueue runs the request off the main thread, so both callbacks below arrive on an
        // OkHttp worker thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If the activity was destroyed while the request was pending, the failure is
                // dropped without a toast.
                if(NoAuthActivity.this.isDestroyed()){
                    return;
                }
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(NoAuthActivity.this.isDestroyed()){
                    return;
                }
                final int code = response.code();
                // The code and body are read on the worker thread because body().string() reads
                // the network stream and can be consumed only once, and then only plain values go
                // to the UI thread.
                final String body = response.body().string();
                runOnUiThread(()->{
                    try {
                        if (code == 200) {

                            // A missing or non-numeric status becomes -1 and falls into the
                            // apply-layout branch, while a body that is not JSON throws and ends
                            // in the catch below.
                            int status = new JSONObject(body).optInt("status", -1);
                            if (status == 0) {
                                //已通过
                                long timePass = System.currentTimeMillis() - mInTime;
                                // Example: a reply that lands 300 ms after onResume gives 1000 -
                                // 300 = 700 ms of delay, so the redirect still happens 1 s after
                                // resume, and one that lands after 1500 ms gives 0.
                                long timeDur = timePass < 1000 ? 1000 - timePass : 0;
                                new Handler().postDelayed(() -> {
                                    startActivity(new Intent(NoAuthActivity.this, IdAuthSubmitSuccessActivity.class));
                                    IdAuthVerifyActivity.INTENT_LIVE = null;
                                    finish();
                                },timeDur);
                            } else if (status == 1) {
                                //进入认证页面
                                long timePass = System.currentTimeMillis() - mInTime;
                                long timeDur = timePass < 1000 ? 1000 - timePass : 0;
                                new Handler().postDelayed(() -> {
                                    // Unlike the other branches, status 1 leaves
                                    // IdAuthVerifyActivity.INTENT_LIVE untouched before opening
                                    // the verify screen.
                                    startActivity(new Intent(NoAuthActivity.this, IdAuthVerifyActivity.class));
                                    finish();
                                },timeDur);
                            } else {
                                //显示申请提交页面
                                topbar.setCenterText("\u0f42\u0f53\u0f66\u0f0b\u0f66\u0f90\u0f56\u0f66\u0f0b\u0f41\u0f7a\u0f0b\u0f5a\u0f51\u0f0b\u0f58\u0f7a\u0f51\u0f0d");
                                naLoadingLayout.setVisibility(View.GONE);
                                naApplyLayout.setVisibility(View.VISIBLE);
                                IdAuthVerifyActivity.INTENT_LIVE = null;
                            }
                        } else {
                            //其他错误  显示申请提交页面
                            topbar.setCenterText("\u0f42\u0f53\u0f66\u0f0b\u0f66\u0f90\u0f56\u0f66\u0f0b\u0f41\u0f7a\u0f0b\u0f5a\u0f51\u0f0b\u0f58\u0f7a\u0f51\u0f0d");
                            naLoadingLayout.setVisibility(View.GONE);
                            naApplyLayout.setVisibility(View.VISIBLE);
                            IdAuthVerifyActivity.INTENT_LIVE = null;
                        }
                    } catch (Exception err) {
                        // Any exception thrown here, such as a JSON parse error, shows its message
                        // in a toast and closes the screen.
                        err.printStackTrace();
                        Toast("error："+err.getMessage());
                        IdAuthVerifyActivity.INTENT_LIVE = null;
                        NoAuthActivity.this.finish();
                    }

                });
            }
        });
    }
}
