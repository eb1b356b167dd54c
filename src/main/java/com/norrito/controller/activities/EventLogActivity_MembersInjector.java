/*
 * Fills the dependency fields of an EventLogActivity from seven providers. The constructor, or the
 * static create factory, stores one provider per dependency. injectMembers then calls get on each
 * provider once, in a fixed order, and passes each result to a static setter that writes the
 * matching field of the activity directly. Values are assigned without checks, so whatever a
 * provider returns, null included, ends up in the activity field.
 */
package com.norrito.controller.activities;

import com.norrito.core.managers.DiagnosticsManager;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.DiagnosticUtil;
import com.norrito.utils.HistoryPageCacheUtil;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.utils.rx.TimerUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each static setter can also be called alone to set a single field without building an injector
 * or touching the others.
 */
public final class EventLogActivity_MembersInjector implements MembersInjector<EventLogActivity> {
  /**
   * Providers are kept rather than their values, so each injectMembers call asks them again.
   * Whether that yields a new or a shared instance depends on how each provider is bound.
   */
  private final Provider<BluetoothUtil> bluetoothUtilProvider;

  private final Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<TimerUtil> timerUtilProvider;

  private final Provider<DiagnosticUtil> diagnosticUtilProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<HistoryPageCacheUtil> historyPageCacheUtilProvider;

  /**
   * Every parameter has a distinct type, so passing two arguments in the wrong order fails to
   * compile instead of wiring the wrong dependency.
   */
  public EventLogActivity_MembersInjector(
      Provider<BluetoothUtil> bluetoothUtilProvider,
      Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<TimerUtil> timerUtilProvider,
      Provider<DiagnosticUtil> diagnosticUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<HistoryPageCacheUtil> historyPageCacheUtilProvider) {
    this.bluetoothUtilProvider = bluetoothUtilProvider;
    this.diagnosticsManagerProvider = diagnosticsManagerProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.timerUtilProvider = timerUtilProvider;
    this.diagnosticUtilProvider = diagnosticUtilProvider;
    this.viewUtilProvider = viewUtilProvider;
    this.historyPageCacheUtilProvider = historyPageCacheUtilProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector through the MembersInjector
   * interface.
   */
  public static MembersInjector<EventLogActivity> create(
      Provider<BluetoothUtil> bluetoothUtilProvider,
      Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<TimerUtil> timerUtilProvider,
      Provider<DiagnosticUtil> diagnosticUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<HistoryPageCacheUtil> historyPageCacheUtilProvider) {
    return new EventLogActivity_MembersInjector(
        bluetoothUtilProvider,
        diagnosticsManagerProvider,
        permissionUtilProvider,
        timerUtilProvider,
        diagnosticUtilProvider,
        viewUtilProvider,
        historyPageCacheUtilProvider);
  }

  @Override
  public void injectMembers(EventLogActivity instance) {
    injectBluetoothUtil(instance, bluetoothUtilProvider.get());
    injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectTimerUtil(instance, timerUtilProvider.get());
    injectDiagnosticUtil(instance, diagnosticUtilProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
    injectHistoryPageCacheUtil(instance, historyPageCacheUtilProvider.get());
  }

  /**
   * Writes the field directly, so the activity field has to stay visible to this package. Making
   * it private would stop this setter from compiling.
   */
  public static void injectBluetoothUtil(EventLogActivity instance, BluetoothUtil bluetoothUtil) {
    instance.bluetoothUtil = bluetoothUtil;
  }

  public static void injectDiagnosticsManager(
      EventLogActivity instance, DiagnosticsManager diagnosticsManager) {
    instance.diagnosticsManager = diagnosticsManager;
  }

  public static void injectPermissionUtil(EventLogActivity instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectTimerUtil(EventLogActivity instance, TimerUtil timerUtil) {
    instance.timerUtil = timerUtil;
  }

  public static void injectDiagnosticUtil(
      EventLogActivity instance, DiagnosticUtil diagnosticUtil) {
    instance.diagnosticUtil = diagnosticUtil;
  }

  public static void injectViewUtil(EventLogActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectHistoryPageCacheUtil(
      EventLogActivity instance, HistoryPageCacheUtil historyPageCacheUtil) {
    instance.historyPageCacheUtil = historyPageCacheUtil;
  }
}
