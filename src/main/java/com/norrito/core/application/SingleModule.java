/*
 * Supplies the objects the application's Dagger component hands out, each built with plain new,
 * most of them from the Application resolved from the component graph. Methods marked @Singleton
 * yield one instance per component, shared by every injection target. The rest run again on each
 * request, so every target receives its own object. Dagger matches bindings by return type, and
 * none of these methods may return null, since the factories reject a null result with
 * checkNotNull.
 */
package com.norrito.core.application;

import android.app.Application;

import com.norrito.controller.SettingsProvider;
import com.norrito.core.database.DatabaseUtil;
import com.norrito.core.managers.BluetoothManager;
import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.core.managers.DiagnosticsManager;
import com.norrito.core.managers.SettingsManager;
import com.norrito.utils.AssetsLoader;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.ConfigurationStorageUtil;
import com.norrito.utils.DateUtil;
import com.norrito.utils.DefaultConfigurationLoader;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.DiagnosticUtil;
import com.norrito.utils.FileLoader;
import com.norrito.utils.FirmwareStorageUtil;
import com.norrito.utils.HistoryPageCacheUtil;
import com.norrito.utils.IconUtility;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.SharedPreferencesUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.utils.rx.TimerUtil;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@SuppressWarnings("unused")
@Module
public class SingleModule {

    @Provides
    ViewUtil providesViewUtil(Application application){
        return new ViewUtil(application);
    }

    @Provides
    AssetsLoader providesAssetsLoader(Application application){
        return new AssetsLoader(application);
    }

    @Provides
    DefaultConfigurationLoader providesDefaultConfigurationLoader(Application application){
        return new DefaultConfigurationLoader(application);
    }

    @Provides
    ConfigurationStorageUtil providesConfigurationStorageUtil(Application application){
        return new ConfigurationStorageUtil(application);
    }

    @Provides
    FirmwareStorageUtil providesFirmwareStorageUtil(Application application){
        return new FirmwareStorageUtil(application);
    }

    /**
     * Binds DefaultDataUtil; the method name does not affect matching, but it names the factory
     * class, as SingleModule_ProvidesBluetoothPairUtilFactory shows for the BluetoothUtil binding
     * below.
     */
    @Provides
    DefaultDataUtil providesInputOutputUtil(Application application){
        return new DefaultDataUtil(application);
    }

    @Provides
    BluetoothUtil providesBluetoothPairUtil(Application application){
        return new BluetoothUtil(application);
    }

    @Provides
    SettingsProvider providesSettingsProvider(Application application){
        return new SettingsProvider(application);
    }

    @Provides
    SharedPreferencesUtil providesSPUtil(Application application){
        return new SharedPreferencesUtil(application);
    }

    @Provides
    PermissionUtil providesPermissionUtil(Application application){
        return new PermissionUtil(application);
    }

    @Provides
    FileLoader providesFileLoader(Application application){
        return new FileLoader(application);
    }

    @Provides
    @Singleton
    SettingsManager providesSettingsManager(Application application){
        return new SettingsManager();
    }

    @Provides
    @Singleton
    ConfigurationManager providesConfigurationManager(Application application){
        return new ConfigurationManager();
    }

    @Provides
    @Singleton
    BluetoothManager providesBluetoothManager(Application application){
        return new BluetoothManager();
    }

    @Provides
    @Singleton
    BroadcastHistoryManager providesBroadcastHistoryManager(Application application){
        return new BroadcastHistoryManager();
    }

    @Provides
    @Singleton
    DiagnosticsManager providesDiagnosticsManager(Application application){
        return new DiagnosticsManager();
    }

    @Provides
    @Singleton
    DatabaseUtil providesDatabaseUtil(Application application){
        return new DatabaseUtil(application);
    }

    /**
     * DateUtil and DiagnosticUtil take no arguments, so the component needs no Application to
     * create them.
     */
    @Provides
    @Singleton
    DateUtil providesDateUtil(){
        return new DateUtil();
    }

    @Provides
    @Singleton
    IconUtility providesIconUtility(Application application){
        return new IconUtility(application);
    }

    @Provides
    @Singleton
    TimerUtil providesTimerUtility(Application application){
        return new TimerUtil(application);
    }

    @Provides
    @Singleton
    Gson providesGson(Application application){
        return new Gson();
    }

    @Provides
    @Singleton
    DiagnosticUtil providesDiagnosticUtil(){
        return new DiagnosticUtil();
    }

    @Provides
    HistoryPageCacheUtil providesHistoryPageCacheUtil(){
        return new HistoryPageCacheUtil();
    }


}
