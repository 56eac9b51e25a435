/*
 * Fills RegisterActivity's top bar, two buttons and five EditText fields from the activity's views
 * when ButterKnife binds it, and nulls them again on unbind. Each id is looked up once in the
 * given root view and cast to the field's type, and unbind may run at most once per instance.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Searches the window's decor view, so every id must be reachable from the activity's whole view
   * tree.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the quoted field,
    // so a layout change fails at bind time and not at first use.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.btCaptcha = Utils.findRequiredViewAsType(source, R.id.bt_captcha, "field 'btCaptcha'", Button.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNickename = Utils.findRequiredViewAsType(source, R.id.et_nickename, "field 'etNickename'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etRPassword = Utils.findRequiredViewAsType(source, R.id.et_r_password, "field 'etRPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    // Dropping target first makes a second unbind throw.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.btLogin = null;
    target.btCaptcha = null;
    target.etPhone = null;
    target.etCode = null;
    target.etNickename = null;
    target.etPassword = null;
    target.etRPassword = null;
  }
}
