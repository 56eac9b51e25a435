/*
 * Binds the eight views of one search result row into a SearchActivity.Adapter.ViewHolder and
 * releases them on unbind. ButterKnife finds this class by the nested holder's binary name, hence
 * the dollar signs in it. The holder's constructor creates one instance for each row that getView
 * inflates.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.view.MyListView;

public class SearchActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchActivity.Adapter.ViewHolder target;

  /**
   * Only the two-argument form exists, because the holder has no window of its own to serve as a
   * root view.
   */
  public SearchActivity$Adapter$ViewHolder_ViewBinding(SearchActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // The views come in heading and list pairs, one pair for each result kind; every id must exist
    // in the row layout, or binding throws IllegalStateException naming the field.
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.lvVoice = Utils.findRequiredViewAsType(source, R.id.lv_voice, "field 'lvVoice'", MyListView.class);
    target.tvVoiceAlbum = Utils.findRequiredViewAsType(source, R.id.tv_voice_album, "field 'tvVoiceAlbum'", TextView.class);
    target.lvVoiceAlbum = Utils.findRequiredViewAsType(source, R.id.lv_voice_album, "field 'lvVoiceAlbum'", MyListView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.lvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lvVideo'", MyListView.class);
    target.tvVideoAlbum = Utils.findRequiredViewAsType(source, R.id.tv_video_album, "field 'tvVideoAlbum'", TextView.class);
    target.lvVideoAlbum = Utils.findRequiredViewAsType(source, R.id.lv_video_album, "field 'lvVideoAlbum'", MyListView.class);
  }

  @Override
  public void unbind() {
    SearchActivity.Adapter.ViewHolder target = this.target;
    // Repeating unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoice = null;
    target.lvVoice = null;
    target.tvVoiceAlbum = null;
    target.lvVoiceAlbum = null;
    target.tvVideo = null;
    target.lvVideo = null;
    target.tvVideoAlbum = null;
    target.lvVideoAlbum = null;
  }
}
