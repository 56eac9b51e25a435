/*
 * Binds PlayingActivity's view fields to views found by id under a root view, and sets them all to
 * null in unbind. The two-argument constructor does every lookup in one pass and keeps the
 * activity in target. unbind takes target back and clears it first, so a second call fails, then
 * nulls each field. Each field assigned in the constructor is also cleared in unbind, so both
 * lists must change together when a view is added or removed.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.view.MyListView;
import com.bridenia.wishes.ruyiku.view.PlayerSeekBar;

public class PlayingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private PlayingActivity target;

  public PlayingActivity_ViewBinding(PlayingActivity target) {
    // Searches from the window's decor view, which holds the whole activity layout, so
    // setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public PlayingActivity_ViewBinding(PlayingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent under
    // source or the view found is not of the given class, so the layout must hold every id below
    // with a matching view type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivDanggan = Utils.findRequiredViewAsType(source, R.id.iv_danggan, "field 'ivDanggan'", ImageView.class);
    // playSeek must be a PlayerSeekBar, and lvZhuangjilist and lvXiangguan must be MyListView, not
    // just any view.
    target.playSeek = Utils.findRequiredViewAsType(source, R.id.play_seek, "field 'playSeek'", PlayerSeekBar.class);
    target.ivShangyishou = Utils.findRequiredViewAsType(source, R.id.iv_shangyishou, "field 'ivShangyishou'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.llChangpan = Utils.findRequiredViewAsType(source, R.id.ll_changpan, "field 'llChangpan'", LinearLayout.class);
    target.tvKaishi = Utils.findRequiredViewAsType(source, R.id.tv_kaishi, "field 'tvKaishi'", TextView.class);
    target.tvJieshu = Utils.findRequiredViewAsType(source, R.id.tv_jieshu, "field 'tvJieshu'", TextView.class);
    target.rlChangpan = Utils.findRequiredViewAsType(source, R.id.rl_changpan, "field 'rlChangpan'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rlChangdie = Utils.findRequiredViewAsType(source, R.id.rl_changdie, "field 'rlChangdie'", RelativeLayout.class);
    target.lvZhuangjilist = Utils.findRequiredViewAsType(source, R.id.lv_zhuangjilist, "field 'lvZhuangjilist'", MyListView.class);
    target.lvXiangguan = Utils.findRequiredViewAsType(source, R.id.lv_xiangguan, "field 'lvXiangguan'", MyListView.class);
    target.ivZhuanji = Utils.findRequiredViewAsType(source, R.id.iv_zhuanji, "field 'ivZhuanji'", ImageView.class);
    target.ivZhuanjixiangqing = Utils.findRequiredViewAsType(source, R.id.iv_zhuanjixiangqing, "field 'ivZhuanjixiangqing'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    target.zhuanjiTitle = Utils.findRequiredViewAsType(source, R.id.zhuanji_title, "field 'zhuanjiTitle'", TextView.class);
    target.tvZhuanjidata = Utils.findRequiredViewAsType(source, R.id.tv_zhuanjidata, "field 'tvZhuanjidata'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvZhuanjidata2 = Utils.findRequiredViewAsType(source, R.id.tv_zhuanjidata2, "field 'tvZhuanjidata2'", TextView.class);
    target.ivXiazai = Utils.findRequiredViewAsType(source, R.id.iv_xiazai, "field 'ivXiazai'", ImageView.class);
    target.ivFenxiang = Utils.findRequiredViewAsType(source, R.id.iv_fenxiang, "field 'ivFenxiang'", ImageView.class);
    // tvMore is looked up as an ImageView, so the view with id tv_more must be an ImageView or a
    // subclass of it.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", ImageView.class);
    target.ivPaixu = Utils.findRequiredViewAsType(source, R.id.iv_paixu, "field 'ivPaixu'", ImageView.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    target.ivZhuanjifenxiang = Utils.findRequiredViewAsType(source, R.id.iv_zhuanjifenxiang, "field 'ivZhuanjifenxiang'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llZhuanji = Utils.findRequiredViewAsType(source, R.id.ll_zhuanji, "field 'llZhuanji'", LinearLayout.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.iv_jianjie = Utils.findRequiredViewAsType(source, R.id.iv_jianjie, "field 'iv_jianjie'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayingActivity target = this.target;
    // Clearing target before the views are nulled makes any later unbind call throw here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to these views; any PlayingActivity
    // code that runs after unbind sees these fields as null.
    target.ivBack = null;
    target.ivDanggan = null;
    target.playSeek = null;
    target.ivShangyishou = null;
    target.ivPlay = null;
    target.llChangpan = null;
    target.tvKaishi = null;
    target.tvJieshu = null;
    target.rlChangpan = null;
    target.ivPic = null;
    target.rlChangdie = null;
    target.lvZhuangjilist = null;
    target.lvXiangguan = null;
    target.ivZhuanji = null;
    target.ivZhuanjixiangqing = null;
    target.tvTitle = null;
    target.tvData = null;
    target.tvList = null;
    target.zhuanjiTitle = null;
    target.tvZhuanjidata = null;
    target.tvPlayCount = null;
    target.tvZhuanjidata2 = null;
    target.ivXiazai = null;
    target.ivFenxiang = null;
    target.tvMore = null;
    target.ivPaixu = null;
    target.ivShoucang = null;
    target.ivZhuanjifenxiang = null;
    target.llTitle = null;
    target.llZhuanji = null;
    target.ivNext = null;
    target.iv_jianjie = null;
  }
}
