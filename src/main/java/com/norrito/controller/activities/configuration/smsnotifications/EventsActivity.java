/*
 * Shows the notification event categories for the configured device and opens the category editor
 * when one is tapped. onCreate injects the configuration manager and closes the screen at once if
 * there is no device type. Otherwise setup builds the option list, adding the wireless, service
 * and malfunction categories only for devices that support them. Each item carries its category's
 * enum ordinal, which EventsOptionActivity later turns back into an EventCategory.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.SubCategoryAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.TextOptionItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.events.EventCategory;

public class EventsActivity extends ToolbarWithBackActivity {

  @Inject
  protected ConfigurationManager configurationManager;
  @BindView(R.id.option_list)
  protected ListView listOptions;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_events;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.notificationEvents);
    // Injection must come before the null check below, since configurationManager is set only by
    // this call.
    getSingleComponent().inject(this);
    // Finishing here keeps setup from reading a configuration that has no device type.
    if (configurationManager==null||configurationManager.getDeviceType()==null) {
      finish();
    } else {
      setup();
    }
  }

  private void setup() {
    List<TextOptionItem> values = new ArrayList<>();
    values.add(createOptionItem(R.string.inputs, EventCategory.INPUTS));
    values.add(createOptionItem(R.string.outputs, EventCategory.OUTPUTS));
    values.add(createOptionItem(R.string.sabotages, EventCategory.TAMPERS));
    values.add(createOptionItem(R.string.temporary_blockades, EventCategory.LOCKS));
    // The order of the adds is the order on screen; wireless sits between temporary blockades and
    // keypads only when the device type allows wireless inputs.
    if (configurationManager.getConfiguration().getDeviceType().isWirelessInputsCompatible()) {
      values.add(createOptionItem(R.string.wireless_sensors, EventCategory.WIRELESS));
    }
    values.add(createOptionItem(R.string.keyboards, EventCategory.KEYPADS));
    values.add(createOptionItem(R.string.central_status, EventCategory.STATUS_EVENTS));
    // Service and malfunction are offered only for the CPX230NWB and CPX220NWB types.
    if (configurationManager.getConfiguration().getDeviceType() == DeviceType.CPX230NWB ||
        configurationManager.getConfiguration().getDeviceType() == DeviceType.CPX220NWB) {
      values.add(createOptionItem(R.string.service, EventCategory.SERVICE));
      values.add(createOptionItem(R.string.malfunction, EventCategory.MALFUNCTION));
    }
    SubCategoryAdapter systemAdapter = new SubCategoryAdapter(this, values);
    listOptions.setAdapter(systemAdapter);
    listOptions.setOnItemClickListener((parent, view, position, id) -> onItemClick(systemAdapter, position));
  }

  private void onItemClick(SubCategoryAdapter systemAdapter, int position) {
    TextOptionItem selectedOption = systemAdapter.getItem(position);
    Intent intent = new Intent(this, EventsOptionActivity.class);
    intent.putExtra(EventsOptionActivity.TITLE, selectedOption.getTitle());
    // The option id is an EventCategory ordinal, so reordering that enum changes which category
    // the next screen opens.
    intent.putExtra(EventsOptionActivity.OPTION, selectedOption.getOptionId());
    startActivity(intent);
  }

  private TextOptionItem createOptionItem(int optionName, EventCategory eventCategory) {
    // The id is the category's ordinal, not its position in this list, so skipping wireless leaves
    // the ids of the later items unchanged.
    return new TextOptionItem(getResources().getString(optionName), eventCategory.ordinal());
  }
}
