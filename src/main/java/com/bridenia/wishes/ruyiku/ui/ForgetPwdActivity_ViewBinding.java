/*
 * Links ForgetPwdActivity's package-private view fields to the views in its layout and clears them
 * again. ButterKnife.bind finds this class by the activity's class name plus "_ViewBinding". Each
 * lookup throws an exception naming the field if the id is missing from the layout or the view has
 * another type.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // Each id is looked up inside the source view and cast to the field's type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.btCaptcha = Utils.findRequiredViewAsType(source, R.id.bt_captcha, "field 'btCaptcha'", Button.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etRPassword = Utils.findRequiredViewAsType(source, R.id.et_r_password, "field 'etRPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Only one unbind is allowed, because the first call clears target and a second call finds
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto the views.
    target.topbar = null;
    target.btCaptcha = null;
    target.btLogin = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.etRPassword = null;
  }
}
