/*
 * Edits one remote controller slot on screen and writes the edits back into the model object given
 * through setRemoteController, which must be called before the view is created. A serial number
 * can be typed in a hex dialog, read from a scanner result, or delivered by a wireless detection
 * broadcast. Each source passes through setupSerial, which validates it before showing it and
 * toggling the add or delete buttons. save copies widget state into the model on pause and before
 * the upload or delete requests that WirelessUtil starts. The progress of those requests comes
 * back through receivers that are registered in onResume and unregistered in onPause, and they
 * update the shared dialog.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.ConfigurationLoadStatus;
import com.norrito.utils.AndroidResourcesUtil;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.utils.WirelessUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.NumericFormat;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.models.inputoutput.RemoteControllerModel;
import pl.obdafen.cpxlib.models.user.UserModel;

public class PilotsConfigurationFragment extends Fragment {

  /**
   * save keeps a serial only when it has exactly this many characters; any other length, including
   * empty, clears the fields first.
   */
  private static final int SERIAL_NUMBER_CHAR_LIMIT = 7;

  @BindView(R.id.pilot_type_lbl)
  protected TextView lblType;

  @BindView(R.id.serial_number_text)
  protected TextView inputSerialNr;

  @BindView(R.id.user_drop)
  protected Spinner dropUser;

  @BindView(R.id.one_drop)
  protected Spinner dropOne;

  @BindView(R.id.two_drop)
  protected Spinner dropTwo;

  @BindView(R.id.three_drop)
  protected Spinner dropThree;

  @BindView(R.id.four_drop)
  protected Spinner dropFour;

  @BindView(R.id.three_btn)
  protected View btnThree;

  @BindView(R.id.four_btn)
  protected View btnFour;

  @BindView(R.id.add_btn)
  protected View addBtn;

  @BindView(R.id.add_btn_qr)
  protected View addQRBtn;

  @BindView(R.id.delete_btn)
  protected View deleteBtn;

  @BindView(R.id.detect_wireless_btn)
  protected View detectWireless;

  @BindString(R.string.administrator)
  protected String administrator;

  @BindString(R.string.user)
  protected String user;

  @Inject
  protected Gson gson;

  @Inject
  protected DefaultDataUtil defaultDataUtil;

  @Inject
  protected ViewUtil viewUtil;

  @Inject
  protected ConfigurationManager configurationManager;

  @Inject
  protected PermissionUtil permissionUtil;

  @Inject
  protected BluetoothUtil bluetoothUtil;


  /**
   * Built in onCreateView with the host cast to PilotsConfigurationActivity, so this fragment can
   * only live in that activity.
   */
  WirelessUtil wirelessUtil;

  /**
   * Model edited in place: save writes every field into this same object rather than returning a
   * new one.
   */
  private RemoteControllerModel.RemoteControllerBasic remoteController;
  /**
   * Slot index, stored as the controller id on save, compared with messageID in broadcasts, and
   * skipped by the duplicate check.
   */
  private int remoteControllerIndex;

  /**
   * Dialog returned by the latest WirelessUtil request; the status handlers update its message and
   * dismiss it.
   */
  private ProgressDialog dialog;

  /**
   * All five receivers are recreated on each resume and registered right after, and onPause
   * unregisters these same instances.
   */
  private BroadcastReceiver receiverUpdate;
  private BroadcastReceiver receiverDelete;
  private BroadcastReceiver receiver;
  private BroadcastReceiver bluetoothDialogReceiver;
  private BroadcastReceiver bluetoothDialogUpdateReceiver;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_pilots_configuration, container, false);
    // Injection happens here because onViewCreated, which runs after this method returns, already
    // uses the injected helpers.
    AvaApplication.getAvaApplication(getContext()).getSingleComponent().inject(this);
    ButterKnife.bind(this, view);

    wirelessUtil = new WirelessUtil(((PilotsConfigurationActivity)getActivity()),this);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Both setup steps read remoteController, so a fragment whose model was never set fails here.
    setupDropDowns();
    setupTexts();
  }

  private void setupTexts() {
    // A stored serial is validated again through setupSerial. A serial that now fails a check,
    // such as one already used by another slot, is cleared on screen and then saved as empty.
    if (!TextUtils.isEmpty(remoteController.getSerialNumber())) {
      setupSerial(remoteController.getSerialNumber(), R.string.unrecognized_remote_controller);
    } else {
      clearSerialFields();
    }

    setupButtonsVisibility();
  }

  private void setupDropDowns() {
    String[] users = setupUserList();

    viewUtil.setupDropDown(dropUser, users);
    dropUser.setSelection(remoteController.getUserIndex());

    // the last button option is only enabled on CPX230NWB
    boolean[] options;
    if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
      options = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true};
    } else {
      options = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, false};
    }

    // The same flags array goes to all four drop-downs, so every button offers the same allowed
    // options.
    viewUtil.setupDropDown(dropOne, R.array.pilot_button_options, options);
    dropOne.setSelection(remoteController.getButton1Index());

    viewUtil.setupDropDown(dropTwo, R.array.pilot_button_options, options);
    dropTwo.setSelection(remoteController.getButton2Index());

    viewUtil.setupDropDown(dropThree, R.array.pilot_button_options, options);
    dropThree.setSelection(remoteController.getButton3Index());

    viewUtil.setupDropDown(dropFour, R.array.pilot_button_options, options);
    dropFour.setSelection(remoteController.getButton4Index());
  }

  private String[] setupUserList() {

    // Entry 0 is always the administrator and entries 1..n are the users. With 2 users and NORMAL
    // format the list is administrator, "user 1", "user 2". With A1_A8_D8_FORMAT the numbers are
    // shifted by one, so the administrator gets number string 1 and the users get 2 and 3.
    UserModel users = configurationManager.getConfiguration().getUsers();

    NumericFormat numericFormat = configurationManager.getConfiguration().getDeviceType().getNumericFormat();

    List<UserModel.User> usersList = users.getUsers();
    // A missing user list counts as empty, which leaves only the administrator entry.
    if(usersList == null) {
      usersList = new ArrayList<>();
    }
    String[] listUsers = new String[usersList.size() + 1];
    switch (numericFormat) {
      case NORMAL:
        listUsers[0] = administrator;
        for(int i = 1; i < listUsers.length; i++) {
          listUsers[i] = user + " " + i;
        }
        break;
      case A1_A8_D8_FORMAT:
        listUsers[0] = administrator + " " + numericFormat.getNumberString(1);
        for(int i = 1; i < listUsers.length; i++) {
          listUsers[i] =  user + " " + numericFormat.getNumberString(i + 1);
        }
        break;
    }
    return listUsers;
  }

  @OnClick(R.id.add_btn_qr)
  protected void onAddQRClick(View view) {
    wirelessUtil.onAddQRClick(view);
  }

  @OnClick(R.id.one_drop)
  protected void onOneClick(View view) {
    viewUtil.clickSpinner(dropOne);
  }

  @OnClick(R.id.two_drop)
  protected void onTwoClick(View view) {
    viewUtil.clickSpinner(dropTwo);
  }

  @OnClick(R.id.three_drop)
  protected void onThreeClick(View view) {
    viewUtil.clickSpinner(dropThree);
  }

  @OnClick(R.id.four_drop)
  protected void onFourClick(View view) {
    viewUtil.clickSpinner(dropFour);
  }

  @OnClick(R.id.upload_btn)
  protected void onUplaodClick(View view) {
    // Saving first makes the request carry the values currently shown on screen.
    save();
    // Keeping the dialog lets onConfigurationUpdateStatus change its message and dismiss it later.
    dialog = wirelessUtil.onUpdateRemoteDevice(remoteController);
  }

  @OnClick(R.id.delete_remote_btn)
  protected void onDeleteRemote(View view) {
    save();
    dialog = wirelessUtil.onDeleteControlerFromDevice(remoteController);
  }

  @OnClick(R.id.add_btn)
  protected void onAddClick(View view) {
    // The typed text goes through the same validation as scanned and detected serials.
    viewUtil.createHexInputDialog(getActivity(), R.string.add_wireless_input_serial_number, R.layout.dialog_serialnumber_input)
        .subscribe( serialNumber -> setupSerial(serialNumber, R.string.unrecognized_remote_controller));
  }

  @OnClick(R.id.detect_wireless_btn)
  protected void onDetectClick(View view) {
    // The detected serial arrives later through the BtDetectWirelessDevice broadcast, which
    // onConfigurationStatus handles.
    dialog = wirelessUtil.onDetectWirelessClick(remoteControllerIndex);
  }

  @OnClick(R.id.delete_btn)
  protected void onDeleteClick(View view) {
    // This only clears the screen; the model keeps its old serial until save runs.
    clearSerialFields();
  }

  public void setRemoteController(RemoteControllerModel.RemoteControllerBasic remoteController, int index) {
    this.remoteController = remoteController;
    this.remoteControllerIndex = index;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Saving before unregistering writes the on-screen state into the model whenever the fragment
    // leaves the foreground.
    save();

    getActivity().unregisterReceiver(receiverDelete);
    getActivity().unregisterReceiver(receiverUpdate);
    getActivity().unregisterReceiver(receiver);
    getActivity().unregisterReceiver(bluetoothDialogReceiver);
    getActivity().unregisterReceiver(bluetoothDialogUpdateReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fresh receivers are created before registering, so the instances registered here are exactly
    // the ones onPause removes.
    setupReceivers();
    BluetoothUtil.registerAppReceiver(getActivity(), receiverDelete, new IntentFilter("DeleteWirelessDevice"));
    BluetoothUtil.registerAppReceiver(getActivity(), receiverUpdate, new IntentFilter("UpdateDevice"));
    BluetoothUtil.registerAppReceiver(getActivity(), receiver, new IntentFilter("BtDetectWirelessDevice"));
    BluetoothUtil.registerAppReceiver(getActivity(), bluetoothDialogReceiver, new IntentFilter("ShowBluetoothDeviceDialog"));
    BluetoothUtil.registerAppReceiver(getActivity(), bluetoothDialogUpdateReceiver, new IntentFilter("UpdateBluetoothDeviceDialog"));
  }

  private void setupReceivers() {
    receiverUpdate = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // -1 stands for a missing status. It matches no enum ordinal and is below the dismiss
        // threshold in the handler.
        int status = intent.getIntExtra("ConfigStatus", -1);
        onConfigurationUpdateStatus(status, intent);
      }
    };
    receiverDelete = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra("ConfigStatus", -1);
        onConfigurationDeleteStatus(status, intent);
      }
    };
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra("ConfigStatus", -1);
        onConfigurationStatus(status, intent);
      }
    };

    bluetoothDialogReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        bluetoothUtil.showDeviceListDialog(getActivity());
      }
    };

    bluetoothDialogUpdateReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        bluetoothUtil.updateData();
      }
    };
  }

  private void onConfigurationUpdateStatus(int status, Intent intent) {
    int progress = intent.getIntExtra("Progress", -1);
    String statusMsg = intent.getStringExtra("StatusMsg");

    int messageID = intent.getIntExtra("messageID", -1);
    // Broadcasts for another slot are ignored, while a missing messageID (-1) counts as addressed
    // to every slot. For example, slot 2 accepts messageID 2 or -1 and drops 3.
    if (messageID != remoteControllerIndex) {
      if(messageID != -1) {
        return;
      }
    }

    if (dialog != null) {

      // Any status of 0 or more is a final result, since ordinals start at 0, so the dialog
      // closes. A -1 status only carries progress.
      if (status >= 0) {
        dialog.dismiss();
      }

      // A progress value updates the dialog text, falling back to "progress" when no message was
      // sent.
      if (progress >= 0) {
        if (statusMsg == null) {
          statusMsg = "progress";
        }
        dialog.setMessage(statusMsg);
      }
    }

    // Each failure status maps to a snack message, and several of them share the communication
    // error text. SUCCESS shows nothing.
    if (status == ConfigurationLoadStatus.INVALID_PIN.ordinal()) {
      showSnackMessage(R.string.invalid_service_code);
    } else if (status == ConfigurationLoadStatus.ERROR.ordinal()) {
      showSnackMessage(R.string.communication_error);
    } else if (status == ConfigurationLoadStatus.OUT_OF_SPACE.ordinal()) {
      showSnackMessage(R.string.communication_error);
    } else if (status == ConfigurationLoadStatus.DEVICE_DONT_EXIST.ordinal()) {
      showSnackMessage(R.string.device_no_existen_with_id);
    } else if (status == ConfigurationLoadStatus.DEVICE_WITH_ID_ALREADY_EXIST.ordinal()) {
      showSnackMessage(R.string.device_already_with_id);
    } else if (status == ConfigurationLoadStatus.DEVICE_WITH_SN_ALREADY_EXIST.ordinal()) {
      showSnackMessage(R.string.device_already_with_sn);
    } else if (status == ConfigurationLoadStatus.WROND_DEVICE_TYPE.ordinal()) {
      showSnackMessage(R.string.wrong_device_type);
    } else if (status == ConfigurationLoadStatus.FLASH_MEMORY_ERROR.ordinal()) {
      showSnackMessage(R.string.communication_error);
    } else if (status == ConfigurationLoadStatus.SUCCESS.ordinal()) {
    }
  }

  private void onConfigurationDeleteStatus(int status, Intent intent) {
    int progress = intent.getIntExtra("Progress", -1);
    String statusMsg = intent.getStringExtra("StatusMsg");

    int messageID = intent.getIntExtra("messageID", -1);
    if (messageID != remoteControllerIndex) {
      if(messageID != -1) {
        return;
      }
    }

    if (dialog != null) {

      if (status >= 0) {
        dialog.dismiss();
      }

      if (progress >= 0) {
        if (statusMsg == null) {
          statusMsg = "progress";
        }
        dialog.setMessage(statusMsg);
      }
    }

    if (status == ConfigurationLoadStatus.INVALID_PIN.ordinal()) {
      showSnackMessage(R.string.invalid_service_code);
    } else if (status == ConfigurationLoadStatus.ERROR.ordinal()) {
      showSnackMessage(R.string.communication_error);
    } else if (status == ConfigurationLoadStatus.OUT_OF_SPACE.ordinal()) {
      showSnackMessage(R.string.communication_error);
    } else if (status == ConfigurationLoadStatus.DEVICE_DONT_EXIST.ordinal()) {
      showSnackMessage(R.string.device_no_existen_with_id);
    } else if (status == ConfigurationLoadStatus.DEVICE_WITH_ID_ALREADY_EXIST.ordinal()) {
      showSnackMessage(R.string.device_already_with_id);
    } else if (status == ConfigurationLoadStatus.DEVICE_WITH_SN_ALREADY_EXIST.ordinal()) {
      showSnackMessage(R.string.device_already_with_sn);
    } else if (status == ConfigurationLoadStatus.WROND_DEVICE_TYPE.ordinal()) {
      showSnackMessage(R.string.wrong_device_type);
    } else if (status == ConfigurationLoadStatus.FLASH_MEMORY_ERROR.ordinal()) {
      showSnackMessage(R.string.communication_error);
    } else if (status == ConfigurationLoadStatus.SUCCESS.ordinal()) {

      // The deleted controller is parsed from the DeviceData JSON, and this slot is cleared and
      // saved only when its id equals the slot index.
      if("DeleteWirelessDevice".equals(intent.getAction())) {

        String deviceData = intent.getStringExtra("DeviceData");
        RemoteControllerModel.RemoteControllerBasic controller = gson.fromJson(deviceData, RemoteControllerModel.RemoteControllerBasic.class);
        if (controller.getId() == remoteControllerIndex) {
          onDeleteClick(null);
          save();
        }
      }
    }
  }

  private void onConfigurationStatus(int status, Intent intent) {
    // Detection results are handled only while a dialog from a request exists; without one the
    // broadcast is dropped before its extras are read.
    if(dialog == null) {
      return;
    }

    int progress = intent.getIntExtra("Progress", -1);
    String statusMsg = intent.getStringExtra("StatusMsg");

    int messageID = intent.getIntExtra("messageID", -1);
    if (messageID != remoteControllerIndex) {
      if(messageID != -1) {
        return;
      }
    }

    if (status >= 0) {
      dialog.dismiss();
    }

    if (progress >= 0) {
      if (statusMsg == null) {
        statusMsg = "progress";
      }
      dialog.setMessage(statusMsg);
    }

    if (status == ConfigurationLoadStatus.ERROR.ordinal()) {
      showSnackMessage(R.string.communication_error);
    } else if (status == ConfigurationLoadStatus.SUCCESS.ordinal()) {
      // The detected serial goes through the same checks as typed or scanned input.
      String serial = intent.getStringExtra("DetectedWirelessDevice");

      setupSerial(serial, R.string.unrecognized_remote_controller);
    }
  }

  private void showSnackMessage(@StringRes int resourceId) {
    getToolbarWithBackActivity().showSnackMessage(resourceId);
  }

  private ToolbarWithBackActivity getToolbarWithBackActivity() {
    return (ToolbarWithBackActivity) getActivity();
  }

  public void save() {
    // A serial of any length other than 7 is cleared first. The model then stores an empty serial
    // and the "none" text as its type.
    if (inputSerialNr.getText().toString().length() != SERIAL_NUMBER_CHAR_LIMIT) {
      clearSerialFields();
    }

    remoteController.setId(remoteControllerIndex);
    remoteController.setSerialNumber(inputSerialNr.getText().toString());
    remoteController.setType(lblType.getText().toString());
    int userSelectedIndex = dropUser.getSelectedItemPosition();
       // The spinner position is converted to a user id for the model. The raw position is also
       // kept, so that setupDropDowns can restore the selection.
       remoteController.setUserOnly(defaultDataUtil.userNamePosition2UserId(userSelectedIndex));
    remoteController.setUserIndex(userSelectedIndex);
    remoteController.setButton1Index(dropOne.getSelectedItemPosition());
    remoteController.setButton2Index(dropTwo.getSelectedItemPosition());
    remoteController.setButton3Index(dropThree.getSelectedItemPosition());
    remoteController.setButton4Index(dropFour.getSelectedItemPosition());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // barcode scanner request and result codes
    if (requestCode == 2343 && resultCode == 3242) {
      onBarCode(data);
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void onBarCode(Intent data) {
    // A missing result intent is passed on as an empty code, and the QR-specific message is used
    // if validation fails.
    String code = data != null ? data.getStringExtra("DataCode") : "";
    setupSerial(code, R.string.qr_code_unrecognized);
  }

  private void setupSerial(String serialnumber, int incorrectSerialNumberMessageId) {

    // Upper-casing first means the duplicate check and the displayed text use one case, so
    // "ab12cd3" and "AB12CD3" count as the same serial.
    String serialNumberUCase = serialnumber.toUpperCase();

    Long serialNumber = defaultDataUtil.getSerialNumber(serialNumberUCase);

    DeviceType deviceType = configurationManager.getDeviceType();

    // A null model means the number matches no known wireless model.
    WiLessDeviceInfo.DeviceModel model = WiLessDeviceInfo.DeviceModel.fromSerialNumber(serialNumber);

    // Checks run in this order: known model, not used by another slot, supported by the configured
    // device type, and a remote controller. Each failure clears the fields and shows a message;
    // only the remote controller branch fills them.
    if (model == null) {
      clearSerialFields();
      ((PilotsConfigurationActivity) getActivity()).
          showSnackMessage(incorrectSerialNumberMessageId);
    } else if (isSerialAlreadyOnList(serialNumberUCase)) {
      clearSerialFields();
      ((PilotsConfigurationActivity) getActivity()).
          showSnackMessage(R.string.bar_code_alredy_on_list);

    } else if (!deviceType.getSupportedWirelessDevices().contains(model)) {
      clearSerialFields();
      ((PilotsConfigurationActivity) getActivity()).
          showSnackMessage(R.string.wrong_device_type);

    } else if (model.getType().equals(WiLessDeviceInfo.DeviceType.REMOTE_CONTROLLER)) {
      // The text is replaced only when it differs, so an already matching field is left untouched.
      if (!inputSerialNr.getText().toString().equals(serialNumberUCase)) {
        inputSerialNr.setText(serialNumberUCase);
      }

      int deviceTypeDescriptionId = AndroidResourcesUtil.getStringIdByName(getContext(), model.getDescriptionIdentificationName());

      // A resource id of 0 falls back to the model's plain type name.
      if(deviceTypeDescriptionId == 0) {
        lblType.setText(model.getTypeName());
      } else {
        lblType.setText(getText(deviceTypeDescriptionId));
      }
      changeVisibilityBySerial(model);
    } else {
      clearSerialFields();
      ((PilotsConfigurationActivity) getActivity()).
          showSnackMessage(R.string.unrecognized_remote_controller);
    }
  }

  private void changeVisibilityBySerial(WiLessDeviceInfo.DeviceModel model) {
    // Both lines give the same outcome: P300 hides buttons three and four, and every other model
    // shows both.
    btnThree.setVisibility(model.equals(WiLessDeviceInfo.DeviceModel.P300) ? View.GONE : View.VISIBLE);
    btnFour.setVisibility(!model.equals(WiLessDeviceInfo.DeviceModel.P300) ? View.VISIBLE : View.GONE);

    setupButtonsVisibility();
  }

  private void setupButtonsVisibility() {
    // An empty serial shows the three ways to add one. A filled serial hides them and shows the
    // serial with its delete button.
    if (TextUtils.isEmpty(inputSerialNr.getText())) {
      addBtn.setVisibility(View.VISIBLE);
      addQRBtn.setVisibility(View.VISIBLE);
      detectWireless.setVisibility(View.VISIBLE);
      inputSerialNr.setVisibility(View.GONE);
      deleteBtn.setVisibility(View.GONE);
    } else {
      addBtn.setVisibility(View.GONE);
      addQRBtn.setVisibility(View.GONE);
      detectWireless.setVisibility(View.GONE);
      inputSerialNr.setVisibility(View.VISIBLE);
      deleteBtn.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Slots with empty serials and this fragment's own slot are skipped, so validating the current
   * serial again never matches itself.
   */
  private boolean isSerialAlreadyOnList(String serialToCheck) {
    List<RemoteControllerModel.RemoteControllerBasic> controllers =
        configurationManager.getConfiguration().getInputOutputs()
            .getRemoteControllers().getRemoteControllers();

    for (int i = 0; i < controllers.size(); i++) {
      if (!TextUtils.isEmpty(controllers.get(i).getSerialNumber())) {
        if (i != remoteControllerIndex) {
          if (serialToCheck.equals(controllers.get(i).getSerialNumber())) {
            return true;
          }
        }
      }
    }
    return false;
  }

  private void clearSerialFields() {
    inputSerialNr.setText("");
    // The type label resets to the "none" string, which save then copies into the model's type.
    lblType.setText(getText(R.string.none));
    setupButtonsVisibility();
  }
}
