package com.bridenia.wishes.ruyiku.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.bridenia.wishes.ruyiku.model.HttpResultModel;

/**
 * Base of the request tasks: doInBackground runs the call off the main thread and returns its
 * HttpResultModel (null on failure), which onPostExecute gets on the main thread.
 */
public abstract class HttpTask extends AsyncTask<HttpResultModel, Void, HttpResultModel> {

    protected Context mContext;

    public HttpTask(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
