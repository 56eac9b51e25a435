/*
 * Confirmation screen shown after a live-permission submission is accepted. It sets the top-bar
 * title, and its confirm button only closes it.
 */
package com.bridenia.wishes.ruyiku.ui.devingidine;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class IdAuthSubmitSuccessActivity extends BaseActivity {
    TopBar topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in the submit screen, the layout is inflated and bound before super.onCreate.
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_id_auth_submit_success);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
        topbar.setCenterText("\u0f50\u0f7c\u0f56\u0f0b\u0f50\u0f44\u0f0b\u0f51\u0f54\u0f44\u0f0b\u0f42\u0f45\u0f7c\u0f51\u0f0d");
    }

    @Override
    protected void initView() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Finishing here does not land back on the submit screen, because that screen finished
            // itself right after starting this one.
            case R.id.iassConfirmBtn:
                finish();
                break;
        }
    }
}
