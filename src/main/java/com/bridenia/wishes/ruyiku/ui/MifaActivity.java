/*
 * Shows either a prompt or a result screen, chosen by the integer "type" extra, which reads as -1
 * when absent. With no type, the button opens MiFaRenZhengActivity for a result, and this screen
 * closes when any result comes back with code 111. With a type, it is a final screen whose button
 * and back arrow set result 111 and finish. When type is 1, they open HomeActivity first.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class MifaActivity extends BaseActivity {
  TopBar topbar;
  Button btLogin;
  ImageView ivTitle;
  TextView tvTitle;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setAndroidNativeLightStatusBar(true);
    setContentView(R.layout.activity_mifa);
    ButterKnife.bind(this);
    // setContentView and ButterKnife.bind come before super.onCreate, so the views already exist
    // when the base class's onCreate runs.
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {
    // This is the default title for the no-type case; it is overwritten just below when a type is
    // given.
    topBar.setCenterText("\u0f42\u0f53\u0f66\u0f0b\u0f66\u0f90\u0f56\u0f66\u0f0b\u0f41\u0f7a\u0f0b\u0f5a\u0f51\u0f0b\u0f58\u0f7a\u0f51\u0f0d");
    if(getIntent().getIntExtra("type", -1) != -1) {
      topBar.setCenterText("\u0f42\u0f66\u0f44\u0f0b\u0f66\u0f94\u0f42\u0f66\u0f0b\u0f51\u0f54\u0f44\u0f0b\u0f42\u0f45\u0f7c\u0f51\u0f0d");
      // Type 1 gets the michenggong image and its own texts. Any other non-default value, for
      // example 2, gets the tijiaochenggong image.
      if(getIntent().getIntExtra("type", -1) == 1) {
        ivTitle.setImageResource(R.mipmap.michenggong);
        tvTitle.setText("\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f56\u0fb1\u0f66\u0f0b\u0f5f\u0f72\u0f53\u0f0b\u0f54\u0f66\u0f0b\u0f49\u0f72\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f66\u0f0b\u0f62\u0fab\u0f7c\u0f42\u0f66\u0f0b\u0f66\u0f90\u0f7c\u0f62\u0f0b\u0f63\u0f0b\u0f42\u0f5f\u0f72\u0f42\u0f66\u0f0b\u0f46\u0f7c");
        btLogin.setText("\u0f60\u0f55\u0fb2\u0f63\u0f0b\u0f58\u0f62\u0f0b\u0f42\u0f5f\u0f72\u0f42\u0f66");
      }else {
        ivTitle.setImageResource(R.mipmap.tijiaochenggong);
        tvTitle.setText("\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f56\u0fb1\u0f66\u0f0b\u0f5f\u0f72\u0f53\u0f0b\u0f62\u0f97\u0f7a\u0f66\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f50\u0f74\u0f44\u0f0b\u0f42\u0f72\u0f66\u0f0b\u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f63\u0f0b\u0f51\u0fb2\u0f53\u0f0b\u0f66\u0f90\u0f74\u0f63\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0d");
        btLogin.setText("\u0f42\u0f4f\u0f53\u0f0b\u0f41\u0f7a\u0f63\u0f0d");
      }
      topBar.setTopBarClickListener(new TopBar.ITopBarClickListener() {
        @Override
        public void leftClick() {
          // With type 1, HomeActivity is started and then 111 is set before finishing. With type
          // 2, the start is skipped and the screen only sets 111 and finishes.
          if(getIntent().getIntExtra("type", -1) == 1) {
            startActivity(new Intent(context, HomeActivity.class));
          }
          setResult(111);
          finish();
        }
        @Override
        public void rightClick() {
        }
      });
      btLogin.setOnClickListener(view -> {
        if(getIntent().getIntExtra("type", -1) == 1) {
          startActivity(new Intent(context, HomeActivity.class));
        }
        setResult(111);
        finish();
      });
    }else {
      btLogin.setOnClickListener(view -> {
        // Request code 999 is never checked on return; onActivityResult reacts only to result code
        // 111.
        startActivityForResult(new Intent(context, MiFaRenZhengActivity.class)
        ,999);
      });
    }
  }
  @Override
  public void onBackPressed() {
    // A back press also reports 111, so a caller using the same onActivityResult check closes as
    // well.
    setResult(111);
    super.onBackPressed();
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any request that returns 111 closes this screen too, so a child that finishes with 111 takes
    // the user past it.
    if(resultCode == 111) {
      finish();
    }
  }
  @Override
  protected void loadData() {


  }
}
