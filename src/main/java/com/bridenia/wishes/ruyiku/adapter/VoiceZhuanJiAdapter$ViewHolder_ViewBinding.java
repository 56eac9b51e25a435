/*
 * Binds the six views of VoiceZhuanJiAdapter.ViewHolder by id through Butter Knife and clears them
 * again in unbind. Each lookup throws an exception naming the field when the view is absent or has
 * another type, and unbind may run only once.
 */
package com.bridenia.wishes.ruyiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;

public class VoiceZhuanJiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoiceZhuanJiAdapter.ViewHolder target;

  public VoiceZhuanJiAdapter$ViewHolder_ViewBinding(VoiceZhuanJiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    target.beijing = Utils.findRequiredViewAsType(source, R.id.beijing, "field 'beijing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoiceZhuanJiAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the check above catches any later call.
    this.target = null;

    target.tvNum = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.tvTime = null;
    target.tvCountTime = null;
    target.beijing = null;
  }
}
