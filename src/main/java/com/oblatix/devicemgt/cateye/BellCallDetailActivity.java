/*
 * Shows one doorbell call out of the list passed in the intent. onCreate unwraps the records, the
 * start position and the device serial, closes the screen when the position is out of range, and
 * fills a gallery with one picture per record. Each selection calls showRecord, which writes the
 * counter title, the call time and who answered. onClick toggles the controls for the gallery and
 * opens the live view for either video button.
 */
package com.oblatix.devicemgt.cateye;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.videogo.main.RootActivity;
import com.videogo.restful.bean.resp.BellCallRecordInfo;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.TitleBar;
import com.videogo.widget.zoomgallery.ZoomGallery;

import org.parceler.Parcels;

import java.util.List;

import butterknife.ButterKnife;

/**
 * One doorbell call of the list it was opened with: its time and who answered; swiping the
 * gallery moves between the calls, a tap on it shows or hides the controls, the video buttons open
 * the doorbell's live view.
 */
public class BellCallDetailActivity extends RootActivity {

    /**
     * Views filled by ButterKnife.bind in onCreate, before any of them is used.
     */
    ZoomGallery mGallery;
    View mExraView;
    TitleBar mTitleBar;
    ImageViewCircle mCatEyeHead;
    TextView mCatEyeTitle;
    TextView mCatEyeWhoAmI;
    TextView mCatEyeTip;
    LinearLayout mCatEyeLayout;
    TextView mMessageTime;
    Button mVideoButton;
    Button mFullVideoButton;
    RelativeLayout mBottomBar;
    LinearLayout mControlLayout;
    TextView mNetworkWho;

    /**
     * The records in gallery order: gallery index i is record i.
     */
    private List<BellCallRecordInfo> mRecords;
    private String mDeviceSerial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bell_call_detail);
        ButterKnife.bind(this);
        mRecords = Parcels.unwrap(getIntent().getParcelableExtra("com.homeLifeCamEXTRA_BELLCALL_INFOS"));
        // With no position extra, the first record is shown.
        int position = getIntent().getIntExtra("com.homeLifeCamEXTRA_BELLCALL_POS", 0);
        mDeviceSerial = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        // A missing list, or a position outside it, closes the screen at once, so showRecord is
        // never reached with an index outside the list.
        if (mRecords == null || position < 0 || position >= mRecords.size()) {
            finish();
            return;
        }
        mTitleBar.addDefaultBackButton();
        mGallery.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mRecords.size();
            }

            @Override
            public Object getItem(int i) {
                return mRecords.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // Reuses a recycled view as an ImageView, which works because the gallery only
                // holds views this adapter made; every record shows the same doorbell picture.
                ImageView picture = convertView != null ? (ImageView) convertView : new ImageView(BellCallDetailActivity.this);
                picture.setImageResource(R.drawable.device_doorbell);
                return picture;
            }
        });
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                showRecord(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mGallery.setSelection(position);
        // showRecord is also called directly, so the first record's details appear without waiting
        // for a selection callback.
        showRecord(position);
    }

    private void showRecord(int position) {
        BellCallRecordInfo record = mRecords.get(position);
        // Shows the one-based place in the list: record index 2 of 5 gives 3/5.
        mTitleBar.setTitle((position + 1) + "/" + mRecords.size());
        mMessageTime.setText(record.getCallingTime());
        // An empty member name shows the missed-call string instead.
        mCatEyeWhoAmI.setText(record.getMemberName().isEmpty() ? getString(R.string.bell_call_missed) : record.getMemberName());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gallery:
                // Tapping the gallery switches the control layout between shown and gone.
                mControlLayout.setVisibility(mControlLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.video_button:
            case R.id.full_video_button:
                // Both video buttons open the live view of channel 1 of this device.
                startActivity(new Intent(this, MultiRealPlayActivity.class).putExtra("deviceSerial", mDeviceSerial).putExtra("channelNo", 1));
                break;
            default:
                break;
        }
    }
}
