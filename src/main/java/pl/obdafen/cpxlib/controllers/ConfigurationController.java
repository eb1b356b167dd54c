/*
 * Maps a whole device configuration between a Memory image and a ConfigurationModel by delegating
 * to one sub-controller per settings area, each built in the constructor around the matching part
 * of the same model. Loading sets the device type and sizes the input list before the
 * sub-controllers read memory, then records the original map and the restricted-user flag. Saving
 * first initializes memory from that original map when one was kept, then lets every
 * sub-controller write over it. An AccessException from the access area stops the save before the
 * later areas are written.
 */
package pl.obdafen.cpxlib.controllers;

import pl.obdafen.cpxlib.controllers.access.AccessController;
import pl.obdafen.cpxlib.controllers.events.EventController;
import pl.obdafen.cpxlib.controllers.inputoutput.InputOutputController;
import pl.obdafen.cpxlib.controllers.monitoring.MonitoringController;
import pl.obdafen.cpxlib.controllers.notification.NotificationController;
import pl.obdafen.cpxlib.controllers.restriction.RestrictionController;
import pl.obdafen.cpxlib.controllers.systemoption.SystemOptionController;
import pl.obdafen.cpxlib.controllers.user.UserController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.utils.AccessException;

public class ConfigurationController implements IController{
	private ConfigurationModel model;

	public ConfigurationController( ConfigurationModel model) {
		this.model = model;
		access = new AccessController(this.model.getAccess());
		inputOutput = new InputOutputController(this.model.getInputOutputs());
		events = new EventController(this.model.getEventListModel());
		notification = new NotificationController(this.model.getNotifications());
		restriction = new RestrictionController(this.model.getRestrictions());
		systemOption = new SystemOptionController(this.model.getSystemOptions());
		user = new UserController(this.model.getUsers());
		monitoring = new MonitoringController(this.model.getMonitoring());	
	}

	private AccessController access;
	private InputOutputController inputOutput;
	private EventController events;
	private NotificationController notification;
	private RestrictionController restriction;
	private SystemOptionController systemOption;
	private UserController user;
	private MonitoringController monitoring; 
	
	public void LoadConfiguration(Memory memory) {
		
		model.setDeviceType( memory.getDeviceType());
		// Sized before inputOutput loads, so the input list already matches the device's input
		// count when its entries are filled.
		model.getInputOutputs().getInputs().resizeInputs(model.getDeviceType().getInputCount());
		
		access.LoadConfiguration(memory);
		inputOutput.LoadConfiguration( memory );
		events.LoadConfiguration( memory );
		notification.LoadConfiguration(memory);
		restriction.LoadConfiguration( memory);
		systemOption.LoadConfiguration( memory );
		user.LoadConfiguration( memory );
		monitoring.LoadConfiguration(memory);
		
		model.setOrigMap( memory.getOrigMap() );
		
		model.setRestrictedUser( memory.isRestrictedUser());
		
	}
	/**
	 * Access settings are validated and written first, so a failed check leaves the other areas
	 * unwritten; initFromOrigMap and the device type have already been applied to memory by then.
	 */
	public void SaveConfiguration(Memory memory)
			throws AccessException {
		if( model.getOrigMap() != null ) { 
			memory.initFromOrigMap(model.getOrigMap() );			
		}
		
		memory.setDeviceType(model.getDeviceType());
		access.SaveConfiguration(memory);
		inputOutput.SaveConfiguration( memory );
		events.SaveConfiguration( memory );
		notification.SaveConfiguration( memory );
		restriction.SaveConfiguration( memory );
		systemOption.SaveConfiguration(memory);
		user.SaveConfiguration(memory);
		monitoring.SaveConfiguration(memory);
		
		memory.setRestrictedUser(model.isRestrictedUser());
		
	}
}
