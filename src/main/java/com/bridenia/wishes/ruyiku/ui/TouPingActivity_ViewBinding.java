/*
 * Fills the five view fields that TouPingActivity's listeners use, looking them up in the window
 * or in a given root, and clears them on unbind. TouPingActivity binds right after setContentView,
 * so the decor view already holds these ids when the lookups run. A missing id, or a view of
 * another class, makes construction throw.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;

public class TouPingActivity_ViewBinding implements Unbinder {
  private TouPingActivity target;

  public TouPingActivity_ViewBinding(TouPingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TouPingActivity_ViewBinding(TouPingActivity target, View source) {
    this.target = target;

    target.ivGuanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
    target.ivToupingguanbi = Utils.findRequiredViewAsType(source, R.id.iv_toupingguanbi, "field 'ivToupingguanbi'", ImageView.class);
    target.ivToupingshuaxin = Utils.findRequiredViewAsType(source, R.id.iv_toupingshuaxin, "field 'ivToupingshuaxin'", ImageView.class);
    target.tvTouping = Utils.findRequiredViewAsType(source, R.id.tv_touping, "field 'tvTouping'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    TouPingActivity target = this.target;
    // Unbinding twice throws here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuanbi = null;
    target.ivToupingguanbi = null;
    target.ivToupingshuaxin = null;
    target.tvTouping = null;
    target.listview = null;
  }
}
