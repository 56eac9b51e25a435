/*
 * Runs the phone-and-password login screen and the WeChat login follow-up. loadData first stops
 * whichever player SpfUtils records as active and clears SpfUtils storage. It then wires the
 * buttons: register and forgot-password open child screens under request code REGISTER, login
 * starts LoginTaks, and the WeChat icon calls WxShareUtils.regTowx. onResume consumes the public
 * static pair iswechat and wechatcode to start WXloginTask. Both tasks call GrpcRequest on the
 * inherited channel off the UI thread; on status 200 they store the returned message as the id
 * through SpfUtils and move on to HomeActivity.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.base.RuYiApplication;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.WxShareUtils;
import com.bridenia.wishes.ruyiku.view.CustomDialog;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.zendevex.artplayer.MediaPlayerManager;

public class MainActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so every bound field is
        // already set when BaseActivity.onCreate runs.
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }


    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Both constants are 999. A child started with request REGISTER that returns result 999
     * therefore passes the check in onActivityResult and closes this screen.
     */
    public static int REGISTER = 999,REGISTERSUCCESS = 999;

    @Override
    protected void loadData() {
        // Playback is stopped before storage is cleared, because the checks read the play type
        // from SpfUtils. For "audio" the shared MediaPlayerManager player is released. For "music"
        // it acts only when a URL is loaded: the music control is reset and the stored playlist
        // and index are cleared.
        if (SpfUtils.getWitchPlay() != null) {
            if (SpfUtils.getWitchPlay().equals("audio")) {
                MediaPlayerManager.instance().releaseMediaPlayer();
            } else if (SpfUtils.getWitchPlay().equals("music") && getMusicControl().getUrl() != null) {
                getMusicControl().rest();
                SpfUtils.setPlayingLiebiao(null);
                SpfUtils.setPlayingIndex(0);
            }
        }
        // Runs after the player checks above, since they depend on values this call erases.
        SpfUtils.clear();

        tvRegister.setOnClickListener(new View.OnClickListener() {//去注册
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, RegisterActivity.class), REGISTER);
            }
        });

        tvForgetPwd.setOnClickListener(new View.OnClickListener() {//忘记密码
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, ForgetPwdActivity.class), REGISTER);
            }
        });

        btLogin.setOnClickListener(new View.OnClickListener() {//去登录
            @Override
            public void onClick(View v) {
                // LoginTaks starts only when neither field is empty; each empty field gets its own
                // toast and nothing is sent. TextUtils.isEmpty checks length only, so text made
                // only of spaces counts as filled.
                if(TextUtils.isEmpty(etPhone.getText().toString())){
                    Toast("\u0f63\u0f42\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f68\u0f44\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                } else if(TextUtils.isEmpty(etPassword.getText().toString())){
                    Toast("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                } else {
                    // mTask is inherited from BaseActivity, so each tap replaces the reference
                    // with a fresh task.
                    mTask = new LoginTaks(context);
                    mTask.execute();
                }

            }
        });

        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            WxShareUtils.regTowx(context);
            }
        });

        // Closes this screen. HomeActivity is started only when the application's activity
        // tracking holds none, so a second home screen is not stacked on an existing one.
        tvTopLeft.setOnClickListener(view -> {
            finish();
            if (!RuYiApplication.instance.isContainActivity(HomeActivity.class)){
                startActivity(new Intent(context,HomeActivity.class));
            }
        });
    }

    @BindView(R.id.iv_wechat)
    ImageView ivWechat;



    @Override
    public void onBackPressed() {
        // Same exit path as the top-left icon: finish, then open HomeActivity only if none is
        // tracked.
        finish();
        if (!RuYiApplication.instance.isContainActivity(HomeActivity.class)){
            startActivity(new Intent(context,HomeActivity.class));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child or any result other than 999 leaves the login screen open.
        if (requestCode == REGISTER && resultCode == REGISTERSUCCESS) {
            finish();
        }
    }

    @BindView(R.id.tv_top_left)
    ImageView tvTopLeft;


    /**
     * Static, so they survive outside any one instance; onResume reads them whenever this screen
     * returns to the foreground.
     */
    public static String wechatcode;
    public static boolean iswechat = false;
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the task starts, so a later resume does not resend the same
        // code.
        if (iswechat) {
            iswechat = false;
            new WXloginTask(context, wechatcode).execute();
        }
    }

    /**
     * Logs in with the phone and password typed in this screen's fields.
     */
    public class LoginTaks extends HttpTask {

        public LoginTaks(Context mContext) {
            super(mContext);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            // An exception is printed and becomes a null result, and onPostExecute shows a toast
            // for it.
            try {
            return new GrpcRequest(channel).Login(etPhone.getText().toString(),etPassword.getText().toString());
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            if (httpResultModel==null){
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
            }else {
                Logger("登录信息=========="+httpResultModel.getStatusCode());
                // Only status 200 counts as success, with the message carrying the id. Any other
                // status shows the returned message as a toast.
                if (httpResultModel.getStatusCode() == 200) {
                    SpfUtils.setId(httpResultModel.getMessage());
                    SpfUtils.setPhone(etPhone.getText().toString());
                    // Saves whether the system currently allows notifications for this app.
                    SpfUtils.settuisong(NotificationManagerCompat.from(MainActivity.this).areNotificationsEnabled());
                    PushAgent mPushAgent = PushAgent.getInstance(MainActivity.this);
                    // Once push is enabled, the alias is set to the stored phone. The alias
                    // callback and onFailure do nothing, so login goes ahead whatever the push
                    // outcome.
                    mPushAgent.enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            PushAgent.getInstance(MainActivity.this).setAlias(SpfUtils.getPhone(), "自定义类型", new UTrack.ICallBack()
                            {
                                @Override
                                public void onMessage(boolean isSuccess, String message) {
                                }
                            });
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                    // Runs right after enable is requested, without waiting for its callbacks.
                    startActivity(new Intent(context, HomeActivity.class));
                    finish();
                } else {
                    Toast(httpResultModel.getMessage());
                }
            }
        }
    }


    /**
     * Exchanges the WeChat code for a login; the code is fixed when the task is built.
     */
    class WXloginTask extends HttpTask {
        String code;

        public WXloginTask(Context mContext, String code) {
            super(mContext);
            this.code = code;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                // Exceptions are dropped without logging and become a null result.
                return new GrpcRequest(channel).WXLogin(code);
            } catch (Exception e) {
            }
            return null;
        }


        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
            } else {
                // On 200 it closes this screen and every activity in RuYiApplication.activityList
                // before opening HomeActivity, so the new home screen is the only one left in that
                // list's stack.
                if (httpResultModel.getStatusCode() == 200) {
                    SpfUtils.setId(httpResultModel.getMessage());
                    finish();
                    for (Activity activity:RuYiApplication.activityList){
                        activity.finish();
                    }
                    startActivity(new Intent(context, HomeActivity.class));
                } else if (httpResultModel.getStatusCode() == 210) {
                    CustomDialog customDialog = new CustomDialog(context);
                    customDialog.setData("\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f55\u0fb2\u0f53\u0f0b\u0f60\u0f51\u0f72\u0f0b\u0f56\u0f45\u0f72\u0f44\u0f0b\u0f66\u0fa1\u0f7c\u0f58\u0f0b\u0f62\u0f97\u0f7a\u0f66\u0f0b\u0f50\u0f7c\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f50\u0f74\u0f56\u0f0d \u0f56\u0f45\u0f72\u0f44\u0f0b\u0f66\u0fa1\u0f7c\u0f58\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f66\u0f58\u0f0d");
                    customDialog.setPositiveButton("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            startActivityForResult(new Intent(context, BindeWXActivity.class).putExtra("code",httpResultModel.getMessage()),REGISTER);
                        }
                    });
                    customDialog.setCancelButton("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f63\u0fa1\u0f7c\u0f42\u0f0d", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });

                    customDialog.show();
                }
            }
        }
    }

}
