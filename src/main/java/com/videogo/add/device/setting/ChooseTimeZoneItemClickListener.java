/*
 * Handles a tap in the time zone list by returning the matching entry to ChooseTimeZoneActivity's
 * caller and closing that activity.
 */
package com.videogo.add.device.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ChooseTimeZoneItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseTimeZoneActivity activity;

    ChooseTimeZoneItemClickListener(ChooseTimeZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Position indexes activity.timeZones directly, so its order must match the rows. Each
        // entry must be Serializable or the cast throws.
        intent.putExtra("com.homeLifeCam.EXTRA_TIME_ZONE", (Serializable) activity.timeZones.get(position));
        activity.setResult(0, intent);
        activity.finish();
    }
}
