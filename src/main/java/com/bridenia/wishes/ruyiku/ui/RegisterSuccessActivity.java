/*
 * Shows a success screen titled from the intent's title extra, and sends each of its exits to
 * HomeActivity. onCreate inflates and binds the views, initView fills the top bar and the message,
 * and loadData wires the login button. The top bar's left action, the button and the back key each
 * finish this screen and start HomeActivity.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class RegisterSuccessActivity extends BaseActivity {

    TopBar topbar;
    TextView tvSuccess;
    Button btLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_register_success);
        ButterKnife.bind(this);
        // Runs after binding, so the view fields are already set when the base onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        topbar.setCenterText(getIntent().getStringExtra("title"));
        // The title sits between two fixed strings; if the extra is absent, getStringExtra returns
        // null and the concatenation inserts the text null.
        tvSuccess.setText("\u0f62\u0f9f\u0f7a\u0f53\u0f0b\u0f60\u0f56\u0fb2\u0f7a\u0f63\u0f0b\u0f5e\u0f74\u0f0d " + getIntent().getStringExtra("title") + "\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f42\u0fb2\u0f74\u0f56\u0f0d");
        topbar.setTopBarClickListener(new TopBar.ITopBarClickListener() {
            @Override
            public void leftClick() {
                finish();
                //跳转至首页
                startActivity(new Intent(context, HomeActivity.class));
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    protected void loadData() {
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                //跳转至首页
                startActivity(new Intent(context, HomeActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Overridden so that back opens HomeActivity, the same as the other two exits, and does
        // not return to the previous screen.
        finish();
        //跳转至首页
        startActivity(new Intent(context, HomeActivity.class));
    }
}
