/*
 * Verification-code step of the live-permission flow. getVerifyCode asks the server to send a code
 * and, on HTTP 200, starts the countdown on iavGetCaptchaBtn. checkCode posts the typed code and,
 * on HTTP 200, starts the Intent held in INTENT_LIVE and finishes. Both requests carry the stored
 * identity header and run asynchronously, switching to the main thread for UI work. onDestroy
 * stops the countdown and releases INTENT_LIVE only when the activity is really finishing.
 */
package com.bridenia.wishes.ruyiku.ui.devingidine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.RuYiApplication;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.TopBar;
import com.bridenia.wishes.ruyiku.view.DecrementButton;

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

public class IdAuthVerifyActivity extends BaseActivity {
    TopBar topbar;
    EditText iavCodeInput;
    DecrementButton iavGetCaptchaBtn;
    Button iavConfirm;
    /**
     * Static, and set from outside before the code check succeeds. It is cleared when this screen
     * finishes, not when it is only recreated (e.g. on rotation), so it must be set again for each
     * visit.
     */
    public static Intent INTENT_LIVE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_id_auth_verify);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
        topbar.setCenterText("\u0f50\u0f7c\u0f56\u0f0b\u0f50\u0f44\u0f0b\u0f51\u0f54\u0f44\u0f0b\u0f42\u0f45\u0f7c\u0f51\u0f0d");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by getVerifyCode before the rest of teardown runs.
        iavGetCaptchaBtn.stopDecrement();
        super.onDestroy();
        if (isFinishing()) INTENT_LIVE = null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iavGetCaptchaBtn:
                getVerifyCode();
                break;
            case R.id.iavConfirm:
                String code = iavCodeInput.getText().toString();
                // Only an empty field is rejected here; whether the code is right is decided by
                // the server in checkCode.
                if (TextUtils.isEmpty(code)) {
                    Toast(iavCodeInput.getHint().toString());
                    return;
                }
                checkCode(code);
                break;
        }
    }

    private void getVerifyCode() {
        // This request carries no parameters; Gson serializes the empty map as "{}".
        Map<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(RuYiApplication.url("https://api.service.example/live_permission/send_code/")).post(body)
                .header("identity", SpfUtils.getId()).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // 请求失败 （服务器未连接或异常）
            @Override
            public void onFailure(Call call, IOException e) {
                if (isDestroyed()) return;
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
            }

            // 响应 （服务器连接，可以与服务器进行交互）
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (isDestroyed()) return;
                int code = response.code();
                // string() reads and closes the body on this worker thread; its content is used
                // only in the debug log.
                String data = response.body().string();
                Log.d("ty-ryk", String.format("code:%d == date:%s", code, data));
                runOnUiThread(() -> {
                    try {
                        if (code == 200) {
                            // The countdown starts only after the server accepts the send request,
                            // so a failed send does not start it. 120 and 1000 are passed as the
                            // countdown's length and step, together with the current label, null
                            // and a suffix.
                            iavGetCaptchaBtn.startDecrement(120L, 1000L, iavGetCaptchaBtn.getText().toString(), null, "s \u0f66\u0f90\u0fb1\u0f7a\u0f63\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
                        } else {
                            Toast("\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f68\u0f44\u0f0b\u0f50\u0f7c\u0f56\u0f0b\u0f55\u0f58\u0f0b");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast("error：" + e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Same request pattern as getVerifyCode, but the body is {"code": code} and the target is the
     * check_code endpoint.
     */
    private void checkCode(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(RuYiApplication.url("https://api.service.example/live_permission/check_code/")).post(body)
                .header("identity", SpfUtils.getId()).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // 请求失败 （服务器未连接或异常）
            @Override
            public void onFailure(Call call, IOException e) {
                if (isDestroyed()) return;
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
            }

            // 响应 （服务器连接，可以与服务器进行交互）
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the status is read, so the body is closed at once.
                response.close();
                if (isDestroyed()) return;
                // The status line is already parsed, so code() still works after the body is
                // closed above.
                int code = response.code();
                runOnUiThread(() -> {
                    try {
                        if (code == 200) {
                            // This activity never assigns INTENT_LIVE; the screen that opened it
                            // has to set it beforehand.
                            startActivity(INTENT_LIVE);
                            finish();
                        } else {
                            Toast("\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f68\u0f44\u0f0b\u0f55\u0f58\u0f0b");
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
