/*
 * ButterKnife binder for MifaContentActivity. It binds the top bar and the list view from the
 * given root, or from the window's decor view in the one-argument constructor. unbind clears both
 * fields and the activity reference.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class MifaContentActivity_ViewBinding implements Unbinder {
  private MifaContentActivity target;

  public MifaContentActivity_ViewBinding(MifaContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MifaContentActivity_ViewBinding(MifaContentActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // The lookup throws if the layout lacks lv_list or it is not a ListView.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    MifaContentActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.lvList = null;
  }
}
