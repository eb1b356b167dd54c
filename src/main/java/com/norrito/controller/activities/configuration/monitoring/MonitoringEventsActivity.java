/*
 * Lists the event categories whose monitoring the current device can configure, and opens
 * MonitoringOptionActivity for the one tapped. The list depends on the configuration's device
 * type. The wireless row appears only for devices that support wireless inputs, and the service
 * and malfunction rows only for CPX230NWB and CPX220NWB. Each row carries its category's ordinal,
 * which the tap handler passes on with the row title.
 */
package com.norrito.controller.activities.configuration.monitoring;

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

public class MonitoringEventsActivity extends ToolbarWithBackActivity {

    @Inject
    protected ConfigurationManager configurationManager;

    @BindView(R.id.option_list)
    protected ListView listOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.monitoring);
        getSingleComponent().inject(this);
        // Without a manager or device type no list can be built, so the screen closes.
        if (configurationManager != null && configurationManager.getDeviceType() != null) {
            setupCategories();
        } else {
            finish();
        }
    }


    private void setupCategories() {
        // The order of the adds is the order the rows appear on screen.
        List<TextOptionItem> items = new ArrayList<>();
        items.add(createOptionItem(R.string.inputs, EventCategory.INPUTS));
        items.add(createOptionItem(R.string.outputs, EventCategory.OUTPUTS));
        items.add(createOptionItem(R.string.sabotages, EventCategory.TAMPERS));
        items.add(createOptionItem(R.string.temporary_blockades, EventCategory.LOCKS));
        // The device type is read from the configuration here, while onCreate checked
        // configurationManager.getDeviceType().
        if (configurationManager.getConfiguration().getDeviceType().isWirelessInputsCompatible()) {
            items.add(createOptionItem(R.string.wireless_sensors, EventCategory.WIRELESS));
        }
        items.add(createOptionItem(R.string.keyboards, EventCategory.KEYPADS));
        items.add(createOptionItem(R.string.central_status, EventCategory.STATUS_EVENTS));
        // E.g. a wireless-capable CPX230NWB gets ten rows; a device matching neither condition
        // gets seven.
        if (configurationManager.getConfiguration().getDeviceType() == DeviceType.CPX230NWB || configurationManager.getConfiguration().getDeviceType() == DeviceType.CPX220NWB) {
            items.add(createOptionItem(R.string.input_service_begin, EventCategory.SERVICE));
            items.add(createOptionItem(R.string.input_malfunction_begin, EventCategory.MALFUNCTION));
        }
        SubCategoryAdapter adapter = new SubCategoryAdapter(this, items);
        listOptions.setAdapter(adapter);
        // The lambda captures the adapter so the handler can map a clicked position back to its
        // item.
        listOptions.setOnItemClickListener((parent, view, position, id) -> onItemClick(adapter, position));
    }

    private void onItemClick(SubCategoryAdapter adapter, int position) {
        Intent intent = new Intent(this, MonitoringOptionActivity.class);
        TextOptionItem optionItem = adapter.getItem(position);
        intent.putExtra("MonitoringTitle", optionItem.getTitle());
        // An int ordinal is sent, not the enum. The receiving screen must read it against the same
        // EventCategory order, so reordering that enum changes which category each row means.
        intent.putExtra("EventCategory", optionItem.getOptionId());
        startActivity(intent);
    }

    private TextOptionItem createOptionItem(int title, EventCategory category) {
        // The title is resolved to text here, so each item holds a string and the category's
        // position in EventCategory.
        return new TextOptionItem(getResources().getString(title), category.ordinal());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitoring_events;
    }

    /**
     * Left empty because this screen only navigates and holds no editable values.
     */
    @Override
    public void saveData() {
    }
}
