/*
 * Entry activity for push notification clicks. It relies on UmengNotifyClickActivity for the push
 * handling, then opens HomeActivity in a new task and finishes itself at once.
 */
package com.bridenia.wishes.ruyiku.ui.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.umeng.message.UmengNotifyClickActivity;

public class ManufacturerPushActivity extends UmengNotifyClickActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manufacturer_push);

        Intent intent = new Intent(ManufacturerPushActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ManufacturerPushActivity.this.finish();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The body extra is only written to the verbose log.
        String body = intent.getStringExtra("body");
        Log.v("jet-ryk","小米推送收到消息："+body);
    }


}
