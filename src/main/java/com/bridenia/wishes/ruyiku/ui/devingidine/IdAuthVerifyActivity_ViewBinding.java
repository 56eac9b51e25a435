/*
 * Binds IdAuthVerifyActivity's top bar, code input, countdown button and confirm button, and sends
 * clicks on the last two to onViewClicked. unbind nulls every field, detaches both listeners and
 * throws if it is called twice.
 */
package com.bridenia.wishes.ruyiku.ui.devingidine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;
import com.bridenia.wishes.ruyiku.view.DecrementButton;

public class IdAuthVerifyActivity_ViewBinding implements Unbinder {
  private IdAuthVerifyActivity target;

  private View view2131230873;

  private View view2131230872;

  public IdAuthVerifyActivity_ViewBinding(IdAuthVerifyActivity target) {
    // The decor view is used as the root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public IdAuthVerifyActivity_ViewBinding(final IdAuthVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.iavCodeInput = Utils.findRequiredViewAsType(source, R.id.iavCodeInput, "field 'iavCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iavGetCaptchaBtn, "field 'iavGetCaptchaBtn' and method 'onViewClicked'");
    // The cast checks that the view really is a DecrementButton; the activity relies on that type
    // for startDecrement and stopDecrement.
    target.iavGetCaptchaBtn = Utils.castView(view, R.id.iavGetCaptchaBtn, "field 'iavGetCaptchaBtn'", DecrementButton.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable views share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iavConfirm, "field 'iavConfirm' and method 'onViewClicked'");
    target.iavConfirm = Utils.castView(view, R.id.iavConfirm, "field 'iavConfirm'", Button.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdAuthVerifyActivity target = this.target;
    // Clearing target up front means a repeated unbind fails instead of dereferencing released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.iavCodeInput = null;
    target.iavGetCaptchaBtn = null;
    target.iavConfirm = null;

    // Removing the listeners drops the views' references to the activity.
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
  }
}
