/*
 * Shows the web page whose address comes in the "url" extra. The view runs JavaScript and keeps
 * followed links inside itself, and both the back arrow and the system back key step back through
 * the page history before closing the screen.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;

/**
 * Shows the page of the "url" extra (user agreement, privacy); links open in the same view.
 */
public class WebActivity extends BaseActivity {
    WebView webview;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        webview.getSettings().setJavaScriptEnabled(true);
        // With a client set, a link loads inside this view instead of being handed to another app.
        webview.setWebViewClient(new WebViewClient());
        // The arrow goes through onBackPressed, so it follows the page history as well.
        ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void loadData() {
        // The address is read only once, when the screen is created.
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    // Back goes through the page history first.
    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
