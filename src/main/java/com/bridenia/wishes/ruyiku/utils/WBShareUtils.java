package com.bridenia.wishes.ruyiku.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Hands a text and a picture to the Weibo app through a plain share intent.
 */
public class WBShareUtils {

    private Context context;

    public void initHandler(Context context) {
        this.context = context;
    }

    public void shareToWeibo(String text, String content, Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.sina.weibo");
        intent.setType("image/*");
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.showToast(context, "Weibo is not installed");
            return;
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, content);
        // The picture goes through the media store, so Weibo gets a content:// address it may read.
        String picture = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, text, content);
        if (picture != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(picture));
        }
        context.startActivity(intent);
    }
}
