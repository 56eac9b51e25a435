/*
 * ButterKnife binder for MiFaRenZhengActivity. The constructor looks up eleven views by resource
 * id under a root view and writes them into the activity's fields. unbind clears the same fields
 * and drops the activity reference. The one-argument constructor uses the window's decor view as
 * the root, so the activity must have set its content view first or every lookup fails.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class MiFaRenZhengActivity_ViewBinding implements Unbinder {
  private MiFaRenZhengActivity target;

  public MiFaRenZhengActivity_ViewBinding(MiFaRenZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MiFaRenZhengActivity_ViewBinding(MiFaRenZhengActivity target, View source) {
    this.target = target;

    // Each lookup throws, citing the quoted field text, if the id is absent from the source tree
    // or the view has another class. A layout change that drops or retypes one of these views
    // therefore fails here, at bind time.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvJiangshi = Utils.findRequiredViewAsType(source, R.id.tv_jiangshi, "field 'tvJiangshi'", TextView.class);
    target.llLljiangshi = Utils.findRequiredViewAsType(source, R.id.ll_lljiangshi, "field 'llLljiangshi'", LinearLayout.class);
    target.tvQitajiangshi = Utils.findRequiredViewAsType(source, R.id.tv_qitajiangshi, "field 'tvQitajiangshi'", EditText.class);
    target.llQingkongitajiangshi = Utils.findRequiredViewAsType(source, R.id.ll_qingkongitajiangshi, "field 'llQingkongitajiangshi'", LinearLayout.class);
    target.tvDuerhang = Utils.findRequiredViewAsType(source, R.id.tv_duerhang, "field 'tvDuerhang'", TextView.class);
    target.llDierhang = Utils.findRequiredViewAsType(source, R.id.ll_dierhang, "field 'llDierhang'", LinearLayout.class);
    target.tvQitadierhang = Utils.findRequiredViewAsType(source, R.id.tv_qitadierhang, "field 'tvQitadierhang'", EditText.class);
    target.llQitadierhang = Utils.findRequiredViewAsType(source, R.id.ll_qitadierhang, "field 'llQitadierhang'", LinearLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
  }

  @Override
  public void unbind() {
    MiFaRenZhengActivity target = this.target;
    // A second unbind finds target already null and throws, so each binder can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvJiangshi = null;
    target.llLljiangshi = null;
    target.tvQitajiangshi = null;
    target.llQingkongitajiangshi = null;
    target.tvDuerhang = null;
    target.llDierhang = null;
    target.tvQitadierhang = null;
    target.llQitadierhang = null;
    target.ivCheck = null;
    target.btLogin = null;
  }
}
