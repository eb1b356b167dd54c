/*
 * Binds the option list view of a SystemOptionsActivity to its listOptions field and clears it on
 * unbind, after the parent class has handled the toolbar bindings.
 */
package com.norrito.controller.activities.configuration.systemoptions;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class SystemOptionsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private SystemOptionsActivity target;

    @UiThread
    public SystemOptionsActivity_ViewBinding(SystemOptionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemOptionsActivity_ViewBinding(SystemOptionsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Finds the view by id and casts it to ListView, throwing IllegalStateException if it is
        // missing.
        target.listOptions = Utils.findRequiredViewAsType(source, R.id.option_list, "field 'listOptions'", ListView.class);
    }

    @Override
    public void unbind() {
        SystemOptionsActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.listOptions = null;
        super.unbind();
    }
}
