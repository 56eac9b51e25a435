/*
 * ButterKnife binder for MifaActivity. The constructor finds the top bar, button, title image and
 * title text by id under a root view and stores them in the activity's fields, and unbind nulls
 * them. The one-argument constructor uses the window's decor view as that root.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class MifaActivity_ViewBinding implements Unbinder {
  private MifaActivity target;

  public MifaActivity_ViewBinding(MifaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MifaActivity_ViewBinding(MifaActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here and names the field.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MifaActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.btLogin = null;
    target.ivTitle = null;
    target.tvTitle = null;
  }
}
