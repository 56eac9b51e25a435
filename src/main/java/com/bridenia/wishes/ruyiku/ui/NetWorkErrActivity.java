/*
 * Shows a static network-error layout under a light status bar; initView and loadData are left
 * empty, so nothing is set up or fetched.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.os.Bundle;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;

public class NetWorkErrActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_net_work_err);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }
}
