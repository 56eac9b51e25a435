/*
 * Fills BindeWXActivity's top bar, two edit texts and button from the layout by id, and clears
 * them on unbind.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class BindeWXActivity_ViewBinding implements Unbinder {
    private BindeWXActivity target;

    public BindeWXActivity_ViewBinding(BindeWXActivity target) {
        // Searches the window's decor view, so the ids must belong to the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public BindeWXActivity_ViewBinding(BindeWXActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        // A missing id, or a view of another type, throws at binding time rather than later at
        // first use.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    }

    @Override
    public void unbind() {
        BindeWXActivity target = this.target;
        // A second unbind throws because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.etPhone = null;
        target.etPassword = null;
        target.btLogin = null;
    }
}
