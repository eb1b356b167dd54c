/*
 * Looks up LogActivity's two views and its save-error string by resource ID for Butter Knife, and
 * clears the views again on unbind. The one-argument constructor searches the activity's decor
 * view.
 */
package com.norrito.controller.activities.diagnosis;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class LogActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private LogActivity target;

    @UiThread
    public LogActivity_ViewBinding(LogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogActivity_ViewBinding(LogActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing from the layout or has another view
        // type, naming the field in the message.
        target.lblLog = Utils.findRequiredViewAsType(source, R.id.log_lbl, "field 'lblLog'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);

        target.logError = source.getContext().getResources().getString(R.string.logs_save_error);
    }

    @Override
    public void unbind() {
        LogActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lblLog = null;
        target.scrollView = null;

        super.unbind();
    }
}
