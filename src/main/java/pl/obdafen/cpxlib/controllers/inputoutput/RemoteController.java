/*
 * Copies remote-control (keyswitch) settings between the device memory image and a
 * RemoteControllerModel, in both directions. LoadConfiguration sizes the model's list, fills user
 * and button indexes by list position, then fills id, hex serial and type from the remote device
 * info list. SaveConfiguration rebuilds the keyswitch button array and the device list from the
 * model. It writes the users into the existing byte-parameter array, growing that array first when
 * needed. A remote's list index is the device id, so a save followed by a load puts each remote
 * back in the same slot.
 */
package pl.obdafen.cpxlib.controllers.inputoutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.memory.paramscontainers.DWordParamsContainer;
import pl.obdafen.cpxlib.models.inputoutput.RemoteControllerModel;
import pl.obdafen.cpxlib.utils.Logger;

public class RemoteController implements IController {

    private RemoteControllerModel model;

    public RemoteController(RemoteControllerModel remoteControllerModel){
        this.model = remoteControllerModel;
    }

    @Override
    public void LoadConfiguration(Memory memory) {

        // Read once up front and indexed by remote position in the loop below.
        DWordParamsContainer.KeyswitchButtons[] keyswitches = memory.getDwordParams().getKeyswitchButtons();

        model.setDeviceType(memory.getDeviceType());

        // A missing device list empties the model; otherwise the list is only ever grown here,
        // never shrunk.
        if( memory.getRemoteDeviceInfoList() != null ) {

            // The model takes the larger of the device count and the keyswitch user count, e.g. 3
            // devices and 8 users give 8 entries.
            if(model.getRemoteControllers().size() < memory.getRemoteDeviceInfoList().size())
                model.resize( memory.getRemoteDeviceInfoList().size());

            if(model.getRemoteControllers().size() < memory.getByteParams().getKeyswitchUsers().length)
                model.resize( memory.getByteParams().getKeyswitchUsers().length );

            for(int i=0; i<model.getRemoteControllers().size();++i){
                // Only positions covered by both the button array and the user array get values;
                // positions past either keep whatever the model already held.
                if( i < keyswitches.length && i < memory.getByteParams().getKeyswitchUsers().length ) {
                    model.getRemoteControllers().get(i).setUserIndex(memory.getByteParams().getKeyswitchUsers()[i]);
                    model.getRemoteControllers().get(i).setButton1Index(keyswitches[i].getButton1SelectedIndex());
                    model.getRemoteControllers().get(i).setButton2Index(keyswitches[i].getButton2SelectedIndex());
                    model.getRemoteControllers().get(i).setButton3Index(keyswitches[i].getButton3SelectedIndex());
                    model.getRemoteControllers().get(i).setButton4Index(keyswitches[i].getButton4SelectedIndex());
                    model.getRemoteControllers().get(i).setUserIndex(memory.getByteParams().getKeyswitchUsers()[i]);
                }
            }

            for( WiLessDeviceInfo info : memory.getRemoteDeviceInfoList() ){
                // The device id doubles as the list index, so a device whose id is past the model
                // size is skipped.
                if( info.id < model.getRemoteControllers().size() ) {
                    RemoteControllerModel.RemoteControllerBasic remote = model.getRemoteControllers().get( (int) info.id );

                    remote.setId( (int) info.id );
                    // The serial is shown as upper-case hex, e.g. 6699 becomes "1A2B", which is
                    // the form SaveConfiguration parses back.
                    remote.setSerialNumber( Integer.toHexString( (int)info.serialNumber ).toUpperCase());
                    remote.setType( WiLessDeviceInfo.DeviceModel.getTypeFromString( info.serialNumber) );

                }

            }

        }else{
            model.resize( 0 );
        }
    }

    @Override
    public void SaveConfiguration(Memory memory) {
        // A fresh array sized to the model replaces the stored keyswitch buttons entirely at the
        // end.
        DWordParamsContainer.KeyswitchButtons[] keyswitches = new DWordParamsContainer.KeyswitchButtons[model.getRemoteControllers().size()];
        List<WiLessDeviceInfo> remoteControllerList =new ArrayList<>();

        int[] userInfo = memory.getByteParams().getKeyswitchUsers();

        // Arrays.copyOf pads the user array with zeros up to the model size, so the index writes
        // below stay in range.
        if( model.getRemoteControllers().size() > userInfo.length ){
            memory.getByteParams().setKeyswitchUsers(Arrays.copyOf(userInfo, model.getRemoteControllers().size()));
        }

        for (int i=0; i < model.getRemoteControllers().size(); ++i){

            RemoteControllerModel.RemoteControllerBasic remoteControllerInfo = model.getRemoteControllers().get(i);

            // Each remote gets its own container from the memory object before its four button
            // indexes are narrowed to bytes.
            keyswitches[i] = memory.getDwordParams().getKeyswitchButtonsInstance();

            memory.getByteParams().getKeyswitchUsers()[i] = model.getRemoteControllers().get(i).getUserIndex();

            keyswitches[i].setButton1SelectedIndex((byte) model.getRemoteControllers().get(i).getButton1Index());
            keyswitches[i].setButton2SelectedIndex((byte) model.getRemoteControllers().get(i).getButton2Index());
            keyswitches[i].setButton3SelectedIndex((byte) model.getRemoteControllers().get(i).getButton3Index());
            keyswitches[i].setButton4SelectedIndex((byte) model.getRemoteControllers().get(i).getButton4Index());

            // Only remotes with a non-empty serial go into the device list, with their list
            // position as id.
            if( remoteControllerInfo.getSerialNumber() != null && remoteControllerInfo.getSerialNumber().length() > 0 ) {
                WiLessDeviceInfo device = new WiLessDeviceInfo();
                Logger.i("SNAP", remoteControllerInfo.toString());
                device.id = i;
                // The hex serial is parsed back to a number, e.g. "1A2B" gives 6699, and the sync
                // counter starts at 0.
                device.serialNumber = Long.parseLong(remoteControllerInfo.getSerialNumber(), 16);
                device.syncCounter = 0;
                remoteControllerList.add(device);
            }
        }

        // Both collections are stored only after the loop, replacing what memory held.
        memory.getDwordParams().setKeyswitchButtons(keyswitches);
        memory.setRemoteDeviceInfoList(remoteControllerList);
    }
}
