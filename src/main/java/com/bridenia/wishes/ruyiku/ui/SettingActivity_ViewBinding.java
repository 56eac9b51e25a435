/*
 * Looks up nine views of a SettingActivity by resource id, stores them in its fields, and sets
 * those fields back to null on unbind. Each lookup throws if its id is absent or the view there is
 * of another class, so the layout must hold every id used here. The quoted string in each lookup
 * names the field in that error message.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Using the window's decor view as the root means setContentView must already have run, or the
   * content ids are not found.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.llDuandian = Utils.findRequiredViewAsType(source, R.id.ll_duandian, "field 'llDuandian'", LinearLayout.class);
    target.llLiuliang = Utils.findRequiredViewAsType(source, R.id.ll_liuliang, "field 'llLiuliang'", LinearLayout.class);
    target.llTuisong = Utils.findRequiredViewAsType(source, R.id.ll_tuisong, "field 'llTuisong'", LinearLayout.class);
    target.ivDuandian = Utils.findRequiredViewAsType(source, R.id.iv_duandian, "field 'ivDuandian'", ImageView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    target.ivTuisong = Utils.findRequiredViewAsType(source, R.id.iv_tuisong, "field 'ivTuisong'", ImageView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.ll_modifyBtn = Utils.findRequiredViewAsType(source, R.id.ll_modifyBtn, "field 'll_modifyBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Only the first unbind gets past this check, because it clears target; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llDuandian = null;
    target.llLiuliang = null;
    target.llTuisong = null;
    target.ivDuandian = null;
    target.ivWifi = null;
    target.ivTuisong = null;
    target.tvBind = null;
    target.ll_modifyBtn = null;
  }
}
