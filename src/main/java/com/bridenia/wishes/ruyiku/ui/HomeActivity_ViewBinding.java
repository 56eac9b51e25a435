/*
 * Connects a HomeActivity to the views of its layout: the constructors look up ten views by id in
 * a source view and store each one in a field of the activity, and unbind sets them all back to
 * null. The one-argument constructor uses the activity window's decor view as the source, so it
 * only finds views once the content view has been set. Each lookup is required, so a missing id or
 * a view of another type makes construction throw an exception that names the field.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.view.CircleProgressView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.tbTop = Utils.findRequiredViewAsType(source, R.id.tb_top, "field 'tbTop'", TabLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", CircleProgressView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivKongzhi = Utils.findRequiredViewAsType(source, R.id.iv_kongzhi, "field 'ivKongzhi'", ImageView.class);
    target.ivGuanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
    target.llBtom = Utils.findRequiredViewAsType(source, R.id.ll_btom, "field 'llBtom'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is taken and cleared before the fields are, so only the first unbind succeeds and any
    // later call finds null and throws.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTop = null;
    target.ivSearch = null;
    target.ivMy = null;
    target.vpContent = null;
    target.ivCircle = null;
    target.ivPic = null;
    target.ivKongzhi = null;
    target.ivGuanbi = null;
    target.llBtom = null;
    target.tvTitle = null;
  }
}
