/*
 * Runs the settings screen. Each toggle flips its value in SpfUtils and then calls showSettings to
 * redraw every icon from the stored values. The push toggle waits for the push service's callback
 * before it stores anything. WeChat binding is a round trip: tapping bind hands off to WeChat,
 * onResume picks up the returned code and runs BindTask, and a 210 answer opens BindeWXActivity,
 * whose success reply comes back through onActivityResult.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.TopBar;
import com.bridenia.wishes.ruyiku.utils.WxShareUtils;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

/**
 * Settings: resume-position, mobile-data and push toggles kept in SpfUtils, binding WeChat (the
 * "isbind" extra tells whether it is bound) and changing the password.
 */
public class SettingActivity extends BaseActivity {
    TopBar topbar;
    LinearLayout llDuandian;
    LinearLayout llLiuliang;
    LinearLayout llTuisong;
    ImageView ivDuandian;
    ImageView ivWifi;
    ImageView ivTuisong;
    TextView tvBind;
    LinearLayout ll_modifyBtn;

    private boolean isbind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate: BaseActivity only ORs LAYOUT_FULLSCREEN into these flags, so
        // the light-status-bar flag survives.
        setAndroidNativeLightStatusBar(true);
        // The layout must exist before super.onCreate, because BaseActivity looks up topbar there
        // and then runs initView and loadData, and both of those use these views.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // With no extra, the account counts as unbound, so the bind button starts enabled.
        isbind = getIntent().getBooleanExtra("isbind", false);
        showSettings();
    }

    @Override
    protected void loadData() {
        llDuandian.setOnClickListener(v -> {
            SpfUtils.setduandian(!SpfUtils.isduandian());
            showSettings();
        });
        llLiuliang.setOnClickListener(v -> {
            SpfUtils.setwifi(!SpfUtils.iswifi());
            showSettings();
        });
        // The switch changes only once the push service has answered.
        llTuisong.setOnClickListener(v -> {
            boolean on = !SpfUtils.isTuisong();
            IUmengCallback callback = new IUmengCallback() {
                @Override
                public void onSuccess() {
                    // The callback may arrive off the main thread, so the preference and the icons
                    // are updated on the UI thread.
                    runOnUiThread(() -> {
                        SpfUtils.settuisong(on);
                        showSettings();
                    });
                }

                // On failure nothing is stored, so the icon keeps showing the old state.
                @Override
                public void onFailure(String s, String s1) {
                }
            };
            if (on) {
                PushAgent.getInstance(context).enable(callback);
            } else {
                PushAgent.getInstance(context).disable(callback);
            }
        });
        // WeChat answers through MainActivity.wechatcode, read in onResume.
        tvBind.setOnClickListener(v -> WxShareUtils.regTowx(context));
        ll_modifyBtn.setOnClickListener(v -> startActivity(new Intent(context, ChangePasswordAct.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.iswechat) {
            // The flag is cleared before the task starts, so coming back to this screen later
            // doesn't send the same code a second time.
            MainActivity.iswechat = false;
            new BindTask(context, MainActivity.wechatcode).execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful registration in BindeWXActivity means WeChat is now bound, so the bind
        // button is disabled.
        if (requestCode == MainActivity.REGISTER && resultCode == MainActivity.REGISTERSUCCESS) {
            isbind = true;
            showSettings();
        }
    }

    private void showSettings() {
        ivDuandian.setImageResource(SpfUtils.isduandian() ? R.mipmap.r_check : R.mipmap.uncheck);
        ivWifi.setImageResource(SpfUtils.iswifi() ? R.mipmap.r_check : R.mipmap.uncheck);
        ivTuisong.setImageResource(SpfUtils.isTuisong() ? R.mipmap.r_check : R.mipmap.uncheck);
        // Once bound, the bind button stops taking taps.
        tvBind.setEnabled(!isbind);
    }

    /**
     * Logs in with the WeChat code. Status 210 (WeChat not yet bound) opens BindeWXActivity with
     * the answer's message as its "code"; 200 means this WeChat already belongs to an account.
     */
    class BindTask extends HttpTask {
        String code;

        public BindTask(Context context, String code) {
            super(context);
            this.code = code;
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                // Any exception, including a failure to reach the server over the shared channel,
                // becomes null, which onPostExecute reports with a fixed toast.
                return new GrpcRequest(channel).WXLogin(code);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
            } else if (httpResultModel.getStatusCode() == 210) {
                startActivityForResult(new Intent(context, BindeWXActivity.class).putExtra("code", httpResultModel.getMessage()), MainActivity.REGISTER);
            } else if (httpResultModel.getStatusCode() == 200) {
                // A 200 marks the account bound only when the message returned equals the stored
                // user id. A WeChat that belongs to another account leaves isbind false.
                isbind = TextUtils.equals(httpResultModel.getMessage(), SpfUtils.getId());
                showSettings();
            } else {
                // Any other status shows the server's message as it is.
                Toast(httpResultModel.getMessage());
            }
        }
    }
}
