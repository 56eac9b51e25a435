/*
 * Wraps an Android Dialog styled with MyDialog that inflates dialog_custom and caches its title,
 * message and two button views, so callers can set text and click listeners before showing it.
 * Each setter skips empty text and null listeners, which leaves the layout's own defaults in
 * place. show and dismiss do nothing when ActivityUtils.isActivityClosed returns true for the
 * stored context.
 */
package com.bridenia.wishes.ruyiku.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.ActivityUtils;

public class CustomDialog {

    private TextView tv_data;
    private TextView queding, quxiao, title;
    private Dialog dialog;
    public Context mContext;

    public CustomDialog(Context context) {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_custom);
        mContext = context;
        // Must run after setContentView, because findViewById only searches the content already
        // set.
        intView(dialog);
    }

    public void intView(Dialog dialog) {
        quxiao = dialog.findViewById(R.id.quexiao);
        title = dialog.findViewById(R.id.title);
        queding = dialog.findViewById(R.id.queding);
        tv_data = dialog.findViewById(R.id.tv_data);
    }

    public void setTitle(String titles) {
        if (!TextUtils.isEmpty(titles)) {
            title.setText(titles);
        }
    }

    public void setData(String data) {
        if (!TextUtils.isEmpty(data)) {
            tv_data.setText(data);
        }
    }

    /**
     * Text and listener are applied separately, so a null label with a listener keeps the default
     * text but still wires the click; nothing here dismisses the dialog on click.
     */
    public void setPositiveButton(String ok, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(ok)) {
            queding.setText(ok);
        }
        if (listener != null) {
            queding.setOnClickListener(listener);
        }
    }

    public void setCancelButton(String ok, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(ok)) {
            quxiao.setText(ok);
        }
        if (listener != null) {
            quxiao.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        // Skips dismissing for a closed activity.
        if(ActivityUtils.isActivityClosed(mContext)){
            return;
        }
        dialog.dismiss();
    }

    public void show() {
        // Skips showing for a closed activity.
        if(ActivityUtils.isActivityClosed(mContext)){
            return;
        }
        dialog.show();
    }
}
