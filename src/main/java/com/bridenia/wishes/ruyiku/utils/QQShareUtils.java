/*
 * Hands share requests to the Tencent QQ SDK through a lazily created singleton that holds one
 * Tencent instance. Callers get the object from getInstance, then call either share method with an
 * Activity. Each method packs the title, summary, target link and image into a Bundle and passes
 * it to the SDK together with one static listener that both methods share. The Tencent instance is
 * built when the singleton is constructed, using RuYiApplication's context, so that context must
 * already exist on first use.
 */
package com.bridenia.wishes.ruyiku.utils;

import android.app.Activity;
import android.os.Bundle;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.RuYiApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQShareUtils {

    /**
     * volatile is what makes the double-checked locking in getInstance work: a thread that skips
     * the synchronized block still sees a fully constructed instance.
     */
    private static volatile QQShareUtils mInstance;

    private Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", RuYiApplication.getContext());

    private QQShareUtils() {
    }

    public static QQShareUtils getInstance() {
        if (mInstance == null) {
            synchronized (QQShareUtils.class) {
                if (mInstance == null) {
                    mInstance = new QQShareUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Static, so every share call from every caller reports its complete, error, cancel and
     * warning outcomes to this one object.
     */
    private static final IUiListener I_UI_LISTENER = new IUiListener() {
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    };

    public void shareQQContacts(Activity activity, String title, String content, String targetUrl, String imgUrl) {
        Bundle bundle = new Bundle();
        // The request type differs between the two methods: 1 here and 0 in shareQZone.
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", content);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("imageUrl", imgUrl);
        bundle.putString("appName", RuYiApplication.getContext().getString(R.string.appName));
        mTencent.shareToQQ(activity, bundle, I_UI_LISTENER);
    }

    public void shareQQZone(Activity activity, String title, String content, String targetUrl, String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 0);
        bundle.putString("title", title);
        bundle.putString("summary", content);
        bundle.putString("targetUrl", targetUrl);

        // Qzone expects a list under the same "imageUrl" key, so the single URL is wrapped in a
        // one-element list; a null imgUrl becomes a list holding null.
        ArrayList<String> imgList = new ArrayList<String>();
        imgList.add(imgUrl);

        bundle.putStringArrayList("imageUrl", imgList);
        mTencent.shareToQzone(activity, bundle, I_UI_LISTENER);
    }
}
