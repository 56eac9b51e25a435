/*
 * Runs a two-step avatar update off the main thread. An OkHttp multipart POST sends the file.
 * Inside its response callback, the returned address goes to GrpcRequest.UpDateUserInfo on the
 * same worker thread. Results are then posted through the shared handler to the main looper, since
 * toasts and the activity's reload must run on the UI thread. A network failure and any exception
 * while parsing or updating both end in the same failure toast.
 */
package com.bridenia.wishes.ruyiku.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.base.RuYiApplication;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.ui.MyselfActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the cropped avatar (a PNG, multipart field "file"), stores the returned address (JSON
 * field "url") as the user's avatar, then has MyselfActivity reload the user info.
 */
public class UpImage {

    private Context context;
    /**
     * Bound to the main looper, so work posted from OkHttp's worker thread runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * context is used for toasts and, on success, is cast to MyselfActivity.
     */
    public UpImage(Context context) {
        this.context = context;
    }

    public void upImage(File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        Request request = new Request.Builder().url(RuYiApplication.url("https://api.service.example/upload/")).post(body).build();
        // enqueue returns at once; both callbacks run on an OkHttp background thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A body that is not JSON, or that lacks a "url" string, throws and takes the
                    // failure path.
                    String url = new JSONObject(response.body().string()).getString("url");
                    // The returned model is needed before anything is posted, so this call
                    // completes on the OkHttp worker thread.
                    HttpResultModel model = new GrpcRequest(BaseActivity.channel).UpDateUserInfo(url, null);
                    handler.post(() -> {
                        // A status code of 200 means the update was accepted; any other code shows
                        // the server's message instead.
                        if (model.getStatusCode() == 200) {
                            ((MyselfActivity) context).getInfo();
                        } else {
                            ToastUtils.showToast(context, model.getMessage());
                        }
                    });
                } catch (Exception e) {
                    fail();
                }
            }
        });
    }

    /**
     * Posts the fixed failure message to the UI thread; both the network-failure path and the
     * exception path call it.
     */
    private void fail() {
        handler.post(() -> ToastUtils.showToast(context, "\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d"));
    }
}
