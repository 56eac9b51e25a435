/*
 * Binds AudioFragment's twelve view fields to views found by id in a source view, and sets them
 * back to null on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which
 * fails when the id is missing or the view has another type. The quoted field name is used in that
 * failure message. One instance serves one bind call, so each bind must be released through its
 * own Unbinder.
 */
package com.bridenia.wishes.ruyiku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.view.FlowViewGroup;
import com.bridenia.wishes.ruyiku.view.HorizontalListView;

public class AudioFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which marks this binding as released.
   */
  private AudioFragment target;

  @UiThread
  public AudioFragment_ViewBinding(AudioFragment target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llPaixu = Utils.findRequiredViewAsType(source, R.id.ll_paixu, "field 'llPaixu'", LinearLayout.class);
    target.tvPaixu = Utils.findRequiredViewAsType(source, R.id.tv_paixu, "field 'tvPaixu'", TextView.class);
    target.lvAduio = Utils.findRequiredViewAsType(source, R.id.lv_aduio, "field 'lvAduio'", ListView.class);
    target.xiala = Utils.findRequiredViewAsType(source, R.id.xiala, "field 'xiala'", ImageView.class);
    target.llYincang = Utils.findRequiredViewAsType(source, R.id.ll_yincang, "field 'llYincang'", LinearLayout.class);
    target.sfs = Utils.findRequiredViewAsType(source, R.id.sfs, "field 'sfs'", SwipeRefreshLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowViewGroup.class);
    target.tvFenlie = Utils.findRequiredViewAsType(source, R.id.tv_fenlie, "field 'tvFenlie'", TextView.class);
    target.ivFenliexia = Utils.findRequiredViewAsType(source, R.id.iv_fenliexia, "field 'ivFenliexia'", ImageView.class);
    target.llXuanze = Utils.findRequiredViewAsType(source, R.id.ll_xuanze, "field 'llXuanze'", LinearLayout.class);
    target.lvHorizon = Utils.findRequiredViewAsType(source, R.id.lv_horizon, "field 'lvHorizon'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFragment target = this.target;
    // A second unbind on the same instance throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field is null. AudioFragment's onPostExecute checks sfs to find out
    // whether the page has been left.
    target.llEmpty = null;
    target.llPaixu = null;
    target.tvPaixu = null;
    target.lvAduio = null;
    target.xiala = null;
    target.llYincang = null;
    target.sfs = null;
    target.flowlayout = null;
    target.tvFenlie = null;
    target.ivFenliexia = null;
    target.llXuanze = null;
    target.lvHorizon = null;
  }
}
