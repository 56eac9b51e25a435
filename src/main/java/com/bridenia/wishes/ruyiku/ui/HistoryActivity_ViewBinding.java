/*
 * Connects the fields of a HistoryActivity to the views in its layout, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root and hands
 * off to the two-argument constructor. That constructor looks up each view by id through Butter
 * Knife's Utils and assigns it to the matching field. unbind then sets those same fields back to
 * null.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;
import com.bridenia.wishes.ruyiku.view.MyListView;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value here is how a second unbind call is
   * detected.
   */
  private HistoryActivity target;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredViewAsType fails if the id is missing under source or
   * the view is not of the given class, and the quoted field name appears in the error.
   */
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.quxiao = Utils.findRequiredViewAsType(source, R.id.quxiao, "field 'quxiao'", TextView.class);
    target.ivQuanxuan = Utils.findRequiredViewAsType(source, R.id.iv_quanxuan, "field 'ivQuanxuan'", ImageView.class);
    target.llQuanxuan = Utils.findRequiredViewAsType(source, R.id.ll_quanxuan, "field 'llQuanxuan'", LinearLayout.class);
    target.llYixuanshanchu = Utils.findRequiredViewAsType(source, R.id.ll_yixuanshanchu, "field 'llYixuanshanchu'", LinearLayout.class);
    target.llQingkong = Utils.findRequiredViewAsType(source, R.id.ll_qingkong, "field 'llQingkong'", LinearLayout.class);
    target.llShanchu = Utils.findRequiredViewAsType(source, R.id.ll_shanchu, "field 'llShanchu'", LinearLayout.class);
    target.llWeixuanze = Utils.findRequiredViewAsType(source, R.id.ll_weixuanze, "field 'llWeixuanze'", LinearLayout.class);
    target.lvYinping = Utils.findRequiredViewAsType(source, R.id.lv_yinping, "field 'lvYinping'", MyListView.class);
    target.lvShiping = Utils.findRequiredViewAsType(source, R.id.lv_shiping, "field 'lvShiping'", MyListView.class);
    target.tvShanchu = Utils.findRequiredViewAsType(source, R.id.tv_shanchu, "field 'tvShanchu'", TextView.class);
    target.llQuedingshanchu = Utils.findRequiredViewAsType(source, R.id.ll_quedingshanchu, "field 'llQuedingshanchu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second unbind throws IllegalStateException instead of clearing twice.
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the view hierarchy once the
    // binding ends.
    target.topbar = null;
    target.quxiao = null;
    target.ivQuanxuan = null;
    target.llQuanxuan = null;
    target.llYixuanshanchu = null;
    target.llQingkong = null;
    target.llShanchu = null;
    target.llWeixuanze = null;
    target.lvYinping = null;
    target.lvShiping = null;
    target.tvShanchu = null;
    target.llQuedingshanchu = null;
  }
}
