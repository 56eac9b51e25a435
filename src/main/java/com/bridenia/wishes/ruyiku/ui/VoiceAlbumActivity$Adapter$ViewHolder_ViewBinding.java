/*
 * Binds and releases the ten row views of VoiceAlbumActivity.Adapter.ViewHolder for ButterKnife.
 * The constructor looks up each view by id in the inflated row and stores it in the holder's
 * field. unbind then nulls those same fields and rejects a second call.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;

public class VoiceAlbumActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private VoiceAlbumActivity.Adapter.ViewHolder target;

  public VoiceAlbumActivity$Adapter$ViewHolder_ViewBinding(VoiceAlbumActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.ivPaixu = Utils.findRequiredViewAsType(source, R.id.iv_paixu, "field 'ivPaixu'", ImageView.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    target.ivFenxiang = Utils.findRequiredViewAsType(source, R.id.iv_fenxiang, "field 'ivFenxiang'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    target.ivyuan = Utils.findRequiredViewAsType(source, R.id.ivyuan, "field 'ivyuan'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoiceAlbumActivity.Adapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPaixu = null;
    target.ivShoucang = null;
    target.ivFenxiang = null;
    target.llTitle = null;
    target.tvNum = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.tvTime = null;
    target.tvCountTime = null;
    target.ivyuan = null;
  }
}
