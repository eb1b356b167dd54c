/*
 * Builds one EventsOptionFragment page per event model and derives each page title from the event
 * through EventsUtil, using the notification visibility. The context and configuration manager are
 * held only so titles can be computed on demand; the page fragments receive just their event
 * model.
 */
package com.norrito.controller.adapters.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norrito.controller.activities.configuration.smsnotifications.EventsOptionFragment;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.EventsUtil;

import java.util.List;

import pl.obdafen.cpxlib.models.events.EventModel;
import pl.obdafen.cpxlib.models.events.EventVisibility;

public class EventsOptionPagerAdapter extends FragmentPagerAdapter {

    private List<EventModel> values;
    protected final Context context;
    protected ConfigurationManager configurationManager;

    public EventsOptionPagerAdapter(Context context,
                                    FragmentManager fragmentManager,
                                    List<EventModel> values,
                                    ConfigurationManager configurationManager) {
        super(fragmentManager);
        this.context = context;
        this.values = values;
        this.configurationManager = configurationManager;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Fragment getItem(int position) {
        EventsOptionFragment eventsOptionFragment = new EventsOptionFragment();
        eventsOptionFragment.setEventModel(values.get(position));
        return eventsOptionFragment;
    }

    @Override
    public String getPageTitle(int position) {
        // The title is computed on each call from the event, the context and the configuration
        // manager, with visibility fixed to NOTIFICATION. Unlike the input adapter, an
        // out-of-range position is not clamped and fails in the list lookup.
        return EventsUtil.getTitle(context, configurationManager, values.get(position), EventVisibility.NOTIFICATION);
    }
}
