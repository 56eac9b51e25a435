/*
 * Binds the five views of one list row, found by resource id in the source view, onto the row's
 * ViewHolder fields; Utils.findRequiredViewAsType throws when a view is missing or has another
 * type. unbind sets those fields back to null, and it can only run after the constructor.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;

public class AudioPlayActivity$ZhuanjiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudioPlayActivity.ZhuanjiAdapter.ViewHolder target;

  public AudioPlayActivity$ZhuanjiAdapter$ViewHolder_ViewBinding(
      AudioPlayActivity.ZhuanjiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageview =
        Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivGengduo =
        Utils.findRequiredViewAsType(source, R.id.iv_gengduo, "field 'ivGengduo'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AudioPlayActivity.ZhuanjiAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.shijian = null;
    target.tvName = null;
    target.ivGengduo = null;
    target.llItem = null;
  }
}
