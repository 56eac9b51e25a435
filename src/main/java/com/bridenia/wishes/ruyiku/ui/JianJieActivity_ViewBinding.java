/*
 * Binds a JianJieActivity's top bar, two text views and WebView from a source view by id, using
 * the window's decor view by default, and clears those fields on unbind. Each lookup is required,
 * so an absent id or a mismatched type throws with the field named.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class JianJieActivity_ViewBinding implements Unbinder {
  private JianJieActivity target;

  public JianJieActivity_ViewBinding(JianJieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JianJieActivity_ViewBinding(JianJieActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvMantitle = Utils.findRequiredViewAsType(source, R.id.tv_mantitle, "field 'tvMantitle'", TextView.class);
    target.tvFutitle = Utils.findRequiredViewAsType(source, R.id.tv_futitle, "field 'tvFutitle'", TextView.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
  }

  @Override
  public void unbind() {
    // Because target is cleared before the fields, only the first unbind succeeds and any later
    // one throws.
    JianJieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvMantitle = null;
    target.tvFutitle = null;
    target.wb = null;
  }
}
