/*
 * Declares the members-injection entry points of the one application-wide Dagger graph.
 * AvaApplication.onCreate builds that graph from AppModule and SingleModule and exposes it through
 * getSingleComponent. Each inject overload takes an object that already exists, such as an
 * activity, fragment, service or utility, and fills its @Inject fields and methods from the graph.
 * Bindings marked @Singleton in SingleModule are created once per component and shared by every
 * target, while unscoped ones are built anew for each injection. A target can be injected only
 * after onCreate has assigned the component, and only through the overload that matches its
 * compile-time type.
 */
package com.norrito.core.application;

import com.norrito.controller.SettingsProvider;
import com.norrito.controller.SetupProvider;
import com.norrito.controller.activities.EventLogActivity;
import com.norrito.controller.activities.HelpActivity;
import com.norrito.controller.activities.LoginActivity;
import com.norrito.controller.activities.MainActivity;
import com.norrito.controller.activities.configuration.ConfigurationActivity;
import com.norrito.controller.activities.configuration.UploadConfigurationActivity;
import com.norrito.controller.activities.configuration.access.AccessActivity;
import com.norrito.controller.activities.configuration.access.AccessPointActivity;
import com.norrito.controller.activities.configuration.access.GeneralParamsActivity;
import com.norrito.controller.activities.configuration.access.ServerParamsActivity;
import com.norrito.controller.activities.configuration.access.ServerParamsFragment;
import com.norrito.controller.activities.configuration.access.ServiceCodeActivity;
import com.norrito.controller.activities.configuration.inputoutput.AddWirelessSensorActivity;
import com.norrito.controller.activities.configuration.inputoutput.AlarmButtonsActivity;
import com.norrito.controller.activities.configuration.inputoutput.InputConfigurationActivity;
import com.norrito.controller.activities.configuration.inputoutput.InputConfigurationFragment;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.controller.activities.configuration.inputoutput.OutputChirpFragment;
import com.norrito.controller.activities.configuration.inputoutput.OutputConfigurationActivity;
import com.norrito.controller.activities.configuration.inputoutput.OutputConfigurationFragment;
import com.norrito.controller.activities.configuration.inputoutput.PartitionConfigurationFragment;
import com.norrito.controller.activities.configuration.inputoutput.PartitionsConfigurationActivity;
import com.norrito.controller.activities.configuration.inputoutput.PilotsConfigurationActivity;
import com.norrito.controller.activities.configuration.inputoutput.PilotsConfigurationFragment;
import com.norrito.controller.activities.configuration.inputoutput.WirelessSensorsActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringEventsActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringModifiersActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringOptionActivity;
import com.norrito.controller.activities.configuration.restrictions.GsmAuthorizationActivity;
import com.norrito.controller.activities.configuration.restrictions.RestrictionsActivity;
import com.norrito.controller.activities.configuration.restrictions.SmsAuthorizationActivity;
import com.norrito.controller.activities.configuration.restrictions.SmsExpirationActivity;
import com.norrito.controller.activities.configuration.restrictions.SmsRestrictionsActivity;
import com.norrito.controller.activities.configuration.smsnotifications.EventsActivity;
import com.norrito.controller.activities.configuration.smsnotifications.EventsOptionActivity;
import com.norrito.controller.activities.configuration.smsnotifications.EventsOptionFragment;
import com.norrito.controller.activities.configuration.smsnotifications.MessagesActivity;
import com.norrito.controller.activities.configuration.smsnotifications.PhonesActivity;
import com.norrito.controller.activities.configuration.smsnotifications.SmsForwardingActivity;
import com.norrito.controller.activities.configuration.smsnotifications.SmsNotificationsActivity;
import com.norrito.controller.activities.configuration.systemoptions.SystemOptionsActivity;
import com.norrito.controller.activities.configuration.users.UserConfigurationActivity;
import com.norrito.controller.activities.configuration.users.UsersActivity;
import com.norrito.controller.activities.configuration.users.UsersCatalogActivity;
import com.norrito.controller.activities.configuration.users.UsersCategoryFragment;
import com.norrito.controller.activities.configuration.users.UsersFragment;
import com.norrito.controller.activities.diagnosis.InputOutputDiagnosisActivity;
import com.norrito.controller.activities.diagnosis.LogActivity;
import com.norrito.controller.activities.diagnosis.StatusActivity;
import com.norrito.controller.activities.instalation.NewInstalationActivity;
import com.norrito.controller.activities.library.LibraryActivity;
import com.norrito.controller.activities.library.LibraryConfigActivity;
import com.norrito.controller.activities.library.LibraryFirmwareActivity;
import com.norrito.controller.activities.menu.DrawerMenu;
import com.norrito.controller.activities.settings.AboutActivity;
import com.norrito.controller.activities.settings.AddSupportPhoneActivity;
import com.norrito.controller.activities.settings.LanguageActivity;
import com.norrito.controller.activities.settings.LoginCodesActivity;
import com.norrito.controller.activities.settings.SupportPhonesActivity;
import com.norrito.core.services.BluetoothConnectionService;
import com.norrito.core.services.BluetoothService;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.ConfigurationStorageUtil;
import com.norrito.utils.DefaultConfigurationLoader;
import com.norrito.utils.FirmwareStorageUtil;
import com.norrito.utils.ImportExportUtil;
import com.norrito.utils.TextFileSaveUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.utils.WirelessUtil;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application-wide Dagger component built from {@link AppModule} and {@link SingleModule};
 * injects the dependencies of the listed activities, fragments, services and utilities.
 */
@SuppressWarnings("unused")
@Singleton
@Component(
        modules = {
                AppModule.class,
                SingleModule.class
        })
public interface SingleComponent {

    // AvaApplication.onCreate assigns singleComponent before it constructs SetupProvider, so a
    // SetupProvider created there can already reach the component through
    // getAvaApplication(context).getSingleComponent(); reversing those two statements would make
    // that lookup return null.
    void inject(SetupProvider setupProvider);

    // SingleModule.providesSettingsProvider creates SettingsProvider with plain new, and Dagger
    // does not run members injection on objects returned from @Provides methods, so any @Inject
    // fields of such an instance stay unset until this method is called on it.
    void inject(SettingsProvider settingsProvider);

    // Android instantiates activities itself, so Dagger cannot construct them; each activity has
    // to pass itself here, and a recreated activity, for example after a configuration change, is
    // a new object that must be injected again.
    void inject(LoginActivity loginActivity);

    void inject(MainActivity mainActivity);

    // Overload choice is fixed at compile time by the argument's declared type: a subclass passed
    // here gets only the members declared in DrawerMenu and its supertypes, not its own extra
    // @Inject fields.
    void inject(DrawerMenu drawerMenu);

    void inject(NewInstalationActivity newInstalationActivity);

    void inject(LibraryActivity libraryActivity);

    void inject(LibraryConfigActivity libraryConfigActivity);

    void inject(LibraryFirmwareActivity libraryFirmwareActivity);

    // Each of these activities needs its own call; injecting one activity does not populate any
    // other, since every inject call fills only the object passed in.
    void inject(InputOutputConfigurationActivity inputOutputConfiguration);
    void inject(InputConfigurationActivity inputConfigurationActivity);
    void inject(OutputConfigurationActivity outputConfigurationActivity);

    void inject(WirelessSensorsActivity wirelessSensorsActivity);
    void inject(AddWirelessSensorActivity addWirelessSensorActivity);
    void inject(AlarmButtonsActivity alarmButtonsActivity);
    void inject(PartitionsConfigurationActivity partitionsConfigurationActivity);
    void inject(PilotsConfigurationActivity pilotsConfigurationActivity);

    void inject(UsersCatalogActivity usersCatalogActivity);
    void inject(UserConfigurationActivity userConfigurationActivity);

    void inject(ConfigurationActivity configurationActivity);

    void inject(UploadConfigurationActivity uploadConfigurationActivity);

    void inject(LogActivity logActivity);

    void inject(StatusActivity statusActivity);

    void inject(InputOutputDiagnosisActivity inputOutputDiagnosisActivity);

    void inject(EventLogActivity eventLogActivity);

    void inject(AddSupportPhoneActivity addSupportPhoneActivity);

    void inject(SupportPhonesActivity supportPhonesActivity);

    void inject(AboutActivity aboutActivity);

    void inject(LanguageActivity languageActivity);

    void inject(HelpActivity helpActivity);

    void inject(LoginCodesActivity loginCodesActivity);

    // Services are also instantiated by Android, so the service must inject itself before it uses
    // any injected field; singleton-scoped bindings it receives are the same objects the
    // activities here get from this component.
    void inject(BluetoothConnectionService bluetoothConnectionService);

    void inject(AccessActivity accessActivity);
    void inject(AccessPointActivity accessPointActivity);
    void inject(ServiceCodeActivity serviceCodeActivity);
    void inject(GeneralParamsActivity generalParamsActivity);
    // Fragments are injected separately from the activity that hosts them: calling inject on
    // ServerParamsActivity leaves the fields of a ServerParamsFragment untouched, and the reverse
    // also holds.
    void inject(ServerParamsFragment serverParamsFragment);
    void inject(ServerParamsActivity serverParamsActivity);

    void inject(RestrictionsActivity restrictionsActivity);
    void inject(SmsRestrictionsActivity smsRestrictionsActivity);
    void inject(GsmAuthorizationActivity gsmAuthorizationActivity);
    void inject(SmsAuthorizationActivity smsAuthorizationActivity);
    void inject(SmsExpirationActivity smsExpirationActivity);

    void inject(UsersActivity usersActivity);

    // Fields are filled at the moment of the call; later changes inside a @Singleton binding such
    // as ConfigurationManager are seen through the shared object, while unscoped dependencies stay
    // the instances created at injection time and are not replaced.
    void inject(MonitoringActivity monitoringActivity);
    void inject(MonitoringOptionActivity monitoringOptionActivity);
    void inject(MonitoringEventsActivity monitoringEventsActivity);
    void inject(MonitoringModifiersActivity monitoringModifiersActivity);

    void inject(SystemOptionsActivity systemOptionsActivity);

    void inject(PartitionConfigurationFragment partitionConfigurationFragment);
    void inject(PilotsConfigurationFragment pilotsConfigurationFragment);

    //SMS Notifications
    void inject(SmsNotificationsActivity smsNotificationsActivity);
    void inject(MessagesActivity messagesActivity);
    void inject(EventsActivity eventsActivity);
    void inject(EventsOptionActivity eventsOptionActivity);
    void inject(PhonesActivity phonesActivity);
    void inject(SmsForwardingActivity smsForwardingActivity);
    void inject(OutputChirpFragment outputChirpFragment);
    void inject(EventsOptionFragment eventsOptionFragment);

    //Fragments
    void inject(UsersFragment usersFragment);
    // A fragment recreated by the framework when its state is restored is a new instance too, so
    // each of these fragment overloads has to be called for every instance, not once per screen.
    void inject(OutputConfigurationFragment outputConfigurationFragment);
    void inject(InputConfigurationFragment inputConfigurationFragment);
    void inject(UsersCategoryFragment usersCategoryFragment);

    //Utils and services
    void inject(ViewUtil viewUtil);
    void inject(TextFileSaveUtil textFileSaveUtil);
    void inject(ImportExportUtil importExportUtil);
    // ViewUtil, ConfigurationStorageUtil, DefaultConfigurationLoader, FirmwareStorageUtil and
    // BluetoothUtil are built with new in SingleModule, so an instance obtained from the graph
    // gets its own @Inject fields only if these overloads are called on it.
    void inject(ConfigurationStorageUtil configurationStorageUtil);
    void inject(DefaultConfigurationLoader defaultConfigurationLoader);
    void inject(FirmwareStorageUtil firmwareStorageUtil);
    void inject(BluetoothUtil bluetoothUtil);
    // Java resolves overloads by static type, so a caller whose variable is typed as Service or
    // Context cannot call inject with it; the argument must be declared as BluetoothService or a
    // subtype.
    void inject(BluetoothService bluetoothService);
    void inject(WirelessUtil wirelessUtil);
}
