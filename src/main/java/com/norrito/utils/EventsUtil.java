/*
 * Builds the display title of a configured event for a given visibility mode. The base text comes
 * from a string resource found by the lowercased name of the event's type. A {K} placeholder is
 * then filled in. Unless an early return applies in MONITORING mode, the title gets the name of
 * the related input, output or partition, read from the current configuration.
 */
package com.norrito.utils;

import android.content.Context;

import com.norrito.R;
import com.norrito.core.managers.ConfigurationManager;

import java.lang.reflect.Field;
import java.util.Locale;

import pl.obdafen.cpxlib.models.events.EventCategory;
import pl.obdafen.cpxlib.models.events.EventModel;
import pl.obdafen.cpxlib.models.events.EventName;
import pl.obdafen.cpxlib.models.events.EventRelationType;
import pl.obdafen.cpxlib.models.events.EventVisibility;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;
import pl.obdafen.cpxlib.models.inputoutput.OutputModel;

public class EventsUtil {

    public static String getTitle(Context context, ConfigurationManager configurationManager, EventModel event, EventVisibility eventVisibility) {

        String tmpText = context.getResources().getString(AndroidResourcesUtil.getStringIdByName(context, event.getEventType().getName().name().toLowerCase(Locale.ENGLISH)));
        // In MONITORING the placeholder is dropped, so the second replace finds nothing. Otherwise
        // it becomes "K" plus number + 1; for example, number 2 gives "K3".
        if (tmpText.contains("{K}")) {

            if (eventVisibility.equals(EventVisibility.MONITORING)) {
                tmpText = tmpText.replace("{K}", "");
            }

            tmpText = tmpText.replace("{K}", "K" + (event.getNumber() + 1));
        }


        // In MONITORING, types marked for all numbers and wireless types get the base text only,
        // with no line name.
        if (event.getEventType().isMonitoringOptionForAllNumbers() && eventVisibility.equals(EventVisibility.MONITORING)) {
            return tmpText;
        } else
            if (event.getEventType().getEventCategory() == EventCategory.WIRELESS && eventVisibility.equals(EventVisibility.MONITORING)) {
            return tmpText;
        } else {
            if (event.getEventType().getRelationType().equals(EventRelationType.INPUT)) {
                String inputName;
                try {
                    // Input numbers are 1-based, so number 1 reads index 0. An out-of-range number
                    // falls back to number - 1 as text; for example, number 5 with four inputs
                    // appends "4".
                    InputModel.Input input = configurationManager.getConfiguration().getInputOutputs().getInputs().getInputs().get(event.getNumber() - 1);
                    inputName = input.getNameWithLineNumber(configurationManager.getDeviceType(), event.getNumber());
                } catch (IndexOutOfBoundsException ex) {
                    inputName = event.getNumber() - 1 + "";
                }
                // The input name is resolved but not appended for power failure and restore events
                // in MONITORING.
                if (eventVisibility.equals(EventVisibility.MONITORING) && (event.getEventType().getName() == EventName.INPUT_POWER_FAILURE || event.getEventType().getName() == EventName.INPUT_POWER_RESTORE)) {
                    return tmpText;
                }
                tmpText += " " + inputName;

            } else if (event.getEventType().getRelationType().equals(EventRelationType.OUTPUT)) {
                // Also 1-based, but with no catch, so an out-of-range number throws to the caller.
                OutputModel.Output output = configurationManager.getConfiguration().getInputOutputs().getOutputs().getOutputs().get(event.getNumber() - 1);
                tmpText += " " + output.getNameWithLineNumber(event.getNumber());
            } else if (event.getEventType().getRelationType().equals(EventRelationType.PARTITION)) {

                // Only two partitions are addressed: number % 2 picks the index. For example,
                // number 3 gives index 1 and the label " P2: " plus that partition's name.
                String partitionName = configurationManager.getConfiguration().getInputOutputs().getPartitions().getPartitions().get(event.getNumber() % 2).getName();

                tmpText += " P" + ((event.getNumber() % 2) + 1) + ": " + partitionName;
            }
        }

        return tmpText;
    }

    /**
     * Finds the R.string field named after the lowercased enum name by reflection and returns its
     * id, or 0 on any failure. For a static field, the object passed to getInt is ignored.
     */
    private static int getEventName(EventName training) {
        try {
            Field eventtitle = R.string.class.getDeclaredField(training.name().toLowerCase());
            return eventtitle.getInt(eventtitle);
        } catch (Exception e) {
            return 0;
        }
    }
}
