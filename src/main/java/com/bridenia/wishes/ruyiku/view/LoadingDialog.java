package com.bridenia.wishes.ruyiku.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.bridenia.wishes.R;

@Deprecated
public class LoadingDialog extends AlertDialog {

    /**
     * One shared dialog, built with the Context passed in and reused while later calls pass the
     * same one; another Context (a new screen) gets a new dialog.
     */
    private static LoadingDialog loadingDialog;

    public static LoadingDialog getInstance(Context context) {
        if (loadingDialog == null || ((ContextWrapper) loadingDialog.getContext()).getBaseContext() != context) {
            loadingDialog = new LoadingDialog(context);
        }
        // Reapplied on every call, so neither Back nor an outside touch closes the dialog.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.hide();
    }


}
