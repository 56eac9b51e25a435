/*
 * Looks up the two nested list views of a downzhuanji row by id and stores them in
 * DownZhuanjiAdapter.ViewHolder, failing if either is absent; unbind clears them and may run only
 * once.
 */
package com.bridenia.wishes.ruyiku.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.view.MyListView;

public class DownZhuanjiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownZhuanjiAdapter.ViewHolder target;

  public DownZhuanjiAdapter$ViewHolder_ViewBinding(DownZhuanjiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // DownZhuanjiAdapter.getView puts listvi into lvYinpingzhuanji and listvo into
    // lvShipingzhuanji.
    target.lvYinpingzhuanji = Utils.findRequiredViewAsType(source, R.id.lv_yinpingzhuanji, "field 'lvYinpingzhuanji'", MyListView.class);
    target.lvShipingzhuanji = Utils.findRequiredViewAsType(source, R.id.lv_shipingzhuanji, "field 'lvShipingzhuanji'", MyListView.class);
  }

  @Override
  public void unbind() {
    DownZhuanjiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvYinpingzhuanji = null;
    target.lvShipingzhuanji = null;
  }
}
