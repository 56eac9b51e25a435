/*
 * Shows an about screen with a title in the top bar and a version line built from the installed
 * package's versionName. Two text views each open WebActivity with a fixed page address passed in
 * the "url" extra. onCreate attaches the layout and binds the view fields before it calls
 * super.onCreate.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class AboutActivity extends BaseActivity {
    TextView banbenhao;
    TextView TVfuwu;
    TextView TVyinsi;
    TopBar topbar;

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        topBar.setCenterText("\u0f66\u0f90\u0f7c\u0f62\u0f0d");
        PackageManager packageManager = getPackageManager();
        PackageInfo info;
        try {
            // Flags 0 asks only for basic package data, which includes versionName. If the lookup
            // throws, the trace is printed and the version view keeps its layout text.
            info = packageManager.getPackageInfo(getPackageName(), 0);
            banbenhao.setText("\u0f51\u0f54\u0f62\u0f0b\u0f68\u0f44\u0f0b\u0f0d V"+info.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TVfuwu.setOnClickListener(view -> {
            Intent intent = new Intent(AboutActivity.this,WebActivity.class);
            intent.putExtra("url","http://www.vendor.example/user/userAgreement.html?app=如意库");
            startActivity(intent);
        });
        TVyinsi.setOnClickListener(view -> {
            Intent intent = new Intent(AboutActivity.this,WebActivity.class);
            intent.putExtra("url","http://www.vendor.example/user/privacy.html?app=如意库");
            startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // This runs after ButterKnife.bind, so the view fields are already set when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState);
    }
}
