/*
 * Connects NoAuthActivity's view fields to the views in its layout and routes the apply button's
 * clicks to onViewClicked. Every lookup is required, so a missing id throws during construction.
 * unbind nulls the fields and removes the click listener.
 */
package com.bridenia.wishes.ruyiku.ui.devingidine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class NoAuthActivity_ViewBinding implements Unbinder {
  private NoAuthActivity target;

  private View naApplyBtnView;

  public NoAuthActivity_ViewBinding(NoAuthActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoAuthActivity_ViewBinding(NoAuthActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.naApplyBtn, "field 'naApplyBtn' and method 'onViewClicked'");
    target.naApplyBtn = Utils.castView(view, R.id.naApplyBtn, "field 'naApplyBtn'", Button.class);
    naApplyBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.naLoadingLayout = Utils.findRequiredViewAsType(source, R.id.naLoadingLayout, "field 'naLoadingLayout'", LinearLayout.class);
    target.naApplyLayout = Utils.findRequiredViewAsType(source, R.id.naApplyLayout, "field 'naApplyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoAuthActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.naApplyBtn = null;
    target.naLoadingLayout = null;
    target.naApplyLayout = null;

    // The button view is kept separately so that its listener can be removed after target's fields
    // are nulled.
    naApplyBtnView.setOnClickListener(null);
    naApplyBtnView = null;
  }
}
