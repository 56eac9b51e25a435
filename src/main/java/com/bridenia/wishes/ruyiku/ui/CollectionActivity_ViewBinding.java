/*
 * Wires CollectionActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor looks the views up from the activity window's decor view, while the
 * two-argument one works from any root view. Each lookup is required and typed, so a missing id or
 * a view of another class fails at bind time rather than later.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;
import com.bridenia.wishes.ruyiku.view.MyListView;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // The decor view is the window root, so the lookups see the content set by setContentView;
    // binding before that would fail the required lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when the id is absent or the view
    // has the wrong type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvZhuanji = Utils.findRequiredViewAsType(source, R.id.tv_zhuanji, "field 'tvZhuanji'", TextView.class);
    target.yinping = Utils.findRequiredViewAsType(source, R.id.yinping, "field 'yinping'", TextView.class);
    target.tvYinping = Utils.findRequiredViewAsType(source, R.id.tv_yinping, "field 'tvYinping'", TextView.class);
    target.lvYinpingzhuanji = Utils.findRequiredViewAsType(source, R.id.lv_yinpingzhuanji, "field 'lvYinpingzhuanji'", MyListView.class);
    target.tvShiping = Utils.findRequiredViewAsType(source, R.id.tv_shiping, "field 'tvShiping'", TextView.class);
    target.lvShipingzhuanji = Utils.findRequiredViewAsType(source, R.id.lv_shipingzhuanji, "field 'lvShipingzhuanji'", MyListView.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind throws; target is cleared first so that a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views; a field added to the constructor must also be
    // nulled here.
    target.topbar = null;
    target.tvZhuanji = null;
    target.yinping = null;
    target.tvYinping = null;
    target.lvYinpingzhuanji = null;
    target.tvShiping = null;
    target.lvShipingzhuanji = null;
  }
}
