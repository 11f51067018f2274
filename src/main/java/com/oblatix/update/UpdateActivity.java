/*
 * Shows an available app version from the RemoteVersion passed in the intent: a title bar with a
 * back button, the target version name, its description, and a button that hands the download URL
 * to the system.
 */
package com.oblatix.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.restful.bean.resp.RemoteVersion;
import com.videogo.widget.TitleBar;

/** The newer version ("client_version_info"): what it brings, and its download in the browser. */
public class UpdateActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_page);
        // The key must match the one the starting screen used; the value is read once here and
        // captured by the click listener below.
        final RemoteVersion version = (RemoteVersion) getIntent().getSerializableExtra("client_version_info");
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.update_title);
        titleBar.addDefaultBackButton();
        ((TextView) findViewById(R.id.update_version_tv)).setText(getString(R.string.version_update_to) + version.getLatestVersionName());
        ((TextView) findViewById(R.id.update_desc_tv)).setText(version.getDescription());
        // ACTION_VIEW lets the system pick an app for the URL, so the download itself happens
        // outside this app.
        findViewById(R.id.update_btn).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl()))));
    }
}
