/*
 * Shows the installed app's version name on an about screen and opens two external web pages from
 * buttons. onCreate sets the title, binds views and the fallback string, injects dependencies,
 * then fills the version label. getVersion returns the bound "unknown" string when the package
 * lookup fails. Clicks reach the two handlers through the view binding, and each handler fires an
 * ACTION_VIEW intent for the system to resolve.
 */
package com.norrito.controller.activities.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;

import javax.inject.Inject;

public class AboutActivity extends ToolbarWithBackActivity {

    /**
     * Request code that callers pass to startActivityForResult; this screen never sets a result
     * itself.
     */
    public static final int REQUEST_CODE = 3252;

    @Inject
    protected PermissionUtil permissionUtil;
    @Inject
    protected ViewUtil viewUtil;

    @BindView(R.id.version_lbl)
    protected TextView lblVersion;

    @BindString(R.string.unknown)
    protected String unknown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.about);
        // Binding must come before setup(), because setup writes to lblVersion and reads unknown,
        // and both stay null until then.
        ButterKnife.bind(this);
        getSingleComponent().inject(this);
        setup();
    }

    private void setup() {
        String versionTxt = getVersion();
        lblVersion.setText(versionTxt);
    }

    private String getVersion() {
        // Starts at the bound fallback string so any failure below still yields readable text.
        String version = unknown;

        try {
            PackageManager manager = getPackageManager();
            // Flags 0 asks for no extra package details; only versionName is read.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    @OnClick(R.id.icons_link_btn)
    protected void onIconLinkClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "https://icons8.com/";
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @OnClick(R.id.privacy_policy_btn)
    protected void onPrivacyPolicyLinkClick(View v) {
        // The address comes from a string resource, so it can differ by locale.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy_url)));
        startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
