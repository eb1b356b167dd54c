/*
 * Persists named configurations in a greenDAO database as two rows that share one id: a
 * ConfigTitle with name and icon, and a ConfigJson with the device type ordinal and the
 * ConfigurationModel serialized by Gson. Loading finds the JSON row by the title's id. It then
 * either pushes the result into the injected, shared ConfigurationManager or builds a separate
 * manager. Saving writes both rows from a manager and, for a new configuration, copies the
 * assigned id back into it. Loads and saves run only when their Observable is subscribed.
 */
package com.norrito.utils;

import android.content.Context;

import com.norrito.core.application.AvaApplication;
import com.norrito.core.database.DatabaseUtil;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.greendao.ConfigJson;
import com.norrito.model.greendao.ConfigJsonDao;
import com.norrito.model.greendao.ConfigTitle;
import com.norrito.model.greendao.ConfigTitleDao;
import com.norrito.model.greendao.DaoSession;
import com.norrito.utils.rx.NullObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.ConfigurationModel;

public class ConfigurationStorageUtil {

    private final Context context;

    @Inject
    protected DatabaseUtil databaseUtil;

    @Inject
    protected ConfigurationManager configurationManager;

    public ConfigurationStorageUtil(Context context) {
        this.context = context;
        AvaApplication application = AvaApplication.getAvaApplication(context);
        // Injection happens in the constructor, so databaseUtil and configurationManager are set
        // before any other method can run. The Context is needed only to reach the application's
        // component.
        application.getSingleComponent().inject(this);
    }

    public boolean checkIfExists(String confignTitle) {
        DaoSession session = databaseUtil.getSession();
        ConfigTitleDao daoTitle = session.getConfigTitleDao();
        // Reads every stored title and compares them case-sensitively, so each check is a full
        // table read; a stored title with a null name would throw here.
        List<ConfigTitle> list = daoTitle.loadAll();
        for (ConfigTitle title : list) {
            if (title.getTitle().equals(confignTitle)) {
                return true;
            }
        }
        return false;
    }

    public String findFreeName(String configTitle) {
        if (checkIfExists(configTitle)) {
            // Tries suffixes (0) through (99) in order. For example, if 'Setup' and 'Setup(0)'
            // both exist, the result is 'Setup(1)'. A name not yet taken is returned unchanged.
            for (int idx = 0; idx < 100; idx++) {
                boolean exists = checkIfExists(configTitle + "(" + idx + ")");
                if (!exists) {
                    return configTitle + "(" + idx + ")";
                }
            }
            // no free numbered name left
            configTitle = null;
        }
        return configTitle;
    }

    public Observable loadConfiguration(final ConfigTitle title) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                DaoSession session = databaseUtil.getSession();
                ConfigJsonDao configJsonDao = session.getConfigJsonDao();
                List<ConfigJson> list = configJsonDao.queryBuilder().where(ConfigJsonDao.Properties.Id.eq(title.getId())).list();
                // Only the first matching row is used. With no row, the Observable completes
                // without emitting and the manager is left unchanged.
                ConfigJson json = list != null && !list.isEmpty() ? list.get(0) : null;
                if (json == null) {
                    emitter.onComplete();
                    return;
                }
                configurationManager.setId(title.getId());
                configurationManager.setConfigurationName(title.getTitle());
                // The device type is stored as an enum ordinal, so reordering or inserting
                // DeviceType constants changes which type existing rows map to.
                configurationManager.setDeviceType(DeviceType.values()[json.getDeviceType()]);
                configurationManager.setConfigurationIcon(title.getIcon());
                // Must match the setting used when saving, because with this option maps with
                // complex keys are written as arrays of key-value entries.
                Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                ConfigurationModel configurationModel = gson.fromJson(json.getJson(), ConfigurationModel.class);
                configurationManager.setConfiguration(configurationModel);
                // RxJava 2 does not allow null items, so a NullObject instance is emitted to
                // signal that the shared manager has been filled.
                emitter.onNext(NullObject.instance());
            }
        });
    }

    public Observable<ConfigurationManager> loadConfigurationLocally(final ConfigTitle title) {
        return Observable.create(new ObservableOnSubscribe<ConfigurationManager>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigurationManager> observableEmitter) {
                DaoSession session = databaseUtil.getSession();
                ConfigJsonDao configJsonDao = session.getConfigJsonDao();
                List<ConfigJson> list = configJsonDao.queryBuilder().where(ConfigJsonDao.Properties.Id.eq(title.getId())).list();
                ConfigJson json = list != null && !list.isEmpty() ? list.get(0) : null;
                if (json == null) {
                    observableEmitter.onComplete();
                    return;
                }
                // Unlike loadConfiguration, this builds a new manager and leaves the shared one
                // untouched; the icon is not copied into it.
                ConfigurationManager manager = new ConfigurationManager();
                manager.setId(title.getId());
                manager.setConfigurationName(title.getTitle());
                manager.setDeviceType(DeviceType.values()[json.getDeviceType()]);
                Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                ConfigurationModel configurationModel = gson.fromJson(json.getJson(), ConfigurationModel.class);
                manager.setConfiguration(configurationModel);
                observableEmitter.onNext(manager);
                observableEmitter.onComplete();
            }
        });
    }

    public Observable saveConfiguration() {
        // Saves the injected, shared manager.
        return saveConfiguration(configurationManager);
    }

    public Observable saveConfiguration(final ConfigurationManager configurationManager) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) {
                DaoSession session = databaseUtil.getSession();
                ConfigTitleDao configTitleDao = session.getConfigTitleDao();

                Long id = configurationManager.getId();

                ConfigTitle configTitle = new ConfigTitle(id, configurationManager.getConfigurationName(),
                        configurationManager.getConfigurationIcon());
                // insertOrReplace with a null id inserts a new row, and greenDAO writes the
                // generated key back into configTitle. An existing id overwrites that row instead.
                configTitleDao.insertOrReplace(configTitle);
                ConfigurationModel configModel = configurationManager.getConfiguration();
                Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                String configJsonString = gson.toJson(configModel, ConfigurationModel.class);
                // The JSON row reuses the title's id, which is why the title must be inserted
                // first.
                ConfigJson configJson = new ConfigJson(configTitle.getId(), configurationManager.getDeviceType().ordinal(),
                        configJsonString);
                session.getConfigJsonDao().insertOrReplace(configJson);
                if (configurationManager.getId() == null) {
                    // Writing the new id back means a later save replaces these rows instead of
                    // adding another pair.
                    configurationManager.setId(configTitle.getId());
                }
                e.onNext(NullObject.instance());
            }
        });
    }
}
