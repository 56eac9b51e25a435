/*
 * Binds JianJIeFragment's four view fields to the inflated layout by id and sets them back to null
 * on unbind. A missing or wrongly typed view makes the constructor throw.
 */
package com.bridenia.wishes.ruyiku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;

public class JianJIeFragment_ViewBinding implements Unbinder {
  private JianJIeFragment target;

  @UiThread
  public JianJIeFragment_ViewBinding(JianJIeFragment target, View source) {
    this.target = target;

    target.tvMantitle = Utils.findRequiredViewAsType(source, R.id.tv_mantitle, "field 'tvMantitle'", TextView.class);
    target.tvFutitle = Utils.findRequiredViewAsType(source, R.id.tv_futitle, "field 'tvFutitle'", TextView.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
    target.sfs = Utils.findRequiredViewAsType(source, R.id.sfs, "field 'sfs'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianJIeFragment target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMantitle = null;
    target.tvFutitle = null;
    target.wb = null;
    // Clearing sfs is what makes the fragment's task skip its result once the view is gone.
    target.sfs = null;
  }
}
