/*
 * Builds a ConfigurationModel from the default JSON assets under defaults/. Each public load
 * method requests eight asset observables from AssetsLoader, zips them into one array, and passes
 * that array to a deserializer. The deserializer fills the model section by section with Gson,
 * then names, pads or trims items to fit the device type. The loadDefaultConfigurationWithoutIO
 * methods emit the model itself. loadDefaultConfiguration instead stores the model in the shared
 * ConfigurationManager and emits NullObject.instance() as a signal. When a device type is given,
 * the inputs/outputs file is read from a device-specific folder if that folder holds it.
 */
package com.norrito.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.norrito.R;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.DefaultConfigurationFile;
import com.norrito.utils.rx.NullObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.models.access.APNParametersModel;
import pl.obdafen.cpxlib.models.access.AccessModel;
import pl.obdafen.cpxlib.models.events.EventCategory;
import pl.obdafen.cpxlib.models.events.EventListModel;
import pl.obdafen.cpxlib.models.events.EventModel;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;
import pl.obdafen.cpxlib.models.inputoutput.InputOutputModel;
import pl.obdafen.cpxlib.models.inputoutput.OutputModel;
import pl.obdafen.cpxlib.models.inputoutput.PartitionModel;
import pl.obdafen.cpxlib.models.inputoutput.RemoteControllerModel;
import pl.obdafen.cpxlib.models.monitroring.MonitoringModel;
import pl.obdafen.cpxlib.models.notification.NotificationModel;
import pl.obdafen.cpxlib.models.restriction.RestrictionModel;
import pl.obdafen.cpxlib.models.systemoption.SystemOptionModel;
import pl.obdafen.cpxlib.models.user.UserModel;

public class DefaultConfigurationLoader {
    private static final int INPUT_NOT_MIXED_ID = 7;
    public static final String wireless = "wireless";
    /**
     * Root asset folder; every asset path built here starts with it, optionally followed by a
     * device-type subfolder.
     */
    private static final String DEFAULT_PATH = "defaults/";
    private final Context base;
    @Inject
    protected AssetsLoader loader;
    @Inject
    protected ConfigurationManager configurationManager;
    @Inject
    protected DefaultDataUtil defaultDataUtil;

    private static final String JSON = "json";

    public DefaultConfigurationLoader(Context base) {
        this.base = base;
        // Injection runs inside the constructor, so loader, configurationManager and
        // defaultDataUtil are usable as soon as the object exists.
        AvaApplication.getAvaApplication(base).getSingleComponent().inject(this);
    }

    /**
     * Resources are taken through LocaleUtil.updateLocale on every call, so default names such as
     * R.string.internet are looked up at the moment they are needed.
     */
    private Resources getResources() {
        return LocaleUtil.updateLocale(base).getResources();
    }

    /**
     * Loads every section from the common defaults folder and builds the model with the
     * no-argument ConfigurationModel constructor; input/output data is not deserialized on this
     * path.
     */
    public Observable<ConfigurationModel> loadDefaultConfigurationWithoutIO() {
        List<Observable<String>> assets = new ArrayList<>();

        // The deserializers read the zipped array as as[file.getId()], and zip keeps list order,
        // so the order of these adds must match each DefaultConfigurationFile id.
        assets.add(loadAsset(DefaultConfigurationFile.ACCESS));
        assets.add(loadAsset(DefaultConfigurationFile.INPUTS_OUTPUTS));
        assets.add(loadAsset(DefaultConfigurationFile.RESTRICTIONS));
        assets.add(loadAsset(DefaultConfigurationFile.SYSTEM_OPTIONS));
        assets.add(loadAsset(DefaultConfigurationFile.USERS));
        assets.add(loadAsset(DefaultConfigurationFile.EVENTS));
        assets.add(loadAsset(DefaultConfigurationFile.NOTIFICATIONS));
        assets.add(loadAsset(DefaultConfigurationFile.MONITORING));

        // The create lambda runs once per subscriber, so each subscription reloads all eight
        // assets; the model is pushed to the emitter from inside the zip function.
        return Observable.create(e -> Observable
                .zip(assets, as -> onAssetsLoadedwithoutIO(e, as))
                .subscribe());
    }

    /**
     * With a device type, the inputs/outputs asset may come from the device folder, and
     * input/output data is deserialized as well. A null type falls back to the overload without a
     * device type.
     */
    public Observable<ConfigurationModel> loadDefaultConfigurationWithoutIO(DeviceType deviceType) {
        if (deviceType != null){
            List<Observable<String>> assets = new ArrayList<>();

            assets.add(loadAsset(DefaultConfigurationFile.ACCESS));
            assets.add(loadAsset(DefaultConfigurationFile.INPUTS_OUTPUTS,deviceType));
            assets.add(loadAsset(DefaultConfigurationFile.RESTRICTIONS));
            assets.add(loadAsset(DefaultConfigurationFile.SYSTEM_OPTIONS));
            assets.add(loadAsset(DefaultConfigurationFile.USERS));
            assets.add(loadAsset(DefaultConfigurationFile.EVENTS));
            assets.add(loadAsset(DefaultConfigurationFile.NOTIFICATIONS));
            assets.add(loadAsset(DefaultConfigurationFile.MONITORING));

            return Observable.create(e -> Observable
                    .zip(assets, as -> onAssetsLoadedwithoutIO(e, deviceType, as))
                    .subscribe());

        } else {
            return loadDefaultConfigurationWithoutIO();
        }
    }

    private ConfigurationModel onAssetsLoadedwithoutIO(ObservableEmitter<? super ConfigurationModel> e, Object[] as) {

        ConfigurationModel model = new ConfigurationModel();
        deserializeConfigurationDataWithoutIO(model, as);

        e.onNext(model);
        return model;

    }

    /**
     * Unlike the untyped overload, this one also builds the input/output section for the device
     * type on top of the common sections.
     */
    private ConfigurationModel onAssetsLoadedwithoutIO(ObservableEmitter<ConfigurationModel> e, DeviceType deviceType, Object[] as) {

        ConfigurationModel model = new ConfigurationModel(deviceType);
        deserializeConfigurationDataWithoutIO(model, as);
        deserializeInputOutputData(model, deviceType, as);

        e.onNext(model);
        return model;

    }

    /**
     * Builds the full configuration for a device and stores it in ConfigurationManager rather than
     * emitting it; subscribers receive only NullObject.instance() once the store is done.
     */
    public Observable loadDefaultConfiguration(DeviceType deviceType) {

        List<Observable<String>> assets = new ArrayList<>();

        assets.add(loadAsset(DefaultConfigurationFile.ACCESS));
        assets.add(loadAsset(DefaultConfigurationFile.INPUTS_OUTPUTS,deviceType));
        assets.add(loadAsset(DefaultConfigurationFile.RESTRICTIONS));
        assets.add(loadAsset(DefaultConfigurationFile.SYSTEM_OPTIONS));
        assets.add(loadAsset(DefaultConfigurationFile.USERS));
        assets.add(loadAsset(DefaultConfigurationFile.EVENTS));
        assets.add(loadAsset(DefaultConfigurationFile.NOTIFICATIONS));
        assets.add(loadAsset(DefaultConfigurationFile.MONITORING));

        return Observable.create(e -> Observable
                .zip(assets, as -> onAssetsLoaded(e, deviceType, as))
                .subscribe());


    }

    private String onAssetsLoaded(ObservableEmitter<? super Object> e, DeviceType deviceType, Object[] as) {

        ConfigurationModel model = new ConfigurationModel(deviceType);
        // This resize acts on the model's initial input list; deserializeInputOutputData below
        // replaces the whole input/output section with the parsed one.
        model.getInputOutputs().getInputs().resizeInputs(deviceType.getInputCount());

        deserializeConfigurationDataWithoutIO(model, as);
        deserializeInputOutputData(model, deviceType, as);
        deserializeUserData(model, deviceType, as);

        // Clearing the id and then setting the type and configuration presents the result as a new
        // configuration not tied to a stored id.
        configurationManager.setId(null);
        configurationManager.setDeviceType(deviceType);
        configurationManager.setConfiguration(model);

        e.onNext(NullObject.instance());

        // The zip function must return a value; this empty string is not used by anything.
        return "";
    }

    /**
     * Pads the user list with empty User entries up to the device's user count; for example, 4
     * users in JSON and a count of 8 add 4 users, while a longer list is left as it is.
     */
    private void deserializeUserData(ConfigurationModel model, DeviceType deviceType, Object[] as) {

        if(model.getUsers().getUsers().size() < deviceType.getUserCounts())
        {
            for(int i = model.getUsers().getUsers().size() ; i < deviceType.getUserCounts() ; i++)
            model.getUsers().getUsers().add(model.getUsers().new User());
        }

    }

    private void deserializeInputOutputData(ConfigurationModel model, DeviceType deviceType, Object[] as) {


        // Parsed with a plain Gson, not the complex-map-key builder used for the other sections.
        InputOutputModel inputOutputModel = new Gson().fromJson((String) as[DefaultConfigurationFile.INPUTS_OUTPUTS.getId()], InputOutputModel.class);
        // Devices with more than 16 inputs get their input list, partition lines and remote
        // controllers resized to the device counts, and default input modes applied, before
        // naming.
        if(deviceType.getInputCount() > 16){
            inputOutputModel.getInputs().resizeInputs(deviceType.getInputCount());
            DefaultDataUtil.setupInputDefaultMode(inputOutputModel.getInputs(),deviceType);
            inputOutputModel.getPartitions().resizeLines(deviceType.getInputCount());
            inputOutputModel.getRemoteControllers().resize(deviceType);
        }
        setupInputs(deviceType, inputOutputModel);
        setupOutputs(inputOutputModel);
        setupPartitions(inputOutputModel);
        setupRemoteControllers(deviceType, inputOutputModel);

        model.setInputOutputs(inputOutputModel);

    }

    /**
     * Fills every section except inputs/outputs. Complex map key support lets Gson read maps whose
     * keys are objects, as in the event list keyed by EventCategory.
     */
    private void deserializeConfigurationDataWithoutIO(ConfigurationModel model, Object[] as) {
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();

        AccessModel accessModel = gson.fromJson((String) as[DefaultConfigurationFile.ACCESS.getId()], AccessModel.class);
        setupAccessAPNParams(accessModel.getAPNParameters());
        model.setAccess(accessModel);
        model.setRestrictions(gson.fromJson((String) as[DefaultConfigurationFile.RESTRICTIONS.getId()], RestrictionModel.class));
        model.setSystemOptions(gson.fromJson((String) as[DefaultConfigurationFile.SYSTEM_OPTIONS.getId()], SystemOptionModel.class));
        model.setUsers(gson.fromJson((String) as[DefaultConfigurationFile.USERS.getId()], UserModel.class));

        EventListModel eventListModel = gson.fromJson((String) as[DefaultConfigurationFile.EVENTS.getId()], EventListModel.class);
        // Events are filtered by model.getDeviceType(), so which events survive depends on the
        // type the ConfigurationModel was built with.
        removeUnsupportedEvents(eventListModel, model.getDeviceType());
        model.setEventListModel(eventListModel);

        model.setNotifications(gson.fromJson((String) as[DefaultConfigurationFile.NOTIFICATIONS.getId()], NotificationModel.class));
        model.setMonitoring(gson.fromJson((String) as[DefaultConfigurationFile.MONITORING.getId()], MonitoringModel.class));
    }

    /**
     * Removes events from each category list whose event type does not include this device among
     * its supported devices; categories left empty stay in the map.
     */
    private void removeUnsupportedEvents(EventListModel eventListModel, DeviceType deviceType) {

        for (EventCategory eventCategory : eventListModel.getEvents().keySet()) {

            Iterator<EventModel> iterator = eventListModel.getEvents().get(eventCategory).iterator();

            while (iterator.hasNext()) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the list.
                if (!iterator.next().getEventType().getSupportedDevices().contains(deviceType)) {
                    iterator.remove();
                }
            }

        }

    }

    /**
     * Ensures at least one access point exists and gives the first one the localized
     * R.string.internet name only if it has no name.
     */
    private void setupAccessAPNParams(APNParametersModel model) {

        List<APNParametersModel.AccessPoint> accessPoints = model.getAccessPoints();
        if (accessPoints.isEmpty()) accessPoints.add(model.getAccessPointInstance());
        APNParametersModel.AccessPoint accessPoint = accessPoints.get(0);
        if (!TextUtils.isEmpty(accessPoint.getName())) return;
        accessPoint.setName(getResources().getString(R.string.internet));

    }

    private void setupOutputs(InputOutputModel model) {
        List<OutputModel.Output> outputList = model.getOutputs().getOutputs();

        for (int i = outputList.size() - 1 ; i >= 0 ; i--) {
            OutputModel.Output item = outputList.get(i);
            // Names are 1-based: the element at index 0 without a name becomes the output resource
            // string followed by " 1"; existing names are kept.
            item.setName(defaultDataUtil.getOutputName(item.getName(), i + 1));
        }
    }

    private void setupPartitions(InputOutputModel model) {

        List<PartitionModel.Partition> partitionList = model.getPartitions().getPartitions();

        for (int i = partitionList.size() - 1 ; i >= 0; i--) {
            PartitionModel.Partition item = partitionList.get(i);
            item.setName(defaultDataUtil.getPartitionName(item.getName(), i + 1));
        }
    }

    private void setupRemoteControllers(DeviceType deviceType, InputOutputModel model) {
        List<RemoteControllerModel.RemoteControllerBasic> remoteControllerList = model.getRemoteControllers().getRemoteControllers();

        for (int i = remoteControllerList.size() - 1 ; i >= 0; i--) {
            RemoteControllerModel.RemoteControllerBasic item = remoteControllerList.get(i);
            // A1-type devices always get the A1-style label from InputModel.getNameA1StyleText,
            // ignoring any name in the JSON.
            item.setName(defaultDataUtil.getRemoteControllerName(item.getName(), i + 1, deviceType.isA1Type()));
        }
    }

    /**
     * Names each input, converts its response type string to an index, and drops inputs beyond the
     * device's input count.
     */
    private void setupInputs(DeviceType deviceType, InputOutputModel model) {
        int inputCount = deviceType.getInputCount();
        List<InputModel.Input> inputList = model.getInputs().getInputs();

        // Walking backwards lets remove(i) run without shifting the indices still to be visited;
        // for 16 parsed inputs and a count of 8, indices 15 to 8 are named and then removed,
        // leaving 8.
        for (int i = (inputList.size() - 1) ; i >= 0 ; i--) {
            InputModel.Input item = inputList.get(i);
            item.setName(defaultDataUtil.getInputName(item.getName(), i + 1,deviceType.isA1Type()));
            item.setResponseTypeInt(defaultDataUtil.getResponseTypeByString(item.getResponseType()));
            if(i >= inputCount){
                ///not supported input
                inputList.remove(i);
            }
        }


    }

    /**
     * Common asset path: DEFAULT_PATH + file name + ".json".
     */
    private Observable<String> loadAsset(DefaultConfigurationFile fileName) {
        return loader.loadAsset(DEFAULT_PATH + fileName.getFileName() + "." + JSON);
    }

    /**
     * Checks whether the asset folder lists the file name; an IOException is logged and treated as
     * not found.
     */
    private boolean fileExist(String path,String fileName){
        try {
            return Arrays.asList(getResources().getAssets().list(path)).contains(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    // Prefers a device-specific asset directory, falling back to the common defaults
    private Observable<String> loadAsset(DefaultConfigurationFile fileName, DeviceType deviceType) {
        String path = DEFAULT_PATH + deviceType.name();
        String file = fileName.getFileName() + "." + JSON;
        if(fileExist(path,file)) {
            return loader.loadAsset(path + "/" + file);
        } else {
            return loader.loadAsset(DEFAULT_PATH +  file);
        }
    }



}
