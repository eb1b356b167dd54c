/*
 * Defines fixed groups of DeviceType values as interface constants. Java makes these public,
 * static and final, so each set is built once, when the interface is first initialized.
 */
package pl.obdafen.cpxlib.models.events;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import pl.obdafen.cpxlib.devices.DeviceType;

public interface EventDeviceSupportSets {
    /**
     * Built from DeviceType.values(), so it always holds every constant the enum declares.
     */
    Set<DeviceType> ALL_DEVICES = new HashSet<>(Arrays.asList(DeviceType.values()));
    Set<DeviceType> ALL_B_DEVICES = new HashSet<>(Arrays.asList(
            DeviceType.CPX230NWB,
            DeviceType.CPX220NWB,
            DeviceType.CPX200NWB,
            DeviceType.CPX200NB
    ));
    Set<DeviceType> ALL_WITH_WIRELESS_DEVICES = new HashSet<>(Arrays.asList(
            DeviceType.CPX230NWB,
            DeviceType.CPX220NWB,
            DeviceType.CPX200NW,
            DeviceType.CPX200NWB
    ));
    /**
     * Equals the overlap of the B and wireless sets above. CPX200NB is left out because it is not
     * in the wireless set, and CPX200NW because it is not in the B set.
     */
    Set<DeviceType> ALL_WITH_WIRELESS_AND_B_DEVICES = new HashSet<>(Arrays.asList(
            DeviceType.CPX230NWB,
            DeviceType.CPX220NWB,
            DeviceType.CPX200NWB
    ));

    Set<DeviceType> ALL_BASE_CPX230NWB_DEVICES = new HashSet<>(Collections.singletonList(
            DeviceType.CPX230NWB
    ));
    Set<DeviceType> ALL_BASE_CPX220NWB_DEVICES = new HashSet<>(Arrays.asList(
            DeviceType.CPX230NWB,
            DeviceType.CPX220NWB
    ));
}
