/*
 * Builds its rows in the constructor from the given list, one styled TextView per bean in list
 * order, and adds them to selectItemLayout. The window is then pinned to the bottom of the screen
 * and stretched to full width. Each row's click dismisses the dialog before calling the listener
 * with that row's bean.
 */
package com.bridenia.wishes.ruyiku.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.model.SelectBean;

import java.util.Collections;
import java.util.List;

/**
 * Bottom dialog with one row per choice. A tap closes it and hands the chosen bean, as a
 * one-item list, to the listener; selectCancel only closes it.
 */
public class SelectDialog extends Dialog {
    LinearLayout selectItemLayout;

    public SelectDialog(Context context, List<SelectBean> list, OnSelectListener listener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_select);
        ButterKnife.bind(this);
        // 15dp of padding in pixels; at density 3 that is 45px.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        for (SelectBean bean : list) {
            TextView item = new TextView(context);
            item.setText(bean.getName());
            // The one-argument setTextSize uses sp, so the rows follow the user's font scale.
            item.setTextSize(16);
            item.setTextColor(Color.parseColor("#333333"));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                dismiss();
                listener.onSelect(Collections.singletonList(bean));
            });
            selectItemLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Window window = getWindow();
        // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height make a full-width sheet as
        // tall as its rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    void onViewClicked(View view) {
        dismiss();
    }

    /**
     * The listener takes a list, but each tap passes exactly one bean.
     */
    public interface OnSelectListener {
        void onSelect(List<SelectBean> numberList);
    }
}
