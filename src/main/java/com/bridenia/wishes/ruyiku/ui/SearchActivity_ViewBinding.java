/*
 * Binds SearchActivity's eight views from the activity's view tree and nulls them on unbind:
 * flowlayout, etSousuo, ivQuexiao, tvSousuo, llLishi, llEmpty, the result list and the refresh
 * layout. Binding must follow setContentView, as SearchActivity.onCreate does, or the lookups
 * fail.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.view.FlowViewGroup;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Uses the decor view as the search root, which covers the whole window.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each field is required: a missing id or a wrong type throws IllegalStateException naming the
    // field, so layout edits fail at bind time.
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowViewGroup.class);
    target.etSousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'etSousuo'", EditText.class);
    target.ivQuexiao = Utils.findRequiredViewAsType(source, R.id.iv_quexiao, "field 'ivQuexiao'", ImageView.class);
    target.tvSousuo = Utils.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
    target.llLishi = Utils.findRequiredViewAsType(source, R.id.ll_lishi, "field 'llLishi'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.sfs = Utils.findRequiredViewAsType(source, R.id.sfs, "field 'sfs'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowlayout = null;
    target.etSousuo = null;
    target.ivQuexiao = null;
    target.tvSousuo = null;
    target.llLishi = null;
    target.llEmpty = null;
    target.listview = null;
    target.sfs = null;
  }
}
