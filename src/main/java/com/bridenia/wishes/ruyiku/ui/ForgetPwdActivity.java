/*
 * Lets a user reset a password by phone number. One button sends the number to ask for a
 * verification code and starts a countdown on that button. Another button checks the code and both
 * password fields, then sends number, code and new password. Each network call runs in an HttpTask
 * subclass: doInBackground calls GrpcRequest on the shared channel and turns any exception into
 * null, and onPostExecute shows null as a toast. The countdown runs on a java.util.Timer whose
 * task posts counts to a Handler on the main thread, since only that thread may change the button.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.TopBar;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPwdActivity extends BaseActivity {
    TopBar topbar;
    Button btCaptcha;
    Button btLogin;
    EditText etPhone;
    EditText etCode;
    EditText etPassword;
    EditText etRPassword;
    /**
     * Starting value of the countdown in seconds; the timer task copies it, so changing it changes
     * how many ticks are posted.
     */
    private int allTime = 60;

    /**
     * Replaced by each call to initTime and cancelled in onDestroy, so only the latest countdown
     * can be stopped from there.
     */
    private Timer timer;
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view bindings are set before super.onCreate, so the fields are already filled
        // when the base class's onCreate runs.
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        topBar.setCenterText("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f56\u0f62\u0f97\u0f7a\u0f51\u0f0d");
    }

    @Override
    protected void loadData() {
        btCaptcha.setOnClickListener(view -> {
            // Only the length is checked: exactly 11 characters passes, so "123" shows a toast and
            // sends nothing.
            if(etPhone.getText().toString().length() != 11){
                Toast("\u0f63\u0f42\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f68\u0f44\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
            }else {
                // Blocks a second request while the countdown runs; the handler makes the button
                // clickable again when the count reaches 0.
                btCaptcha.setClickable(false);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The countdown starts before the request, so it runs whatever the request
                // returns.
                initTime();
                new TaskgetCode(context).execute();
            }
        });
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and the first one that fails shows its toast and stops;
                // the reset request is sent only when all of them pass.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    Toast("\u0f51\u0f54\u0f44\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    Toast("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                } else if (etPassword.getText().toString().length() < 6 | etPassword.getText().toString().length() > 20) {
                    Toast("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f42\u0f53\u0f66\u0f26\u0f53\u0f66\u0f0b\u0f22\u0f20\u0f51\u0f42\u0f7c\u0f66\u0f0d");
                } else if (TextUtils.isEmpty(etRPassword.getText().toString())) {
                    Toast("\u0f61\u0f44\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                } else if (!etPassword.getText().toString().equals(etRPassword.getText().toString())) {
                    Toast("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f42\u0f45\u0f72\u0f42\u0f0b\u0f58\u0f50\u0f74\u0f53\u0f0b\u0f58\u0f0b\u0f62\u0f7a\u0f51\u0f0d");
                } else {
                    new TaskCPassword(context).execute();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running when the screen closes ends with it.
        if (timer != null) timer.cancel();
    }

    public void initTime() {
        // The handler is built here on the calling thread, the main thread from the click
        // listener, and a no-argument Handler binds to that thread's looper.
        initHandler();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            int i = allTime;
            @Override
            public void run() {
                Message message = new Message();
                // Posts the current count, then decrements it, so the posted values run 60, 59, …,
                // 0.
                message.what = i--;
                handler.sendMessage(message);
                if (i < 0) {
                    timer.cancel();
                }
            }
        };
        // The task runs on the timer thread, so it never touches views. It posts each count to the
        // handler instead. The first post comes after 1 s with 60, then one per second down to 0,
        // about 61 s in all. After posting 0 the counter drops to -1 and the timer is cancelled,
        // which ends its thread.
        timer.schedule(timerTask,1000,1000);
    }

    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick shows the count followed by "s" and a fixed suffix.
                btCaptcha.setText(msg.what+"s \u0f66\u0f90\u0fb1\u0f7a\u0f63\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
                // At 0 the label is replaced and the button is made clickable and enabled again;
                // enabling is needed because TaskgetCode's onPreExecute disabled it.
                if (msg.what == 0) {
                    btCaptcha.setText("\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f63\u0f7a\u0f53\u0f0d");
                    btCaptcha.setClickable(true);
                    btCaptcha.setEnabled(true);
                }
            }
        };
    }

    /**
     * Asks the server to send a code to the entered phone number.
     */
    public class TaskgetCode extends HttpTask {
        public TaskgetCode(Context context) {
            super(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btCaptcha.setEnabled(false);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                // Sends the phone text together with the fixed purpose value "forget_password".
                return new GrpcRequest(channel).UserGetCode(etPhone.getText().toString(), "forget_password");
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            // Null means the call threw. A status other than 200 shows the server's message, and a
            // 200 shows nothing more.
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            } else if (httpResultModel.getStatusCode() != 200){
                Toast(httpResultModel.getMessage());
            }
            super.onPostExecute(httpResultModel);
        }
    }

    /**
     * Sends the phone number, code and new password, then leaves the screen on success.
     */
    public class TaskCPassword extends HttpTask {
        public TaskCPassword(Context context) {
            super(context);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                // Reads the three fields as they are when the task runs, not when the button was
                // pressed.
                return new GrpcRequest(channel).ForGetPassWord(etPhone.getText().toString(),etCode.getText().toString(),etPassword.getText().toString());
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
            if (httpResultModel.getStatusCode() == 200) {
                // setResult comes before finish so the result code reaches the activity that
                // started this one.
                setResult(MainActivity.REGISTERSUCCESS); // resultCode 为存放的值 传给第一个activity
                finish();
                startActivity(new Intent(context, RegisterSuccessActivity.class).putExtra("title","\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0d"));
            } else {
                Toast(httpResultModel.getMessage());
            }
        }
    }
}
