/*
 * Binds an account through GrpcRequest.BindWX. After both text fields are checked as non-empty, a
 * background task sends the intent's "code" extra together with the phone and password text. On
 * status 200 the returned message is stored through SpfUtils.setId, the result
 * MainActivity.REGISTERSUCCESS is set, this screen finishes and RegisterSuccessActivity opens. Any
 * other status shows the server's message in a toast.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class BindeWXActivity extends BaseActivity {

    EditText etPhone;
    EditText etPassword;
    Button btLogin;
    TopBar topbar;


    @Override
    protected void initView() {
        topbar.setCenterText("\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f55\u0fb2\u0f53\u0f0b\u0f56\u0f45\u0f72\u0f44\u0f0b\u0f66\u0fa1\u0f7c\u0f58\u0f0d");
    }

    @Override
    protected void loadData() {
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone is checked before password, so only the first empty field is reported;
                // neither field gets a format check.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    Toast("\u0f63\u0f42\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f68\u0f44\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    Toast("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                } else {
                    new BindwxTask(context).execute();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_binde_wx);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }


    class BindwxTask extends HttpTask {

        /**
         * 构造方法
         */
        public BindwxTask(Context context) {
            super(context);
        }

        /**
         * Any exception from the request becomes a null result, which onPostExecute reports with a
         * fixed failure toast rather than the exception's message.
         */
        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                return new GrpcRequest(channel).BindWX(getIntent().getStringExtra("code"), etPhone.getText().toString(), etPassword.getText().toString());

            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
            } else {
                // The superclass handler is called only for non-null results.
                super.onPostExecute(httpResultModel);
                if (httpResultModel.getStatusCode() == 200) {
                    // On success, the message value is what gets stored as the id.
                    SpfUtils.setId(httpResultModel.getMessage());
                    setResult(MainActivity.REGISTERSUCCESS);
                    // setResult must come before finish for the caller to receive REGISTERSUCCESS;
                    // starting the success screen after finish still works.
                    finish();
                    startActivity(new Intent(BindeWXActivity.this.context, RegisterSuccessActivity.class).putExtra("title", "\u0f62\u0fa9\u0f72\u0f66\u0f0b\u0f50\u0f7c\u0f0b\u0f56\u0f45\u0f72\u0f44\u0f0b\u0f66\u0fa1\u0f7c\u0f58\u0f0d"));
                } else {
                    Toast(httpResultModel.getMessage());
                }
            }
        }
    }
}
