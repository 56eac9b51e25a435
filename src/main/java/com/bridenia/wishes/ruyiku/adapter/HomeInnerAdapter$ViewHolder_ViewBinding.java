/*
 * Fills every annotated view field of HomeInnerAdapter.ViewHolder from an inflated row and later
 * clears them again. The constructor looks up each view by its resource id inside the given source
 * view and casts it to the field's declared type. unbind is the only other method: it drops the
 * link to the holder and nulls each field. It may be called once, and any later call throws. The
 * holder itself, through ButterKnife.bind, is what creates this binding.
 */
package com.bridenia.wishes.ruyiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.view.XCRoundRectImageView;

/**
 * Keeps one holder reference between construction and unbind, and uses a null reference as the
 * sign that bindings were cleared.
 */
public class HomeInnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call, then null for good.
   */
  private HomeInnerAdapter.ViewHolder target;

  /**
   * Each findRequiredViewAsType call searches the subtree under source for the id and casts the
   * result. A missing or wrongly typed view fails at once, and the quoted field description names
   * the culprit in the error.
   */
  public HomeInnerAdapter$ViewHolder_ViewBinding(HomeInnerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.viBeijing = Utils.findRequiredViewAsType(source, R.id.vi_beijing, "field 'viBeijing'", XCRoundRectImageView.class);
    target.viabBg = Utils.findRequiredViewAsType(source, R.id.viab_bg, "field 'viabBg'", ImageView.class);
    target.viabMifa = Utils.findRequiredViewAsType(source, R.id.viab_mifa, "field 'viabMifa'", ImageView.class);
    target.ivZhongxinyuan = Utils.findRequiredViewAsType(source, R.id.iv_zhongxinyuan, "field 'ivZhongxinyuan'", ImageView.class);
    target.tvJishu = Utils.findRequiredViewAsType(source, R.id.tv_jishu, "field 'tvJishu'", TextView.class);
    target.viTitle = Utils.findRequiredViewAsType(source, R.id.vi_title, "field 'viTitle'", TextView.class);
    target.viGengduo = Utils.findRequiredViewAsType(source, R.id.vi_gengduo, "field 'viGengduo'", ImageView.class);
    target.viData = Utils.findRequiredViewAsType(source, R.id.vi_data, "field 'viData'", TextView.class);
    target.ivBofang = Utils.findRequiredViewAsType(source, R.id.iv_bofang, "field 'ivBofang'", ImageView.class);
    target.viTimes = Utils.findRequiredViewAsType(source, R.id.vi_times, "field 'viTimes'", TextView.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item2, "field 'llItem2'", LinearLayout.class);
    target.voBeijing = Utils.findRequiredViewAsType(source, R.id.vo_beijing, "field 'voBeijing'", ImageView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.voMifa = Utils.findRequiredViewAsType(source, R.id.vo_mifa, "field 'voMifa'", ImageView.class);
    target.jishuer = Utils.findRequiredViewAsType(source, R.id.jishuer, "field 'jishuer'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.llJishu = Utils.findRequiredViewAsType(source, R.id.ll_jishu, "field 'llJishu'", LinearLayout.class);
    target.voTitle = Utils.findRequiredViewAsType(source, R.id.vo_title, "field 'voTitle'", TextView.class);
    target.ivGengduo = Utils.findRequiredViewAsType(source, R.id.iv_gengduo, "field 'ivGengduo'", ImageView.class);
    target.voData = Utils.findRequiredViewAsType(source, R.id.vo_data, "field 'voData'", TextView.class);
    target.voTimes = Utils.findRequiredViewAsType(source, R.id.vo_times, "field 'voTimes'", TextView.class);
    target.vi_shijian = Utils.findRequiredViewAsType(source, R.id.vi_shijian, "field 'vi_shijian'", TextView.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item1, "field 'llItem1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled before the views are cleared, so a
    // second unbind hits the null check and throws instead of clearing twice.
    HomeInnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the holder stop pinning the inflated row once bindings are
    // cleared.
    target.viBeijing = null;
    target.viabBg = null;
    target.viabMifa = null;
    target.ivZhongxinyuan = null;
    target.tvJishu = null;
    target.viTitle = null;
    target.viGengduo = null;
    target.viData = null;
    target.ivBofang = null;
    target.viTimes = null;
    target.llItem2 = null;
    target.voBeijing = null;
    target.shijian = null;
    target.voMifa = null;
    target.jishuer = null;
    target.status = null;
    target.llJishu = null;
    target.voTitle = null;
    target.ivGengduo = null;
    target.voData = null;
    target.voTimes = null;
    target.vi_shijian = null;
    target.llItem1 = null;
  }
}
