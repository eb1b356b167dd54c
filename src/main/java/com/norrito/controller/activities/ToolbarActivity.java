/*
 * Base for screens with a toolbar and a navigation drawer. onCreate sets the shared frame layout,
 * inflates the subclass layout from getLayoutId into its coordinator layout and binds views;
 * onPostCreate makes the toolbar the action bar with a drawer toggle, builds the DrawerMenu and
 * opens it when the intent asks. Subclasses supply getLayoutId and saveData, and saveData runs
 * whenever the drawer opens and on every pause. Snackbar helpers show messages anchored to the
 * drawer layout or a given view.
 */
package com.norrito.controller.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrito.R;
import com.norrito.controller.activities.menu.BaseDrawerLayoutListener;
import com.norrito.controller.activities.menu.DrawerMenu;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.application.SingleComponent;
import com.norrito.model.DrawerMenuMode;
import com.norrito.utils.LocaleUtil;

public abstract class ToolbarActivity extends AppCompatActivity {

    /**
     * Intent extra key; when true, setupDrawer opens the drawer right after building the menu.
     */
    public static final String OPEN_DRAWER = "OpenDrawerExtra";

    @BindView(R.id.coordinator_layout)
    protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawerLayout;

    protected DrawerMenu drawerMenu;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleUtil.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame layout must be in place before the subclass layout is inflated into it, and
        // binding comes last so ids from both layouts resolve.
        setContentView();
        includeView(getLayoutId());
        ButterKnife.bind(this);
    }

    protected SingleComponent getSingleComponent() {
        return AvaApplication.getAvaApplication(this).getSingleComponent();
    }

    /**
     * A subclass that overrides this must still provide R.id.coordinator_layout, because
     * includeView inflates the subclass layout into that view.
     */
    protected void setContentView() {
        setContentView(R.layout.activity_default);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupActionBar();
        setupDrawer();
    }

    protected void setupDrawer() {
        // drawerMenu is only created here, so it stays null until onPostCreate; onBackPressed and
        // sendIntentIfNotInstanceOf depend on it.
        drawerMenu = new DrawerMenu(this, drawerLayout, getDrawerMenuMode());
        openDrawerOnCreate();
    }

    private void openDrawerOnCreate() {
        if (getIntent().getBooleanExtra(OPEN_DRAWER, false)) {
            drawerMenu.openDrawer();
        }
    }

    protected DrawerMenuMode getDrawerMenuMode() {
        return DrawerMenuMode.HOME;
    }

    protected abstract int getLayoutId();

    public abstract void saveData();

    protected void includeView(int layoutId) {
        // The inflated layout is added as a child of the coordinator layout rather than replacing
        // the frame.
        View.inflate(this, layoutId, (ViewGroup) findViewById(R.id.coordinator_layout));
    }

    public void showSnackMessage(int message, View view) {
        showSnackMessage(getResources().getString(message), view);
    }

    public void showSnackMessage(int message) {
        showSnackMessage(getResources().getString(message));
    }

    /**
     * Without an explicit view the message is anchored to the drawer layout.
     */
    public void showSnackMessage(String message) {
        showSnackMessage(message, drawerLayout);
    }

    public void showSnackMessage(String message, View view) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView tv = snackbarLayout.findViewById(R.id.snackbar_text);
        // Allows longer messages to wrap over up to three lines.
        tv.setMaxLines(3);
        snackbar.show();
    }

    protected void setupActionBar() {
        setSupportActionBar(toolbar);
        // The same app_name string serves as the accessibility text for both opening and closing
        // the drawer.
        drawerToggle = new ActionBarDrawerToggle(this,  /* host Activity */
                drawerLayout,         /* DrawerLayout object */
                toolbar,                /* nav drawer icon to replace 'Up' caret */
                R.string.app_name,    /* "open drawer" description */
                R.string.app_name   /* "close drawer" description */
        );

        drawerLayout.addDrawerListener(drawerToggle);

        // Saving when the drawer opens stores the screen's data before the user can move elsewhere
        // through the menu.
        drawerLayout.addDrawerListener(new BaseDrawerLayoutListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                saveData();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Brings the toolbar icon in line with the drawer's current open or closed state.
        drawerToggle.syncState();
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_title));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drawers close before saveData so the screen comes back with them shut, and data is saved
        // on every pause.
        drawerLayout.closeDrawers();
        saveData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        drawerLayout.removeDrawerListener(drawerToggle);
    }

    @Override
    public void onBackPressed() {
        // When DrawerMenu reports that it handled the back press, the activity stays; otherwise
        // the default back behaviour runs.
        if (drawerMenu.onBackPressed())
            return;

        super.onBackPressed();
    }

    protected void sendIntent(Class aClass) {
        Intent intent = new Intent(this, aClass);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result code reported when the admin code was rejected
        if(resultCode == 7892) {
            showSnackMessage(R.string.invalid_admin_code);
        }
        // The superclass still receives every result, including the rejected-code one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void sendIntentIfNotInstanceOf(Class intentClass, int openDrawerKey) {
        // Hands navigation to DrawerMenu, passing the open-drawer key with the target class.
        drawerMenu.sendIntentIfNotInstanceOf(intentClass, openDrawerKey);
    }
}
