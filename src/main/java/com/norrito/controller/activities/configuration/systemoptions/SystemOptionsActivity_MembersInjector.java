/*
 * Supplies the two injected fields of a SystemOptionsActivity from Dagger providers. injectMembers
 * asks each provider for a value and assigns it through the static inject methods, which write the
 * protected fields directly.
 */
package com.norrito.controller.activities.configuration.systemoptions;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemOptionsActivity_MembersInjector implements MembersInjector<SystemOptionsActivity> {
    private final Provider<ViewUtil> viewUtilProvider;
    private final Provider<ConfigurationManager> configurationManagerProvider;

    public SystemOptionsActivity_MembersInjector(Provider<ViewUtil> viewUtilProvider, Provider<ConfigurationManager> configurationManagerProvider) {
        this.viewUtilProvider = viewUtilProvider;
        this.configurationManagerProvider = configurationManagerProvider;
    }

    public static MembersInjector<SystemOptionsActivity> create(Provider<ViewUtil> viewUtilProvider, Provider<ConfigurationManager> configurationManagerProvider) {
        return new SystemOptionsActivity_MembersInjector(viewUtilProvider, configurationManagerProvider);
    }

    @Override
    public void injectMembers(SystemOptionsActivity instance) {
        // ViewUtil is assigned before ConfigurationManager, and each injectMembers call asks both
        // providers again.
        injectViewUtil(instance, viewUtilProvider.get());
        injectConfigurationManager(instance, configurationManagerProvider.get());
    }

    /**
     * Public and static, so a caller that already holds a value can set the field without going
     * through a provider.
     */
    public static void injectViewUtil(SystemOptionsActivity instance, ViewUtil viewUtil) {
        instance.viewUtil = viewUtil;
    }

    public static void injectConfigurationManager(SystemOptionsActivity instance, ConfigurationManager configurationManager) {
        instance.configurationManager = configurationManager;
    }
}
