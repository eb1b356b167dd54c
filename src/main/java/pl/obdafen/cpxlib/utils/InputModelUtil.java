/*
 * Pairs device inputs for TEOL mode on the CPX230NWB: inputs 0 to 7 each have a second input at id
 * + 8. Every other device type has no pairs.
 */
package pl.obdafen.cpxlib.utils;

import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.InputsMode;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;

/**
 * Utility class to handle inputs models for device
 */
public class InputModelUtil {

  /**
   * Checks if for that teol should be paired with second
   * @param inputId
   * @param type
   * @return true if inputId is a avalible
   */
  public static boolean isTeolFirstAvailbeInput(int inputId, DeviceType type) {
    if(type == DeviceType.CPX230NWB) {
      return inputId < 8;
    } else {
      return false;
    }
  }

  public static InputModel.Input getTeolSecondInput(InputModel inputModel, int id, DeviceType type) {
    if (isTeolFirstAvailbeInput(id, type)) {
      // The input list must hold at least id + 9 entries for this lookup.
      return (InputModel.Input) inputModel.getInputs().get(id + 8);
    } else {
      return null;
    }
  }

  public static int getDefaultModeAfterTeolOff() {
    return InputsMode.WIRELESS.getId();
  }

  /**
   * Only inputs 8 to 15 can be a second input. Availability follows whether the partner at
   * listIndex − 8 is in TEOL mode, while inputId decides only the range.
   */
  public static boolean isSecondTeolAvailbeforInput(DeviceType type, List<InputModel.Input> inputs, int inputId, int listIndex) {
    if (type == DeviceType.CPX230NWB) {
      if(inputId < 16 && inputId >= 8) {
        return inputs.get(listIndex - 8).getMode() == InputsMode.TEOL.getId();
      }
    }
    return false;
  }
}
