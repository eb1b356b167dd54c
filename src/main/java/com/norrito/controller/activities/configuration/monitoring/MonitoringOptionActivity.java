/*
 * Shows the monitoring events of one event category as a list whose rows carry SMS and GPRS
 * reporting flags, and a menu that turns either flag on or off for every row at once. The category
 * arrives as an int extra used as an ordinal into EventCategory, and the title arrives as a string
 * extra. After injection, setup reads the category's events from the configuration, keeps those
 * relevant to monitoring, and collapses events shared by all numbers to one per type. The filtered
 * list is then handed to MonitorOptionAdapter.
 */
package com.norrito.controller.activities.configuration.monitoring;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.MonitorOptionAdapter;
import com.norrito.core.managers.ConfigurationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.events.EventCategory;
import pl.obdafen.cpxlib.models.events.EventModel;
import pl.obdafen.cpxlib.models.events.EventVisibility;

public class MonitoringOptionActivity extends ToolbarWithBackActivity {

    @Inject
    protected ConfigurationManager configurationManager;

    @BindView(R.id.option_list)
    protected ListView listOptions;

    /**
     * Intent extra keys; OPTION carries an EventCategory ordinal, TITLE the screen title.
     */
    public static final String OPTION = "EventCategory";
    public static final String TITLE = "MonitoringTitle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleFromIntent();
        // Injection has to come before the check below, which reads the injected manager.
        getSingleComponent().inject(this);

        // Without a manager or a known device type the screen closes immediately, and no adapter
        // is ever set.
        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
        } else {
            setup();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitoring_option;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.monitoring_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All four menu actions write the same flag on each row's model and then call
        // notifyDataSetChanged, so the visible rows redraw with the new values.
        MonitorOptionAdapter adapter = (MonitorOptionAdapter) listOptions.getAdapter();
        switch (item.getItemId()) {
            case R.id.select_all_sms:
                for (int i = 0; i < listOptions.getCount(); i++) {
                    adapter.getItem(i).setReportSMS(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.deselect_all_sms:
                for (int i = 0; i < listOptions.getCount(); i++) {
                    adapter.getItem(i).setReportSMS(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.select_all_gprs:
                for (int i = 0; i < listOptions.getCount(); i++) {
                    adapter.getItem(i).setReportGPRS(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.deselect_all_gprs:
                for (int i = 0; i < listOptions.getCount(); i++) {
                    adapter.getItem(i).setReportGPRS(false);
                }
                adapter.notifyDataSetChanged();
                break;
        }

        // True is returned for any item, including ones not matched by the switch.
        return true;
    }

    private void setup() {
        List<EventModel> events = getEventsByOption(getOptionFromIntent());
        MonitorOptionAdapter monitorOptionAdapter = new MonitorOptionAdapter(this, events, configurationManager);
        listOptions.setAdapter(monitorOptionAdapter);
    }

    private List<EventModel> getEventsByOption(EventCategory category) {
        // The event list map is keyed by category, and its list for that category feeds the
        // filter.
        List<EventModel> events = configurationManager.getConfiguration().getEventListModel().getEvents().get(category);
        return getFilteredEventModels(events);
    }

    private List<EventModel> getFilteredEventModels(List<EventModel> events) {
        Map<Integer, List<EventModel>> doublesMap = new HashMap<>();
        List<EventModel> filtered = new ArrayList<>();

        for (EventModel event : events) {
            // A non-shared event is kept only if its visibility is MONITORING or
            // MONITORING_AND_NOTIFICATION; other non-shared events are dropped, while shared
            // events are grouped by getType() whatever their visibility.
            if (!event.getEventType().isMonitoringOptionForAllNumbers() && (event.getEventType().getVisibility().equals(EventVisibility.MONITORING) || event.getEventType().getVisibility().equals(EventVisibility.MONITORING_AND_NOTIFICATION))) {
                filtered.add(event);
            } else if (event.getEventType().isMonitoringOptionForAllNumbers()) {
                if (!doublesMap.containsKey(event.getType())) {
                    doublesMap.put(event.getType(), new ArrayList<EventModel>());
                }
                doublesMap.get(event.getType()).add(event);
            }
        }

        // Events shared by all numbers are shown once per type, preferring one that already reports
        for (int key : doublesMap.keySet()) {
            // For example, if type 5 holds A (no reporting), B (SMS) and C (GPRS), B is picked as
            // the first one that reports; if none of them reports, A, the first in list order,
            // stands for the type.
            EventModel first = doublesMap.get(key).get(0);
            for (EventModel eventModel : doublesMap.get(key)) {
                if (eventModel.getReportGPRS() || eventModel.getReportSMS()) {
                    first = eventModel;
                    break;
                }
            }
            // Representatives of shared events go after all individual events, in HashMap key
            // order, which is not sorted.
            filtered.add(first);
        }

        return filtered;
    }

    private EventCategory getOptionFromIntent() {
        // A missing extra defaults to 0, which selects the first EventCategory constant.
        int category = getIntent().getIntExtra(OPTION, 0);
        return EventCategory.values()[category];
    }

    private void setTitleFromIntent() {
        String title = getIntent().getStringExtra(TITLE);
        setTitle(title);
    }
}
