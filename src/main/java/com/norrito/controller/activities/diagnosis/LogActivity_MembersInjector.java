/*
 * Fills LogActivity's two @Inject fields from Dagger providers. injectMembers takes one value from
 * each provider on every call and assigns it straight to the protected field, so those fields
 * cannot be private. The static inject methods can also set a single field on their own.
 */
package com.norrito.controller.activities.diagnosis;

import com.norrito.core.managers.DiagnosticsManager;
import com.norrito.utils.PermissionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogActivity_MembersInjector implements MembersInjector<LogActivity> {
    private final Provider<DiagnosticsManager> diagnosticsManagerProvider;
    private final Provider<PermissionUtil> permissionUtilProvider;

    public LogActivity_MembersInjector(Provider<DiagnosticsManager> diagnosticsManagerProvider, Provider<PermissionUtil> permissionUtilProvider) {
        this.diagnosticsManagerProvider = diagnosticsManagerProvider;
        this.permissionUtilProvider = permissionUtilProvider;
    }

    public static MembersInjector<LogActivity> create(Provider<DiagnosticsManager> diagnosticsManagerProvider, Provider<PermissionUtil> permissionUtilProvider) {
        return new LogActivity_MembersInjector(diagnosticsManagerProvider, permissionUtilProvider);
    }

    @Override
    public void injectMembers(LogActivity instance) {
        // get() is called on both providers each time; the providers' scope decides whether the
        // same instances come back.
        injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
        injectPermissionUtil(instance, permissionUtilProvider.get());
    }

    public static void injectDiagnosticsManager(LogActivity instance, DiagnosticsManager diagnosticsManager) {
        instance.diagnosticsManager = diagnosticsManager;
    }

    public static void injectPermissionUtil(LogActivity instance, PermissionUtil permissionUtil) {
        instance.permissionUtil = permissionUtil;
    }
}
