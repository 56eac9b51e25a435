/*
 * Binds HomeFragment's view fields to the inflated layout and clears them again. The constructor
 * looks up each view by id in the given root and stores it into the fragment's package-private
 * field. unbind sets all of those fields back to null, which is what HomeFragment's null check on
 * sfs relies on.
 */
package com.bridenia.wishes.ruyiku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.view.BounceScrollView;
import com.bridenia.wishes.ruyiku.view.MyListView;
import com.ms.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as used up.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.lvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lvHome'", MyListView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.bscview = Utils.findRequiredViewAsType(source, R.id.bscview, "field 'bscview'", BounceScrollView.class);
    target.llZhibo = Utils.findRequiredViewAsType(source, R.id.ll_zhibo, "field 'llZhibo'", LinearLayout.class);
    target.sfs = Utils.findRequiredViewAsType(source, R.id.sfs, "field 'sfs'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the fragment holds no references to them after its
    // view is destroyed.
    target.lvHome = null;
    target.banner = null;
    target.time = null;
    target.rlBg = null;
    target.title = null;
    target.tvDesc = null;
    target.tvCreatTime = null;
    target.ivBg = null;
    target.bscview = null;
    target.llZhibo = null;
    target.sfs = null;
  }
}
