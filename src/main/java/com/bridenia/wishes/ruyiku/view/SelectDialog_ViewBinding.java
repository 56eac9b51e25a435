/*
 * Binds a SelectDialog's views to it. The constructor stores selectItemLayout into the target and
 * routes clicks on selectCancel to target.onViewClicked through a debouncing listener. unbind
 * clears both, so the view tree no longer holds the dialog.
 */
package com.bridenia.wishes.ruyiku.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  private View view2131231123;

  public SelectDialog_ViewBinding(SelectDialog target) {
    // Searches from the window's decor view, so both ids must exist in the dialog's content, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDialog_ViewBinding(final SelectDialog target, View source) {
    this.target = target;

    View view;
    target.selectItemLayout = Utils.findRequiredViewAsType(source, R.id.selectItemLayout, "field 'selectItemLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.selectCancel, "method 'onViewClicked'");
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectDialog target = this.target;
    // A second unbind throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectItemLayout = null;

    view2131231123.setOnClickListener(null);
    view2131231123 = null;
  }
}
