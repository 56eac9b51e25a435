/*
 * Collects two text fields and a consent tick, then posts them as JSON to the live-permission
 * endpoint. Views are bound before super.onCreate runs. The tick toggles mIsCheck and whether the
 * submit button is enabled. A submit click checks that both inputs are non-empty, then calls
 * applyLivePermission, which sends the request asynchronously with the stored identity header. On
 * HTTP 200 it opens IdAuthSubmitSuccessActivity and finishes both itself and any open
 * NoAuthActivity; any other status shows a toast.
 */
package com.bridenia.wishes.ruyiku.ui.devingidine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.base.RuYiApplication;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.TopBar;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class IdAuthSubmitActivity extends BaseActivity {
    TopBar topbar;
    EditText iasNameInput;
    EditText iasBranchCourtsInput;
    ImageView iasCheck;
    Button iasLogin;
    /**
     * Tracks the tick image and the submit button's enabled state together; only the iasCheck
     * click changes it.
     */
    private boolean mIsCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and bound before super.onCreate, so the view fields are already
        // non-null when the base class's onCreate runs.
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_id_auth_submit);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
        // This is the same title string that the other two screens in this flow set.
        topbar.setCenterText("\u0f50\u0f7c\u0f56\u0f0b\u0f50\u0f44\u0f0b\u0f51\u0f54\u0f44\u0f0b\u0f42\u0f45\u0f7c\u0f51\u0f0d");
    }

    @Override
    protected void initView() {
        // The initial state matches mIsCheck == false: unchecked image, and the button disabled at
        // half opacity. The unchecked branch in onViewClicked restores exactly this state.
        iasCheck.setImageResource(R.mipmap.uncheck);
        iasLogin.setAlpha(0.5f);
        iasLogin.setEnabled(false);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each click flips all three at once (flag, image, and button enabled plus alpha), so
            // they cannot drift apart.
            case R.id.iasCheck:
                if (mIsCheck) {
                    mIsCheck = false;
                    iasCheck.setImageResource(R.mipmap.uncheck);
                    iasLogin.setAlpha(0.5f);
                    iasLogin.setEnabled(false);
                } else {
                    mIsCheck = true;
                    iasCheck.setImageResource(R.mipmap.r_check);
                    iasLogin.setAlpha(1);
                    iasLogin.setEnabled(true);
                }
                break;
            // This id belongs to the view stored in field iasLogin; the binder attaches it under
            // R.id.iasSubmit.
            case R.id.iasSubmit:
                String name = iasNameInput.getText().toString();
                String branchCourts = iasBranchCourtsInput.getText().toString();
                // TextUtils.isEmpty only rejects zero-length text, so input made only of spaces
                // passes. The field's own hint text is reused as the message.
                if (TextUtils.isEmpty(name)) {
                    Toast(iasNameInput.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(branchCourts)) {
                    Toast(iasBranchCourtsInput.getHint().toString());
                    return;
                }
                applyLivePermission(name, branchCourts);
                break;
        }
    }

    /**
     * Builds {"name": name, "seperate_name": branchCourts} with Gson and POSTs it with a fresh
     * OkHttpClient. The key spelling is what the server receives. enqueue returns at once, and the
     * callbacks run on an OkHttp worker thread, not the main thread.
     */
    private void applyLivePermission(String name, String branchCourts) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("seperate_name", branchCourts);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(RuYiApplication.url("https://api.service.example/live_permission/")).post(body)
                .header("identity", SpfUtils.getId()).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // 请求失败 （服务器未连接或异常）
            @Override
            public void onFailure(Call call, IOException e) {
                // A result that arrives after the screen is destroyed is dropped.
                if (isDestroyed()) return;
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
            }

            // 响应 （服务器连接，可以与服务器进行交互）
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (isDestroyed()) return;
                // Only the status is used. It is captured into a local so the main-thread lambda
                // can read it.
                int code = response.code();
                // Starting and finishing activities has to happen on the main thread, hence the
                // hop.
                runOnUiThread(()-> {
                    try {
                        if (code == 200) {
                            startActivity(new Intent(IdAuthSubmitActivity.this, IdAuthSubmitSuccessActivity.class));
                            // Looks up a live NoAuthActivity through the application object and
                            // finishes it together with this screen, so neither stays beneath the
                            // success screen.
                            Activity findActivity = RuYiApplication.instance.findActivity(NoAuthActivity.class);
                            if (findActivity != null) findActivity.finish();
                            finish();
                        } else {
                            Toast("\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f56\u0f40\u0f7c\u0f63\u0f0b\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f58\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f0d \u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f56\u0f74\u0f51\u0f0b\u0f53\u0f66\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast("error：" + e.getMessage());
                    }

                });

            }
        });
    }
}
