/*
 * Shows a two-entry menu of user settings and opens the screen the user picks. onCreate sets the
 * title and injects the ConfigurationManager, and only then calls setup, which needs that manager.
 * setup closes the screen when no device type is known. Otherwise it builds TextLinkItems for
 * UsersActivity and UsersCatalogActivity and gives them to a TextLinkAdapter on the bound list.
 */
package com.norrito.controller.activities.configuration.users;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.configuration.BaseConfigurationActiviti;
import com.norrito.controller.adapters.TextLinkAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.TextLinkItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserConfigurationActivity extends BaseConfigurationActiviti {

    @Inject
    protected ConfigurationManager configurationManager;

    @BindView(R.id.item_list)
    protected ListView listItems;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_output_configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.users);
        // Injection has to run before setup, because setup reads configurationManager.
        getSingleComponent().inject(this);
        setup();


    }

    @Override
    public void saveData() {

    }

    private void setup() {
        // Without a device type the activity finishes and returns before building the list.
        if (configurationManager.getDeviceType() == null) {
            finish();
            return;
        }
        List<TextLinkItem> textLinkItems = new ArrayList<>();
        textLinkItems.add(createTextLinkItem(R.string.users, UsersActivity.class));
        textLinkItems.add(createTextLinkItem(R.string.categories, UsersCatalogActivity.class));

        final TextLinkAdapter adapter = new TextLinkAdapter(this, textLinkItems);
        listItems.setAdapter(adapter);
        // A tap looks up the item at the tapped position and passes its target activity class,
        // together with that position, to sendIntentIfNotInstanceOf.
        listItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextLinkItem item = adapter.getItem(i);
                sendIntentIfNotInstanceOf(item.getActivityClass(), i);
            }
        });

    }


    /**
     * Resolves the string resource right away, so each TextLinkItem carries its final display text
     * together with the activity class to open.
     */
    private TextLinkItem createTextLinkItem(int resStringId, Class activityClass) {
        String name = getResources().getString(resStringId);
        return new TextLinkItem(name, activityClass);
    }
}
