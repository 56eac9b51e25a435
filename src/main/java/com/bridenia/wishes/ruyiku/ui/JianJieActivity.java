/*
 * Shows a page built from the launching intent: the title and name extras go into two text views,
 * and the data extra is rendered as HTML in a WebView under a top bar with a fixed centre text.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class JianJieActivity  extends BaseActivity {
    TopBar topbar;
    TextView tvMantitle;
    TextView tvFutitle;
    WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_jian_jie);
        // Runs after setContentView because the binding looks the views up in the window's
        // content.
        ButterKnife.bind(this);
        // Called last so the bound fields are already set when the base class's onCreate code
        // runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        topBar.setCenterText("\u0f66\u0fa6\u0fb1\u0f7c\u0f62\u0f0b\u0f56\u0f66\u0fa1\u0f74\u0f66\u0f0d");
    }

    @Override
    protected void loadData() {
        tvMantitle.setText(getIntent().getStringExtra("title"));
        tvFutitle.setText(getIntent().getStringExtra("name"));
        // The "data" extra is rendered as HTML text in UTF-8, not loaded as a URL, so "%" and "#"
        // in it stay text.
        wb.loadDataWithBaseURL(null, getIntent().getStringExtra("data"), "text/html", "UTF-8", null);
    }

}
