/*
 * Fills StatusActivity's three @Inject fields from Dagger providers. create and the constructor
 * only store the providers. injectMembers takes one value from each provider and assigns them in
 * order through the static inject methods. Those methods write the protected fields directly and
 * can also set a single field on their own.
 */
package com.norrito.controller.activities.diagnosis;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.core.managers.DiagnosticsManager;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusActivity_MembersInjector implements MembersInjector<StatusActivity> {
    private final Provider<DiagnosticsManager> diagnosticsManagerProvider;
    private final Provider<ConfigurationManager> configurationManagerProvider;
    private final Provider<ViewUtil> viewUtilProvider;

    public StatusActivity_MembersInjector(Provider<DiagnosticsManager> diagnosticsManagerProvider, Provider<ConfigurationManager> configurationManagerProvider, Provider<ViewUtil> viewUtilProvider) {
        this.diagnosticsManagerProvider = diagnosticsManagerProvider;
        this.configurationManagerProvider = configurationManagerProvider;
        this.viewUtilProvider = viewUtilProvider;
    }

    public static MembersInjector<StatusActivity> create(
            Provider<DiagnosticsManager> diagnosticsManagerProvider,
            Provider<ConfigurationManager> configurationManagerProvider,
            Provider<ViewUtil> viewUtilProvider) {
        return new StatusActivity_MembersInjector(
                diagnosticsManagerProvider,
                configurationManagerProvider,
                viewUtilProvider);
    }

    @Override
    public void injectMembers(StatusActivity instance) {
        // Every injectMembers call invokes get() on all three providers, so each provider's scope
        // decides whether instances are shared between activities.
        injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
        injectConfigurationManager(instance, configurationManagerProvider.get());
        injectViewUtil(instance, viewUtilProvider.get());
    }

    public static void injectDiagnosticsManager(StatusActivity instance, DiagnosticsManager diagnosticsManager) {
        instance.diagnosticsManager = diagnosticsManager;
    }

    public static void injectConfigurationManager(StatusActivity instance, ConfigurationManager configurationManager) {
        instance.configurationManager = configurationManager;
    }

    public static void injectViewUtil(StatusActivity instance, ViewUtil viewUtil) {
        instance.viewUtil = viewUtil;
    }
}
