/*
 * Connects MyselfActivity's view fields to the views in its layout and releases them again. The
 * one-argument constructor takes the activity window's decor view as the root and delegates to the
 * two-argument one, which looks up each id with Utils.findRequiredViewAsType and stores the typed
 * view in the matching field. unbind sets those same fields back to null so the activity no longer
 * holds its views, and it succeeds only once.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.view.CircleImageView;

public class MyselfActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings were already cleared.
   */
  private MyselfActivity target;

  @UiThread
  public MyselfActivity_ViewBinding(MyselfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyselfActivity_ViewBinding(MyselfActivity target, View source) {
    this.target = target;

    // Each lookup carries the field's name for its error message, and a required view that is
    // missing or of the wrong type makes the lookup fail rather than leave the field null.
    target.ivGuanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
    target.llBianji = Utils.findRequiredViewAsType(source, R.id.ll_bianji, "field 'llBianji'", LinearLayout.class);
    target.llXiazai = Utils.findRequiredViewAsType(source, R.id.ll_xiazai, "field 'llXiazai'", LinearLayout.class);
    target.llShoucang = Utils.findRequiredViewAsType(source, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    target.llBofang = Utils.findRequiredViewAsType(source, R.id.ll_bofang, "field 'llBofang'", LinearLayout.class);
    target.llShezhi = Utils.findRequiredViewAsType(source, R.id.ll_shezhi, "field 'llShezhi'", LinearLayout.class);
    target.llGuanyu = Utils.findRequiredViewAsType(source, R.id.ll_guanyu, "field 'llGuanyu'", LinearLayout.class);
    target.llFankui = Utils.findRequiredViewAsType(source, R.id.ll_fankui, "field 'llFankui'", LinearLayout.class);
    target.llHuancun = Utils.findRequiredViewAsType(source, R.id.ll_huancun, "field 'llHuancun'", LinearLayout.class);
    target.llTuichu = Utils.findRequiredViewAsType(source, R.id.ll_tuichu, "field 'llTuichu'", LinearLayout.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.iv_bianji = Utils.findRequiredViewAsType(source, R.id.iv_bianji, "field 'iv_bianji'", ImageView.class);
    target.msRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msRefreshLayout, "field 'msRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyselfActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind call
    // fails the check above.
    this.target = null;

    target.ivGuanbi = null;
    target.llBianji = null;
    target.llXiazai = null;
    target.llShoucang = null;
    target.llBofang = null;
    target.llShezhi = null;
    target.llGuanyu = null;
    target.llFankui = null;
    target.llHuancun = null;
    target.llTuichu = null;
    target.ivUserhead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.iv_bianji = null;
    target.msRefreshLayout = null;
  }
}
