/*
 * Builds display labels for wireless devices. Both public overloads pass a name and a description
 * key to the private method, which looks the key up as a string resource and, when it is found,
 * appends ": " and the translated text; for example, "Sensor" with a description resolving to
 * "Door" gives "Sensor: Door".
 */
package com.norrito.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;

/**
 * Display names of wireless devices: the type name followed by its translated description.
 */
public class WiLessDeviceUtils {

    @NonNull
    public static String getDeviceFullName(WiLessDeviceInfo.DeviceModel model, Context context) {
        return getDeviceFullName(model.getTypeName(), model.getDescriptionIdentificationName(), context);
    }

    @NonNull
    public static String getDeviceFullName(WirelessDetectorModel.WirelessDetector item, Context context) {
        return getDeviceFullName(item.getName(), item.getDescriptionIdentificationName(), context);
    }

    @NonNull
    private static String getDeviceFullName(String name, String descriptionIdentificationName, Context context) {
        int detectorNameResId = 0;

        try {
            detectorNameResId = AndroidResourcesUtil
                    .getStringIdByName(context, descriptionIdentificationName);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        // A resource id of 0, which is also what remains when the lookup throws, means no
        // description, and only the bare name is returned.
        String descriptionName = detectorNameResId != 0
                ? ": " + context.getString(detectorNameResId) : "";

        return name + descriptionName;
    }
}
