/*
 * Shows one notification event category as swipeable tabs, one page for each event that can send
 * notifications. The caller passes a title and the category's ordinal in the intent. onCreate sets
 * the title, injects the configuration manager and closes if no device type is known. setup maps
 * the ordinal back to a category, takes that category's events from the configuration, keeps the
 * notification-visible ones and gives them to the pager adapter linked to the tab strip.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.pager.EventsOptionPagerAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.events.EventCategory;
import pl.obdafen.cpxlib.models.events.EventModel;
import pl.obdafen.cpxlib.models.events.EventVisibility;

public class EventsOptionActivity extends ToolbarWithBackActivity {

  /**
   * Intent extra keys; OPTION holds an EventCategory ordinal, not its name.
   */
  public static final String TITLE = "EventTitle";
  public static final String OPTION = "EventCategory";

  @Inject
  protected ConfigurationManager configurationManager;
  @BindView(R.id.tabs)
  protected SmartTabLayout lyTabs;
  @BindView(R.id.viewpager)
  protected ViewPager viewPager;
  private EventsOptionPagerAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_events_option;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The title comes from the intent, so it is set even when the screen then finishes.
    setTitleFromIntent();
    getSingleComponent().inject(this);
    if (configurationManager==null||configurationManager.getDeviceType()==null) {
      finish();
    } else {
      setup();
    }
  }

  private void setTitleFromIntent() {
    String title = getIntent().getStringExtra(TITLE);
    setTitle(title);
  }

  private void setup() {
    EventCategory option = getOptionFromIntent();
    List<EventModel> eventModels = getEventModelsByOption(option);
    adapter = new EventsOptionPagerAdapter(this, getSupportFragmentManager(), eventModels,configurationManager);
    viewPager.setAdapter(adapter);
    lyTabs.setViewPager(viewPager);
  }

  private EventCategory getOptionFromIntent() {
    // A missing extra defaults to 0, the first EventCategory; a value outside the enum's range
    // throws.
    int intExtra = getIntent().getIntExtra(OPTION, 0);
    return EventCategory.values()[intExtra];
  }

  private List<EventModel> getEventModelsByOption(EventCategory option) {
    // The events map must hold a list for this category, since the filter iterates it directly.
    return getFilteredEventModels(configurationManager.getConfiguration().getEventListModel().getEvents().get(option));
  }

  private List<EventModel> getFilteredEventModels(List<EventModel> eventModels) {
    List<EventModel> allAvailableEvents = new ArrayList<>();
    for (EventModel eventModel : eventModels) {
      // Events visible only for monitoring are dropped; notification-only and combined visibility
      // both pass.
      if (eventModel.getEventType().getVisibility().equals(EventVisibility.NOTIFICATION)
          || eventModel.getEventType().getVisibility().equals(EventVisibility.MONITORING_AND_NOTIFICATION)) {
        allAvailableEvents.add(eventModel);
      }
    }
    return allAvailableEvents;
  }
}
