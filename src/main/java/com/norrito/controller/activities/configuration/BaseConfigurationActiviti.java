/*
 * Configuration screens keep the toolbar drawer setup but give the drawer menu a
 * configuration-specific ask-for-exit message.
 */
package com.norrito.controller.activities.configuration;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity;

public abstract class BaseConfigurationActiviti   extends ToolbarActivity{

    @Override
    protected void setupDrawer() {
        super.setupDrawer();
        drawerMenu.setAskForExit(R.string.are_you_sure_exit_config);
    }
}
