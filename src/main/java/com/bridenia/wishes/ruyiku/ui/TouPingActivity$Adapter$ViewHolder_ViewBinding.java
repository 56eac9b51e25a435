/*
 * Binds the single TextView of a device row in TouPingActivity's list to the holder's text field
 * and clears it on unbind. The row layout must contain the text id, or construction throws.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;

public class TouPingActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private TouPingActivity.Adapter.ViewHolder target;

  public TouPingActivity$Adapter$ViewHolder_ViewBinding(TouPingActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    TouPingActivity.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
