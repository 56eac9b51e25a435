/*
 * Copies AboutActivity's four views from the layout into its fields by id, and sets them back to
 * null on unbind.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no source view given, the lookup searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the
        // requested type, and names the field in the error message.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.banbenhao = Utils.findRequiredViewAsType(source, R.id.banbenhao, "field 'banbenhao'", TextView.class);
        target.TVfuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'TVfuwu'", TextView.class);
        target.TVyinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'TVyinsi'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // The first call nulls target, so any second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.banbenhao = null;
        target.TVfuwu = null;
        target.TVyinsi = null;
    }
}
