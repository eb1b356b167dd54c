/*
 * Fills the activity's injected DiagnosticsManager field. injectMembers takes an instance from the
 * provider and assigns it through injectDiagnosticsManager, which writes the protected field
 * directly and so must stay in the activity's package.
 */
package com.norrito.controller.activities.diagnosis;

import com.norrito.core.managers.DiagnosticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputOutputDiagnosisActivity_MembersInjector implements MembersInjector<InputOutputDiagnosisActivity> {
  private final Provider<DiagnosticsManager> diagnosticsManagerProvider;

  public InputOutputDiagnosisActivity_MembersInjector(Provider<DiagnosticsManager> diagnosticsManagerProvider) {
    this.diagnosticsManagerProvider = diagnosticsManagerProvider;
  }

  public static MembersInjector<InputOutputDiagnosisActivity> create(Provider<DiagnosticsManager> diagnosticsManagerProvider) {
    return new InputOutputDiagnosisActivity_MembersInjector(diagnosticsManagerProvider);
  }

  @Override
  public void injectMembers(InputOutputDiagnosisActivity instance) {
    // The provider is asked again for each activity passed in.
    injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
  }

  public static void injectDiagnosticsManager(InputOutputDiagnosisActivity instance,
      DiagnosticsManager diagnosticsManager) {
    instance.diagnosticsManager = diagnosticsManager;
  }
}
