/*
 * Lists channels 1 through the device's channel count, each labelled with the channel string, a
 * space and the number, and closes the screen on any tap without returning a choice.
 */
package com.oblatix.devicemgt;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of a recorder that has no cameras of its own in the account; a tap closes the
 * list.
 */
public class PlaybackChannelActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.playback_channel);
        titleBar.addBackButton(v -> onBackPressed());
        DeviceInfoEx device = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        List<String> channels = new ArrayList<String>();
        // The device check sits in the loop condition, so a missing device gives an empty list
        // instead of closing the screen. Example: a device with four channels gives rows numbered
        // 1, 2, 3 and 4.
        for (int i = 1; device != null && i <= device.getChannelNum(); i++) {
            channels.add(getString(R.string.channel) + " " + i);
        }
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.choose_language_item, R.id.name, channels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            finish();
        });
        // Only the list is used, so the action button and input are hidden.
        findViewById(R.id.action).setVisibility(android.view.View.GONE);
        findViewById(R.id.input).setVisibility(android.view.View.GONE);
    }
}
