/*
 * Binds ChangePasswordAct's top bar, three password fields and button to layout views by id, and
 * nulls them on unbind.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class ChangePasswordAct_ViewBinding implements Unbinder {
    private ChangePasswordAct target;

    public ChangePasswordAct_ViewBinding(ChangePasswordAct target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordAct_ViewBinding(ChangePasswordAct target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        // Ids and field names differ: et_password1 feeds et_old_password and et_password2 feeds
        // et_new_password. Renaming either id in the layout must be mirrored here.
        target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_old_password'", EditText.class);
        target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_new_password'", EditText.class);
        target.et_r_password = Utils.findRequiredViewAsType(source, R.id.et_r_password, "field 'et_r_password'", EditText.class);
        // Like the other lookups, this throws if the id is missing or the view is not a Button.
        target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    }

    @Override
    public void unbind() {
        ChangePasswordAct target = this.target;
        // Throws on a second call, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.et_old_password = null;
        target.et_new_password = null;
        target.et_r_password = null;
        target.bt_login = null;
    }
}
