/*
 * Collects a feedback text and a contact email, checks both on the client, and sends them through
 * GrpcRequest.FeedBack on a background HttpTask. onCreate sets the layout and binds the views.
 * initView wires the submit button. loadData sets the title and a live counter of the characters
 * left out of 200. FeedBackTask starts only once every check passes; it reads the same two fields,
 * shows the server's message, and closes the screen when the status code is 200.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class OpinionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and view bindings are set up before super.onCreate, so the bound fields below
        // are already non-null when the base class's onCreate runs.
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_opinion);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: empty feedback, then empty
                // email, then email format; the last two show the same message.
                if (TextUtils.isEmpty(etFankui.getText().toString())) {
                    Toast("\u0f53\u0f51\u0f0b\u0f51\u0f7c\u0f53\u0f0b\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f66\u0fb3\u0f7c\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d \u0f44\u0f0b\u0f5a\u0f7c\u0f66\u0f0b\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f56\u0f66\u0f92\u0fb1\u0f74\u0f62\u0f0b\u0f63\u0f0b\u0f60\u0f56\u0f51\u0f0d");
                } else if (TextUtils.isEmpty(tvEmail.getText().toString())) {
                    Toast("\u0f41\u0fb1\u0f7c\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f66\u0fa6\u0fb2\u0f42\u0f0b\u0f66\u0f92\u0f58\u0f0b\u0f55\u0fb2\u0f72\u0f66\u0f0d");
                } else if (!isEmail(tvEmail.getText().toString())) {
                    Toast("\u0f41\u0fb1\u0f7c\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f66\u0fa6\u0fb2\u0f42\u0f0b\u0f66\u0f92\u0f58\u0f0b\u0f55\u0fb2\u0f72\u0f66\u0f0d");
                } else {
                    new FeedBackTask(context).execute();
                }
            }
        });
    }

    /**
     * Sends the feedback for the submit button. Any exception from the request becomes a null
     * result, which onPostExecute reports with a fixed message instead of the server's text.
     */
    class FeedBackTask extends HttpTask {
        public FeedBackTask(Context context) {
            super(context);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                return new GrpcRequest(BaseActivity.channel).FeedBack(etFankui.getText().toString(),tvEmail.getText().toString());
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

            Toast(httpResultModel.getMessage());
            // Only status 200 closes the screen; any other status shows the server's message and
            // leaves the inputs in place.
            if (httpResultModel.getStatusCode() == 200) {
                finish();
            }

        }
    }

    @Override
    protected void loadData() {
        topbar.setCenterText("\u0f56\u0f66\u0f58\u0f0b\u0f60\u0f46\u0f62\u0f0b\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f66\u0fb3\u0f7c\u0f42\u0f0d");

        etFankui.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(etFankui.getText().toString())) {
                    // Shows how many of 200 characters remain: 150 typed characters give "50", and
                    // more than 200 gives a negative number, such as -5 for 205.
                    tvZishu.setText("" + (200 - etFankui.getText().toString().length()));

                } else {
                    tvZishu.setText("200");
                }
            }
        });

    }

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.et_fankui)
    EditText etFankui;
    @BindView(R.id.tv_zishu)
    TextView tvZishu;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_email)
    EditText tvEmail;

    public static boolean isEmail(String email) {
        String RULE_EMAIL = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(RULE_EMAIL)) return false;
        else return email.matches(RULE_EMAIL);
    }
}
