/*
 * Moves a single access point's APN, credentials and two DNS entries between memory and the
 * model's access-point list.
 */
package pl.obdafen.cpxlib.controllers.access;

import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.access.APNParametersModel;
import pl.obdafen.cpxlib.models.access.APNParametersModel.AccessPoint;

public class APNParametersController implements IController {
	private APNParametersModel model;

	public APNParametersController( APNParametersModel model ) {
		this.model = model;
	}

	public void LoadConfiguration(Memory memory) {

		// Memory holds one access point, so loading always replaces the model's list with a
		// one-element list.
		List<AccessPoint> aps = new ArrayList<AccessPoint>();

		AccessPoint accessPoint = model.getAccessPointInstance();
		accessPoint.setAPN( memory.getStr32Params().getApn());
		accessPoint.setUserID( memory.getStr32Params().getUn());
		accessPoint.setUserPassword( memory.getStr32Params().getPw());
		accessPoint.setDNS1( memory.getStr16Params().getDns()[0]);
		accessPoint.setDNS2( memory.getStr16Params().getDns()[1]);

		aps.add(accessPoint);

		model.setAccessPoints(aps);

	}

	/**
	 * Only the first access point is written; the list must be non-empty or get(0) throws
	 * IndexOutOfBoundsException. DNS1 and DNS2 go to indices 0 and 1 of the dns array.
	 */
	public void SaveConfiguration(Memory memory) {
		memory.getStr32Params().setApn(model.getAccessPoints().get(0).getAPN());
		memory.getStr32Params().setUn(model.getAccessPoints().get(0).getUserID());
		memory.getStr32Params().setPw(model.getAccessPoints().get(0).getUserPassword());
		memory.getStr16Params().getDns()[0] = model.getAccessPoints().get(0).getDNS1();
		memory.getStr16Params().getDns()[1] = model.getAccessPoints().get(0).getDNS2();			
	}

}
