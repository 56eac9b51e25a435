/*
 * Binds DownMangerActivity's eleven view fields (tab labels, a list, control rows and an icon) to
 * their layout ids, and clears them on unbind. The one-argument constructor searches the activity
 * window's decor view, and the other searches any given root. Every lookup is required and typed,
 * so a missing id or an incompatible view class throws during binding.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class DownMangerActivity_ViewBinding implements Unbinder {
  private DownMangerActivity target;

  public DownMangerActivity_ViewBinding(DownMangerActivity target) {
    // Delegates to the root-view constructor, using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public DownMangerActivity_ViewBinding(DownMangerActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvZhuanji = Utils.findRequiredViewAsType(source, R.id.tv_zhuanji, "field 'tvZhuanji'", TextView.class);
    target.yinping = Utils.findRequiredViewAsType(source, R.id.yinping, "field 'yinping'", TextView.class);
    target.xiazaizhong = Utils.findRequiredViewAsType(source, R.id.xiazaizhong, "field 'xiazaizhong'", TextView.class);
    // Each type must match the layout's view class or a subclass of it; any other widget at that
    // id throws a cast failure during binding.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llQingkong = Utils.findRequiredViewAsType(source, R.id.ll_qingkong, "field 'llQingkong'", LinearLayout.class);
    target.tvZantingkaishi = Utils.findRequiredViewAsType(source, R.id.tv_zantingkaishi, "field 'tvZantingkaishi'", TextView.class);
    target.llKaishi = Utils.findRequiredViewAsType(source, R.id.ll_kaishi, "field 'llKaishi'", LinearLayout.class);
    target.llKongzhi = Utils.findRequiredViewAsType(source, R.id.ll_kongzhi, "field 'llKongzhi'", LinearLayout.class);
    target.zhantingkaishi = Utils.findRequiredViewAsType(source, R.id.zhantingkaishi, "field 'zhantingkaishi'", ImageView.class);
    target.tvZhanyong = Utils.findRequiredViewAsType(source, R.id.tv_zhanyong, "field 'tvZhanyong'", TextView.class);
  }

  @Override
  public void unbind() {
    DownMangerActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the eleven fields set in the constructor, so the activity keeps no view
    // references after unbinding; a field added above must be added here too.
    target.topbar = null;
    target.tvZhuanji = null;
    target.yinping = null;
    target.xiazaizhong = null;
    target.listView = null;
    target.llQingkong = null;
    target.tvZantingkaishi = null;
    target.llKaishi = null;
    target.llKongzhi = null;
    target.zhantingkaishi = null;
    target.tvZhanyong = null;
  }
}
