/*
 * Shows a help screen with the app version, a list of manual links and a list of support phone
 * numbers, and places a call when a number is tapped. onCreate binds the views and injects the
 * dependencies before setup builds the screen, because setup reads both kinds of field. Tapping a
 * manual opens its link as a PDF and falls back to a plain view intent. Tapping a phone stores its
 * number and either calls right away or asks for the CALL_PHONE permission, then resumes the call
 * in onRequestPermissionsResult.
 */
package com.norrito.controller.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrito.R;
import com.norrito.controller.SettingsProvider;
import com.norrito.controller.adapters.HelpItemAdapter;
import com.norrito.core.managers.SettingsManager;
import com.norrito.model.HelpItem;
import com.norrito.model.SupportPhone;
import com.norrito.utils.AssetsLoader;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HelpActivity extends ToolbarWithBackActivity {
    /**
     * This request code lets onRequestPermissionsResult tell this permission reply apart from any
     * other.
     */
    private static final int CALL_SUPPORT_REQUEST = 3250;
    @BindView(R.id.manual_list)
    protected ListView manuals;
    @BindView(R.id.phones_list)
    protected ListView phones;
    @BindView(R.id.version_lbl)
    protected TextView lblVersion;
    @Inject
    protected AssetsLoader assetsLoader;
    @Inject
    protected PermissionUtil permissionUtil;
    @Inject
    protected SettingsManager settingsManager;
    @Inject
    protected ViewUtil viewUtil;
    @Inject
    protected SettingsProvider settingsProvider;
    @BindString(R.string.loading)
    protected String loading;
    @BindString(R.string.unknown)
    protected String unknown;
    HelpItemAdapter manualAdapter;
    HelpItemAdapter phoneAdapter;
    /**
     * Holds the last tapped number across the asynchronous permission request, so the call can go
     * out once the permission is granted.
     */
    private String phoneToCall;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.help);
        // Binding and injection must both finish before setup, which reads lblVersion, both list
        // views, settingsManager and viewUtil.
        ButterKnife.bind(this);
        getSingleComponent().inject(this);
        // Runs before setup builds the phone list.
        settingsProvider.addDefaultPhone();
        setup();
    }

    private void setup() {
        String version = getVersion();
        lblVersion.setText(version);
        setupManuals();
        setupPhones();
    }

    private void setupManuals() {
        String[] manualTitles = getResources().getStringArray(R.array.manual_titles);
        String[] manualLinks = getResources().getStringArray(R.array.manual_links);
        List<HelpItem> helpItems = new ArrayList<>();
        // Pairs titles with links by index and stops at the shorter array, so any unmatched entry
        // is dropped. For example, 3 titles and 2 links give 2 items.
        for (int i = 0; i < manualTitles.length && i < manualLinks.length; i++) {
            HelpItem helpItem = new HelpItem(manualTitles[i], manualLinks[i], R.drawable.pdf_icon);
            helpItems.add(helpItem);
        }
        manualAdapter = new HelpItemAdapter(this, helpItems, R.layout.help_item);
        manuals.setAdapter(manualAdapter);
        manuals.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HelpItem item = (HelpItem) parent.getItemAtPosition(position);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
                    // setDataAndType replaces the constructor's data and adds the PDF type. If no
                    // app can handle that, startActivity throws and the catch retries with no
                    // type, so any viewer may open the link. An exception thrown by the retry is
                    // not caught.
                    intent.setDataAndType(Uri.parse(item.getLink()), "application/pdf");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
                    startActivity(intent);
                }
            }
        });
        // Called once the adapter is attached, so the list already holds its items when its height
        // is set.
        viewUtil.setDynamicHeight(manuals);
    }

    private void setupPhones() {
        // Each support phone becomes one row, with its number stored as the item's link and read
        // back when the row is tapped.
        List<SupportPhone> supportPhoneList = settingsManager.getSupportPhones();
        List<HelpItem> helpItems = new ArrayList<>();
        for (SupportPhone s : supportPhoneList) {
            HelpItem phoneItem = new HelpItem(s.getName(), s.getPhone(), R.drawable.phone_call);
            helpItems.add(phoneItem);
        }
        phoneAdapter = new HelpItemAdapter(this, helpItems, R.layout.help_item);
        phones.setAdapter(phoneAdapter);
        phones.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HelpItem item = (HelpItem) parent.getItemAtPosition(position);
                onCallClick(item.getLink());
            }
        });
        viewUtil.setDynamicHeight(phones);
    }

    private String getVersion() {
        String version;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the bound "unknown" text when the package lookup throws.
            version = unknown;
        }
        return version;
    }

    private void callSupport(String phoneNumber) {
        // ACTION_CALL dials directly rather than opening the dialer, which is why the CALL_PHONE
        // permission is checked first.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // Checked again here because this method is also reached from onRequestPermissionsResult.
        // If the permission is still missing, it asks once more and returns without calling.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
            permissionUtil.requestPermission(this, permissions, CALL_SUPPORT_REQUEST);
            return;
        }
        startActivity(callIntent);
    }

    protected void onCallClick(String phoneNumber) {
        // Stored before the permission branch, so the result callback knows which number to dial.
        phoneToCall = phoneNumber;
        if (permissionUtil.hasPermission(Manifest.permission.CALL_PHONE)) {
            callSupport(phoneNumber);
        } else {
            permissionUtil.requestPermission(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_SUPPORT_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CALL_SUPPORT_REQUEST) {
            // A denied or cancelled reply does nothing. The stored number stays until the next tap
            // replaces it.
            if (permissionUtil.permissionWasGranted(grantResults)) {
                callSupport(phoneToCall);
            }
        }
    }
}
