/*
 * Registers an account from a phone number, a code requested for that number, a nickname, and a
 * password entered twice. loadData wires two buttons. btCaptcha checks the number, starts a
 * 60-second countdown on the button and fires TaskgetCode. btLogin validates the form and fires
 * TaskReigister. Both tasks read the text fields when they run, call GrpcRequest over
 * BaseActivity.channel, and turn any exception into a null result. A successful registration
 * stores the returned message as the id and the phone number through SpfUtils, sets the
 * REGISTERSUCCESS result and opens RegisterSuccessActivity.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.TopBar;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so the bound fields are
        // non-null when the base class's onCreate runs.
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        topBar.setCenterText("\u0f51\u0f7a\u0f56\u0f0b\u0f60\u0f42\u0f7c\u0f51\u0f0d");
    }

    @Override
    protected void loadData() {
        btCaptcha.setOnClickListener(v -> {
            // The number must be exactly 11 characters long; its content is not checked here, so
            // any 11 characters pass.
            if (etPhone.getText().toString().length() != 11) {
                Toast("\u0f63\u0f42\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f68\u0f44\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
            } else {
                // The button stays unclickable until the countdown handler receives 0, so tapping
                // again does not start a second countdown.
                btCaptcha.setClickable(false);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                initTime();
                new TaskgetCode(context).execute();
                btCaptcha.setClickable(false);
            }
        });

        btLogin.setOnClickListener(v -> {

            // Checks stop at the first failure, in this order: code, nickname, password, password
            // length, confirmation, and whether the two passwords are equal.
            if (TextUtils.isEmpty(etCode.getText().toString())) {
                Toast("\u0f51\u0f54\u0f44\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
            } else if (TextUtils.isEmpty(etNickename.getText().toString())) {
                Toast("\u0f42\u0f45\u0f7a\u0f66\u0f0b\u0f58\u0f72\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
            } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                Toast("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
            } else if (etPassword.getText().toString().length() < 6 | etPassword.getText().toString().length() > 20) {
                Toast("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f42\u0f53\u0f66\u0f26\u0f53\u0f66\u0f0b\u0f22\u0f20\u0f51\u0f42\u0f7c\u0f66\u0f0d");
            } else if (TextUtils.isEmpty(etRPassword.getText().toString())) {
                Toast("\u0f61\u0f44\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
            } else if (!etPassword.getText().toString().equals(etRPassword.getText().toString())) {
                Toast("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f42\u0f45\u0f72\u0f42\u0f0b\u0f58\u0f50\u0f74\u0f53\u0f0b\u0f58\u0f0b\u0f62\u0f7a\u0f51\u0f0d");
            } else {
                new TaskReigister(context).execute();
            }

        });
    }


    public class TaskReigister extends HttpTask {
        public TaskReigister(Context context) {
            super(context);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                return new GrpcRequest(BaseActivity.channel).UserReigister(etPhone.getText().toString(), etCode.getText().toString(), etNickename.getText().toString(), etPassword.getText().toString());
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }

            // On status 200 the server's message is stored as the user id, so a successful
            // response must carry the id in that field.
            if (httpResultModel.getStatusCode() == 200) {
                SpfUtils.setId(httpResultModel.getMessage());
                SpfUtils.setPhone(etPhone.getText().toString());
                // setResult must come before finish for REGISTERSUCCESS to be delivered; the
                // success screen is then opened with a title extra.
                setResult(MainActivity.REGISTERSUCCESS);
                finish();
                startActivity(new Intent(context,RegisterSuccessActivity.class).putExtra("title","\u0f51\u0f7a\u0f56\u0f0b\u0f60\u0f42\u0f7c\u0f51\u0f0d"));
            } else {
                Toast(httpResultModel.getMessage());
            }

        }
    }

    public class TaskgetCode extends HttpTask {
        public TaskgetCode(Context context) {
            super(context);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                return new GrpcRequest(BaseActivity.channel).UserGetCode(etPhone.getText().toString(), "registrer");
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Apart from the base call, the response is ignored, so the countdown keeps running
         * whether or not the code request succeeded.
         */
        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);


        }
    }


    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_captcha)
    Button btCaptcha;

    @BindView(R.id.et_code)
    EditText etCode;


    @BindView(R.id.bt_login)
    Button btLogin;

    @BindView(R.id.et_nickename)
    EditText etNickename;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_r_password)
    EditText etRPassword;

    private Timer timer; //计时器    计时器每秒执行一次run方法并且在Message中存入序号
    private Handler handler; // 计时器计时时候执行完run之后改变handler的内容，为了在主线程改变UI
    /**
     * The starting value for each countdown; every new TimerTask copies it into its own counter
     * when it is created.
     */
    private int allTime = 60;  //60秒倒计时

    /**
     * 按钮的倒计时时间
     */

    public void initTime() {  //倒计时初始化
        // The handler is created before the timer is scheduled because the timer thread posts to
        // it on its first run, one second later.
        initHandler();  //初始化handler

        timer = new Timer();
        TimerTask task = new TimerTask() {
            int time = allTime;

            @Override
            public void run() {
                Message msg = new Message();
                // Posts the current count, then decrements it. With allTime at 60, the button
                // shows 60 one second after the tap, then 59 and so on, reaching 0 on the 61st
                // run, 61 seconds after the tap.
                msg.what = time--;
                handler.sendMessage(msg);
                // The timer is cancelled right after sending 0, so the handler sees 0 exactly
                // once and the timer's thread ends.
                if (time < 0) { //当到时间所有的序号改为0，倒计时结束。
                    timer.cancel();
                }
            }
        };

        // The first run comes after a one-second delay, then once per second on the Timer's own
        // thread.
        timer.schedule(task, 1000, 1000); //每秒执行一次 timetask 里的run方法
    }


    public void initHandler() { //倒计时改变UI操作
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick shows the remaining seconds followed by a fixed suffix; on the 0 tick
                // this text is at once replaced by a fixed label.
                btCaptcha.setText(msg.what + "s \u0f66\u0f90\u0fb1\u0f7a\u0f63\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");

                if (msg.what == 0) {  //倒计时结束
                    btCaptcha.setText("\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f63\u0f7a\u0f53\u0f0d");
                    btCaptcha.setClickable(true);   //设置为可以点击
                }
            }
        };
    }
}
