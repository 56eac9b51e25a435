/*
 * Connects IdAuthSubmitActivity's view fields to views found under a root view, and sends clicks
 * on the tick image and the submit button to onViewClicked. The constructor fills the fields.
 * unbind nulls them and detaches both listeners, and a second call throws.
 */
package com.bridenia.wishes.ruyiku.ui.devingidine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class IdAuthSubmitActivity_ViewBinding implements Unbinder {
  private IdAuthSubmitActivity target;

  /**
   * Holds the tick view so unbind can remove its listener later.
   */
  private View view2131230867;

  private View view2131230869;

  public IdAuthSubmitActivity_ViewBinding(IdAuthSubmitActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public IdAuthSubmitActivity_ViewBinding(final IdAuthSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.iasNameInput = Utils.findRequiredViewAsType(source, R.id.iasNameInput, "field 'iasNameInput'", EditText.class);
    target.iasBranchCourtsInput = Utils.findRequiredViewAsType(source, R.id.iasBranchCourtsInput, "field 'iasBranchCourtsInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iasCheck, "field 'iasCheck' and method 'onViewClicked'");
    target.iasCheck = Utils.castView(view, R.id.iasCheck, "field 'iasCheck'", ImageView.class);
    view2131230867 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous
    // debounced click is still being handled in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is iasSubmit, which is the case onViewClicked switches on, while the field is
    // named iasLogin.
    view = Utils.findRequiredView(source, R.id.iasSubmit, "field 'iasLogin' and method 'onViewClicked'");
    target.iasLogin = Utils.castView(view, R.id.iasSubmit, "field 'iasLogin'", Button.class);
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdAuthSubmitActivity target = this.target;
    // Clearing target first makes a repeated unbind fail loudly instead of touching released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.iasNameInput = null;
    target.iasBranchCourtsInput = null;
    target.iasCheck = null;
    target.iasLogin = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
  }
}
