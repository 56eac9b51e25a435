/*
 * Builds the same kind of MyDialog-styled Dialog from dialog_custom2, which has a title and a
 * negative and a positive button but no message view. Setters ignore empty text and null listeners
 * in the same way as CustomDialog. Unlike CustomDialog, show and dismiss call the Dialog directly,
 * with no check on whether the activity is closed.
 */
package com.bridenia.wishes.ruyiku.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bridenia.wishes.R;

@Deprecated
public class CustomDialog2 {

    private TextView tv_negative_btn;
    private TextView tv_positive_btn;
    private TextView title;
    private Dialog dialog;
    public Context mContext;

    public CustomDialog2(Context context) {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_custom2);
        mContext = context;
        // Looks up the views only after setContentView has attached the layout.
        intView(dialog);
    }

    public void intView(Dialog dialog) {
        tv_negative_btn = dialog.findViewById(R.id.tv_negative_btn);
        tv_positive_btn = dialog.findViewById(R.id.tv_positive_btn);
        // The title text comes from the view with id dialog_tv.
        title = dialog.findViewById(R.id.dialog_tv);
    }

    public void setTitle(String titles) {
        if (!TextUtils.isEmpty(titles)) {
            title.setText(titles);
        }
    }

    /**
     * A null listener leaves any earlier listener attached.
     */
    public void setPositiveButton(String ok, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(ok)) {
            tv_positive_btn.setText(ok);
        }
        if (listener != null) {
            tv_positive_btn.setOnClickListener(listener);
        }
    }

    public void setNegativeButton(String ok, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(ok)) {
            tv_negative_btn.setText(ok);
        }
        if (listener != null) {
            tv_negative_btn.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
