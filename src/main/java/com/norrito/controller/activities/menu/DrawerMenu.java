/*
 * Builds and runs the side navigation drawer shown by a ToolbarActivity. It fills a list of screen
 * links chosen by DrawerMenuMode, shows or hides the save and library buttons and the
 * configuration header, and routes taps either to activities or to dialogs. The constructor must
 * run injection, then view binding, then the setup steps, because each setup step reads injected
 * managers or bound views. Navigation goes through sendIntentIfNotInstanceOf, which only closes
 * the drawer when the hosting activity already is the target screen. Saving runs a chain of
 * dialogs (save as other, name input, duplicate check) that ends in an asynchronous write behind a
 * progress dialog.
 */
package com.norrito.controller.activities.menu;

import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.HelpActivity;
import com.norrito.controller.activities.MainActivity;
import com.norrito.controller.activities.ToolbarActivity;
import com.norrito.controller.activities.configuration.UploadConfigurationActivity;
import com.norrito.controller.activities.configuration.access.AccessActivity;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.controller.activities.configuration.monitoring.MonitoringActivity;
import com.norrito.controller.activities.configuration.restrictions.RestrictionsActivity;
import com.norrito.controller.activities.configuration.smsnotifications.SmsNotificationsActivity;
import com.norrito.controller.activities.configuration.systemoptions.SystemOptionsActivity;
import com.norrito.controller.activities.configuration.users.UserConfigurationActivity;
import com.norrito.controller.activities.configuration.users.UsersActivity;
import com.norrito.controller.activities.diagnosis.InputOutputDiagnosisActivity;
import com.norrito.controller.activities.diagnosis.LogActivity;
import com.norrito.controller.activities.diagnosis.StatusActivity;
import com.norrito.controller.adapters.DrawerMenuAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.database.DatabaseUtil;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.DrawerMenuMode;
import com.norrito.model.TextLinkItem;
import com.norrito.model.greendao.ConfigTitle;
import com.norrito.utils.ConfigurationStorageUtil;
import com.norrito.utils.IconUtility;
import com.norrito.utils.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;

/**
 * Uses the hosting activity as its Context, so resources and dialogs resolve against it. The
 * activity's own layout must contain the drawer and every bound view id.
 */
public class DrawerMenu extends ContextWrapper {

    private DrawerLayout drawerLayout;
    private DrawerMenuAdapter adapter;

    @BindView(R.id.menu_item_list)
    protected ListView listItems;

    @BindView(R.id.configuration_menu_lbl)
    protected TextView lblConfiguration;

    @BindView(R.id.save_menu_btn)
    protected View btnSaveMenu;

    @BindView(R.id.library_menu_btn)
    protected View btnLibrary;

    @BindView(R.id.configuration_type_container)
    protected View lyTypeContainer;

    @Inject protected ConfigurationManager configurationManager;
    @Inject protected IconUtility iconUtility;
    @Inject protected ConfigurationStorageUtil storageUtil;
    @Inject protected ViewUtil viewUtil;
    @Inject protected DatabaseUtil databaseUtil;

    /**
     * String resource id of a confirmation message. When it is non-null the home button asks
     * before leaving; when it is null it navigates straight away. It is set through setAskForExit.
     */
    private Integer askForExit;
    /**
     * Click override for the Users entry. Returning false lets the list listener open the item's
     * own activity (UsersActivity); returning true means the tap was handled here. An unknown
     * device type, or any type other than CPX230NWB that does not hide users, falls through. A
     * hiding type gets a snack message. CPX230NWB opens UserConfigurationActivity instead, using
     * the list position as request code.
     */
    TextLinkItem.Callbacks onUsersActivity = new TextLinkItem.Callbacks() {
        @Override
        public boolean onClickAction(int requestCode) {
            if (configurationManager.getDeviceType() == null) {
                return false;
            } else if (configurationManager.getDeviceType().isHiddenUser()) {
                activity.showSnackMessage(R.string.user_management_in_older_versions);
                return true;
            } else if(configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
                sendIntentIfNotInstanceOf(UserConfigurationActivity.class, requestCode);
                return true;
            } else {
               return false;
            }
        }
        @Override
        public boolean isEnabled() {
            return configurationManager.getDeviceType() == null || !configurationManager.getDeviceType().isHiddenUser();
        }
    };
    private ToolbarActivity activity;

    /**
     * Injection must come first and binding second. setupConfiguration reads configurationManager,
     * and all three setup steps touch bound views, which stay null until both have run.
     */
    public DrawerMenu(ToolbarActivity activity, DrawerLayout layout, DrawerMenuMode drawerMenuMode) {
        super(activity);
        drawerLayout = layout;
        this.activity = activity;
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);
        ButterKnife.bind(this, activity);

        setupConfiguration(drawerMenuMode);
        setupMenuList(drawerMenuMode);
        setupBtns(drawerMenuMode);
    }

    private void setupBtns(DrawerMenuMode drawerMenuMode) {
        // Both expressions give VISIBLE in HOME mode and GONE in every other mode, so the library
        // and save buttons only appear on the home drawer.
        btnLibrary.setVisibility(drawerMenuMode == DrawerMenuMode.HOME ? View.VISIBLE : View.GONE);
        btnSaveMenu.setVisibility(drawerMenuMode != DrawerMenuMode.HOME ? View.GONE : View.VISIBLE);
    }

    private void setupConfiguration(DrawerMenuMode drawerMenuMode) {
        lyTypeContainer.setVisibility(drawerMenuMode == DrawerMenuMode.HOME ? View.VISIBLE : View.GONE);
        // Falls back to the plain configuration name when there is no device type or the type has
        // no HTML detail name. Otherwise the HTML name is rendered as styled text.
        if(configurationManager.getDeviceType() == null || configurationManager.getDeviceType().getHtmlDetailName() == null) {
            lblConfiguration.setText(configurationManager.getConfigurationName());
        } else {
            lblConfiguration.setText(Html.fromHtml(configurationManager.getDeviceType().getHtmlDetailName()));
        }
    }

    private void setupMenuList(DrawerMenuMode drawerMenuMode) {
        List<TextLinkItem> list = createItemsByMode(drawerMenuMode);
        adapter = new DrawerMenuAdapter(this, list);
        listItems.setAdapter(adapter);
        // The tapped item's callback gets the first say, with the list position as request code.
        // Only when it returns false is the item's own activity opened, with that same position as
        // request code.
        listItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TextLinkItem item = adapter.getItem(position);
                if (!item.getCallback().onClickAction(position)) {
                    sendIntentIfNotInstanceOf(item.getActivityClass(), position);
                }
            }
        });
    }

    /**
     * DIAGNOSIS gets the status, input/output and log links; HOME and any other mode get the seven
     * configuration links.
     */
    private List<TextLinkItem> createItemsByMode(DrawerMenuMode drawerMenuMode) {
        switch (drawerMenuMode) {
            case DIAGNOSIS:
                return createLibraryItems();
            case HOME:
            default:
                return createHomeItems();
        }
    }

    private List<TextLinkItem> createHomeItems() {
        List<TextLinkItem> list = new ArrayList<>();
        list.add(createDrawerMenuItem(R.string.input_output, InputOutputConfigurationActivity.class,
                R.drawable.menu_io));
        list.add(createDrawerMenuItem(R.string.system_options, SystemOptionsActivity.class,
                R.drawable.menu_system_options));
        list.add(createDrawerMenuItem(R.string.restrictions, RestrictionsActivity.class,
                R.drawable.menu_restrictions));
        list.add(createDrawerMenuItem(R.string.access, AccessActivity.class,
                R.drawable.menu_access));
        list.add(createDrawerMenuItem(R.string.users, UsersActivity.class,
                R.drawable.menu_users, onUsersActivity));
        list.add(createDrawerMenuItem(R.string.monitoring, MonitoringActivity.class,
                R.drawable.menu_monitoring));
        list.add(createDrawerMenuItem(R.string.sms_notifications, SmsNotificationsActivity.class,
                R.drawable.menu_sms_notifications));
        return list;
    }

    private List<TextLinkItem> createLibraryItems() {
        List<TextLinkItem> list = new ArrayList<>();
        list.add(createDrawerMenuItem(R.string.status, StatusActivity.class));
        list.add(createDrawerMenuItem(R.string.input_output, InputOutputDiagnosisActivity.class));
        list.add(createDrawerMenuItem(R.string.logs, LogActivity.class));
        return list;
    }

    /**
     * Items built without an image pass 0 as their image resource.
     */
    private TextLinkItem createDrawerMenuItem(int string, Class clazz) {
        return createDrawerMenuItem(string, clazz, 0);
    }

    /**
     * This is the only overload that attaches a click callback; in this class it is used only for
     * the Users entry.
     */
    private TextLinkItem createDrawerMenuItem(int string, Class clazz, int image, TextLinkItem.Callbacks onClickListener) {
        TextLinkItem item = new TextLinkItem(getResources().getString(string), image, clazz);
        item.setCallback(onClickListener);
        return item;
    }

    private TextLinkItem createDrawerMenuItem(int string, Class clazz, int image) {
        return new TextLinkItem(getResources().getString(string), image, clazz);
    }

    @OnClick(R.id.hamburger_menu_btn)
    protected void onHamburgerClick(View view) {
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.home_menu_btn)
    protected void onHomeClick(View view) {
        // When an exit message is pending, navigation to MainActivity waits for the user's yes,
        // and no just dismisses the dialog.
        if(askForExit != null) {
          new AlertDialog.Builder(this)
            .setMessage(askForExit)
            .setNegativeButton(android.R.string.no, null)
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                sendIntentIfNotInstanceOf(MainActivity.class);
              }
            }).create().show();
        } else {
          sendIntentIfNotInstanceOf(MainActivity.class);
        }
    }

    public void setAskForExit(Integer msgID) {
        this.askForExit = msgID;
    }

    /**
     * Starts the upload screen directly, without the already-shown check or the CLEAR_TOP flag
     * used by the other navigation paths.
     */
    @OnClick(R.id.library_menu_btn)
    protected void onLibraryClick(View view) {
        Intent intent = new Intent(activity, UploadConfigurationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.save_menu_btn)
    protected void onSaveMenuClick(View view) {
        // The activity's saveData runs before either branch. A null id means the configuration has
        // never been stored, so a name is requested. Otherwise the user is asked whether to save
        // it as another configuration.
        activity.saveData();
        if(configurationManager.getId() == null) {
            askForName(R.string.configuration_name);
        } else {
            viewUtil.createOptionDialog(activity, R.string.save_as_other, R.string.yes, R.string.no)
                    .subscribe(integer -> onSaveOptionChosen(integer));
        }
    }

    /**
     * A null choice does nothing. Yes asks for a new name and saves a new record with a null id.
     * No overwrites the stored record with its current name, icon and id, and skips the
     * duplicate-name check.
     */
    private void onSaveOptionChosen(Integer integer) {
        if(integer == null) {
            return;
        }
        switch(integer) {
            case R.string.yes:
                askForName(R.string.configuration_name);
                break;
            case R.string.no:
                onNameAdded(configurationManager.getConfigurationName(),
                        iconUtility.getIconElementFromString(configurationManager.getConfigurationIcon()),
                        configurationManager.getId(), false);
        }
    }

    /**
     * The input dialog is prefilled with the current name. Each emitted name/icon pair is saved
     * with a null id and with the duplicate check on, so it is stored as a new configuration.
     */
    private void askForName(int title) {
        viewUtil.createInputDialogWithIcon(this.activity, title, configurationManager.getConfigurationName())
                .subscribe(pair -> onNameAdded(pair.first, pair.second, null, true));
    }

    /**
     * The progress dialog is shown before the duplicate check, so both paths start from it. When
     * overrideName is true and the name is taken, checkIfExists dismisses the dialog and reopens
     * the name prompt, and nothing is saved. Otherwise the name, id and icon are written into
     * configurationManager before the storage call, so the save sees them.
     */
    private void onNameAdded(String string, IconUtility.IconElement iconElement, Long id, boolean overrideName) {
        ProgressDialog dialog = ProgressDialog.show(activity, "",
                getResources().getString(R.string.saving));
        if(!overrideName || !checkIfExists(string, dialog)) {
            configurationManager.setConfigurationName(string);
            configurationManager.setId(id);
            configurationManager.setConfigurationIcon(iconElement.getImageName());
            // The write runs on the io scheduler and both callbacks run on the main thread,
            // because each of them dismisses the progress dialog and touches views.
            storageUtil.saveConfiguration()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> onSavecompleted(dialog), throwable -> onSaveFailed(dialog, (Throwable) throwable));
        }
    }

    /**
     * Compares the name against every stored ConfigTitle with exact, case-sensitive equals. For
     * example, an existing title "Home" blocks "Home" but not "home". On the first match it
     * dismisses the progress dialog, re-prompts with the already-exists title and returns true, so
     * the caller skips saving. An empty table returns false.
     */
    private boolean checkIfExists(String name, ProgressDialog dialog) {
        List<ConfigTitle> configureTitles = databaseUtil.getSession().getConfigTitleDao().loadAll();
        for(ConfigTitle configTitle : configureTitles) {
            if(configTitle.getTitle().equals(name)) {
                dialog.dismiss();
                askForName(R.string.conf_already_exists);
                return true;
            }
        }
        return false;
    }

    private void onSaveFailed(ProgressDialog dialog, Throwable throwable) {
        dialog.dismiss();
        // Shows the throwable's toString text, which is its class name followed by its message.
        activity.showSnackMessage(throwable.toString());
    }

    private void onSavecompleted(ProgressDialog dialog) {
        // A successful save closes the drawer as well as the progress dialog.
        dialog.dismiss();
        drawerLayout.closeDrawers();
        activity.showSnackMessage(R.string.conf_save_success);
    }

    @OnClick(R.id.help_menu_btn)
    protected void onHelpClick(View view) {
        sendIntentIfNotInstanceOf(HelpActivity.class);
    }

    // Only closes the drawer when the target screen is already shown (and is not just its base class)
    public void sendIntentIfNotInstanceOf(Class activityClass, int requestCode) {
        // Example: if the activity is exactly UsersActivity and the target is UsersActivity, the
        // superclass differs, so the drawer just closes. If the activity's direct superclass is
        // the target, or the activity is not an instance of it at all, the target is launched.
        if(activityClass.isInstance(activity) &&
           !activity.getClass().getSuperclass().equals(activityClass)) {
            drawerLayout.closeDrawers();
        } else {
            sendIntent(activityClass, requestCode);
        }
    }

   /**
    * Same check as the overload above, but it launches with startActivity, so no result comes
    * back.
    */
   public void sendIntentIfNotInstanceOf(Class activityClass) {
      if(activityClass.isInstance(activity) &&
              !activity.getClass().getSuperclass().equals(activityClass)) {
         drawerLayout.closeDrawers();
      } else {
         sendIntent(activityClass);
      }
   }

    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }

    private void sendIntent(Class activityClass) {
        Intent intent = new Intent(activity, activityClass);
        // CLEAR_TOP removes the activities above an existing instance of the target in the task,
        // instead of stacking a duplicate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    private void sendIntent(Class activityClass, int requestCode) {
        Intent intent = new Intent(activity, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true when it consumed the press by closing the drawer, so the caller should skip its
     * own back handling. Returns false when the drawer was already closed.
     */
    public boolean onBackPressed() {
        if(isDrawerOpen()) {
            drawerLayout.closeDrawers();
            return true;
        }
        return false;
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.START);
    }
}
