/*
 * Builds and holds the dependency graph for the app's screens, fragments, services and helper
 * objects using Dagger. A Builder collects an AppModule, which is required, and a SingleModule,
 * which defaults to a new instance, then builds the component. `initialize` wraps twelve factories
 * in `DoubleCheck` providers, so each of those objects is created on first use and then reused for
 * the component's lifetime. Every public `inject` overload hands its argument to a private method
 * that sets its fields through the matching `_MembersInjector`. The values come either from those
 * cached providers or from `get*` helpers that call a `SingleModule` method again on every
 * request.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.controller.SettingsProvider;
import com.norrito.controller.SettingsProvider_MembersInjector;
import com.norrito.controller.SetupProvider;
import com.norrito.controller.SetupProvider_MembersInjector;
import com.norrito.controller.activities.EventLogActivity;
import com.norrito.controller.activities.EventLogActivity_MembersInjector;
import com.norrito.controller.activities.HelpActivity;
import com.norrito.controller.activities.HelpActivity_MembersInjector;
import com.norrito.controller.activities.LoginActivity;
import com.norrito.controller.activities.LoginActivity_MembersInjector;
import com.norrito.controller.activities.MainActivity;
import com.norrito.controller.activities.MainActivity_MembersInjector;
import com.norrito.controller.activities.configuration.ConfigurationActivity;
import com.norrito.controller.activities.configuration.ConfigurationActivity_MembersInjector;
import com.norrito.controller.activities.configuration.UploadConfigurationActivity;
import com.norrito.controller.activities.configuration.UploadConfigurationActivity_MembersInjector;
import com.norrito.controller.activities.configuration.access.AccessActivity;
import com.norrito.controller.activities.configuration.access.AccessActivity_MembersInjector;
import com.norrito.controller.activities.configuration.access.AccessPointActivity;
import com.norrito.controller.activities.configuration.access.AccessPointActivity_MembersInjector;
import com.norrito.controller.activities.configuration.access.GeneralParamsActivity;
import com.norrito.controller.activities.configuration.access.GeneralParamsActivity_MembersInjector;
import com.norrito.controller.activities.configuration.access.ServerParamsActivity;
import com.norrito.controller.activities.configuration.access.ServerParamsActivity_MembersInjector;
import com.norrito.controller.activities.configuration.access.ServerParamsFragment;
import com.norrito.controller.activities.configuration.access.ServerParamsFragment_MembersInjector;
import com.norrito.controller.activities.configuration.access.ServiceCodeActivity;
import com.norrito.controller.activities.configuration.access.ServiceCodeActivity_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.AddWirelessSensorActivity;
import com.norrito.controller.activities.configuration.inputoutput.AddWirelessSensorActivity_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.AlarmButtonsActivity;
import com.norrito.controller.activities.configuration.inputoutput.AlarmButtonsActivity_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.InputConfigurationActivity;
import com.norrito.controller.activities.configuration.inputoutput.InputConfigurationActivity_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.InputConfigurationFragment;
import com.norrito.controller.activities.configuration.inputoutput.InputConfigurationFragment_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.OutputChirpFragment;
import com.norrito.controller.activities.configuration.inputoutput.OutputChirpFragment_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.OutputConfigurationActivity;
import com.norrito.controller.activities.configuration.inputoutput.OutputConfigurationActivity_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.OutputConfigurationFragment;
import com.norrito.controller.activities.configuration.inputoutput.OutputConfigurationFragment_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.PartitionConfigurationFragment;
import com.norrito.controller.activities.configuration.inputoutput.PartitionConfigurationFragment_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.PartitionsConfigurationActivity;
import com.norrito.controller.activities.configuration.inputoutput.PartitionsConfigurationActivity_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.PilotsConfigurationActivity;
import com.norrito.controller.activities.configuration.inputoutput.PilotsConfigurationActivity_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.PilotsConfigurationFragment;
import com.norrito.controller.activities.configuration.inputoutput.PilotsConfigurationFragment_MembersInjector;
import com.norrito.controller.activities.configuration.inputoutput.WirelessSensorsActivity;
import com.norrito.controller.activities.configuration.inputoutput.WirelessSensorsActivity_MembersInjector;
import com.norrito.controller.activities.configuration.monitoring.MonitoringActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringActivity_MembersInjector;
import com.norrito.controller.activities.configuration.monitoring.MonitoringEventsActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringEventsActivity_MembersInjector;
import com.norrito.controller.activities.configuration.monitoring.MonitoringModifiersActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringModifiersActivity_MembersInjector;
import com.norrito.controller.activities.configuration.monitoring.MonitoringOptionActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringOptionActivity_MembersInjector;
import com.norrito.controller.activities.configuration.restrictions.GsmAuthorizationActivity;
import com.norrito.controller.activities.configuration.restrictions.GsmAuthorizationActivity_MembersInjector;
import com.norrito.controller.activities.configuration.restrictions.RestrictionsActivity;
import com.norrito.controller.activities.configuration.restrictions.RestrictionsActivity_MembersInjector;
import com.norrito.controller.activities.configuration.restrictions.SmsAuthorizationActivity;
import com.norrito.controller.activities.configuration.restrictions.SmsAuthorizationActivity_MembersInjector;
import com.norrito.controller.activities.configuration.restrictions.SmsExpirationActivity;
import com.norrito.controller.activities.configuration.restrictions.SmsExpirationActivity_MembersInjector;
import com.norrito.controller.activities.configuration.restrictions.SmsRestrictionsActivity;
import com.norrito.controller.activities.configuration.restrictions.SmsRestrictionsActivity_MembersInjector;
import com.norrito.controller.activities.configuration.smsnotifications.EventsActivity;
import com.norrito.controller.activities.configuration.smsnotifications.EventsActivity_MembersInjector;
import com.norrito.controller.activities.configuration.smsnotifications.EventsOptionActivity;
import com.norrito.controller.activities.configuration.smsnotifications.EventsOptionActivity_MembersInjector;
import com.norrito.controller.activities.configuration.smsnotifications.EventsOptionFragment;
import com.norrito.controller.activities.configuration.smsnotifications.EventsOptionFragment_MembersInjector;
import com.norrito.controller.activities.configuration.smsnotifications.MessagesActivity;
import com.norrito.controller.activities.configuration.smsnotifications.MessagesActivity_MembersInjector;
import com.norrito.controller.activities.configuration.smsnotifications.PhonesActivity;
import com.norrito.controller.activities.configuration.smsnotifications.PhonesActivity_MembersInjector;
import com.norrito.controller.activities.configuration.smsnotifications.SmsForwardingActivity;
import com.norrito.controller.activities.configuration.smsnotifications.SmsForwardingActivity_MembersInjector;
import com.norrito.controller.activities.configuration.smsnotifications.SmsNotificationsActivity;
import com.norrito.controller.activities.configuration.smsnotifications.SmsNotificationsActivity_MembersInjector;
import com.norrito.controller.activities.configuration.systemoptions.SystemOptionsActivity;
import com.norrito.controller.activities.configuration.systemoptions.SystemOptionsActivity_MembersInjector;
import com.norrito.controller.activities.configuration.users.UserConfigurationActivity;
import com.norrito.controller.activities.configuration.users.UserConfigurationActivity_MembersInjector;
import com.norrito.controller.activities.configuration.users.UsersActivity;
import com.norrito.controller.activities.configuration.users.UsersActivity_MembersInjector;
import com.norrito.controller.activities.configuration.users.UsersCatalogActivity;
import com.norrito.controller.activities.configuration.users.UsersCatalogActivity_MembersInjector;
import com.norrito.controller.activities.configuration.users.UsersCategoryFragment;
import com.norrito.controller.activities.configuration.users.UsersCategoryFragment_MembersInjector;
import com.norrito.controller.activities.configuration.users.UsersFragment;
import com.norrito.controller.activities.configuration.users.UsersFragment_MembersInjector;
import com.norrito.controller.activities.diagnosis.InputOutputDiagnosisActivity;
import com.norrito.controller.activities.diagnosis.InputOutputDiagnosisActivity_MembersInjector;
import com.norrito.controller.activities.diagnosis.LogActivity;
import com.norrito.controller.activities.diagnosis.LogActivity_MembersInjector;
import com.norrito.controller.activities.diagnosis.StatusActivity;
import com.norrito.controller.activities.diagnosis.StatusActivity_MembersInjector;
import com.norrito.controller.activities.instalation.NewInstalationActivity;
import com.norrito.controller.activities.instalation.NewInstalationActivity_MembersInjector;
import com.norrito.controller.activities.library.LibraryActivity;
import com.norrito.controller.activities.library.LibraryActivity_MembersInjector;
import com.norrito.controller.activities.library.LibraryConfigActivity;
import com.norrito.controller.activities.library.LibraryConfigActivity_MembersInjector;
import com.norrito.controller.activities.library.LibraryFirmwareActivity;
import com.norrito.controller.activities.library.LibraryFirmwareActivity_MembersInjector;
import com.norrito.controller.activities.menu.DrawerMenu;
import com.norrito.controller.activities.menu.DrawerMenu_MembersInjector;
import com.norrito.controller.activities.settings.AboutActivity;
import com.norrito.controller.activities.settings.AboutActivity_MembersInjector;
import com.norrito.controller.activities.settings.AddSupportPhoneActivity;
import com.norrito.controller.activities.settings.LanguageActivity;
import com.norrito.controller.activities.settings.LanguageActivity_MembersInjector;
import com.norrito.controller.activities.settings.LoginCodesActivity;
import com.norrito.controller.activities.settings.LoginCodesActivity_MembersInjector;
import com.norrito.controller.activities.settings.SupportPhonesActivity;
import com.norrito.controller.activities.settings.SupportPhonesActivity_MembersInjector;
import com.norrito.core.database.DatabaseUtil;
import com.norrito.core.managers.BluetoothManager;
import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.core.managers.DiagnosticsManager;
import com.norrito.core.managers.SettingsManager;
import com.norrito.core.services.BluetoothConnectionService;
import com.norrito.core.services.BluetoothConnectionService_MembersInjector;
import com.norrito.core.services.BluetoothService;
import com.norrito.utils.AssetsLoader;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.BluetoothUtil_MembersInjector;
import com.norrito.utils.ConfigurationStorageUtil;
import com.norrito.utils.ConfigurationStorageUtil_MembersInjector;
import com.norrito.utils.DateUtil;
import com.norrito.utils.DefaultConfigurationLoader;
import com.norrito.utils.DefaultConfigurationLoader_MembersInjector;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.DiagnosticUtil;
import com.norrito.utils.FileLoader;
import com.norrito.utils.FirmwareStorageUtil;
import com.norrito.utils.FirmwareStorageUtil_MembersInjector;
import com.norrito.utils.IconUtility;
import com.norrito.utils.ImportExportUtil;
import com.norrito.utils.ImportExportUtil_MembersInjector;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.SharedPreferencesUtil;
import com.norrito.utils.TextFileSaveUtil;
import com.norrito.utils.TextFileSaveUtil_MembersInjector;
import com.norrito.utils.ViewUtil;
import com.norrito.utils.ViewUtil_MembersInjector;
import com.norrito.utils.WirelessUtil;
import com.norrito.utils.WirelessUtil_MembersInjector;
import com.norrito.utils.rx.TimerUtil;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each `inject` overload runs against one component instance. Two components built from separate
 * `build()` calls keep separate cached objects, even when they share a `SingleModule`.
 */
public final class DaggerSingleComponent implements SingleComponent {
  /**
   * Supplies the `Application` from `AppModule`. It must be assigned first in `initialize`,
   * because every later factory and every `get*` helper except the date and diagnostic ones reads
   * from it.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Like the other `Provider` fields below, this wraps its factory in `DoubleCheck`. The first
   * `get()` creates the `ConfigurationManager` and every later `get()` returns that same object.
   * Every screen that edits configuration therefore shares one manager and sees the others'
   * changes. Most of the private inject methods read this field.
   */
  private Provider<ConfigurationManager> providesConfigurationManagerProvider;

  /**
   * Shared `SettingsManager`, injected into `SettingsProvider`, `SupportPhonesActivity` and
   * `HelpActivity`. The `DoubleCheck` wrapper means all three hold the same instance.
   */
  private Provider<SettingsManager> providesSettingsManagerProvider;

  /**
   * Shared `BroadcastHistoryManager`. The configuration screens, both Bluetooth services,
   * `BluetoothUtil` and `LibraryFirmwareActivity` read it, so anything one of them records is
   * visible to the others.
   */
  private Provider<BroadcastHistoryManager> providesBroadcastHistoryManagerProvider;

  /**
   * Cached `Gson`, read only by `WirelessSensorsActivity` and `PilotsConfigurationFragment`. One
   * instance is built on first use and reused after that.
   */
  private Provider<Gson> providesGsonProvider;

  /**
   * Shared `DiagnosticsManager`, injected into the diagnosis screens, `EventLogActivity`,
   * `BluetoothUtil` and `TextFileSaveUtil`.
   */
  private Provider<DiagnosticsManager> providesDiagnosticsManagerProvider;

  /**
   * Shared `BluetoothManager`. `MainActivity`, both Bluetooth services and `BluetoothUtil` all
   * receive this one instance.
   */
  private Provider<BluetoothManager> providesBluetoothManagerProvider;

  /**
   * Cached `DatabaseUtil`, handed to the storage utilities, `DrawerMenu` and the library screens.
   * They all work against the same object.
   */
  private Provider<DatabaseUtil> providesDatabaseUtilProvider;

  /**
   * Cached `DateUtil`. Its factory takes only the module, so creating it never touches the
   * `Application` provider.
   */
  private Provider<DateUtil> providesDateUtilProvider;

  /**
   * Cached `IconUtility`, used by `DrawerMenu`, `LibraryConfigActivity` and the `ViewUtil` member
   * injection.
   */
  private Provider<IconUtility> providesIconUtilityProvider;

  /**
   * Cached `TimerUtil`. Only `EventLogActivity` reads it, so it is never created unless that
   * screen is injected.
   */
  private Provider<TimerUtil> providesTimerUtilityProvider;

  /**
   * Cached `DiagnosticUtil`, read only by `EventLogActivity`. Like `DateUtil`, its factory does
   * not take the `Application` provider.
   */
  private Provider<DiagnosticUtil> providesDiagnosticUtilProvider;

  /**
   * Kept so the uncached `get*` helpers and the `HistoryPageCacheUtil` call can invoke
   * `SingleModule` methods on every request. It is the same object the cached factories were
   * created with.
   */
  private SingleModule singleModule;

  /**
   * Private, so the only way in is `Builder.build()`, which has already checked `appModule` and
   * filled in a default `singleModule` before this runs.
   */
  private DaggerSingleComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts a fresh Builder with no modules set. Calling `build()` without first calling
   * `appModule(...)` throws `IllegalStateException`.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each `inject` overload below resolves by the argument's static type and forwards it to the
   * matching private method. That method fills the object's fields in place; the value it returns
   * is not used here. The object must already exist, and Android creates the activities, fragments
   * and services itself.
   */
  @Override
  public void inject(AccessActivity activity) {
    injectAccessActivity(activity);
  }

  /**
   * Sets the fields of an existing `SettingsProvider`, such as one created by the Android
   * framework. The `SettingsProvider` objects returned by `getSettingsProvider()` come straight
   * from the module method.
   */
  @Override
  public void inject(SettingsProvider provider) {
    injectSettingsProvider(provider);
  }

  @Override
  public void inject(ConfigurationActivity activity) {
    injectConfigurationActivity(activity);
  }

  @Override
  public void inject(UploadConfigurationActivity activity) {
    injectUploadConfigurationActivity(activity);
  }

  @Override
  public void inject(NewInstalationActivity activity) {
    injectNewInstalationActivity(activity);
  }

  @Override
  public void inject(LibraryActivity activity) {
    injectLibraryActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(SupportPhonesActivity activity) {
    injectSupportPhonesActivity(activity);
  }

  @Override
  public void inject(LoginCodesActivity activity) {
    injectLoginCodesActivity(activity);
  }

  @Override
  public void inject(InputConfigurationActivity activity) {
    injectInputConfigurationActivity(activity);
  }

  @Override
  public void inject(OutputConfigurationActivity activity) {
    injectOutputConfigurationActivity(activity);
  }

  @Override
  public void inject(SystemOptionsActivity activity) {
    injectSystemOptionsActivity(activity);
  }

  @Override
  public void inject(PartitionsConfigurationActivity activity) {
    injectPartitionsConfigurationActivity(activity);
  }

  @Override
  public void inject(AddWirelessSensorActivity activity) {
    injectAddWirelessSensorActivity(activity);
  }

  @Override
  public void inject(WirelessSensorsActivity activity) {
    injectWirelessSensorsActivity(activity);
  }

  @Override
  public void inject(PilotsConfigurationActivity activity) {
    injectPilotsConfigurationActivity(activity);
  }

  @Override
  public void inject(AlarmButtonsActivity activity) {
    injectAlarmButtonsActivity(activity);
  }

  @Override
  public void inject(SmsExpirationActivity activity) {
    injectSmsExpirationActivity(activity);
  }

  @Override
  public void inject(UsersActivity activity) {
    injectUsersActivity(activity);
  }

  @Override
  public void inject(MonitoringOptionActivity activity) {
    injectMonitoringOptionActivity(activity);
  }

  @Override
  public void inject(MonitoringActivity activity) {
    injectMonitoringActivity(activity);
  }

  @Override
  public void inject(RestrictionsActivity activity) {
    injectRestrictionsActivity(activity);
  }

  @Override
  public void inject(SmsAuthorizationActivity activity) {
    injectSmsAuthorizationActivity(activity);
  }

  @Override
  public void inject(GsmAuthorizationActivity activity) {
    injectGsmAuthorizationActivity(activity);
  }

  @Override
  public void inject(SmsRestrictionsActivity activity) {
    injectSmsRestrictionsActivity(activity);
  }

  @Override
  public void inject(ServerParamsActivity activity) {
    injectServerParamsActivity(activity);
  }

  @Override
  public void inject(GeneralParamsActivity activity) {
    injectGeneralParamsActivity(activity);
  }

  @Override
  public void inject(ServiceCodeActivity activity) {
    injectServiceCodeActivity(activity);
  }

  @Override
  public void inject(AccessPointActivity activity) {
    injectAccessPointActivity(activity);
  }

  @Override
  public void inject(SmsNotificationsActivity activity) {
    injectSmsNotificationsActivity(activity);
  }

  @Override
  public void inject(PhonesActivity activity) {
    injectPhonesActivity(activity);
  }

  @Override
  public void inject(MessagesActivity activity) {
    injectMessagesActivity(activity);
  }

  @Override
  public void inject(EventsActivity activity) {
    injectEventsActivity(activity);
  }

  @Override
  public void inject(SmsForwardingActivity activity) {
    injectSmsForwardingActivity(activity);
  }

  @Override
  public void inject(EventsOptionActivity activity) {
    injectEventsOptionActivity(activity);
  }

  @Override
  public void inject(StatusActivity activity) {
    injectStatusActivity(activity);
  }

  @Override
  public void inject(InputOutputDiagnosisActivity activity) {
    injectInputOutputDiagnosisActivity(activity);
  }

  @Override
  public void inject(LogActivity activity) {
    injectLogActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(HelpActivity activity) {
    injectHelpActivity(activity);
  }

  /**
   * `BluetoothService` is filled by the same member injector and the same four values as
   * `BluetoothConnectionService`. A change to one service's dependencies should be checked against
   * the other.
   */
  @Override
  public void inject(BluetoothService service) {
    injectBluetoothService(service);
  }

  @Override
  public void inject(BluetoothConnectionService service) {
    injectBluetoothConnectionService(service);
  }

  @Override
  public void inject(SetupProvider provider) {
    injectSetupProvider(provider);
  }

  /**
   * Sets fields on a `ConfigurationStorageUtil` passed in by the caller, using the shared
   * `ConfigurationManager` and `DatabaseUtil`.
   */
  @Override
  public void inject(ConfigurationStorageUtil util) {
    injectConfigurationStorageUtil(util);
  }

  /**
   * Sets the fields of a `BluetoothUtil` the caller already holds. This is separate from
   * `getBluetoothUtil()`, which asks the module for an object.
   */
  @Override
  public void inject(BluetoothUtil util) {
    injectBluetoothUtil(util);
  }

  @Override
  public void inject(DefaultConfigurationLoader loader) {
    injectDefaultConfigurationLoader(loader);
  }

  @Override
  public void inject(ImportExportUtil util) {
    injectImportExportUtil(util);
  }

  @Override
  public void inject(TextFileSaveUtil util) {
    injectTextFileSaveUtil(util);
  }

  @Override
  public void inject(PilotsConfigurationFragment fragment) {
    injectPilotsConfigurationFragment(fragment);
  }

  @Override
  public void inject(OutputConfigurationFragment fragment) {
    injectOutputConfigurationFragment(fragment);
  }

  @Override
  public void inject(InputConfigurationFragment fragment) {
    injectInputConfigurationFragment(fragment);
  }

  @Override
  public void inject(PartitionConfigurationFragment fragment) {
    injectPartitionConfigurationFragment(fragment);
  }

  @Override
  public void inject(OutputChirpFragment fragment) {
    injectOutputChirpFragment(fragment);
  }

  @Override
  public void inject(UsersFragment fragment) {
    injectUsersFragment(fragment);
  }

  @Override
  public void inject(ServerParamsFragment fragment) {
    injectServerParamsFragment(fragment);
  }

  @Override
  public void inject(EventsOptionFragment fragment) {
    injectEventsOptionFragment(fragment);
  }

  @Override
  public void inject(DrawerMenu menu) {
    injectDrawerMenu(menu);
  }

  @Override
  public void inject(MonitoringEventsActivity activity) {
    injectMonitoringEventsActivity(activity);
  }

  @Override
  public void inject(InputOutputConfigurationActivity activity) {
    injectInputOutputConfigurationActivity(activity);
  }

  @Override
  public void inject(LibraryConfigActivity activity) {
    injectLibraryConfigActivity(activity);
  }

  @Override
  public void inject(LibraryFirmwareActivity activity) {
    injectLibraryFirmwareActivity(activity);
  }

  @Override
  public void inject(FirmwareStorageUtil util) {
    injectFirmwareStorageUtil(util);
  }

  @Override
  public void inject(MonitoringModifiersActivity activity) {
    injectMonitoringModifiersActivity(activity);
  }

  @Override
  public void inject(EventLogActivity activity) {
    injectEventLogActivity(activity);
  }

  @Override
  public void inject(AboutActivity activity) {
    injectAboutActivity(activity);
  }

  @Override
  public void inject(WirelessUtil util) {
    injectWirelessUtil(util);
  }

  @Override
  public void inject(LanguageActivity activity) {
    injectLanguageActivity(activity);
  }

  @Override
  public void inject(UserConfigurationActivity activity) {
    injectUserConfigurationActivity(activity);
  }

  @Override
  public void inject(UsersCatalogActivity activity) {
    injectUsersCatalogActivity(activity);
  }

  @Override
  public void inject(UsersCategoryFragment fragment) {
    injectUsersCategoryFragment(fragment);
  }

  /**
   * Gives a caller-owned `ViewUtil` the shared `IconUtility`. Only objects passed to this overload
   * receive it.
   */
  @Override
  public void inject(ViewUtil util) {
    injectViewUtil(util);
  }

  /**
   * `AddSupportPhoneActivity` has no injected fields, so this method does nothing. A field added
   * later would need both a member injector call and a private inject method.
   */
  @Override
  public void inject(AddSupportPhoneActivity activity) {
    // No members are injected.
  }

  /**
   * Calls the module's `ViewUtil` method with the `Application` on every request and caches
   * nothing here. Two screens injected one after the other each trigger their own call. Whether
   * they get distinct objects depends on `SingleModule`.
   */
  private ViewUtil getViewUtil() {
    return SingleModule_ProvidesViewUtilFactory.proxyProvidesViewUtil(
        singleModule, providesApplicationProvider.get());
  }

  /**
   * Produces the `DefaultDataUtil` by calling the module's `proxyProvidesInputOutputUtil` method.
   * Like the other `get*` helpers, it calls the module again on every request.
   */
  private DefaultDataUtil getDefaultDataUtil() {
    return SingleModule_ProvidesInputOutputUtilFactory.proxyProvidesInputOutputUtil(
        singleModule, providesApplicationProvider.get());
  }

  /**
   * Calls the module's `PermissionUtil` method afresh for each injection that needs one.
   */
  private PermissionUtil getPermissionUtil() {
    return SingleModule_ProvidesPermissionUtilFactory.proxyProvidesPermissionUtil(
        singleModule, providesApplicationProvider.get());
  }

  /**
   * Calls the module method for `AssetsLoader`. `SettingsProvider`, `HelpActivity` and
   * `DefaultConfigurationLoader` each trigger a separate call.
   */
  private AssetsLoader getAssetsLoader() {
    return SingleModule_ProvidesAssetsLoaderFactory.proxyProvidesAssetsLoader(
        singleModule, providesApplicationProvider.get());
  }

  /**
   * Calls the module method for `SharedPreferencesUtil`. This helper is used only when injecting
   * `SettingsProvider` and `BluetoothUtil`.
   */
  private SharedPreferencesUtil getSharedPreferencesUtil() {
    return SingleModule_ProvidesSPUtilFactory.proxyProvidesSPUtil(
        singleModule, providesApplicationProvider.get());
  }

  /**
   * Obtains a `BluetoothUtil` through the module's `proxyProvidesBluetoothPairUtil`, calling the
   * module again on every request.
   */
  private BluetoothUtil getBluetoothUtil() {
    return SingleModule_ProvidesBluetoothPairUtilFactory.proxyProvidesBluetoothPairUtil(
        singleModule, providesApplicationProvider.get());
  }

  /**
   * Calls the module method for `DefaultConfigurationLoader` on every request.
   * `NewInstalationActivity`, `LoginActivity` and `BluetoothUtil` each trigger their own call.
   */
  private DefaultConfigurationLoader getDefaultConfigurationLoader() {
    return SingleModule_ProvidesDefaultConfigurationLoaderFactory
        .proxyProvidesDefaultConfigurationLoader(singleModule, providesApplicationProvider.get());
  }

  /**
   * Calls the module method for `ConfigurationStorageUtil` each time. `LibraryActivity`,
   * `DrawerMenu`, `ImportExportUtil` and the library screens each trigger their own call.
   */
  private ConfigurationStorageUtil getConfigurationStorageUtil() {
    return SingleModule_ProvidesConfigurationStorageUtilFactory
        .proxyProvidesConfigurationStorageUtil(singleModule, providesApplicationProvider.get());
  }

  /**
   * Calls the module method for `SettingsProvider` on every request. The login, settings, help and
   * Bluetooth service injections each trigger a fresh call.
   */
  private SettingsProvider getSettingsProvider() {
    return SingleModule_ProvidesSettingsProviderFactory.proxyProvidesSettingsProvider(
        singleModule, providesApplicationProvider.get());
  }

  /**
   * Calls the module method for `FileLoader`, needed only by `ImportExportUtil` and
   * `TextFileSaveUtil`.
   */
  private FileLoader getFileLoader() {
    return SingleModule_ProvidesFileLoaderFactory.proxyProvidesFileLoader(
        singleModule, providesApplicationProvider.get());
  }

  /**
   * Calls the module method for `FirmwareStorageUtil`, used by `ImportExportUtil` and
   * `LibraryFirmwareActivity`.
   */
  private FirmwareStorageUtil getFirmwareStorageUtil() {
    return SingleModule_ProvidesFirmwareStorageUtilFactory.proxyProvidesFirmwareStorageUtil(
        singleModule, providesApplicationProvider.get());
  }

  /**
   * Runs once from the constructor. It only wires the factories together. Because
   * `DoubleCheck.provider` is lazy, no module method runs and no object is built until some
   * injection first calls `get()`.
   */
  private void initialize(final Builder builder) {
    // Stored before any provider is set up so the uncached helpers have the same module object the
    // factories use.
    this.singleModule = builder.singleModule;
    // Created first because each factory below except `DateUtil` and `DiagnosticUtil` captures
    // this provider. Building them before this line would hand them a null provider. Wrapping it
    // in `DoubleCheck` means every consumer sees one `Application` object from `AppModule`.
    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    // Each factory gets the module and the `Application` provider, not the `Application` itself.
    // This keeps even the `Application` lookup deferred until a managed object is first requested.
    // For example, the first `inject(ConfigurationActivity)` creates the `ConfigurationManager`,
    // and a later `inject(UsersActivity)` receives that same object.
    this.providesConfigurationManagerProvider =
        DoubleCheck.provider(
            SingleModule_ProvidesConfigurationManagerFactory.create(
                builder.singleModule, providesApplicationProvider));
    this.providesSettingsManagerProvider =
        DoubleCheck.provider(
            SingleModule_ProvidesSettingsManagerFactory.create(
                builder.singleModule, providesApplicationProvider));
    this.providesBroadcastHistoryManagerProvider =
        DoubleCheck.provider(
            SingleModule_ProvidesBroadcastHistoryManagerFactory.create(
                builder.singleModule, providesApplicationProvider));
    // `Gson` is cached like the managers, so both of its users share one configured instance
    // instead of building their own.
    this.providesGsonProvider =
        DoubleCheck.provider(
            SingleModule_ProvidesGsonFactory.create(builder.singleModule, providesApplicationProvider));
    this.providesDiagnosticsManagerProvider =
        DoubleCheck.provider(
            SingleModule_ProvidesDiagnosticsManagerFactory.create(
                builder.singleModule, providesApplicationProvider));
    this.providesBluetoothManagerProvider =
        DoubleCheck.provider(
            SingleModule_ProvidesBluetoothManagerFactory.create(
                builder.singleModule, providesApplicationProvider));
    this.providesDatabaseUtilProvider =
        DoubleCheck.provider(
            SingleModule_ProvidesDatabaseUtilFactory.create(
                builder.singleModule, providesApplicationProvider));
    // The `DateUtil` factory takes no `Application` provider. Requesting it never forces the
    // `Application` to be resolved.
    this.providesDateUtilProvider =
        DoubleCheck.provider(SingleModule_ProvidesDateUtilFactory.create(builder.singleModule));
    this.providesIconUtilityProvider =
        DoubleCheck.provider(
            SingleModule_ProvidesIconUtilityFactory.create(
                builder.singleModule, providesApplicationProvider));
    this.providesTimerUtilityProvider =
        DoubleCheck.provider(
            SingleModule_ProvidesTimerUtilityFactory.create(
                builder.singleModule, providesApplicationProvider));
    // Last of the cached providers. Like `DateUtil`, it depends on the module alone. The order of
    // these assignments matters only for `providesApplicationProvider`, because none of the other
    // wrapped factories reference each other.
    this.providesDiagnosticUtilProvider =
        DoubleCheck.provider(
            SingleModule_ProvidesDiagnosticUtilFactory.create(builder.singleModule));
  }

  /**
   * Fills `AccessActivity` with two uncached helpers, the shared `ConfigurationManager`, and a
   * fresh `PermissionUtil`. The `getViewUtil()` call comes first, so it is the first to request
   * the `Application`.
   */
  private AccessActivity injectAccessActivity(AccessActivity instance) {
    AccessActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    AccessActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    AccessActivity_MembersInjector.injectDefaultDataUtil(instance, getDefaultDataUtil());
    AccessActivity_MembersInjector.injectPermissionUtil(instance, getPermissionUtil());
    return instance;
  }

  /**
   * The `AssetsLoader` goes in through `injectLoaded`, and the shared `SettingsManager` through
   * `injectManager`. Because both the manager and the shared-preferences helper are available,
   * `SettingsProvider` can draw on both stores.
   */
  private SettingsProvider injectSettingsProvider(SettingsProvider instance) {
    SettingsProvider_MembersInjector.injectLoaded(instance, getAssetsLoader());
    SettingsProvider_MembersInjector.injectManager(
        instance, providesSettingsManagerProvider.get());
    SettingsProvider_MembersInjector.injectSharedPreferencesUtil(
        instance, getSharedPreferencesUtil());
    return instance;
  }

  /**
   * `ConfigurationActivity` gets the shared configuration and broadcast-history managers, so its
   * edits and broadcast records are the same objects other screens see. Its `BluetoothUtil` comes
   * from the module helper, not from this component's cache.
   */
  private ConfigurationActivity injectConfigurationActivity(ConfigurationActivity instance) {
    ConfigurationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    ConfigurationActivity_MembersInjector.injectBroadcastHistoryManager(
        instance, providesBroadcastHistoryManagerProvider.get());
    ConfigurationActivity_MembersInjector.injectBluetoothUtil(instance, getBluetoothUtil());
    return instance;
  }

  /**
   * Same three dependencies as `ConfigurationActivity`, set in a different order. The order only
   * decides which shared object is created first if neither exists yet.
   */
  private UploadConfigurationActivity injectUploadConfigurationActivity(
      UploadConfigurationActivity instance) {
    UploadConfigurationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    UploadConfigurationActivity_MembersInjector.injectBluetoothUtil(instance, getBluetoothUtil());
    UploadConfigurationActivity_MembersInjector.injectBroadcastHistoryManager(
        instance, providesBroadcastHistoryManagerProvider.get());
    return instance;
  }

  /**
   * `NewInstalationActivity` gets the shared `ConfigurationManager` plus a module-supplied
   * `DefaultConfigurationLoader`. Default values the loader writes can therefore reach the same
   * manager the rest of the app reads.
   */
  private NewInstalationActivity injectNewInstalationActivity(NewInstalationActivity instance) {
    NewInstalationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    NewInstalationActivity_MembersInjector.injectDefaultConfigurationLoader(
        instance, getDefaultConfigurationLoader());
    NewInstalationActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    return instance;
  }

  /**
   * The library screen gets the shared `ConfigurationManager` alongside module-supplied storage,
   * view and settings helpers. The storage helper is injected through the member injector's
   * `injectStorageUtil`.
   */
  private LibraryActivity injectLibraryActivity(LibraryActivity instance) {
    LibraryActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    LibraryActivity_MembersInjector.injectStorageUtil(instance, getConfigurationStorageUtil());
    LibraryActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    LibraryActivity_MembersInjector.injectSettingsProvider(instance, getSettingsProvider());
    return instance;
  }

  /**
   * `LoginActivity` needs only settings and a default configuration loader, so login never forces
   * any of the cached managers into existence.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectSettingsProvider(instance, getSettingsProvider());
    LoginActivity_MembersInjector.injectLoader(instance, getDefaultConfigurationLoader());
    return instance;
  }

  /**
   * `SupportPhonesActivity` receives both the shared `SettingsManager` and a module-supplied
   * `SettingsProvider`, plus a `ViewUtil`.
   */
  private SupportPhonesActivity injectSupportPhonesActivity(SupportPhonesActivity instance) {
    SupportPhonesActivity_MembersInjector.injectSettingsManager(
        instance, providesSettingsManagerProvider.get());
    SupportPhonesActivity_MembersInjector.injectSettingsProvider(instance, getSettingsProvider());
    SupportPhonesActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    return instance;
  }

  /**
   * `LoginCodesActivity` depends only on a `SettingsProvider` from the module.
   */
  private LoginCodesActivity injectLoginCodesActivity(LoginCodesActivity instance) {
    LoginCodesActivity_MembersInjector.injectSettingsProvider(instance, getSettingsProvider());
    return instance;
  }

  /**
   * `InputConfigurationActivity` and the single-dependency configuration screens that follow each
   * receive only the shared `ConfigurationManager`. The screens they open therefore work on the
   * same in-memory configuration.
   */
  private InputConfigurationActivity injectInputConfigurationActivity(
      InputConfigurationActivity instance) {
    InputConfigurationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `OutputConfigurationActivity` receives only the shared `ConfigurationManager`.
   */
  private OutputConfigurationActivity injectOutputConfigurationActivity(
      OutputConfigurationActivity instance) {
    OutputConfigurationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `SystemOptionsActivity` gets a `ViewUtil` first and then the shared `ConfigurationManager`.
   */
  private SystemOptionsActivity injectSystemOptionsActivity(SystemOptionsActivity instance) {
    SystemOptionsActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    SystemOptionsActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `PartitionsConfigurationActivity` receives only the shared `ConfigurationManager`.
   */
  private PartitionsConfigurationActivity injectPartitionsConfigurationActivity(
      PartitionsConfigurationActivity instance) {
    PartitionsConfigurationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `AddWirelessSensorActivity` is the only activity here that combines default data,
   * configuration and a `BluetoothUtil`. Changing its needs means editing this list.
   */
  private AddWirelessSensorActivity injectAddWirelessSensorActivity(
      AddWirelessSensorActivity instance) {
    AddWirelessSensorActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    AddWirelessSensorActivity_MembersInjector.injectDefaultDataUtil(
        instance, getDefaultDataUtil());
    AddWirelessSensorActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    AddWirelessSensorActivity_MembersInjector.injectBluetoothUtil(instance, getBluetoothUtil());
    return instance;
  }

  /**
   * `WirelessSensorsActivity` receives the cached `Gson` along with the shared
   * `ConfigurationManager` and a module `BluetoothUtil`.
   */
  private WirelessSensorsActivity injectWirelessSensorsActivity(WirelessSensorsActivity instance) {
    WirelessSensorsActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    WirelessSensorsActivity_MembersInjector.injectBluetoothUtil(instance, getBluetoothUtil());
    WirelessSensorsActivity_MembersInjector.injectGson(instance, providesGsonProvider.get());
    return instance;
  }

  /**
   * `PilotsConfigurationActivity` receives only the shared `ConfigurationManager`; its fragment
   * below receives much more.
   */
  private PilotsConfigurationActivity injectPilotsConfigurationActivity(
      PilotsConfigurationActivity instance) {
    PilotsConfigurationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `AlarmButtonsActivity` gets a fresh `DefaultDataUtil` and the shared `ConfigurationManager`.
   */
  private AlarmButtonsActivity injectAlarmButtonsActivity(AlarmButtonsActivity instance) {
    AlarmButtonsActivity_MembersInjector.injectDefaultDataUtil(instance, getDefaultDataUtil());
    AlarmButtonsActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `SmsExpirationActivity` gets view, configuration and default-data dependencies, with only the
   * `ConfigurationManager` coming from the cache.
   */
  private SmsExpirationActivity injectSmsExpirationActivity(SmsExpirationActivity instance) {
    SmsExpirationActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    SmsExpirationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    SmsExpirationActivity_MembersInjector.injectDefaultDataUtil(instance, getDefaultDataUtil());
    return instance;
  }

  /**
   * `UsersActivity` gets the shared `ConfigurationManager` and a `ViewUtil`.
   */
  private UsersActivity injectUsersActivity(UsersActivity instance) {
    UsersActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    UsersActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    return instance;
  }

  /**
   * `MonitoringOptionActivity` receives only the shared `ConfigurationManager`.
   */
  private MonitoringOptionActivity injectMonitoringOptionActivity(
      MonitoringOptionActivity instance) {
    MonitoringOptionActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `MonitoringActivity` receives only the shared `ConfigurationManager`.
   */
  private MonitoringActivity injectMonitoringActivity(MonitoringActivity instance) {
    MonitoringActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `RestrictionsActivity` receives only the shared `ConfigurationManager`.
   */
  private RestrictionsActivity injectRestrictionsActivity(RestrictionsActivity instance) {
    RestrictionsActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `SmsAuthorizationActivity` gets the shared `ConfigurationManager` and a `ViewUtil`, the same
   * pair as the GSM authorization screen below.
   */
  private SmsAuthorizationActivity injectSmsAuthorizationActivity(
      SmsAuthorizationActivity instance) {
    SmsAuthorizationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    SmsAuthorizationActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    return instance;
  }

  /**
   * `GsmAuthorizationActivity` gets the same two dependencies as the SMS authorization screen.
   */
  private GsmAuthorizationActivity injectGsmAuthorizationActivity(
      GsmAuthorizationActivity instance) {
    GsmAuthorizationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    GsmAuthorizationActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    return instance;
  }

  /**
   * `SmsRestrictionsActivity` adds a `DefaultDataUtil` to the configuration and view dependencies.
   */
  private SmsRestrictionsActivity injectSmsRestrictionsActivity(SmsRestrictionsActivity instance) {
    SmsRestrictionsActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    SmsRestrictionsActivity_MembersInjector.injectDefaultDataUtil(instance, getDefaultDataUtil());
    SmsRestrictionsActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    return instance;
  }

  /**
   * `ServerParamsActivity` receives only the shared `ConfigurationManager`. Its fragment receives
   * only a `DefaultDataUtil`.
   */
  private ServerParamsActivity injectServerParamsActivity(ServerParamsActivity instance) {
    ServerParamsActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `GeneralParamsActivity` gets the shared `ConfigurationManager` and a fresh `DefaultDataUtil`.
   */
  private GeneralParamsActivity injectGeneralParamsActivity(GeneralParamsActivity instance) {
    GeneralParamsActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    GeneralParamsActivity_MembersInjector.injectDefaultDataUtil(instance, getDefaultDataUtil());
    return instance;
  }

  /**
   * `ServiceCodeActivity` receives only the shared `ConfigurationManager`.
   */
  private ServiceCodeActivity injectServiceCodeActivity(ServiceCodeActivity instance) {
    ServiceCodeActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `AccessPointActivity` receives only the shared `ConfigurationManager`.
   */
  private AccessPointActivity injectAccessPointActivity(AccessPointActivity instance) {
    AccessPointActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `SmsNotificationsActivity` and the SMS notification screens that follow each get only the
   * shared `ConfigurationManager`.
   */
  private SmsNotificationsActivity injectSmsNotificationsActivity(
      SmsNotificationsActivity instance) {
    SmsNotificationsActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `PhonesActivity` receives only the shared `ConfigurationManager`.
   */
  private PhonesActivity injectPhonesActivity(PhonesActivity instance) {
    PhonesActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `MessagesActivity` receives only the shared `ConfigurationManager`.
   */
  private MessagesActivity injectMessagesActivity(MessagesActivity instance) {
    MessagesActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `EventsActivity` receives only the shared `ConfigurationManager`.
   */
  private EventsActivity injectEventsActivity(EventsActivity instance) {
    EventsActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `SmsForwardingActivity` receives only the shared `ConfigurationManager`.
   */
  private SmsForwardingActivity injectSmsForwardingActivity(SmsForwardingActivity instance) {
    SmsForwardingActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `EventsOptionActivity` receives only the shared `ConfigurationManager`.
   */
  private EventsOptionActivity injectEventsOptionActivity(EventsOptionActivity instance) {
    EventsOptionActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `StatusActivity` reads both the shared `DiagnosticsManager` and the shared
   * `ConfigurationManager`. If neither exists yet, the diagnostics one is created first here.
   */
  private StatusActivity injectStatusActivity(StatusActivity instance) {
    StatusActivity_MembersInjector.injectDiagnosticsManager(
        instance, providesDiagnosticsManagerProvider.get());
    StatusActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    StatusActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    return instance;
  }

  /**
   * `InputOutputDiagnosisActivity` needs only the shared `DiagnosticsManager`.
   */
  private InputOutputDiagnosisActivity injectInputOutputDiagnosisActivity(
      InputOutputDiagnosisActivity instance) {
    InputOutputDiagnosisActivity_MembersInjector.injectDiagnosticsManager(
        instance, providesDiagnosticsManagerProvider.get());
    return instance;
  }

  /**
   * `LogActivity` gets the shared `DiagnosticsManager` plus a fresh `PermissionUtil`.
   */
  private LogActivity injectLogActivity(LogActivity instance) {
    LogActivity_MembersInjector.injectDiagnosticsManager(
        instance, providesDiagnosticsManagerProvider.get());
    LogActivity_MembersInjector.injectPermissionUtil(instance, getPermissionUtil());
    return instance;
  }

  /**
   * `MainActivity` is the only activity given the shared `BluetoothManager`, which it holds
   * alongside module-supplied Bluetooth, permission and view helpers.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectBluetoothUtil(instance, getBluetoothUtil());
    MainActivity_MembersInjector.injectPermissionUtil(instance, getPermissionUtil());
    MainActivity_MembersInjector.injectBluetoothManager(
        instance, providesBluetoothManagerProvider.get());
    MainActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    return instance;
  }

  /**
   * `HelpActivity` has five dependencies, and only the `SettingsManager` is cached. The assets,
   * permission, view and settings-provider helpers each trigger a separate module call.
   */
  private HelpActivity injectHelpActivity(HelpActivity instance) {
    HelpActivity_MembersInjector.injectAssetsLoader(instance, getAssetsLoader());
    HelpActivity_MembersInjector.injectPermissionUtil(instance, getPermissionUtil());
    HelpActivity_MembersInjector.injectSettingsManager(
        instance, providesSettingsManagerProvider.get());
    HelpActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    HelpActivity_MembersInjector.injectSettingsProvider(instance, getSettingsProvider());
    return instance;
  }

  /**
   * The `BluetoothService` instance passes through the `BluetoothConnectionService` member
   * injector, receiving a module `BluetoothUtil`, the shared Bluetooth and broadcast-history
   * managers, and a module `SettingsProvider`.
   */
  private BluetoothService injectBluetoothService(BluetoothService instance) {
    BluetoothConnectionService_MembersInjector.injectUtil(instance, getBluetoothUtil());
    BluetoothConnectionService_MembersInjector.injectBluetoothManager(
        instance, providesBluetoothManagerProvider.get());
    BluetoothConnectionService_MembersInjector.injectBroadcastHistoryManager(
        instance, providesBroadcastHistoryManagerProvider.get());
    BluetoothConnectionService_MembersInjector.injectSettingsProvider(
        instance, getSettingsProvider());
    return instance;
  }

  /**
   * Both services see the same cached `BluetoothManager` and `BroadcastHistoryManager`, so they
   * work against shared Bluetooth state and one broadcast history.
   */
  private BluetoothConnectionService injectBluetoothConnectionService(
      BluetoothConnectionService instance) {
    BluetoothConnectionService_MembersInjector.injectUtil(instance, getBluetoothUtil());
    BluetoothConnectionService_MembersInjector.injectBluetoothManager(
        instance, providesBluetoothManagerProvider.get());
    BluetoothConnectionService_MembersInjector.injectBroadcastHistoryManager(
        instance, providesBroadcastHistoryManagerProvider.get());
    BluetoothConnectionService_MembersInjector.injectSettingsProvider(
        instance, getSettingsProvider());
    return instance;
  }

  /**
   * `SetupProvider` receives a `SettingsProvider` from the module and nothing else.
   */
  private SetupProvider injectSetupProvider(SetupProvider instance) {
    SetupProvider_MembersInjector.injectSettingsProvider(instance, getSettingsProvider());
    return instance;
  }

  /**
   * Gives a caller's `ConfigurationStorageUtil` both shared objects it needs, so stored
   * configurations and the live configuration come from the same managers and database helper.
   */
  private ConfigurationStorageUtil injectConfigurationStorageUtil(
      ConfigurationStorageUtil instance) {
    ConfigurationStorageUtil_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    ConfigurationStorageUtil_MembersInjector.injectDatabaseUtil(
        instance, providesDatabaseUtilProvider.get());
    return instance;
  }

  /**
   * `BluetoothUtil` has six dependencies, four of them cached managers. One injection can create
   * the configuration, Bluetooth, diagnostics and broadcast-history managers together if no
   * earlier injection has. It also pulls in a `DefaultConfigurationLoader` from the module.
   */
  private BluetoothUtil injectBluetoothUtil(BluetoothUtil instance) {
    BluetoothUtil_MembersInjector.injectSharedPreferencesUtil(
        instance, getSharedPreferencesUtil());
    BluetoothUtil_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    BluetoothUtil_MembersInjector.injectBluetoothManager(
        instance, providesBluetoothManagerProvider.get());
    BluetoothUtil_MembersInjector.injectDiagnosticsManager(
        instance, providesDiagnosticsManagerProvider.get());
    BluetoothUtil_MembersInjector.injectDefaultConfigurationLoader(
        instance, getDefaultConfigurationLoader());
    BluetoothUtil_MembersInjector.injectBroadcastHistoryManager(
        instance, providesBroadcastHistoryManagerProvider.get());
    return instance;
  }

  /**
   * The loader gets an `AssetsLoader`, the shared `ConfigurationManager` and a `DefaultDataUtil`.
   * The `AssetsLoader` goes in through `injectLoader`.
   */
  private DefaultConfigurationLoader injectDefaultConfigurationLoader(
      DefaultConfigurationLoader instance) {
    DefaultConfigurationLoader_MembersInjector.injectLoader(instance, getAssetsLoader());
    DefaultConfigurationLoader_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    DefaultConfigurationLoader_MembersInjector.injectDefaultDataUtil(
        instance, getDefaultDataUtil());
    return instance;
  }

  /**
   * `ImportExportUtil` has six dependencies. Only the `ConfigurationManager` and `DateUtil` are
   * cached; the file, view, firmware-storage and configuration-storage helpers each come from a
   * new module call.
   */
  private ImportExportUtil injectImportExportUtil(ImportExportUtil instance) {
    ImportExportUtil_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    ImportExportUtil_MembersInjector.injectFileLoader(instance, getFileLoader());
    ImportExportUtil_MembersInjector.injectDateUtil(instance, providesDateUtilProvider.get());
    ImportExportUtil_MembersInjector.injectViewUtil(instance, getViewUtil());
    ImportExportUtil_MembersInjector.injectFirmwareStorageUtil(
        instance, getFirmwareStorageUtil());
    ImportExportUtil_MembersInjector.injectConfigurationStorageUtil(
        instance, getConfigurationStorageUtil());
    return instance;
  }

  /**
   * `TextFileSaveUtil` shares `FileLoader`, `DateUtil` and `ViewUtil` with `ImportExportUtil`. It
   * swaps the storage helpers for the shared `DiagnosticsManager`.
   */
  private TextFileSaveUtil injectTextFileSaveUtil(TextFileSaveUtil instance) {
    TextFileSaveUtil_MembersInjector.injectFileLoader(instance, getFileLoader());
    TextFileSaveUtil_MembersInjector.injectDateUtil(instance, providesDateUtilProvider.get());
    TextFileSaveUtil_MembersInjector.injectViewUtil(instance, getViewUtil());
    TextFileSaveUtil_MembersInjector.injectDiagnosticsManager(
        instance, providesDiagnosticsManagerProvider.get());
    return instance;
  }

  /**
   * `PilotsConfigurationFragment` has the largest fragment dependency set: three module helpers,
   * the shared `ConfigurationManager`, the cached `Gson`, and a module `BluetoothUtil`.
   */
  private PilotsConfigurationFragment injectPilotsConfigurationFragment(
      PilotsConfigurationFragment instance) {
    PilotsConfigurationFragment_MembersInjector.injectViewUtil(instance, getViewUtil());
    PilotsConfigurationFragment_MembersInjector.injectDefaultDataUtil(
        instance, getDefaultDataUtil());
    PilotsConfigurationFragment_MembersInjector.injectPermissionUtil(
        instance, getPermissionUtil());
    PilotsConfigurationFragment_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    PilotsConfigurationFragment_MembersInjector.injectGson(instance, providesGsonProvider.get());
    PilotsConfigurationFragment_MembersInjector.injectBluetoothUtil(
        instance, getBluetoothUtil());
    return instance;
  }

  /**
   * `OutputConfigurationFragment` gets default data, view and configuration dependencies, matching
   * the partition fragment below.
   */
  private OutputConfigurationFragment injectOutputConfigurationFragment(
      OutputConfigurationFragment instance) {
    OutputConfigurationFragment_MembersInjector.injectDefaultDataUtil(
        instance, getDefaultDataUtil());
    OutputConfigurationFragment_MembersInjector.injectViewUtil(instance, getViewUtil());
    OutputConfigurationFragment_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `InputConfigurationFragment` differs from the output fragment only by also receiving a module
   * `BluetoothUtil`.
   */
  private InputConfigurationFragment injectInputConfigurationFragment(
      InputConfigurationFragment instance) {
    InputConfigurationFragment_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    InputConfigurationFragment_MembersInjector.injectBluetoothUtil(
        instance, getBluetoothUtil());
    InputConfigurationFragment_MembersInjector.injectDefaultDataUtil(
        instance, getDefaultDataUtil());
    InputConfigurationFragment_MembersInjector.injectViewUtil(instance, getViewUtil());
    return instance;
  }

  /**
   * `PartitionConfigurationFragment` gets the same three dependencies as the output configuration
   * fragment.
   */
  private PartitionConfigurationFragment injectPartitionConfigurationFragment(
      PartitionConfigurationFragment instance) {
    PartitionConfigurationFragment_MembersInjector.injectDefaultDataUtil(
        instance, getDefaultDataUtil());
    PartitionConfigurationFragment_MembersInjector.injectViewUtil(instance, getViewUtil());
    PartitionConfigurationFragment_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `OutputChirpFragment` needs only a `DefaultDataUtil`, so injecting it never creates any cached
   * manager.
   */
  private OutputChirpFragment injectOutputChirpFragment(OutputChirpFragment instance) {
    OutputChirpFragment_MembersInjector.injectDefaultDataUtil(
        instance, getDefaultDataUtil());
    return instance;
  }

  /**
   * `UsersFragment` gets a `ViewUtil` and the shared `ConfigurationManager`.
   */
  private UsersFragment injectUsersFragment(UsersFragment instance) {
    UsersFragment_MembersInjector.injectViewUtil(instance, getViewUtil());
    UsersFragment_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `ServerParamsFragment` receives only a `DefaultDataUtil`.
   */
  private ServerParamsFragment injectServerParamsFragment(ServerParamsFragment instance) {
    ServerParamsFragment_MembersInjector.injectDefaultDataUtil(
        instance, getDefaultDataUtil());
    return instance;
  }

  /**
   * `EventsOptionFragment` gets a `ViewUtil` and the shared `ConfigurationManager`.
   */
  private EventsOptionFragment injectEventsOptionFragment(EventsOptionFragment instance) {
    EventsOptionFragment_MembersInjector.injectViewUtil(instance, getViewUtil());
    EventsOptionFragment_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `DrawerMenu` mixes three cached objects (configuration, icons, database) with module-supplied
   * storage and view helpers. It is one of the three places the cached `IconUtility` is used.
   */
  private DrawerMenu injectDrawerMenu(DrawerMenu instance) {
    DrawerMenu_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    DrawerMenu_MembersInjector.injectIconUtility(instance, providesIconUtilityProvider.get());
    DrawerMenu_MembersInjector.injectStorageUtil(instance, getConfigurationStorageUtil());
    DrawerMenu_MembersInjector.injectViewUtil(instance, getViewUtil());
    DrawerMenu_MembersInjector.injectDatabaseUtil(instance, providesDatabaseUtilProvider.get());
    return instance;
  }

  /**
   * `MonitoringEventsActivity` receives only the shared `ConfigurationManager`.
   */
  private MonitoringEventsActivity injectMonitoringEventsActivity(
      MonitoringEventsActivity instance) {
    MonitoringEventsActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `InputOutputConfigurationActivity` receives only the shared `ConfigurationManager`.
   */
  private InputOutputConfigurationActivity injectInputOutputConfigurationActivity(
      InputOutputConfigurationActivity instance) {
    InputOutputConfigurationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `LibraryConfigActivity` holds the shared `ConfigurationManager`, `DatabaseUtil` and
   * `IconUtility`, plus module-supplied storage, view and permission helpers.
   */
  private LibraryConfigActivity injectLibraryConfigActivity(LibraryConfigActivity instance) {
    LibraryConfigActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    LibraryConfigActivity_MembersInjector.injectDatabaseUtil(
        instance, providesDatabaseUtilProvider.get());
    LibraryConfigActivity_MembersInjector.injectStorageUtil(
        instance, getConfigurationStorageUtil());
    LibraryConfigActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    LibraryConfigActivity_MembersInjector.injectIconUtility(
        instance, providesIconUtilityProvider.get());
    LibraryConfigActivity_MembersInjector.injectPermissionUtil(instance, getPermissionUtil());
    return instance;
  }

  /**
   * `LibraryFirmwareActivity` gets both firmware and configuration storage helpers from the module
   * and the shared database helper. Its broadcast history is the same object the Bluetooth
   * services record into.
   */
  private LibraryFirmwareActivity injectLibraryFirmwareActivity(LibraryFirmwareActivity instance) {
    LibraryFirmwareActivity_MembersInjector.injectFirmwareStorageUtil(
        instance, getFirmwareStorageUtil());
    LibraryFirmwareActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    LibraryFirmwareActivity_MembersInjector.injectDatabaseUtil(
        instance, providesDatabaseUtilProvider.get());
    LibraryFirmwareActivity_MembersInjector.injectStorageUtil(
        instance, getConfigurationStorageUtil());
    LibraryFirmwareActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    LibraryFirmwareActivity_MembersInjector.injectPermissionUtil(
        instance, getPermissionUtil());
    LibraryFirmwareActivity_MembersInjector.injectBroadcastHistoryManager(
        instance, providesBroadcastHistoryManagerProvider.get());
    return instance;
  }

  /**
   * A caller-owned `FirmwareStorageUtil` gets only the shared `DatabaseUtil`.
   */
  private FirmwareStorageUtil injectFirmwareStorageUtil(FirmwareStorageUtil instance) {
    FirmwareStorageUtil_MembersInjector.injectDatabaseUtil(
        instance, providesDatabaseUtilProvider.get());
    return instance;
  }

  /**
   * `MonitoringModifiersActivity` receives only the shared `ConfigurationManager`.
   */
  private MonitoringModifiersActivity injectMonitoringModifiersActivity(
      MonitoringModifiersActivity instance) {
    MonitoringModifiersActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `EventLogActivity` is the only consumer of the cached `TimerUtil` and `DiagnosticUtil`. Its
   * `HistoryPageCacheUtil` comes from a module call made right here on every injection, not
   * through a helper or a cached provider.
   */
  private EventLogActivity injectEventLogActivity(EventLogActivity instance) {
    EventLogActivity_MembersInjector.injectBluetoothUtil(instance, getBluetoothUtil());
    EventLogActivity_MembersInjector.injectDiagnosticsManager(
        instance, providesDiagnosticsManagerProvider.get());
    EventLogActivity_MembersInjector.injectPermissionUtil(instance, getPermissionUtil());
    EventLogActivity_MembersInjector.injectTimerUtil(
        instance, providesTimerUtilityProvider.get());
    EventLogActivity_MembersInjector.injectDiagnosticUtil(
        instance, providesDiagnosticUtilProvider.get());
    EventLogActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    EventLogActivity_MembersInjector.injectHistoryPageCacheUtil(
        instance, SingleModule_ProvidesHistoryPageCacheUtilFactory
            .proxyProvidesHistoryPageCacheUtil(singleModule));
    return instance;
  }

  /**
   * `AboutActivity` needs only permission and view helpers from the module.
   */
  private AboutActivity injectAboutActivity(AboutActivity instance) {
    AboutActivity_MembersInjector.injectPermissionUtil(instance, getPermissionUtil());
    AboutActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    return instance;
  }

  /**
   * `WirelessUtil` gets three module helpers and the shared `ConfigurationManager`, so wireless
   * changes land in the same configuration the screens read.
   */
  private WirelessUtil injectWirelessUtil(WirelessUtil instance) {
    WirelessUtil_MembersInjector.injectDefaultDataUtil(
        instance, getDefaultDataUtil());
    WirelessUtil_MembersInjector.injectPermissionUtil(instance, getPermissionUtil());
    WirelessUtil_MembersInjector.injectViewUtil(instance, getViewUtil());
    WirelessUtil_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `LanguageActivity` receives only a module `SettingsProvider`.
   */
  private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
    LanguageActivity_MembersInjector.injectSettingsProvider(instance, getSettingsProvider());
    return instance;
  }

  /**
   * `UserConfigurationActivity` receives only the shared `ConfigurationManager`.
   */
  private UserConfigurationActivity injectUserConfigurationActivity(
      UserConfigurationActivity instance) {
    UserConfigurationActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * `UsersCatalogActivity` gets the shared `ConfigurationManager` and a `ViewUtil`, as does its
   * category fragment below.
   */
  private UsersCatalogActivity injectUsersCatalogActivity(UsersCatalogActivity instance) {
    UsersCatalogActivity_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    UsersCatalogActivity_MembersInjector.injectViewUtil(instance, getViewUtil());
    return instance;
  }

  /**
   * `UsersCategoryFragment` gets the same two dependencies as the catalog activity, injected with
   * the `ViewUtil` first.
   */
  private UsersCategoryFragment injectUsersCategoryFragment(UsersCategoryFragment instance) {
    UsersCategoryFragment_MembersInjector.injectViewUtil(instance, getViewUtil());
    UsersCategoryFragment_MembersInjector.injectConfigurationManager(
        instance, providesConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * The only member set on `ViewUtil` is the shared `IconUtility`. It applies to objects passed in
   * through `inject(ViewUtil)`.
   */
  private ViewUtil injectViewUtil(ViewUtil instance) {
    ViewUtil_MembersInjector.injectIconUtility(instance, providesIconUtilityProvider.get());
    return instance;
  }

  /**
   * Collects the two modules before the component is created. `build()` enforces that `AppModule`
   * is present and fills in a default `SingleModule`.
   */
  public static final class Builder {
    /**
     * Required: `build()` throws if this is still null. It supplies the `Application` that almost
     * every dependency is built from.
     */
    private AppModule appModule;

    /**
     * Optional: left null, `build()` replaces it with a new `SingleModule`, which the component
     * then keeps for all its module calls.
     */
    private SingleModule singleModule;

    /**
     * Private so Builders come only from `DaggerSingleComponent.builder()`.
     */
    private Builder() {}

    /**
     * Checks the required module and defaults the optional one before constructing the component.
     * Each call returns a new component with its own cached objects. A second `build()` on the
     * same Builder reuses the defaulted `SingleModule` but still caches its own managers.
     */
    public SingleComponent build() {
      // Fails fast with an `IllegalStateException` whose message is `AppModule`'s canonical name
      // followed by " must be set". This stops a component from being built that could never
      // supply the `Application`.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A missing `SingleModule` is not an error. A default one is created and stored on the
      // Builder itself, so the constructor can read it from the Builder.
      if (singleModule == null) {
        this.singleModule = new SingleModule();
      }
      // The constructor reads the modules from this Builder, so both checks above must run before
      // this call.
      return new DaggerSingleComponent(this);
    }

    /**
     * `Preconditions.checkNotNull` rejects null immediately with a `NullPointerException`, so the
     * null check in `build()` only catches an `appModule` that was never set. Calling this again
     * replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Null is rejected here as well. To get the default module, skip this call instead of passing
     * null.
     */
    public Builder singleModule(SingleModule singleModule) {
      this.singleModule = Preconditions.checkNotNull(singleModule);
      return this;
    }
  }
}
