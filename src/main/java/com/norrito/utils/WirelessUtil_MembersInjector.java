/*
 * Fills the four @Inject fields of a WirelessUtil from Dagger providers. The constructor and
 * create only store the providers; nothing is fetched until injectMembers runs. injectMembers then
 * calls get() on each provider once per call, in a fixed order, and hands the results to the
 * static setters, which assign the protected fields directly because both classes share a package.
 */
package com.norrito.utils;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WirelessUtil_MembersInjector implements MembersInjector<WirelessUtil> {
    private final Provider<DefaultDataUtil> defaultDataUtilProvider;
    private final Provider<PermissionUtil> permissionUtilProvider;
    private final Provider<ViewUtil> viewUtilProvider;
    private final Provider<ConfigurationManager> configurationManagerProvider;

    public WirelessUtil_MembersInjector(
            Provider<DefaultDataUtil> defaultDataUtilProvider,
            Provider<PermissionUtil> permissionUtilProvider,
            Provider<ViewUtil> viewUtilProvider,
            Provider<ConfigurationManager> configurationManagerProvider) {
        this.defaultDataUtilProvider = defaultDataUtilProvider;
        this.permissionUtilProvider = permissionUtilProvider;
        this.viewUtilProvider = viewUtilProvider;
        this.configurationManagerProvider = configurationManagerProvider;
    }

    public static MembersInjector<WirelessUtil> create(
            Provider<DefaultDataUtil> defaultDataUtilProvider,
            Provider<PermissionUtil> permissionUtilProvider,
            Provider<ViewUtil> viewUtilProvider,
            Provider<ConfigurationManager> configurationManagerProvider) {
        return new WirelessUtil_MembersInjector(
                defaultDataUtilProvider, permissionUtilProvider, viewUtilProvider, configurationManagerProvider);
    }

    @Override
    public void injectMembers(WirelessUtil instance) {
        // Each call fetches fresh values from the providers, so injecting the same instance again
        // may replace its fields with different objects, depending on how each provider is scoped.
        injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
        injectPermissionUtil(instance, permissionUtilProvider.get());
        injectViewUtil(instance, viewUtilProvider.get());
        injectConfigurationManager(instance, configurationManagerProvider.get());
    }

    /**
     * The static setters can also set a single field on their own, without going through any
     * provider.
     */
    public static void injectDefaultDataUtil(WirelessUtil instance, DefaultDataUtil defaultDataUtil) {
        instance.defaultDataUtil = defaultDataUtil;
    }

    public static void injectPermissionUtil(WirelessUtil instance, PermissionUtil permissionUtil) {
        instance.permissionUtil = permissionUtil;
    }

    public static void injectViewUtil(WirelessUtil instance, ViewUtil viewUtil) {
        instance.viewUtil = viewUtil;
    }

    public static void injectConfigurationManager(WirelessUtil instance, ConfigurationManager configurationManager) {
        instance.configurationManager = configurationManager;
    }
}
