/*
 * Binds IdAuthSubmitSuccessActivity's top bar and sends clicks on the confirm button to
 * onViewClicked. unbind reverses both and throws if it is called twice.
 */
package com.bridenia.wishes.ruyiku.ui.devingidine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class IdAuthSubmitSuccessActivity_ViewBinding implements Unbinder {
  private IdAuthSubmitSuccessActivity target;

  private View view2131230870;

  public IdAuthSubmitSuccessActivity_ViewBinding(IdAuthSubmitSuccessActivity target) {
    // Searches the whole window content starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IdAuthSubmitSuccessActivity_ViewBinding(final IdAuthSubmitSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // The confirm button has no field on the activity; only its click listener is wired. This
    // binder keeps the sole reference, which unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.iassConfirmBtn, "method 'onViewClicked'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdAuthSubmitSuccessActivity target = this.target;
    // Nulling target before the cleanup means a second unbind throws rather than repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;

    // Detaching the listener releases the button's reference to the activity.
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
