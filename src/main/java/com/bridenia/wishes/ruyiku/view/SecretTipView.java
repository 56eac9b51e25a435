/*
 * Shows a modal notice dialog whose body mixes fixed text with two tappable phrases, each opening
 * WebActivity on a web page. By default its confirm button clears a stored flag through SpfUtils
 * and closes the dialog. The constructor inflates the layout and calls intView at once, which
 * finds the buttons and builds the body, so the setter methods replace what intView installed.
 * show and dismiss both check ActivityUtils.isActivityClosed on the stored context before touching
 * the dialog.
 */
package com.bridenia.wishes.ruyiku.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.ui.WebActivity;
import com.bridenia.wishes.ruyiku.utils.ActivityUtils;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;

public class SecretTipView {
    private Dialog dialog;
    private TextView title;
    private TextView tv_data;
    private TextView queding, quxiao;
    /**
     * Used both to start WebActivity from the link spans and as the argument to
     * ActivityUtils.isActivityClosed in show and dismiss.
     */
    public Context mContext;

    public SecretTipView(Context context) {
        dialog = new Dialog(context, R.style.MyDialog);
        // The content view must be set before intView runs, because dialog.findViewById only finds
        // views inside this layout.
        dialog.setContentView(R.layout.dialog_secret);
        // Together with setCancelable(false), neither an outside tap nor the back key closes the
        // dialog, so the user has to press a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        this.mContext = context;
        intView(dialog);
    }

    /**
     * Called once from the constructor. It appends five pieces to tv_data in this order: intro
     * text, first link, separator, second link, closing text. Calling it again would add the whole
     * text a second time, because append never clears what is already there.
     */
    public void intView(final Dialog dialog) {
        queding = dialog.findViewById(R.id.queding);
        // quxiao gets no listener here, so tapping it does nothing until setCancelButton supplies
        // one.
        quxiao = dialog.findViewById(R.id.quexiao);
        // Default confirm handler. A non-null listener passed to setPositiveButton replaces it
        // entirely, so that listener must call SpfUtils.setFrisit(false) and dismiss itself if
        // that behavior is still wanted.
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remember that the first-launch notice has been accepted
                SpfUtils.setFrisit(false);
                dialog.dismiss();
            }
        });

        tv_data = dialog.findViewById(R.id.tv_data);
        SpannableString spName = new SpannableString(
                "\u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f66\u0f0b\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0b\u0f56\u0f40\u0f7c\u0f63\u0f0b\u0f56\u0f62\u0f0b\u0f51\u0f42\u0f60\u0f0b\u0f56\u0f66\u0f74\u0f0b\u0f5e\u0f74\u0f0d \u0f50\u0f7c\u0f53\u0f0b\u0f62\u0fab\u0f66\u0f0b\u0f60\u0f51\u0f72\u0f0b\u0f53\u0f72\u0f0b\u0f41\u0fb2\u0f7a\u0f44\u0f0b\u0f4f\u0f74\u0f60\u0f74\u0f0b\u0f50\u0f74\u0f42\u0f0b\u0f51\u0f42\u0f60\u0f0b\u0f62\u0f72\u0f42\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f41\u0fb1\u0f56\u0f0b\u0f66\u0fa4\u0f7a\u0f63\u0f0b\u0f5a\u0f51\u0f0b\u0f61\u0f7c\u0f51\u0f0b\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f42\u0f49\u0f7a\u0f62\u0f0b\u0f41\u0f44\u0f0b\u0f42\u0f72\u0f66\u0f0b\u0f51\u0f54\u0fb1\u0f51\u0f0b\u0f60\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f51\u0f44\u0f0b\u0f51\u0f56\u0f7c\u0f62\u0f0b\u0f42\u0f49\u0f7a\u0f62\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f51\u0fb2\u0fad\u0f0b\u0f50\u0f7c\u0f42\u0f0b\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f58\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f66\u0fa6\u0fb1\u0f7c\u0f62\u0f0b\u0f66\u0f9f\u0f7a\u0f42\u0f66\u0f0b\u0f56\u0f74\u0f0b\u0f61\u0f72\u0f53\u0f0d \u0f44\u0f0b\u0f5a\u0f7c\u0f66\u0f0b\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f41\u0fb2\u0f7c\u0f63\u0f0b\u0f61\u0f72\u0f42\u0f0b\u0f51\u0f44\u0f0b\u0f5e\u0f56\u0f66\u0f0b\u0f5e\u0f74\u0f60\u0f72\u0f0b\u0f42\u0fb2\u0f7c\u0f66\u0f0b\u0f46\u0f72\u0f44\u0f66\u0f0b\u0f51\u0f44\u0f0b\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0b\u0f66\u0f92\u0f7c\u0f66\u0f0b\u0f42\u0f66\u0f44\u0f0b\u0f66\u0fb2\u0f74\u0f44\u0f0b\u0f66\u0f90\u0fb1\u0f7c\u0f44\u0f0b\u0f58\u0f5b\u0f74\u0f56\u0f0b\u0f60\u0f41\u0fb2\u0f72\u0f51\u0f0b\u0f56\u0f62\u0f92\u0fb1\u0f74\u0f51\u0f0b\u0f53\u0f66\u0f0b\u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f63\u0f0b\u0f44\u0f0b\u0f5a\u0f7c\u0f66\u0f0b\u0f58\u0f72\u0f0b\u0f66\u0f92\u0f7a\u0f62\u0f0b\u0f42\u0fb1\u0f72\u0f0b\u0f56\u0f62\u0fa1\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f0b\u0f56\u0f66\u0fa1\u0f74\u0f0b\u0f62\u0f74\u0f56\u0f0b\u0f51\u0f44\u0f0b\u0f56\u0f7a\u0f51\u0f0b\u0f66\u0fa4\u0fb1\u0f7c\u0f51\u0f0d \u0f42\u0f66\u0f7c\u0f42\u0f0b\u0f60\u0f5b\u0f72\u0f53\u0f0d \u0f58\u0f49\u0f58\u0f0b\u0f62\u0f7c\u0f63\u0f0b\u0f56\u0f45\u0f66\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f5a\u0f74\u0f63\u0f0b\u0f51\u0f44\u0f0b\u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f63\u0f0b\u0f61\u0f7c\u0f51\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f60\u0f56\u0fb2\u0f7a\u0f63\u0f0b\u0f61\u0f7c\u0f51\u0f0b\u0f41\u0f7a\u0f0b\u0f51\u0f56\u0f44\u0f0b\u0f63\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f66\u0f0b\u0f63\u0f7c\u0f53\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f62\u0f7c\u0f42\u0f66\u0f0b\u0f56\u0f5f\u0f7c\u0f0d \u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f63\u0f0b\u0f66\u0f92\u0fb2\u0f0b\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f58\u0f0b\u0f60\u0f51\u0f7c\u0f53\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f51\u0f44\u0f0b\u0f56\u0f66\u0fa1\u0f74\u0f0b\u0f5a\u0f42\u0f66\u0f0b\u0f56\u0fb1\u0f0b\u0f46\u0f7a\u0f51\u0f0d \u0f44\u0f0b\u0f5a\u0f7c\u0f66\u0f0b\u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f56\u0f63\u0f9f\u0f66\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f63\u0f7c\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f66\u0f0b\u0f51\u0f44\u0f0b\u0f56\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f46\u0f0b\u0f56\u0f62\u0fa1\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0d \u0f49\u0f72\u0f53\u0f0b\u0f62\u0f7a\u0f60\u0f72\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f56\u0f40\u0f7c\u0f63\u0f0b\u0f66\u0f7c\u0f42\u0f66\u0f0b\u0f58\u0f72\u0f0b\u0f66\u0f92\u0f7a\u0f62\u0f0b\u0f46\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f56\u0f66\u0fa1\u0f74\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0d \u0f44\u0f0b\u0f5a\u0f7c\u0f66\u0f0b\u0f63\u0f66\u0f0b\u0f62\u0f72\u0f42\u0f66\u0f0b\u0f60\u0f51\u0f72\u0f60\u0f72\u0f0b\u0f56\u0f51\u0f7a\u0f0b\u0f60\u0f47\u0f42\u0f66\u0f0b\u0f63\u0f42\u0f0b\u0f62\u0fa9\u0f63\u0f0b\u0f62\u0fa9\u0f7a\u0f0b\u0f42\u0fb2\u0f0b\u0f61\u0f72\u0f66\u0f0b\u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f58\u0f72\u0f0b\u0f66\u0f92\u0f7a\u0f62\u0f0b\u0f46\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f63\u0f0b\u0f66\u0fb2\u0f74\u0f44\u0f0b\u0f66\u0f90\u0fb1\u0f7c\u0f44\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0d \u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f66\u0f0b"
        );
        // LinkMovementMethod sends touches on the TextView to its ClickableSpans. Without it, the
        // two link phrases would show in color but ignore taps.
        tv_data.setMovementMethod(LinkMovementMethod.getInstance());
        tv_data.append(spName);

        SpannableString tvUserProtocolStr = new SpannableString("\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f0b\u0f41\u0fb2\u0f7c\u0f63\u0f0b\u0f61\u0f72\u0f42\u0f0b\u0f51\u0f44\u0f0b\u0f5e\u0f56\u0f66\u0f0b\u0f5e\u0f74\u0f60\u0f72\u0f0b\u0f42\u0fb2\u0f7c\u0f66\u0f0b\u0f46\u0f72\u0f44\u0f66\u0f0d");
        // The span runs from 0 to the string's length, so every character of the phrase is
        // tappable. EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text inserted at either
        // edge.
        tvUserProtocolStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Both links open the same WebActivity and differ only in the page address passed
                // under the "url" key.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", "http://www.appmaker.example/user/userAgreement.html?app=\u5982\u610f\u5e93");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link color and underline first, and the two calls
                // after it override both. Moving them above super would bring back the default
                // look.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // A six-digit hex string parses to an ARGB int with full alpha.
                ds.setColor(Color.parseColor("#2561b7"));
            }
        }, 0, tvUserProtocolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_data.append(tvUserProtocolStr);

        // Plain separator between the two links; it carries no span, so it is not tappable.
        SpannableString spProtocolName = new SpannableString("\u0f51\u0f44\u0f0b\u0f0d");
        tv_data.append(spProtocolName);


        SpannableString tvServerProtocolStr = new SpannableString("\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0b\u0f66\u0f92\u0f7c\u0f66\u0f0b\u0f42\u0f66\u0f44\u0f0b\u0f66\u0fb2\u0f74\u0f44\u0f0b\u0f66\u0f90\u0fb1\u0f7c\u0f44\u0f0b\u0f58\u0f5b\u0f74\u0f56\u0f0b\u0f60\u0f41\u0fb2\u0f72\u0f51\u0f0d");
        // Same styling and tap behavior as the first link; only the address differs.
        tvServerProtocolStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", "http://www.appmaker.example/user/privacy.html?app=\u5982\u610f\u5e93");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#2561b7"));
            }
        }, 0, tvServerProtocolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_data.append(tvServerProtocolStr);

        SpannableString spThirdName = new SpannableString(
                "\u0f5e\u0f72\u0f56\u0f0b\u0f55\u0fb2\u0f60\u0f72\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f63\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f66\u0f0b\u0f63\u0f7c\u0f53\u0f0b\u0f56\u0f62\u0f92\u0fb1\u0f74\u0f51\u0f0b\u0f53\u0f66\u0f0d \u0f42\u0f63\u0f0b\u0f4f\u0f7a\u0f0b\u0f56\u0fb3\u0f7c\u0f0b\u0f63\u0f0b\u0f56\u0f56\u0f66\u0f0b\u0f53\u0f0b\u0f56\u0fb3\u0f7c\u0f0b\u0f63\u0f0b\u0f56\u0f56\u0f66\u0f0b\u0f54\u0f62\u0f0b\u0f56\u0f62\u0fa1\u0f7a\u0f56\u0f66\u0f0b\u0f53\u0f66\u0f0b\u0f44\u0f0b\u0f5a\u0f7c\u0f60\u0f72\u0f0b\u0f5e\u0f56\u0f66\u0f0b\u0f5e\u0f74\u0f0b\u0f51\u0f44\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d .\n\u0f49\u0f7a\u0f62\u0f0b\u0f66\u0fa4\u0fb1\u0f7c\u0f51\u0f0b\u0f60\u0f51\u0f72\u0f60\u0f72\u0f0b\u0f53\u0f44\u0f0b\u0f51\u0f74\u0f0b\u0f55\u0fb1\u0f7c\u0f42\u0f66\u0f0b\u0f42\u0f66\u0f74\u0f58\u0f0b\u0f54\u0f60\u0f72\u0f0bSDK\u0f62\u0f7a\u0f60\u0f74\u0f0b\u0f58\u0f72\u0f42\u0f0b\u0f42\u0f64\u0f58\u0f0b\u0f42\u0f66\u0f63\u0f0d\n\u4f7f\u7528SDK\u540d\u79f0\uff1a\u53cb\u76dfSDK\n\u670d\u52a1\u7c7b\u578b\uff1a\u6570\u636e\u7edf\u8ba1\u3001\u6d88\u606f\u63a8\u9001\n\u6536\u96c6\u4e2a\u4eba\u4fe1\u606f\u7c7b\u578b\uff1a\u8bbe\u5907\u4fe1\u606f\uff08IMEI/MAC/Android ID/IDFA/OpenUDID/GUID/SIM\u5361IMSI/\u5730\u7406\u4f4d\u7f6e\u7b49\uff09\n\u9690\u79c1\u6743\u653f\u7b56\u94fe\u63a5\uff1ahttps://www.umeng.com/page/policy"
        );
        // Appended last, after the second link. It has no span, so none of this text is tappable.
        tv_data.append(spThirdName);
    }

    /**
     * Changes the button text only when name is non-null and non-empty; otherwise the layout's
     * text stays. A null listener keeps the current handler, which is intView's default unless
     * something replaced it earlier.
     */
    public void setPositiveButton(String name, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(name)) {
            queding.setText(name + "");
        }
        if (listener != null) {
            queding.setOnClickListener(listener);
        }
    }

    /**
     * Same rules as setPositiveButton, applied to the cancel view, which the layout hides until
     * this is called.
     */
    public void setCancelButton(String name, View.OnClickListener listener) {
        quxiao.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(name)) {
            quxiao.setText(name + "");
        }
        if (listener != null) {
            quxiao.setOnClickListener(listener);
        }
    }

    /**
     * Skips the call when ActivityUtils.isActivityClosed reports the context closed. Otherwise it
     * dismisses, which is a no-op if the dialog is not showing.
     */
    public void dismiss() {
        if (ActivityUtils.isActivityClosed(mContext)) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Same guard as dismiss: Android cannot add a dialog window over a finished activity, so show
     * is skipped in that state.
     */
    public void show() {
        if (ActivityUtils.isActivityClosed(mContext)) {
            return;
        }
        dialog.show();
    }
}
