/*
 * Converts between configuration strings and indices in string-array resources, builds default
 * display names, and parses serial numbers and hex-encoded access messages. Lookups by string are
 * case-insensitive and fall back to index 0; lookups by index clamp into the array's range.
 * setupInputDefaultMode is static and switches unset inputs to the wireless mode for
 * wireless-capable device types.
 */
package com.norrito.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.norrito.R;

import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;

public class DefaultDataUtil {

    public static final int WIRELESS_SENSOR_NAME_INDEX = 3;
    public static final int HYBRID_INPUT_MIN_INDEX = 7;


    private static final String USER_TEXT_ID = "User";
    private static final String ADMIN_TEXT_ID = "Admin";
    public static int WIRELESS_MODE_INDEX = 6;
    private final Context base;

    public DefaultDataUtil(Context base) {
        this.base = base;
    }

    /**
     * Resources are resolved through LocaleUtil.updateLocale on each call, so every array and
     * string below is read at call time.
     */
    private Resources getResources() {
        return LocaleUtil.updateLocale(base).getResources();
    }

    /**
     * Position 0 maps to "Admin"; any other position p maps to "User p", for example 3 gives "User
     * 3".
     */
    public String userNamePosition2UserId(int position) {
        return position == 0 ? ADMIN_TEXT_ID : USER_TEXT_ID + " " + position;
    }

    public int getInputModeByString(String modeName) {
        return getPositionByString(modeName, R.array.input_types_ids);
    }

    public int getSmsExpirationByString(String modeName) {
        return getPositionByString(modeName, R.array.sms_expiration_options_ids);
    }

    public int getResponseTypeByString(String reactionTypeName) {
        return getPositionByString(reactionTypeName, R.array.reaction_types_ids);
    }

    public int getOutputTypeByString(String outputTypeName) {
        return getPositionByString(outputTypeName, R.array.output_types_ids);
    }

    public int getRemoteControllerButtonByString(String buttonName) {
        return getPositionByString(buttonName, R.array.pilot_button_options_ids);
    }

    public int getDeviceModeByString(String deviceMode) {
        return getPositionByString(deviceMode, R.array.work_type_options_ids);
    }

    /**
     * Takes the index from the ids array and reads the display array at that index, so the two
     * arrays must be parallel and display must be at least as long as ids.
     */
    public String getOutputTypStringByString(String outputTypeName) {
        int index = getPositionByString(outputTypeName, R.array.output_types_ids);
        return getResources().getStringArray(R.array.output_types)[index];
    }


    /**
     * Compares lowercased strings and returns the first matching index; an empty or null name, or
     * no match, both give 0, so they cannot be told apart from a real match at index 0.
     */
    private int getPositionByString(String name, int namesId) {
        if (TextUtils.isEmpty(name)) return 0;

        String[] reactionArray = getResources().getStringArray(namesId);

        for (int i = 0; i < reactionArray.length; ++i)
            if (name.toLowerCase().equals(reactionArray[i].toLowerCase())) return i;

        return 0;
    }

    public String getStringBySmsExpiration(int mode) {
        return getStringByIdArray(R.array.sms_expiration_options_ids, mode);
    }

    public String getStringByDeviceMode(int mode) {
        return getStringByIdArray(R.array.work_type_options_ids, mode);
    }

    public String getStringByKeyswitchMode(int mode) {
        return getStringByIdArray(R.array.pilot_button_options_ids, mode);
    }

    public String getStringByMode(int mode) {
        return getStringByIdArray(R.array.input_types_ids, mode);
    }

    public String getStringByResponseType(int responseType) {
        return getStringByIdArray(R.array.reaction_types_ids, responseType);
    }

    /**
     * True only when the mode resolves to the last entry of input_types_ids; an unknown mode
     * resolves to 0 and is reported as not wireless unless the array has a single entry.
     */
    public boolean isWireless(String mode) {
        String[] modes = getResources().getStringArray(R.array.input_types_ids);
        return getInputModeByString(mode) ==modes.length-1;    //Bezprzewodowa
    }

    public String getInputName(String name, int inputNumber, boolean a1Mode) {
        return getName(name, inputNumber, R.string.zone, a1Mode);
    }

    public String getRemoteControllerName(String name, int remote, boolean a1Mode) {
        if(a1Mode){
            return getResources().getString(R.string.remote_controller)+" "+InputModel.getNameA1StyleText(remote);
        }
        return getName(name, remote, R.string.remote_controller, false);
    }

    public String getPartitionName(String name, int partition) {
        return getName(name, partition, R.string.partition, false);
    }

    public String getOutputName(String name, int outputNumber) {
        return getName(name, outputNumber, R.string.output, false);
    }

    /**
     * A non-empty name is kept as it is; otherwise the resource label is joined to the number, for
     * example 5 gives the label followed by " 5", or the A1-style text of 5 in A1 mode.
     */
    private String getName(String name, int number, int resourceId, boolean a1Mode){
        if (!TextUtils.isEmpty(name)) return name;
        String numberString = ""+number;
        if(a1Mode){
            numberString = InputModel.getNameA1StyleText(number);
        }
        return getResources().getString(resourceId) + " " + numberString;
    }

    public String getStringByOutputType(int response_type) {
        return getStringByIdArray(R.array.output_types, response_type);
    }

    public String getStringByRemoteControllerButton(int button) {
        return getStringByIdArray(R.array.pilot_button_options_ids, button);
    }

    /**
     * The index is clamped before use, so out-of-range values return the first or last entry
     * instead of throwing.
     */
    private String getStringByIdArray(int outputTypes, int response_type) {
        String[] modes = getResources().getStringArray(outputTypes);
        response_type = normalizePosition(modes.length, response_type);
        return modes[response_type];
    }


    /**
     * For length 5, position 9 becomes 4 and -2 becomes 0; with length 0 the result is 0.
     */
    private int normalizePosition(int length, int position) {
        if (position >= length) position = length - 1;
        if (position < 0) position = 0;
        return position;
    }


    public int string2Number(String serialNumrerString) {
        try {
            // Removes everything except digits and dots before parsing: "SN-0042" becomes "0042",
            // which gives 42. A leftover dot or an empty result fails to parse, and the method
            // then returns 0.
            return Integer.valueOf(serialNumrerString.replaceAll("[^\\d.]", ""));

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public long getSerialNumber(String serialNumrerString) {
        try {
            // The text is parsed as hexadecimal through the 0x prefix, so "1A" gives 26; text that
            // cannot be parsed returns 0.
            return Long.decode("0x" + serialNumrerString);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads the message as pairs of hex digits and turns each pair into one character. From each
     * digit 1 is subtracted, and the results are rejoined as high and low nibble, so "32" gives
     * (3-1)<<4 plus (2-1), which is 0x21. A trailing odd digit is ignored, and any parse error
     * returns the message unchanged.
     */
    public String decodeAccessMessage(String message) {
        if (TextUtils.isEmpty(message)) return message;
        try {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < message.length() - 1; i += 2) {

                String x = message.substring(i, i + 2);
                int h = Integer.parseInt(x, 16);

                byte firstByte = (byte) h;
                // decoding first char
                byte byte1 = (byte) (firstByte );
                byte1 >>= 4;
                byte1 -= 1;
                byte1 <<= 4;

                //decoding second char
                byte byte2 = (byte) (firstByte & 15);
                byte2 -= 1;

                int bajt = byte1 + byte2;
                builder.append((char) bajt);
            }
            return builder.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return message;
        }
    }

    /**
     * For wireless-compatible device types only, inputs at index HYBRID_INPUT_MIN_INDEX and above
     * whose mode is 0 are set to WIRELESS_MODE_INDEX; lower indices and inputs with a non-zero
     * mode are left alone.
     */
    public static void setupInputDefaultMode(InputModel inputModel, DeviceType deviceType){
        if(!deviceType.isWirelessInputsCompatible()) return;
        List<InputModel.Input> inputs = inputModel.getInputs();
        for (int i = 0; i < inputs.size(); ++i) {
            InputModel.Input input = inputs.get(i);
            if(i >= HYBRID_INPUT_MIN_INDEX && input.getMode() == 0) {
                input.setMode(DefaultDataUtil.WIRELESS_MODE_INDEX);
            }
        }

    }

}
