/*
 * Binds twenty views of a VideoActivity by resource id into its fields and releases them on
 * unbind. The first fifteen lookups use the same ids and field names as
 * VoiceAlbumActivity_ViewBinding. The last five (llVi, tvAutitle, tvAudata, tvAuname, llVo) appear
 * only here. Every lookup is required: if the layout lacks an id, or the view there is not of the
 * requested class, construction stops with an exception and the fields after it stay unset.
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

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * The window's decor view is the root, so setContentView must have run first, or the content ids
   * will not be found.
   */
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // The quoted description names the target field in the exception raised when this lookup
    // fails.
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
    target.llVi = Utils.findRequiredViewAsType(source, R.id.ll_vi, "field 'llVi'", LinearLayout.class);
    target.tvAutitle = Utils.findRequiredViewAsType(source, R.id.tv_autitle, "field 'tvAutitle'", TextView.class);
    target.tvAudata = Utils.findRequiredViewAsType(source, R.id.tv_audata, "field 'tvAudata'", TextView.class);
    target.tvAuname = Utils.findRequiredViewAsType(source, R.id.tv_auname, "field 'tvAuname'", TextView.class);
    target.llVo = Utils.findRequiredViewAsType(source, R.id.ll_vo, "field 'llVo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // The null check makes a repeated unbind throw instead of doing nothing. target is nulled
    // before the fields, so this object no longer references the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's references to its views; any later use of these fields in the
    // activity sees null.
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
    target.llVi = null;
    target.tvAutitle = null;
    target.tvAudata = null;
    target.tvAuname = null;
    target.llVo = null;
  }
}
