/*
 * Groups the per-area configuration sub-models of one device together with its device type and two
 * loose fields. The constructors create one empty instance of each sub-model and default the
 * device type when none is given. Getters hand out the held sub-models themselves, so callers edit
 * the configuration in place, and setters replace a whole area at once.
 */
package pl.obdafen.cpxlib.models;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.access.AccessModel;
import pl.obdafen.cpxlib.models.events.EventListModel;
import pl.obdafen.cpxlib.models.inputoutput.InputOutputModel;
import pl.obdafen.cpxlib.models.monitroring.MonitoringModel;
import pl.obdafen.cpxlib.models.notification.NotificationModel;
import pl.obdafen.cpxlib.models.restriction.RestrictionModel;
import pl.obdafen.cpxlib.models.systemoption.SystemOptionModel;
import pl.obdafen.cpxlib.models.user.UserModel;

/**
 * Class holding configuration parameters of a device
 */
public class ConfigurationModel {
    private InputOutputModel inputOutputs;
    private SystemOptionModel systemOptions;
    private RestrictionModel restrictions;
    private AccessModel access;
    private MonitoringModel monitoring;
    private UserModel users;
    private NotificationModel notifications;
    private DeviceType deviceType;
    private EventListModel eventListModel;
    /**
     * Not set by either constructor, so it stays null until setOrigMap is called.
     */
    private String origMap;
    private boolean restrictedUser;

    /**
     * Defaults to DeviceType.CPX200NWB when no type is given.
     */
    public ConfigurationModel() {
        this(DeviceType.CPX200NWB);
    }

    /**
     * The device type is passed only to the input/output model; every other sub-model is
     * constructed without it.
     */
    public ConfigurationModel(DeviceType deviceType) {
        inputOutputs = new InputOutputModel(deviceType);
        systemOptions = new SystemOptionModel();
        restrictions = new RestrictionModel();
        access = new AccessModel();
        monitoring = new MonitoringModel();
        users = new UserModel();
        notifications = new NotificationModel();
        this.deviceType = deviceType;
        eventListModel = new EventListModel();
        restrictedUser = false;
    }

    public InputOutputModel getInputOutputs() {
        return inputOutputs;
    }

    public SystemOptionModel getSystemOptions() {
        return systemOptions;
    }

    public RestrictionModel getRestrictions() {
        return restrictions;
    }

    public AccessModel getAccess() {
        return access;
    }

    public MonitoringModel getMonitoring() {
        return monitoring;
    }

    public UserModel getUsers() {
        return users;
    }

    public NotificationModel getNotifications() {
        return notifications;
    }

    public void setInputOutputs(InputOutputModel inputOutputs) {
        this.inputOutputs = inputOutputs;
    }

    public void setSystemOptions(SystemOptionModel systemOptions) {
        this.systemOptions = systemOptions;
    }

    public void setRestrictions(RestrictionModel restrictions) {
        this.restrictions = restrictions;
    }

    public void setAccess(AccessModel access) {
        this.access = access;
    }

    public void setMonitoring(MonitoringModel monitoring) {
        this.monitoring = monitoring;
    }

    public void setUsers(UserModel users) {
        this.users = users;
    }

    public void setNotifications(NotificationModel notifications) {
        this.notifications = notifications;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * Changes only this field; the input/output model built from the earlier type is kept
     * unchanged, so that model and this field can differ after the call.
     */
    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public EventListModel getEventListModel() {
        return eventListModel;
    }

    public void setEventListModel(EventListModel eventListModel) {
        this.eventListModel = eventListModel;
    }

    public String getOrigMap() {
        return origMap;
    }

    public void setOrigMap(String origMap) {
        this.origMap = origMap;
    }

    public boolean isRestrictedUser() {
        return restrictedUser;
    }

    public void setRestrictedUser(boolean restrictedUser) {
        this.restrictedUser = restrictedUser;
    }
}
