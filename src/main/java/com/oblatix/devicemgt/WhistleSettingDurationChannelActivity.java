/*
 * Edits a device's whistle, either as one duration or as per-channel on/off flags, choosing the
 * mode from which extras the launching intent carries; a device whistle wins whenever both are
 * present. Taps in the list change the in-memory model and refresh the adapter. The Save button
 * hands the model to the presenter. Only the presenter's success callbacks pass the edited model
 * back to the caller, through resultFinish. The title, click listener, adapter and result all
 * check the device whistle before the channel list, so they stay in the same mode.
 */
package com.oblatix.devicemgt;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.pre.model.device.ChannelWhistle;
import com.videogo.pre.model.device.DeviceWhistle;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;

public class WhistleSettingDurationChannelActivity extends BaseActivity<WhistleSettingContract.Presenter> implements WhistleSettingContract.View {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.tip_layout)
    LinearLayout mTipLayout;

    private ListAdapter mAdapter;

    private String mDeviceSerial;
    /**
     * Device-duration mode is active whenever this is non-null; its duration is compared as
     * seconds against the list values.
     */
    DeviceWhistle mDeviceWhistle;
    /**
     * Channel-mode list; each entry's status is toggled in place, and the whole list is returned
     * on save.
     */
    ArrayList<ChannelWhistle> mChannelWhistles;

    /**
     * Selectable durations in seconds (60, 180 and 300), shown as 1, 3 and 5 minutes; a row
     * position indexes this list directly.
     */
    private ArrayList<Integer> deviceWhistleDurationList = new ArrayList<>(Arrays.asList(1 * 60, 3 * 60, 5 * 60));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whistle_setting_duration_channel);
        setPresenter(new WhistleSettingPresenter(this, this));
        ButterKnife.bind(this);

        mDeviceSerial = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        mDeviceWhistle = getIntent().getParcelableExtra("com.homeLifeCamEXTRA_DEVICE_WHISTLE");
        mChannelWhistles = getIntent().getParcelableArrayListExtra("com.homeLifeCamEXTRA_CAMERA_WHISTLE");

        // Finishing is requested when neither extra arrived or when a channel list arrived empty;
        // an empty channel list triggers this even if a device whistle is also present.
        if ((mDeviceWhistle == null && mChannelWhistles == null) || (mChannelWhistles != null && mChannelWhistles.size() <= 0)) {
            finish();
        }

        if (mDeviceWhistle != null) {
            mTitleBar.setTitle(R.string.whistle_duration);
        } else if (mChannelWhistles != null) {
            mTitleBar.setTitle(R.string.whistle_associated_camera_count);
        }

        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Saving shows a wait dialog that every presenter callback below dismisses; the screen
        // stays open until a success callback.
        mTitleBar.addRightTextButton(R.string.save_txt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeviceWhistle != null) {
                    showWaitDialog(R.string.saving);
                    getPresenter().setWhistleStatus(mDeviceWhistle);
                } else if (mChannelWhistles != null) {
                    showWaitDialog(R.string.saving);
                    getPresenter().setChannelWhistle(mDeviceSerial, mChannelWhistles);
                }
            }
        });

        // The tip row is shown only in channel mode, which a device whistle overrides.
        mTipLayout.setVisibility(mDeviceWhistle == null && mChannelWhistles != null ? View.VISIBLE : View.GONE);

        mAdapter = new ListAdapter();
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDeviceWhistle != null) {
                    // The row position picks the duration, so tapping the second row sets 180
                    // seconds.
                    mDeviceWhistle.setDuration(deviceWhistleDurationList.get(position));
                    mAdapter.notifyDataSetChanged();
                } else if (mChannelWhistles != null) {
                    // XOR with 1 flips the low bit, so a status of 1 becomes 0 and 0 becomes 1;
                    // the change stays in memory until Save.
                    mChannelWhistles.get(position).setStatus(0x01 ^ mChannelWhistles.get(position).getStatus());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the edited model under the extra key it was launched with, with result code 1 for a
     * device whistle or 2 for channels, then closes.
     */
    private void resultFinish() {
        Intent intent = new Intent();
        if (mDeviceWhistle != null) {
            intent.putExtra("com.homeLifeCamEXTRA_DEVICE_WHISTLE", mDeviceWhistle);
            setResult(1, intent);
        } else if (mChannelWhistles != null) {
            intent.putParcelableArrayListExtra("com.homeLifeCamEXTRA_CAMERA_WHISTLE", mChannelWhistles);
            setResult(2, intent);
        }
        finish();
    }

    @Override
    public void setWhistleStatusSuccess(DeviceWhistle whistle) {
        dismissWaitDialog();
        showToast(R.string.set_bright_succ);
        resultFinish();
    }

    @Override
    public void setWhistleStatusFail(int errorCode, String errorMessage) {
        dismissWaitDialog();
        showToast(R.string.set_bright_fail);
    }

    @Override
    public void setChannelWhistleSuccess() {
        dismissWaitDialog();
        showToast(R.string.set_bright_succ);
        resultFinish();
    }

    @Override
    public void setChannelWhistleFail(int errorCode, String errorMessage) {
        dismissWaitDialog();
        showToast(R.string.set_bright_fail);
    }

    /**
     * Rows come from the duration list in device mode and from the channel list in channel mode;
     * with neither, the list is empty.
     */
    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (mDeviceWhistle != null) {
                return deviceWhistleDurationList.size();
            }
            if (mChannelWhistles != null) {
                return mChannelWhistles.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            if (mDeviceWhistle != null) {
                return deviceWhistleDurationList.get(i);
            }
            if (mChannelWhistles != null) {
                return mChannelWhistles.get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses recycled row views through the ViewHolder tag, then sets the title and the check
         * image for the current mode.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(WhistleSettingDurationChannelActivity.this).inflate(R.layout.activity_whistle_setting_duration_channel_adapter, parent, false);
                viewHolder.title = (TextView) convertView.findViewById(R.id.title_text);
                viewHolder.selectImg = (ImageView) convertView.findViewById(R.id.select_img);
                viewHolder.seletImgLeft = (ImageView) convertView.findViewById(R.id.select_img_left);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (mDeviceWhistle != null) {
                viewHolder.seletImgLeft.setVisibility(View.GONE);
                viewHolder.selectImg.setVisibility(View.VISIBLE);
                // Integer division gives whole minutes.
                viewHolder.title.setText(String.valueOf(deviceWhistleDurationList.get(position) / 60) + " " + getString(R.string.time_minute));
            } else if (mChannelWhistles != null) {
                viewHolder.seletImgLeft.setVisibility(View.VISIBLE);
                viewHolder.selectImg.setVisibility(View.GONE);

                // A channel row is named after the device found by the channel's serial, falling
                // back to the channel label plus its number when the lookup returns null.
                DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(((ChannelWhistle) getItem(position)).getDeviceSerial());
                if (deviceInfoEx != null) {
                    viewHolder.title.setText(deviceInfoEx.getName());
                } else {
                    viewHolder.title.setText(getString(R.string.channel) + " " + ((ChannelWhistle) getItem(position)).getChannel());
                }
            }
            if (mDeviceWhistle != null) {
                // The check mark compares whole minutes: a stored duration of 200 seconds gives 3,
                // which matches the 180-second row, so that row is checked.
                viewHolder.selectImg.setVisibility((mDeviceWhistle.getDuration() / 60) != (deviceWhistleDurationList.get(position) / 60) ? View.GONE : View.VISIBLE);
            } else if (mChannelWhistles != null) {
                viewHolder.seletImgLeft.setVisibility(View.VISIBLE);
                // Status 1 shows the selected icon; any other value shows the unselected one.
                if (((ChannelWhistle) getItem(position)).getStatus() == 1) {
                    viewHolder.seletImgLeft.setImageResource(R.drawable.selected_icon);
                } else {
                    viewHolder.seletImgLeft.setImageResource(R.drawable.select_icon);
                }
            }
            return convertView;
        }
    }

    /**
     * Holds a row's child views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView title;
        ImageView selectImg;
        ImageView seletImgLeft;
    }
}
