/*
 * Looks up the eleven row views of VideoActivity's list item by id inside a given root view,
 * stores each in the matching Adapter.ViewHolder field, and sets those fields back to null on
 * unbind. ButterKnife.bind, called in the ViewHolder constructor, reaches the constructor here.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;

public class VideoActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private VideoActivity.Adapter.ViewHolder target;

  public VideoActivity$Adapter$ViewHolder_ViewBinding(VideoActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row or
    // the view is not of the given class.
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
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item1, "field 'llItem1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoActivity.Adapter.ViewHolder target = this.target;
    // A second unbind throws here instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the row views.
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
    target.llItem1 = null;
  }
}
