/*
 * Defines the table of event codes this library knows. Each constant ties a numeric pair of type
 * and number to a symbolic EventName, to what the number refers to, to where the event is shown,
 * to a category and to the set of device types that support it. Constants come in groups that
 * share one EventName, and the number runs over the inputs, outputs, partitions or peripherals of
 * that group; the support set often narrows as the number rises. A static map keyed by the type
 * and number pair is filled once when the class is initialised. getByTypeAndNumber then turns a
 * raw code pair back into its constant and returns null for any pair the table does not declare.
 * Two setters can change a constant's name and category at run time, and every holder of that
 * constant sees the change.
 */
package pl.obdafen.cpxlib.models.events;

import android.util.Pair;

import java.util.HashMap;
import java.util.Set;

import pl.obdafen.cpxlib.devices.DeviceType;

/**
 * Each constant passes eight values in a fixed order: the EventName, the type code, the number
 * within that type, the EventRelationType that says what the number refers to, the
 * EventVisibility, the flag for one monitoring option covering all numbers, the EventCategory and
 * the set of supported device types. The type and number together form the lookup key, so every
 * constant needs a pair no other constant uses. Declaration order here does not follow the type
 * codes, so ordinal() and the order of values() must never be treated as the code.
 */
public enum EventType {
    /**
     * Type 0 holds one constant per input, and numbers start at 1. getByTypeAndNumber(0, 5)
     * returns INPUT_ARM_5, while getByTypeAndNumber(0, 0) matches nothing and returns null. Inputs
     * 1 to 7 use ALL_DEVICES, the widest support set used in the per-input groups. Relation INPUT
     * tells callers that the number names an input, not an output or a partition.
     */
    INPUT_ARM_1(EventName.INPUT_ARM,0,1, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_ARM_2(EventName.INPUT_ARM,0,2, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_ARM_3(EventName.INPUT_ARM,0,3, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_ARM_4(EventName.INPUT_ARM,0,4, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_ARM_5(EventName.INPUT_ARM,0,5, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_ARM_6(EventName.INPUT_ARM,0,6, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_ARM_7(EventName.INPUT_ARM,0,7, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * From input 8 the support set narrows to ALL_WITH_WIRELESS_DEVICES and stays there through
     * input 16. The same split of 1 to 7, 8 to 16 and 17 to 32 recurs in the disarm, lock, unlock,
     * tamper and tamper restore groups. A new per-input group meant to line up with these must use
     * the same boundaries, or a device would offer arm events for inputs it cannot lock or report
     * as tampered.
     */
    INPUT_ARM_8(EventName.INPUT_ARM,0,8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_ARM_9(EventName.INPUT_ARM,0,9, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_ARM_10(EventName.INPUT_ARM,0,10, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_ARM_11(EventName.INPUT_ARM,0,11, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_ARM_12(EventName.INPUT_ARM,0,12, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_ARM_13(EventName.INPUT_ARM,0,13, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_ARM_14(EventName.INPUT_ARM,0,14, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_ARM_15(EventName.INPUT_ARM,0,15, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_ARM_16(EventName.INPUT_ARM,0,16, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    /**
     * Inputs 17 to 32 are limited to ALL_BASE_CPX230NWB_DEVICES. Code that lists input events for
     * one device therefore has to test getSupportedDevices() for each constant. It cannot assume
     * that all 32 numbers exist on every device type.
     */
    INPUT_ARM_17(EventName.INPUT_ARM,0,17, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_18(EventName.INPUT_ARM,0,18, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_19(EventName.INPUT_ARM,0,19, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_20(EventName.INPUT_ARM,0,20, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_21(EventName.INPUT_ARM,0,21, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_22(EventName.INPUT_ARM,0,22, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_23(EventName.INPUT_ARM,0,23, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_24(EventName.INPUT_ARM,0,24, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_25(EventName.INPUT_ARM,0,25, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_26(EventName.INPUT_ARM,0,26, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_27(EventName.INPUT_ARM,0,27, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_28(EventName.INPUT_ARM,0,28, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_29(EventName.INPUT_ARM,0,29, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_30(EventName.INPUT_ARM,0,30, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_ARM_31(EventName.INPUT_ARM,0,31, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    /**
     * INPUT_ARM_32 is the highest number for type 0. A pair such as (0, 33) has no constant, so
     * the lookup returns null.
     */
    INPUT_ARM_32(EventName.INPUT_ARM,0,32, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),

    /**
     * Type 1 mirrors type 0 number for number, with the same relation, visibility, flag, category
     * and device tiers. INPUT_ARM_n and INPUT_DISARM_n differ only in EventName and type code, so
     * a change to one group's tiers usually has to be copied to the other to keep arm and disarm
     * available on the same devices.
     */
    INPUT_DISARM_1(EventName.INPUT_DISARM,1,1, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_DISARM_2(EventName.INPUT_DISARM,1,2, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_DISARM_3(EventName.INPUT_DISARM,1,3, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_DISARM_4(EventName.INPUT_DISARM,1,4, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_DISARM_5(EventName.INPUT_DISARM,1,5, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_DISARM_6(EventName.INPUT_DISARM,1,6, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_DISARM_7(EventName.INPUT_DISARM,1,7, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * As in the arm group, numbers 8 to 16 switch to ALL_WITH_WIRELESS_DEVICES.
     */
    INPUT_DISARM_8(EventName.INPUT_DISARM,1,8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_DISARM_9(EventName.INPUT_DISARM,1,9, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_DISARM_10(EventName.INPUT_DISARM,1,10, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_DISARM_11(EventName.INPUT_DISARM,1,11, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_DISARM_12(EventName.INPUT_DISARM,1,12, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_DISARM_13(EventName.INPUT_DISARM,1,13, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_DISARM_14(EventName.INPUT_DISARM,1,14, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_DISARM_15(EventName.INPUT_DISARM,1,15, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_DISARM_16(EventName.INPUT_DISARM,1,16, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    /**
     * Numbers 17 to 32 of the disarm group switch to ALL_BASE_CPX230NWB_DEVICES, matching
     * INPUT_ARM_17 onward.
     */
    INPUT_DISARM_17(EventName.INPUT_DISARM,1,17, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_18(EventName.INPUT_DISARM,1,18, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_19(EventName.INPUT_DISARM,1,19, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_20(EventName.INPUT_DISARM,1,20, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_21(EventName.INPUT_DISARM,1,21, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_22(EventName.INPUT_DISARM,1,22, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_23(EventName.INPUT_DISARM,1,23, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_24(EventName.INPUT_DISARM,1,24, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_25(EventName.INPUT_DISARM,1,25, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_26(EventName.INPUT_DISARM,1,26, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_27(EventName.INPUT_DISARM,1,27, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_28(EventName.INPUT_DISARM,1,28, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_29(EventName.INPUT_DISARM,1,29, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_30(EventName.INPUT_DISARM,1,30, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_31(EventName.INPUT_DISARM,1,31, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_DISARM_32(EventName.INPUT_DISARM,1,32, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.INPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),

    /**
     * Partition constants are numbered from 0, unlike the input constants. Type 2 number 0 is
     * PARTITION_ARM_1 and number 1 is PARTITION_ARM_2, so the suffix in the identifier is the
     * number plus one. Their relation is PARTITION but their category is OUTPUTS, so a filter on
     * getEventCategory() lists them together with the output on and off events.
     */
    PARTITION_ARM_1(EventName.PARTITION_ARM, 2,0, EventRelationType.PARTITION, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_DEVICES),
    PARTITION_ARM_2(EventName.PARTITION_ARM, 2,1, EventRelationType.PARTITION, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * Type 2 carries three EventNames in one number range: 0 and 1 are plain arm, 2 and 3 are
     * circuit arm, and 4 and 5 are night arm. getByTypeAndNumber(2, 3) yields
     * PARTITION_ARM_CIRCUIT_2, and (2, 4) yields PARTITION_ARM_NIGHT_1. The number alone picks
     * both the mode and the partition, so the partition index cannot be read straight from the
     * number here.
     */
    PARTITION_ARM_CIRCUIT_1(EventName.PARTITION_ARM_CIRCUIT, 2,2, EventRelationType.PARTITION, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_B_DEVICES),
    PARTITION_ARM_CIRCUIT_2(EventName.PARTITION_ARM_CIRCUIT, 2,3, EventRelationType.PARTITION, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_B_DEVICES),
    /**
     * Night arm is limited to ALL_BASE_CPX230NWB_DEVICES, circuit arm uses ALL_B_DEVICES and plain
     * arm uses ALL_DEVICES. The three modes of type 2 are therefore not all offered on the same
     * devices, even though they share a type code.
     */
    PARTITION_ARM_NIGHT_1(EventName.PARTITION_ARM_NIGHT, 2,4, EventRelationType.PARTITION, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    PARTITION_ARM_NIGHT_2(EventName.PARTITION_ARM_NIGHT, 2,5, EventRelationType.PARTITION, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    /**
     * Disarm has its own type, 3, with only numbers 0 and 1. It has no circuit or night variants,
     * so getByTypeAndNumber(3, 2) returns null although (2, 2) exists.
     */
    PARTITION_DISARM_1(EventName.PARTITION_DISARM, 3,0, EventRelationType.PARTITION, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_DEVICES),
    PARTITION_DISARM_2(EventName.PARTITION_DISARM, 3,1, EventRelationType.PARTITION, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * Output constants are numbered 1 to 3 with relation OUTPUT; type 4 is on and type 5 is off.
     * All six support ALL_DEVICES, so output events do not depend on the device tier.
     */
    OUTPUT_ON_1(EventName.OUTPUT_ON,4,1, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_DEVICES),
    OUTPUT_ON_2(EventName.OUTPUT_ON,4,2, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_DEVICES),
    OUTPUT_ON_3(EventName.OUTPUT_ON,4,3, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * Output off uses the same numbers as output on, so OUTPUT_ON_2 at (4, 2) and OUTPUT_OFF_2 at
     * (5, 2) refer to the same output.
     */
    OUTPUT_OFF_1(EventName.OUTPUT_OFF, 5, 1, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_DEVICES),
    OUTPUT_OFF_2(EventName.OUTPUT_OFF, 5, 2, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_DEVICES),
    OUTPUT_OFF_3(EventName.OUTPUT_OFF, 5, 3, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.OUTPUTS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * In types 6 and 7 the number separates mains power from battery: number 0 is power and number
     * 1 is battery. Type 6 marks the failure and type 7 its end, so FAILURE_BATTERY is (6, 1) and
     * FAILURE_END_BATTERY is (7, 1). Relation NONE means the number names no input, output or
     * partition. The category is KEYPADS.
     */
    FAILURE_POWER(EventName.FAILURE_POWER, 6,0, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    FAILURE_BATTERY(EventName.FAILURE_BATTERY,6,1, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    FAILURE_END_POWER(EventName.FAILURE_END_POWER, 7,0, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    FAILURE_END_BATTERY(EventName.FAILURE_END_BATTERY, 7,1, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * Type 12 covers inputs 1 to 32 again, with relation INPUT and category LOCKS. The device
     * tiers repeat the split of the arm groups: 1 to 7 on ALL_DEVICES, 8 to 16 on
     * ALL_WITH_WIRELESS_DEVICES, 17 to 32 on ALL_BASE_CPX230NWB_DEVICES.
     */
    INPUT_LOCK_1(EventName.INPUT_LOCK,12,1, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_LOCK_2(EventName.INPUT_LOCK,12,2, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_LOCK_3(EventName.INPUT_LOCK,12,3, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_LOCK_4(EventName.INPUT_LOCK,12,4, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_LOCK_5(EventName.INPUT_LOCK,12,5, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_LOCK_6(EventName.INPUT_LOCK,12,6, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_LOCK_7(EventName.INPUT_LOCK,12,7, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * Input lock 8 starts the ALL_WITH_WIRELESS_DEVICES tier, in the same place as the arm and
     * disarm groups.
     */
    INPUT_LOCK_8(EventName.INPUT_LOCK,12,8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOCK_9(EventName.INPUT_LOCK,12,9, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOCK_10(EventName.INPUT_LOCK,12,10, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOCK_11(EventName.INPUT_LOCK,12,11, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOCK_12(EventName.INPUT_LOCK,12,12, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOCK_13(EventName.INPUT_LOCK,12,13, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOCK_14(EventName.INPUT_LOCK,12,14, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOCK_15(EventName.INPUT_LOCK,12,15, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOCK_16(EventName.INPUT_LOCK,12,16, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    /**
     * Input lock 17 starts the ALL_BASE_CPX230NWB_DEVICES tier.
     */
    INPUT_LOCK_17(EventName.INPUT_LOCK,12,17, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_18(EventName.INPUT_LOCK,12,18, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_19(EventName.INPUT_LOCK,12,19, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_20(EventName.INPUT_LOCK,12,20, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_21(EventName.INPUT_LOCK,12,21, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_22(EventName.INPUT_LOCK,12,22, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_23(EventName.INPUT_LOCK,12,23, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_24(EventName.INPUT_LOCK,12,24, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_25(EventName.INPUT_LOCK,12,25, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_26(EventName.INPUT_LOCK,12,26, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_27(EventName.INPUT_LOCK,12,27, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_28(EventName.INPUT_LOCK,12,28, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_29(EventName.INPUT_LOCK,12,29, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_30(EventName.INPUT_LOCK,12,30, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_31(EventName.INPUT_LOCK,12,31, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_LOCK_32(EventName.INPUT_LOCK,12,32, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),

    /**
     * Type 13 pairs with type 12 number for number. INPUT_LOCK_n at (12, n) and INPUT_UNLOCK_n at
     * (13, n) share category, visibility and device tier.
     */
    INPUT_UNLOCK_1(EventName.INPUT_UNLOCK,13,1, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_UNLOCK_2(EventName.INPUT_UNLOCK,13,2, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_UNLOCK_3(EventName.INPUT_UNLOCK,13,3, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_UNLOCK_4(EventName.INPUT_UNLOCK,13,4, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_UNLOCK_5(EventName.INPUT_UNLOCK,13,5, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_UNLOCK_6(EventName.INPUT_UNLOCK,13,6, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    INPUT_UNLOCK_7(EventName.INPUT_UNLOCK,13,7, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * The unlock group switches to ALL_WITH_WIRELESS_DEVICES at 8, matching the lock group.
     */
    INPUT_UNLOCK_8(EventName.INPUT_UNLOCK,13,8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_UNLOCK_9(EventName.INPUT_UNLOCK,13,9, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_UNLOCK_10(EventName.INPUT_UNLOCK,13,10, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_UNLOCK_11(EventName.INPUT_UNLOCK,13,11, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_UNLOCK_12(EventName.INPUT_UNLOCK,13,12, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_UNLOCK_13(EventName.INPUT_UNLOCK,13,13, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_UNLOCK_14(EventName.INPUT_UNLOCK,13,14, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_UNLOCK_15(EventName.INPUT_UNLOCK,13,15, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_UNLOCK_16(EventName.INPUT_UNLOCK,13,16, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    /**
     * The unlock group switches to ALL_BASE_CPX230NWB_DEVICES at 17, matching the lock group.
     */
    INPUT_UNLOCK_17(EventName.INPUT_UNLOCK,13,17, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_18(EventName.INPUT_UNLOCK,13,18, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_19(EventName.INPUT_UNLOCK,13,19, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_20(EventName.INPUT_UNLOCK,13,20, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_21(EventName.INPUT_UNLOCK,13,21, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_22(EventName.INPUT_UNLOCK,13,22, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_23(EventName.INPUT_UNLOCK,13,23, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_24(EventName.INPUT_UNLOCK,13,24, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_25(EventName.INPUT_UNLOCK,13,25, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_26(EventName.INPUT_UNLOCK,13,26, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_27(EventName.INPUT_UNLOCK,13,27, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_28(EventName.INPUT_UNLOCK,13,28, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_29(EventName.INPUT_UNLOCK,13,29, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_30(EventName.INPUT_UNLOCK,13,30, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_31(EventName.INPUT_UNLOCK,13,31, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_UNLOCK_32(EventName.INPUT_UNLOCK,13,32, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.LOCKS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),

    /**
     * The malfunction end group uses type 47 but is declared before the malfunction begin group of
     * type 46 further down. These identifiers have no underscore before the number, as in
     * INPUT_MALFUNCTION_END1, so valueOf needs exactly that spelling. Lookup by code pair is not
     * affected. Numbers 1 to 16 use ALL_BASE_CPX220NWB_DEVICES, which gives this group two tiers
     * instead of the three tiers of the arm groups.
     */
    INPUT_MALFUNCTION_END1(EventName.INPUT_MALFUNCTION_END,47,1, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END2(EventName.INPUT_MALFUNCTION_END,47,2, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END3(EventName.INPUT_MALFUNCTION_END,47,3, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END4(EventName.INPUT_MALFUNCTION_END,47,4, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END5(EventName.INPUT_MALFUNCTION_END,47,5, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END6(EventName.INPUT_MALFUNCTION_END,47,6, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END7(EventName.INPUT_MALFUNCTION_END,47,7, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END8(EventName.INPUT_MALFUNCTION_END,47,8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END9(EventName.INPUT_MALFUNCTION_END,47,9, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END10(EventName.INPUT_MALFUNCTION_END,47,10, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END11(EventName.INPUT_MALFUNCTION_END,47,11, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END12(EventName.INPUT_MALFUNCTION_END,47,12, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END13(EventName.INPUT_MALFUNCTION_END,47,13, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END14(EventName.INPUT_MALFUNCTION_END,47,14, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END15(EventName.INPUT_MALFUNCTION_END,47,15, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_END16(EventName.INPUT_MALFUNCTION_END,47,16, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    /**
     * From number 17 the malfunction end group moves to ALL_BASE_CPX230NWB_DEVICES, so only that
     * set reports malfunction end for inputs 17 to 32.
     */
    INPUT_MALFUNCTION_END17(EventName.INPUT_MALFUNCTION_END,47,17, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END18(EventName.INPUT_MALFUNCTION_END,47,18, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END19(EventName.INPUT_MALFUNCTION_END,47,19, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END20(EventName.INPUT_MALFUNCTION_END,47,20, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END21(EventName.INPUT_MALFUNCTION_END,47,21, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END22(EventName.INPUT_MALFUNCTION_END,47,22, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END23(EventName.INPUT_MALFUNCTION_END,47,23, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END24(EventName.INPUT_MALFUNCTION_END,47,24, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END25(EventName.INPUT_MALFUNCTION_END,47,25, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END26(EventName.INPUT_MALFUNCTION_END,47,26, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END27(EventName.INPUT_MALFUNCTION_END,47,27, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END28(EventName.INPUT_MALFUNCTION_END,47,28, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END29(EventName.INPUT_MALFUNCTION_END,47,29, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END30(EventName.INPUT_MALFUNCTION_END,47,30, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END31(EventName.INPUT_MALFUNCTION_END,47,31, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_END32(EventName.INPUT_MALFUNCTION_END,47,32, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),

    /**
     * Type 18 holds status notifications chosen by number, and the numbers have gaps. 2, 8 and 11
     * to 17 are not declared, so getByTypeAndNumber(18, 2) returns null. These constants use
     * visibility MONITORING, not MONITORING_AND_NOTIFICATION, and relation NONE, because the
     * number picks the kind of notification rather than an object.
     */
    NOTIFICATION_START(EventName.NOTIFICATION_START,18,0, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    NOTIFICATION_UPDATE_TIME(EventName.NOTIFICATION_UPDATE_TIME,18,1, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    NOTIFICATION_MODEM_RESET(EventName.NOTIFICATION_MODEM_RESET,18,3, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    NOTIFICATION_CONFIG_CHANGE(EventName.NOTIFICATION_CONFIG_CHANGE,18,4, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    NOTIFICATION_CLIP(EventName.NOTIFICATION_CLIP,18,5, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    NOTIFICATION_GSM_WATCHDOG(EventName.NOTIFICATION_GSM_WATCHDOG,18,6, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    NOTIFICATION_GPRS_WATCHDOG(EventName.NOTIFICATION_GPRS_WATCHDOG,18,7, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * Numbers 9 and 10 follow 7 directly; 8 is skipped in type 18.
     */
    NOTIFICATION_BUFFER_ERROR(EventName.NOTIFICATION_BUFFER_ERROR,18,9, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    NOTIFICATION_BUFFER_OVERFLOW(EventName.NOTIFICATION_BUFFER_OVERFLOW,18,10, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * WATCH_LOST is number 18 within type 18, after the unused range 11 to 17. A lookup of (18,
     * 11) through (18, 17) returns null.
     */
    NOTIFICATION_WATCH_LOST(EventName.NOTIFICATION_WATCH_LOST,18,18, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * Types 20 and 21 are begin and end pairs that share numbers: 2 with 2, 8 with 8 and 9 with 9.
     * STATE_BEGIN_CSD_CALL at (20, 2) ends with STATE_END_CSD_CALL at (21, 2). Within these pairs
     * only jamming at number 8 uses MONITORING_AND_NOTIFICATION; the CSD call and service pairs
     * are MONITORING only.
     */
    STATE_BEGIN_CSD_CALL(EventName.STATE_BEGIN_CSD_CALL, 20,2, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    STATE_BEGIN_GSM_JAMMING(EventName.STATE_BEGIN_GSM_JAMMING, 20,8, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    STATE_BEGIN_SERVICE(EventName.STATE_BEGIN_SERVICE,20,9, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    STATE_END_CSD_CALL(EventName.STATE_END_CSD_CALL,21,2, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * The jamming end keeps the wider visibility of its begin event, so both halves of that pair
     * pass the same visibility filter.
     */
    STATE_END_GSM_JAMMING(EventName.STATE_END_GSM_JAMMING, 21,8, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    STATE_END_SERVICE(EventName.STATE_END_SERVICE,21,9, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * Type 24 numbers 0 and 1 differ in both visibility and support. The invalid code event is
     * MONITORING on ALL_DEVICES. The duress code event below is MONITORING_AND_NOTIFICATION on
     * ALL_B_DEVICES.
     */
    ACCESS_CODE_INVALID_CODE(EventName.ACCESS_CODE_INVALID_CODE,24,0, EventRelationType.NONE, EventVisibility.MONITORING,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * ACCESS_CODE_DURESS_CODE is the only access code event limited to ALL_B_DEVICES, so devices
     * outside that set get only the invalid code variant of type 24.
     */
    ACCESS_CODE_DURESS_CODE(EventName.ACCESS_CODE_DURESS_CODE,24,1, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_B_DEVICES),

    /**
     * Tamper events of type 26 refer to inputs 1 to 32, with relation INPUT and category TAMPERS.
     * They use the same three device tiers as the arm groups. Type 27 restores them number for
     * number, so TAMPER_n at (26, n) pairs with TAMPER_RESTORE_n at (27, n).
     */
    TAMPER_1(EventName.TAMPER,26,1, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_2(EventName.TAMPER,26,2, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_3(EventName.TAMPER,26,3, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_4(EventName.TAMPER,26,4, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_5(EventName.TAMPER,26,5, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_6(EventName.TAMPER,26,6, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_7(EventName.TAMPER,26,7, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * The tamper group narrows to ALL_WITH_WIRELESS_DEVICES from input 8.
     */
    TAMPER_8(EventName.TAMPER,26,8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_9(EventName.TAMPER,26,9, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_10(EventName.TAMPER,26,10, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_11(EventName.TAMPER,26,11, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_12(EventName.TAMPER,26,12, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_13(EventName.TAMPER,26,13, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_14(EventName.TAMPER,26,14, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_15(EventName.TAMPER,26,15, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_16(EventName.TAMPER,26,16, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    /**
     * The tamper group narrows to ALL_BASE_CPX230NWB_DEVICES from input 17.
     */
    TAMPER_17(EventName.TAMPER,26,17, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_18(EventName.TAMPER,26,18, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_19(EventName.TAMPER,26,19, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_20(EventName.TAMPER,26,20, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_21(EventName.TAMPER,26,21, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_22(EventName.TAMPER,26,22, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_23(EventName.TAMPER,26,23, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_24(EventName.TAMPER,26,24, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_25(EventName.TAMPER,26,25, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_26(EventName.TAMPER,26,26, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_27(EventName.TAMPER,26,27, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_28(EventName.TAMPER,26,28, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_29(EventName.TAMPER,26,29, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_30(EventName.TAMPER,26,30, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_31(EventName.TAMPER,26,31, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_32(EventName.TAMPER,26,32, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),

    /**
     * Type 27 mirrors type 26 in every field except EventName and type code.
     */
    TAMPER_RESTORE_1(EventName.TAMPER_RESTORE,27,1, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_RESTORE_2(EventName.TAMPER_RESTORE,27,2, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_RESTORE_3(EventName.TAMPER_RESTORE,27,3, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_RESTORE_4(EventName.TAMPER_RESTORE,27,4, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_RESTORE_5(EventName.TAMPER_RESTORE,27,5, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_RESTORE_6(EventName.TAMPER_RESTORE,27,6, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    TAMPER_RESTORE_7(EventName.TAMPER_RESTORE,27,7, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * The tamper restore group narrows to ALL_WITH_WIRELESS_DEVICES at input 8, as type 26 does.
     */
    TAMPER_RESTORE_8(EventName.TAMPER_RESTORE,27,8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_RESTORE_9(EventName.TAMPER_RESTORE,27,9, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_RESTORE_10(EventName.TAMPER_RESTORE,27,10, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_RESTORE_11(EventName.TAMPER_RESTORE,27,11, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_RESTORE_12(EventName.TAMPER_RESTORE,27,12, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_RESTORE_13(EventName.TAMPER_RESTORE,27,13, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_RESTORE_14(EventName.TAMPER_RESTORE,27,14, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_RESTORE_15(EventName.TAMPER_RESTORE,27,15, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    TAMPER_RESTORE_16(EventName.TAMPER_RESTORE,27,16, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    /**
     * The tamper restore group narrows to ALL_BASE_CPX230NWB_DEVICES at input 17, as type 26 does.
     */
    TAMPER_RESTORE_17(EventName.TAMPER_RESTORE,27,17, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_18(EventName.TAMPER_RESTORE,27,18, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_19(EventName.TAMPER_RESTORE,27,19, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_20(EventName.TAMPER_RESTORE,27,20, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_21(EventName.TAMPER_RESTORE,27,21, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_22(EventName.TAMPER_RESTORE,27,22, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_23(EventName.TAMPER_RESTORE,27,23, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_24(EventName.TAMPER_RESTORE,27,24, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_25(EventName.TAMPER_RESTORE,27,25, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_26(EventName.TAMPER_RESTORE,27,26, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_27(EventName.TAMPER_RESTORE,27,27, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_28(EventName.TAMPER_RESTORE,27,28, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_29(EventName.TAMPER_RESTORE,27,29, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_30(EventName.TAMPER_RESTORE,27,30, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_31(EventName.TAMPER_RESTORE,27,31, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    TAMPER_RESTORE_32(EventName.TAMPER_RESTORE,27,32, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    /**
     * Types 28 and 29 are tamper and tamper restore for outputs 1 to 3, with relation OUTPUT. They
     * share the TAMPERS category with the input tamper groups. The relation type, not the
     * category, tells whether the number names an input or an output: TAMPER_2 refers to input 2,
     * while OUTPUT_TAMPER_2 at (28, 2) refers to output 2.
     */
    OUTPUT_TAMPER_1(EventName.OUTPUT_TAMPER,28,1, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    OUTPUT_TAMPER_2(EventName.OUTPUT_TAMPER,28,2, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    OUTPUT_TAMPER_3(EventName.OUTPUT_TAMPER,28,3, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * Output tamper restore uses type 29 with the same numbers 1 to 3 as type 28.
     */
    OUTPUT_TAMPER_RESTORE_1(EventName.OUTPUT_TAMPER_RESTORE,29,1, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    OUTPUT_TAMPER_RESTORE_2(EventName.OUTPUT_TAMPER_RESTORE,29,2, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),
    OUTPUT_TAMPER_RESTORE_3(EventName.OUTPUT_TAMPER_RESTORE,29,3, EventRelationType.OUTPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.TAMPERS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * Types 30 and 31 use numbers 0 to 2 with relation NONE. Each number has its own EventName,
     * such as POWER_OUT_FAILURE_ZERO and POWER_OUT_FAILURE_ONE, where other groups share one name
     * across numbers. Code that groups events by getName() sees three separate names here, not one
     * name with three numbers.
     */
    POWER_OUT_FAILURE_0(EventName.POWER_OUT_FAILURE_ZERO,30,0, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    POWER_OUT_FAILURE_1(EventName.POWER_OUT_FAILURE_ONE,30,1, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    POWER_OUT_FAILURE_2(EventName.POWER_OUT_FAILURE_TWO,30,2, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * Power out restore mirrors type 30 under type 31: (31, 1) is POWER_OUT_RESTORE_1 and pairs
     * with (30, 1).
     */
    POWER_OUT_RESTORE_0(EventName.POWER_OUT_RESTORE_ZERO,31,0, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    POWER_OUT_RESTORE_1(EventName.POWER_OUT_RESTORE_ONE,31,1, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    POWER_OUT_RESTORE_2(EventName.POWER_OUT_RESTORE_TWO,31,2, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * Types 32 to 35 cover three peripherals numbered 0 to 2, so PERIPHERAL_LOST_1 is (32, 0).
     * These twelve constants are the only ones in the table with monitoringOptionForAllNumbers set
     * to true. They are also shown only under NOTIFICATION visibility, in category KEYPADS, on
     * ALL_DEVICES.
     */
    PERIPHERAL_LOST_1(EventName.PERIPHERAL_LOST,32,0, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    PERIPHERAL_LOST_2(EventName.PERIPHERAL_LOST,32,1, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    PERIPHERAL_LOST_3(EventName.PERIPHERAL_LOST,32,2, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * Peripheral return pairs with peripheral lost by number: (33, 2) answers (32, 2).
     */
    PERIPHERAL_RETURN_1(EventName.PERIPHERAL_RETURN,33,0, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    PERIPHERAL_RETURN_2(EventName.PERIPHERAL_RETURN,33,1, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    PERIPHERAL_RETURN_3(EventName.PERIPHERAL_RETURN,33,2, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * Peripheral tamper uses type 34 with the same 0-based numbering and the same true flag.
     */
    PERIPHERAL_TAMPER_1(EventName.PERIPHERAL_TAMPER,34,0, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    PERIPHERAL_TAMPER_2(EventName.PERIPHERAL_TAMPER,34,1, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    PERIPHERAL_TAMPER_3(EventName.PERIPHERAL_TAMPER,34,2, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * Peripheral tamper restore, type 35, closes the run of constants whose flag is true.
     */
    PERIPHERAL_TAMPER_RESTORE_1(EventName.PERIPHERAL_TAMPER_RESTORE,35,0, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    PERIPHERAL_TAMPER_RESTORE_2(EventName.PERIPHERAL_TAMPER_RESTORE,35,1, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    PERIPHERAL_TAMPER_RESTORE_3(EventName.PERIPHERAL_TAMPER_RESTORE,35,2, EventRelationType.NONE, EventVisibility.NOTIFICATION,true, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * Types 36 and 37 use number 0 only. Unlike the peripheral groups just above, they are
     * MONITORING_AND_NOTIFICATION and their flag is false, so isMonitoringOptionForAllNumbers
     * returns false for them although they belong to the same category.
     */
    PERIPHERAL_POWER_FAILURE(EventName.PERIPHERAL_POWER_FAILURE,36,0, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),
    PERIPHERAL_POWER_RESTORE(EventName.PERIPHERAL_POWER_RESTORE,37,0, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * Type 38 declares number 2 only; (38, 0) and (38, 1) return null. This event is NOTIFICATION
     * only and limited to ALL_BASE_CPX230NWB_DEVICES.
     */
    KEYPAD_AMBULANCE(EventName.KEYPAD_AMBULANCE,38, 2, EventRelationType.NONE, EventVisibility.NOTIFICATION,false, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    /**
     * Type 39 numbers 10, 20, 30 and 40 are keypad alarms, and number 0 of the same type is
     * KEYSWITCH, declared at the end of the list. One type code thus covers two unrelated kinds.
     * getByTypeAndNumber(39, 20) returns KEYPAD_ALARM_EMERGENCY, (39, 0) returns KEYSWITCH and
     * (39, 15) returns null. The alarms are limited to ALL_B_DEVICES.
     */
    KEYPAD_ALARM_FIRE_START(EventName.KEYPAD_ALARM_FIRE_START,39,10, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_B_DEVICES),
    KEYPAD_ALARM_EMERGENCY(EventName.KEYPAD_ALARM_EMERGENCY,39,20, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_B_DEVICES),
    KEYPAD_ALARM_BURGLARY(EventName.KEYPAD_ALARM_BURGLARY,39,30, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_B_DEVICES),
    /**
     * The fire alarm has separate start and end numbers, 10 and 40, within the same type instead
     * of a second type code.
     */
    KEYPAD_ALARM_FIRE_END(EventName.KEYPAD_ALARM_FIRE_END,39,40, EventRelationType.NONE, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.KEYPADS, EventDeviceSupportSets.ALL_B_DEVICES),

    /**
     * Types 40 to 43 cover inputs 1 to 16 only, in category WIRELESS. Numbers 17 to 32 have no
     * constant, so getByTypeAndNumber(40, 17) returns null. Numbers 1 to 7 use
     * ALL_WITH_WIRELESS_AND_B_DEVICES and NOTIFICATION visibility.
     */
    INPUT_LOST_1(EventName.INPUT_LOST,40, 1, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_LOST_2(EventName.INPUT_LOST,40, 2, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_LOST_3(EventName.INPUT_LOST,40, 3, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_LOST_4(EventName.INPUT_LOST,40, 4, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_LOST_5(EventName.INPUT_LOST,40, 5, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_LOST_6(EventName.INPUT_LOST,40, 6, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_LOST_7(EventName.INPUT_LOST,40, 7, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    /**
     * Number 8 is set apart from its neighbours: it has MONITORING_AND_NOTIFICATION visibility and
     * ALL_WITH_WIRELESS_DEVICES support. Numbers 9 to 16 are NOTIFICATION only on
     * ALL_WITH_WIRELESS_DEVICES. A filter on getVisibility() therefore includes input 8 in
     * monitoring lists that leave out the rest of the group. The lost, restore, power failure and
     * power restore groups all repeat this pattern.
     */
    INPUT_LOST_8(EventName.INPUT_LOST,40, 8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    /**
     * From 9 on the group returns to NOTIFICATION visibility but keeps the
     * ALL_WITH_WIRELESS_DEVICES set that started at 8.
     */
    INPUT_LOST_9(EventName.INPUT_LOST,40, 9, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOST_10(EventName.INPUT_LOST,40, 10, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOST_11(EventName.INPUT_LOST,40, 11, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOST_12(EventName.INPUT_LOST,40, 12, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOST_13(EventName.INPUT_LOST,40, 13, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOST_14(EventName.INPUT_LOST,40, 14, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOST_15(EventName.INPUT_LOST,40, 15, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_LOST_16(EventName.INPUT_LOST,40, 16, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),

    /**
     * Type 41 pairs with type 40 number for number, with the same visibility and support pattern.
     */
    INPUT_RESTORE_1(EventName.INPUT_RESTORE,41, 1, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_RESTORE_2(EventName.INPUT_RESTORE,41, 2, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_RESTORE_3(EventName.INPUT_RESTORE,41, 3, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_RESTORE_4(EventName.INPUT_RESTORE,41, 4, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_RESTORE_5(EventName.INPUT_RESTORE,41, 5, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_RESTORE_6(EventName.INPUT_RESTORE,41, 6, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_RESTORE_7(EventName.INPUT_RESTORE,41, 7, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    /**
     * Number 8 of the restore group has the same MONITORING_AND_NOTIFICATION visibility as
     * INPUT_LOST_8, so lost and restore for that input pass the same filters.
     */
    INPUT_RESTORE_8(EventName.INPUT_RESTORE,41, 8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_RESTORE_9(EventName.INPUT_RESTORE,41, 9, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_RESTORE_10(EventName.INPUT_RESTORE,41, 10, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_RESTORE_11(EventName.INPUT_RESTORE,41, 11, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_RESTORE_12(EventName.INPUT_RESTORE,41, 12, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_RESTORE_13(EventName.INPUT_RESTORE,41, 13, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_RESTORE_14(EventName.INPUT_RESTORE,41, 14, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_RESTORE_15(EventName.INPUT_RESTORE,41, 15, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_RESTORE_16(EventName.INPUT_RESTORE,41, 16, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),

    /**
     * Type 42 repeats the wireless layout: numbers 1 to 16 only, 1 to 7 on
     * ALL_WITH_WIRELESS_AND_B_DEVICES, and number 8 with wider visibility.
     */
    INPUT_POWER_FAILURE_1(EventName.INPUT_POWER_FAILURE,42, 1, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_FAILURE_2(EventName.INPUT_POWER_FAILURE,42, 2, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_FAILURE_3(EventName.INPUT_POWER_FAILURE,42, 3, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_FAILURE_4(EventName.INPUT_POWER_FAILURE,42, 4, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_FAILURE_5(EventName.INPUT_POWER_FAILURE,42, 5, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_FAILURE_6(EventName.INPUT_POWER_FAILURE,42, 6, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_FAILURE_7(EventName.INPUT_POWER_FAILURE,42, 7, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    /**
     * As in types 40 and 41, number 8 carries MONITORING_AND_NOTIFICATION visibility.
     */
    INPUT_POWER_FAILURE_8(EventName.INPUT_POWER_FAILURE,42, 8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_FAILURE_9(EventName.INPUT_POWER_FAILURE,42, 9, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_FAILURE_10(EventName.INPUT_POWER_FAILURE,42, 10, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_FAILURE_11(EventName.INPUT_POWER_FAILURE,42, 11, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_FAILURE_12(EventName.INPUT_POWER_FAILURE,42, 12, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_FAILURE_13(EventName.INPUT_POWER_FAILURE,42, 13, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_FAILURE_14(EventName.INPUT_POWER_FAILURE,42, 14, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_FAILURE_15(EventName.INPUT_POWER_FAILURE,42, 15, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_FAILURE_16(EventName.INPUT_POWER_FAILURE,42, 16, EventRelationType.INPUT, EventVisibility.NOTIFICATION, false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),

    /**
     * Type 43 restores type 42 number for number; (43, 3) pairs with (42, 3).
     */
    INPUT_POWER_RESTORE_1(EventName.INPUT_POWER_RESTORE,43, 1, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_RESTORE_2(EventName.INPUT_POWER_RESTORE,43, 2, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_RESTORE_3(EventName.INPUT_POWER_RESTORE,43, 3, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_RESTORE_4(EventName.INPUT_POWER_RESTORE,43, 4, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_RESTORE_5(EventName.INPUT_POWER_RESTORE,43, 5, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_RESTORE_6(EventName.INPUT_POWER_RESTORE,43, 6, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    INPUT_POWER_RESTORE_7(EventName.INPUT_POWER_RESTORE,43, 7, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_AND_B_DEVICES),
    /**
     * Number 8 again uses the wider visibility, matching INPUT_POWER_FAILURE_8.
     */
    INPUT_POWER_RESTORE_8(EventName.INPUT_POWER_RESTORE,43, 8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_RESTORE_9(EventName.INPUT_POWER_RESTORE,43, 9, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_RESTORE_10(EventName.INPUT_POWER_RESTORE,43, 10, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_RESTORE_11(EventName.INPUT_POWER_RESTORE,43, 11, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_RESTORE_12(EventName.INPUT_POWER_RESTORE,43, 12, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_RESTORE_13(EventName.INPUT_POWER_RESTORE,43, 13, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_RESTORE_14(EventName.INPUT_POWER_RESTORE,43, 14, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_RESTORE_15(EventName.INPUT_POWER_RESTORE,43, 15, EventRelationType.INPUT, EventVisibility.NOTIFICATION,false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),
    INPUT_POWER_RESTORE_16(EventName.INPUT_POWER_RESTORE,43, 16, EventRelationType.INPUT, EventVisibility.NOTIFICATION, false, EventCategory.WIRELESS, EventDeviceSupportSets.ALL_WITH_WIRELESS_DEVICES),

    /**
     * Types 44 and 45, service begin and end, and type 46, malfunction begin, cover inputs 1 to 32
     * in two tiers. Numbers 1 to 16 use ALL_BASE_CPX220NWB_DEVICES and 17 to 32 use
     * ALL_BASE_CPX230NWB_DEVICES. Category SERVICE separates these from the type 20 and 21 service
     * states, which have relation NONE.
     */
    INPUT_SERVICE_BEGIN_1(EventName.INPUT_SERVICE_BEGIN,44, 1, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_2(EventName.INPUT_SERVICE_BEGIN,44, 2, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_3(EventName.INPUT_SERVICE_BEGIN,44, 3, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_4(EventName.INPUT_SERVICE_BEGIN,44, 4, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_5(EventName.INPUT_SERVICE_BEGIN,44, 5, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_6(EventName.INPUT_SERVICE_BEGIN,44, 6, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_7(EventName.INPUT_SERVICE_BEGIN,44, 7, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_8(EventName.INPUT_SERVICE_BEGIN,44, 8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_9(EventName.INPUT_SERVICE_BEGIN,44, 9, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_10(EventName.INPUT_SERVICE_BEGIN,44, 10, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_11(EventName.INPUT_SERVICE_BEGIN,44, 11, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_12(EventName.INPUT_SERVICE_BEGIN,44, 12, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_13(EventName.INPUT_SERVICE_BEGIN,44, 13, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_14(EventName.INPUT_SERVICE_BEGIN,44, 14, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_15(EventName.INPUT_SERVICE_BEGIN,44, 15, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_BEGIN_16(EventName.INPUT_SERVICE_BEGIN,44, 16, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    /**
     * From number 17 service begin is limited to ALL_BASE_CPX230NWB_DEVICES.
     */
    INPUT_SERVICE_BEGIN_17(EventName.INPUT_SERVICE_BEGIN,44, 17, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_18(EventName.INPUT_SERVICE_BEGIN,44, 18, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_19(EventName.INPUT_SERVICE_BEGIN,44, 19, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_20(EventName.INPUT_SERVICE_BEGIN,44, 20, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_21(EventName.INPUT_SERVICE_BEGIN,44, 21, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_22(EventName.INPUT_SERVICE_BEGIN,44, 22, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_23(EventName.INPUT_SERVICE_BEGIN,44, 23, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_24(EventName.INPUT_SERVICE_BEGIN,44, 24, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_25(EventName.INPUT_SERVICE_BEGIN,44, 25, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_26(EventName.INPUT_SERVICE_BEGIN,44, 26, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_27(EventName.INPUT_SERVICE_BEGIN,44, 27, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_28(EventName.INPUT_SERVICE_BEGIN,44, 28, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_29(EventName.INPUT_SERVICE_BEGIN,44, 29, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_30(EventName.INPUT_SERVICE_BEGIN,44, 30, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_31(EventName.INPUT_SERVICE_BEGIN,44, 31, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_BEGIN_32(EventName.INPUT_SERVICE_BEGIN,44, 32, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),

    /**
     * Type 45 ends what type 44 began for the same input number; INPUT_SERVICE_END_5 at (45, 5)
     * pairs with (44, 5).
     */
    INPUT_SERVICE_END_1(EventName.INPUT_SERVICE_END,45, 1, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_2(EventName.INPUT_SERVICE_END,45, 2, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_3(EventName.INPUT_SERVICE_END,45, 3, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_4(EventName.INPUT_SERVICE_END,45, 4, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_5(EventName.INPUT_SERVICE_END,45, 5, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_6(EventName.INPUT_SERVICE_END,45, 6, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_7(EventName.INPUT_SERVICE_END,45, 7, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_8(EventName.INPUT_SERVICE_END,45, 8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_9(EventName.INPUT_SERVICE_END,45, 9, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_10(EventName.INPUT_SERVICE_END,45, 10, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_11(EventName.INPUT_SERVICE_END,45, 11, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_12(EventName.INPUT_SERVICE_END,45, 12, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_13(EventName.INPUT_SERVICE_END,45, 13, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_14(EventName.INPUT_SERVICE_END,45, 14, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_15(EventName.INPUT_SERVICE_END,45, 15, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_SERVICE_END_16(EventName.INPUT_SERVICE_END,45, 16, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    /**
     * From number 17 service end is limited to ALL_BASE_CPX230NWB_DEVICES.
     */
    INPUT_SERVICE_END_17(EventName.INPUT_SERVICE_END,45, 17, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_18(EventName.INPUT_SERVICE_END,45, 18, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_19(EventName.INPUT_SERVICE_END,45, 19, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_20(EventName.INPUT_SERVICE_END,45, 20, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_21(EventName.INPUT_SERVICE_END,45, 21, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION, false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_22(EventName.INPUT_SERVICE_END,45, 22, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_23(EventName.INPUT_SERVICE_END,45, 23, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_24(EventName.INPUT_SERVICE_END,45, 24, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_25(EventName.INPUT_SERVICE_END,45, 25, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_26(EventName.INPUT_SERVICE_END,45, 26, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_27(EventName.INPUT_SERVICE_END,45, 27, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION, false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_28(EventName.INPUT_SERVICE_END,45, 28, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_29(EventName.INPUT_SERVICE_END,45, 29, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION, false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_30(EventName.INPUT_SERVICE_END,45, 30, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_31(EventName.INPUT_SERVICE_END,45, 31, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_SERVICE_END_32(EventName.INPUT_SERVICE_END,45, 32, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION, false, EventCategory.SERVICE, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),

    /**
     * Type 46 opens malfunctions that the type 47 group declared earlier closes.
     * INPUT_MALFUNCTION_BEGIN_3 at (46, 3) pairs with INPUT_MALFUNCTION_END3 at (47, 3), and the
     * identifiers differ only in the underscore.
     */
    INPUT_MALFUNCTION_BEGIN_1(EventName.INPUT_MALFUNCTION_BEGIN,46, 1, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_2(EventName.INPUT_MALFUNCTION_BEGIN,46, 2, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_3(EventName.INPUT_MALFUNCTION_BEGIN,46, 3, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_4(EventName.INPUT_MALFUNCTION_BEGIN,46, 4, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_5(EventName.INPUT_MALFUNCTION_BEGIN,46, 5, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_6(EventName.INPUT_MALFUNCTION_BEGIN,46, 6, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_7(EventName.INPUT_MALFUNCTION_BEGIN,46, 7, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_8(EventName.INPUT_MALFUNCTION_BEGIN,46, 8, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_9(EventName.INPUT_MALFUNCTION_BEGIN,46, 9, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_10(EventName.INPUT_MALFUNCTION_BEGIN,46, 10, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_11(EventName.INPUT_MALFUNCTION_BEGIN,46, 11, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_12(EventName.INPUT_MALFUNCTION_BEGIN,46, 12, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_13(EventName.INPUT_MALFUNCTION_BEGIN,46, 13, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_14(EventName.INPUT_MALFUNCTION_BEGIN,46, 14, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_15(EventName.INPUT_MALFUNCTION_BEGIN,46, 15, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_16(EventName.INPUT_MALFUNCTION_BEGIN,46, 16, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX220NWB_DEVICES),
    /**
     * From number 17 malfunction begin is limited to ALL_BASE_CPX230NWB_DEVICES.
     */
    INPUT_MALFUNCTION_BEGIN_17(EventName.INPUT_MALFUNCTION_BEGIN,46, 17, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_18(EventName.INPUT_MALFUNCTION_BEGIN,46, 18, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_19(EventName.INPUT_MALFUNCTION_BEGIN,46, 19, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_20(EventName.INPUT_MALFUNCTION_BEGIN,46, 20, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_21(EventName.INPUT_MALFUNCTION_BEGIN,46, 21, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_22(EventName.INPUT_MALFUNCTION_BEGIN,46, 22, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_23(EventName.INPUT_MALFUNCTION_BEGIN,46, 23, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_24(EventName.INPUT_MALFUNCTION_BEGIN,46, 24, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_25(EventName.INPUT_MALFUNCTION_BEGIN,46, 25, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_26(EventName.INPUT_MALFUNCTION_BEGIN,46, 26, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_27(EventName.INPUT_MALFUNCTION_BEGIN, 46,27, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION, false,EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_28(EventName.INPUT_MALFUNCTION_BEGIN, 46,28, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION, false,EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_29(EventName.INPUT_MALFUNCTION_BEGIN, 46,29, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION, false,EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_30(EventName.INPUT_MALFUNCTION_BEGIN, 46,30, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION, false,EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_31(EventName.INPUT_MALFUNCTION_BEGIN,46,31, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION, false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),
    INPUT_MALFUNCTION_BEGIN_32(EventName.INPUT_MALFUNCTION_BEGIN,46,32, EventRelationType.INPUT, EventVisibility.MONITORING_AND_NOTIFICATION,false, EventCategory.MALFUNCTION, EventDeviceSupportSets.ALL_BASE_CPX230NWB_DEVICES),

    /**
     * This last block declares types 8 to 11, 14 to 17, 19, 22, 23, 25 and number 0 of type 39,
     * all with visibility NONE. The lookup map still includes them, so raw codes of these types
     * resolve to a constant rather than to null. Callers that want only shown events must check
     * getVisibility() themselves. The service pair keeps category STATUS_EVENTS; the rest use
     * category NONE.
     */
    SERVICE_BEGIN(EventName.SERVICE_BEGIN,8,0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    SERVICE_END(EventName.SERVICE_END,9,0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.STATUS_EVENTS, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * Timer and later entries in this block have category NONE as well as visibility NONE, so
     * neither a category filter nor a visibility filter selects them.
     */
    TIMER_TIMEOUT(EventName.TIMER_TIMEOUT,10, 0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.NONE, EventDeviceSupportSets.ALL_DEVICES),
    TIMER_UPDATE(EventName.TIMER_UPDATE,11, 0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.NONE, EventDeviceSupportSets.ALL_DEVICES),
    FACILITY_LOCK(EventName.FACILITY_LOCK,14,0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.NONE, EventDeviceSupportSets.ALL_DEVICES),
    FACILITY_UNLOCK(EventName.FACILITY_UNLOCK,15,0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.NONE, EventDeviceSupportSets.ALL_DEVICES),
    BEARER_LOST(EventName.BEARER_LOST,16,0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.NONE, EventDeviceSupportSets.ALL_DEVICES),
    BEARER_RESTORE(EventName.BEARER_RESTORE,17,0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.NONE, EventDeviceSupportSets.ALL_DEVICES),
    RFID_READOUT(EventName.RFID_READOUT,19,0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.NONE, EventDeviceSupportSets.ALL_DEVICES),
    EC_TIMER_TIMEOUT(EventName.EC_TIMER_TIMEOUT,22,0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.NONE, EventDeviceSupportSets.ALL_DEVICES),
    EC_TIMER_RESTORE(EventName.EC_TIMER_RESTORE,23,0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.NONE, EventDeviceSupportSets.ALL_DEVICES),
    DIALER_DATA(EventName.DIALER_DATA,25,0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.NONE, EventDeviceSupportSets.ALL_DEVICES),
    /**
     * KEYSWITCH shares type 39 with the keypad alarms; its number 0 keeps its key apart from
     * theirs, which start at 10.
     */
    KEYSWITCH(EventName.KEYSWITCH,39,0, EventRelationType.NONE, EventVisibility.NONE,false, EventCategory.NONE, EventDeviceSupportSets.ALL_DEVICES),

    /**
     * This semicolon ends the constant list, and the members below belong to the enum body.
     */
    ;
    /**
     * Maps each type and number pair to its constant. The field is static and not final and has no
     * access modifier, so code in the same package can replace it or change its entries, and
     * getByTypeAndNumber reads whatever it holds. Keys are android.util.Pair objects, whose equals
     * and hashCode compare both elements by value. That is why a newly built Pair in the lookup
     * finds the entry stored here, and why this lookup needs the real Android Pair class when the
     * enum is loaded.
     */
    static HashMap<Pair<Integer, Integer>, EventType> allEventTypes;

    static {
        // The map is filled in a static block rather than in the constructor. Java does not let an
        // enum constructor refer to a non-constant static field of its own enum, and this field is
        // still null while the constants are built. Static initialisers run after all constants
        // exist, so values() is complete at this point.
        allEventTypes = new HashMap<>();

        // values() yields constants in declaration order. HashMap.put replaces the value on a
        // repeated key, so if two constants ever shared a pair, the one declared later would win
        // and the earlier one could not be found by code. In this table every pair occurs once.
        for (EventType sub : EventType.values()) {
            // The int type and number are autoboxed to Integer for the Pair. For example,
            // INPUT_ARM_5 is stored under (0, 5), PARTITION_ARM_1 under (2, 0) and KEYSWITCH under
            // (39, 0).
            allEventTypes.put(new Pair<>(sub.getType(), sub.getNumber()), sub);
        }
    }

    /**
     * Symbolic name shared by all constants of a group, so all 32 INPUT_ARM_n constants hold the
     * same EventName. This is different from Enum.name(), which returns the identifier such as
     * INPUT_ARM_5. Because of setName it can change after class initialisation.
     */
    private EventName name;
    /**
     * First half of the lookup key. One type can hold several EventNames, as type 2 does with
     * three arm modes and type 39 with the keypad alarms and KEYSWITCH.
     */
    private int type;
    /**
     * Second half of the lookup key. Its range depends on the group: it starts at 1 for inputs and
     * outputs, and at 0 for partitions, peripherals, power out events and single-event types.
     */
    private int number;
    /**
     * Tells what the number refers to: an input, an output, a partition, or NONE when the number
     * only picks a variant such as power versus battery in types 6 and 7.
     */
    private EventRelationType relationType;
    /**
     * Visibility of the event: MONITORING, NOTIFICATION, MONITORING_AND_NOTIFICATION or NONE.
     * Every constant of the last block has NONE here.
     */
    private EventVisibility visibility;
    /**
     * True only for the peripheral lost, return, tamper and tamper restore groups of types 32 to
     * 35, and false for every other constant.
     */
    private boolean monitoringOptionForAllNumbers;
    /**
     * Grouping used by the category filter. It is not always the same as the relation type;
     * partition events, for example, sit under OUTPUTS. setEventCategory can change it at run
     * time.
     */
    private EventCategory eventCategory;
    /**
     * Device types that support this event. The field has no access modifier, so the package can
     * read and reassign it directly without the getter.
     */
    Set<DeviceType> supportedDevices;

    @Override
    public String toString() {
        // This override replaces Enum.toString, which would return the identifier. String
        // concatenation, logging and debugger views therefore show this structure, and code that
        // needs the identifier must call name(). For INPUT_ARM_5 the text holds the set's own
        // toString, then type=0, number=5, name=INPUT_ARM and the remaining fields in the order
        // written here.
        return "EventType{" +
                "supportedDevices=" + supportedDevices +
                ", type=" + type +
                ", number=" + number +
                ", name=" + name +
                ", relationType=" + relationType +
                ", visibility=" + visibility +
                ", monitoringOptionForAllNumbers=" + monitoringOptionForAllNumbers +
                ", eventCategory=" + eventCategory +
                '}';
    }

    /**
     * Enum constructors are implicitly private and run once per constant during class
     * initialisation, in declaration order. The arguments are stored without checks, so a null
     * EventName, category or set would be kept as it is and show up only when a caller uses it.
     */
    EventType(EventName name, int type, int number, EventRelationType relationType, EventVisibility visibility,
              boolean monitoringOptionForAllNumbers, EventCategory eventCategory, Set<DeviceType> supportedDevices) {
        this.name = name;
        this.type = type;
        this.number = number;
        this.relationType = relationType;
        this.visibility = visibility;
        this.monitoringOptionForAllNumbers = monitoringOptionForAllNumbers;
        this.eventCategory = eventCategory;
        this.supportedDevices = supportedDevices;
    }

    /**
     * True only for the twelve peripheral constants of types 32 to 35, so a caller can tell those
     * groups apart without matching on their names.
     */
    public boolean isMonitoringOptionForAllNumbers() {
        return monitoringOptionForAllNumbers;
    }

    /**
     * Returns the first part of the lookup key. For every constant in this table,
     * getByTypeAndNumber(e.getType(), e.getNumber()) returns e itself, because each pair occurs
     * exactly once.
     */
    public int getType() {
        return type;
    }

    /**
     * Returns the second part of the lookup key. Its meaning depends on getRelationType(); for
     * PARTITION constants it starts at 0, so partition 1 has number 0.
     */
    public int getNumber() {
        return number;
    }

    /**
     * Callers use the relation type to decide whether getNumber() names an input, an output or a
     * partition, or only picks a variant when the result is NONE.
     */
    public EventRelationType getRelationType() {
        return relationType;
    }

    /**
     * Returns the fixed visibility. There is no setter, so unlike the name and category, this
     * value cannot change after class initialisation.
     */
    public EventVisibility getVisibility() {
        return visibility;
    }

    /**
     * Returns the EventName field, not the enum identifier that name() returns. All numbers of a
     * group return the same value, for example INPUT_ARM for INPUT_ARM_1 through INPUT_ARM_32.
     */
    public EventName getName() {
        return name;
    }

    /**
     * Each enum constant exists once per process, so setting the name changes it for every holder
     * of this constant until the process ends. The map is keyed by type and number, not by name,
     * so getByTypeAndNumber still finds the constant after a rename. toString shows the new value.
     */
    public void setName(EventName name) {
        this.name = name;
    }

    /**
     * Returns the current category, which reflects any earlier call to setEventCategory.
     */
    public EventCategory getEventCategory() {
        return eventCategory;
    }

    /**
     * Like setName, this changes the single shared constant, so every filter that reads
     * getEventCategory() sees the new category from then on. Lookup by code pair is unaffected.
     */
    public void setEventCategory(EventCategory eventCategory) {
        this.eventCategory = eventCategory;
    }

    /**
     * Returns the stored set object itself, not a copy, so the caller holds the same object that
     * this constant uses.
     */
    public Set<DeviceType> getSupportedDevices() {
        return supportedDevices;
    }

    /**
     * Builds a Pair from the boxed type and number and looks it up in the map filled by the static
     * block. The JVM completes class initialisation before any static method of the class runs, so
     * the first call already sees every constant. Any pair the table does not declare, such as
     * (18, 2), (40, 17) or (0, 0), gives null, so callers must handle null.
     */
    public static EventType getByTypeAndNumber(int type, int number)
    {
        // HashMap.get returns null both for an absent key and for a key stored with a null value.
        // The static block never stores a null value, so null here always means the pair has no
        // constant.
        return allEventTypes.get(new Pair<>(type,number));
    }

}
