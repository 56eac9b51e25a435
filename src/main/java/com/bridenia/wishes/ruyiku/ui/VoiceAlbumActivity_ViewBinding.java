/*
 * Binds fifteen views of a VoiceAlbumActivity by resource id into matching fields and sets them
 * back to null on unbind. The ids and field names are the same as the first fifteen in
 * VideoActivity_ViewBinding. Each lookup throws if its id is absent or the view is not of the
 * requested class, which leaves the fields after it unassigned.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;

public class VoiceAlbumActivity_ViewBinding implements Unbinder {
  private VoiceAlbumActivity target;

  /**
   * Searches from the decor view, which holds the content views only after setContentView, so call
   * it after that.
   */
  public VoiceAlbumActivity_ViewBinding(VoiceAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceAlbumActivity_ViewBinding(VoiceAlbumActivity target, View source) {
    // target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.vialbumList = Utils.findRequiredViewAsType(source, R.id.vialbum_list, "field 'vialbumList'", ListView.class);
    target.ivZhuanji = Utils.findRequiredViewAsType(source, R.id.iv_zhuanji, "field 'ivZhuanji'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    target.ivBofang = Utils.findRequiredViewAsType(source, R.id.iv_bofang, "field 'ivBofang'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivPaixu = Utils.findRequiredViewAsType(source, R.id.iv_paixu, "field 'ivPaixu'", ImageView.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", ImageView.class);
    target.ivFenxiang = Utils.findRequiredViewAsType(source, R.id.iv_fenxiang, "field 'ivFenxiang'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoiceAlbumActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code in it that runs after unbinding must
    // not use them.
    target.ivBack = null;
    target.ivSearch = null;
    target.ivMy = null;
    target.vialbumList = null;
    target.ivZhuanji = null;
    target.tvTitle = null;
    target.tvData = null;
    target.llBg = null;
    target.ivBofang = null;
    target.tvNum = null;
    target.llTitle = null;
    target.ivPaixu = null;
    target.ivShoucang = null;
    target.tvJianjie = null;
    target.ivFenxiang = null;
  }
}
