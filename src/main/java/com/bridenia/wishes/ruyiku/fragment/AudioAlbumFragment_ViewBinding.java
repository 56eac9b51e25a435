/*
 * Connects the fragment's view fields to views in its inflated layout by id, and later disconnects
 * them. The constructor looks up each id under source and assigns it to the matching field with
 * that field's type. unbind sets every one of those fields and its own target to null, so a second
 * call throws IllegalStateException. The fragment creates this through ButterKnife.bind and calls
 * unbind in onDestroyView.
 */
package com.bridenia.wishes.ruyiku.fragment;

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

public class AudioAlbumFragment_ViewBinding implements Unbinder {
  private AudioAlbumFragment target;

  /**
   * Each lookup is required: a missing view or one of the wrong class fails here, and the message
   * names the field.
   */
  public AudioAlbumFragment_ViewBinding(AudioAlbumFragment target, View source) {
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
  public void unbind() {
    AudioAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the "Bindings already cleared." check.
    this.target = null;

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
