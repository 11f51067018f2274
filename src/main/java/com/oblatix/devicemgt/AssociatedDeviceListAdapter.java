/*
 * Backs a list whose rows are one device followed by its associated cameras, each row filled from
 * the same device_list_item layout with name, serial and online state. An optional leading row
 * holds the parent device itself. offset() is the single switch that shifts both the count and the
 * position-to-item mapping, so getCount, getItem and getView stay in step.
 */
package com.oblatix.devicemgt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;

import java.util.List;

/**
 * The cameras associated with a device: name, serial and picture per row, under an optional
 * title row naming the device.
 */
public class AssociatedDeviceListAdapter extends BaseAdapter {

    public interface OnClickListener {
        void onDeviceAddClick(BaseAdapter adapter, View view);
    }

    private final Context mContext;
    private final DeviceInfoEx mDevice;
    private final List<DeviceInfoEx> mDevices;
    private boolean mShowTitle = true;
    private OnClickListener mListener;

    /** The two unused slots are the devices to pick from and the chosen ones, in the pick mode. */
    public AssociatedDeviceListAdapter(Context context, DeviceInfoEx device, List<DeviceInfoEx> candidates,
                                       List<DeviceInfoEx> devices, List<DeviceInfoEx> chosen) {
        mContext = context;
        mDevice = device;
        mDevices = devices;
    }

    public void setShowTitle(boolean showTitle) {
        mShowTitle = showTitle;
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * One when the title row is shown, else zero. Example with three cameras: title on gives count
     * 4 and position 2 maps to mDevices.get(1); title off gives count 3 and position 2 maps to
     * mDevices.get(2).
     */
    private int offset() {
        return mShowTitle ? 1 : 0;
    }

    @Override
    public int getCount() {
        return mDevices.size() + offset();
    }

    @Override
    public Object getItem(int position) {
        return position < offset() ? mDevice : mDevices.get(position - offset());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one; every text field is set below, so nothing from the
        // row's earlier item survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_list_item, parent, false);
        }
        DeviceInfoEx device = (DeviceInfoEx) getItem(position);
        ((TextView) convertView.findViewById(R.id.device_name)).setText(device.getName());
        ((TextView) convertView.findViewById(R.id.device_serial)).setText(device.getDeviceID());
        ((TextView) convertView.findViewById(R.id.device_status)).setText(device.isOnline() ? R.string.online : R.string.offline);
        return convertView;
    }
}
