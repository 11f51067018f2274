/*
 * Shows a device's doorbell call records as a pull-to-refresh list that pages by time and opens a
 * detail screen for a tapped record. onCreateView builds the list widget, installs the presenter,
 * reads the device serial from the arguments and asks the presenter for the first page. Header
 * pulls restart from the newest record, and footer pulls continue from the last one loaded. The
 * presenter reports back through getBellCallRecordInfosSuccess or getBellCallRecordInfosFail.
 * These merge the results into mBellCallRecordInfos, move the paging cursor mLeastTime, and switch
 * between the list, the empty view and the retry view.
 */
package com.oblatix.devicemgt.cateye;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.device.DeviceModel;
import com.videogo.main.BaseFragment;
import com.videogo.restful.bean.resp.BellCallRecordInfo;
import com.videogo.util.Utils;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.common.EZEmptyView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class CallRecordFragment extends BaseFragment<CallRecordContract.Presenter> implements CallRecordContract.BellCallRecordView {
    private Activity mContext;

    private EZEmptyView mEmptyView;

    /**
     * The same object as getPresenter(); initData casts it to the concrete type so later calls
     * need no cast.
     */
    private CallRecordPresenter mPresenter;

    private DeviceManager mDeviceManager;
    private DeviceInfoEx mDevice;

    private String mDeviceSerial;

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    private RecyclerView mRceyclerView;

    private BellCallRecordAdapter mAdapter;
    /**
     * Paging cursor holding the calling time of the last record loaded. When it is empty, the next
     * response is treated as a first page and replaces the list.
     */
    private String mLeastTime = "";

    private int mMsgStatus = -1;

    /**
     * Records requested per call; a response shorter than this marks the end of the history.
     */
    private int mPageSize = 30;

    /**
     * Records gathered across pages. The adapter is given this list, and the detail screen
     * receives it whole.
     */
    private List<BellCallRecordInfo> mBellCallRecordInfos = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        mContext = getActivity();
        mPullToRefreshRecyclerView = new PullToRefreshRecyclerView(mContext);
        mPullToRefreshRecyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.common_bg));
        // The presenter must be set before initData, which reads it back through getPresenter.
        setPresenter(new CallRecordPresenter(mContext, this));
        // Order matters: initData supplies the serial and the device manager that initView uses,
        // and initView creates the adapter that initListener registers on.
        initData();
        initView();
        initListener();
        return mPullToRefreshRecyclerView;
    }

    private void initData() {
        mPresenter = (CallRecordPresenter) getPresenter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDeviceSerial = bundle.getString("com.homeLifeCam.EXTRA_DEVICE_ID");
        } else {
            mContext.finish();
        }
        // An empty serial finishes the host activity; this covers both missing arguments and an
        // empty value.
        if (TextUtils.isEmpty(mDeviceSerial)) {
            mContext.finish();
        }
        mDeviceManager = DeviceManager.getInstance();
    }

    private void initView() {
        mDevice = mDeviceManager.getDeviceInfoExById(mDeviceSerial);
        // The empty-state picture and text depend on the model. The three doorbell models share
        // one, DH1 has another, and any other or unknown device gets a plain empty view.
        if (mDevice != null && (mDevice.getEnumModel() == DeviceModel.DOORBELL || mDevice.getEnumModel() == DeviceModel.DOORBELL_BATTERY || mDevice.getEnumModel() == DeviceModel.DOORBELL_HIK)) {
            mEmptyView = new EZEmptyView.Builder(mContext)
                    .setImage(R.drawable.iamge_ring_the_doorbell)
                    .setDescription(R.string.door_bell_record_empty_desc).build();
        } else if (mDevice != null && mDevice.getEnumModel() == DeviceModel.DH1) {
            mEmptyView = new EZEmptyView.Builder(mContext)
                    .setImage(R.drawable.iamge_ring_the_bell)
                    .setDescription(R.string.bell_call_record_empty_desc).build();
        } else {
            mEmptyView = new EZEmptyView.Builder(mContext).build();
        }
        // Top padding of 44 dp, converted to pixels for the current screen density.
        mEmptyView.setPadding(0, Utils.dip2px(mContext, 44.0F), 0, 0);
        initPullToRefreshRecyclerView();
        showLoadingView();
        // First page request: the cursor is empty, so the success callback clears the list before
        // adding.
        mPresenter.getBellCallRecordInfos(mDeviceSerial, mLeastTime, mMsgStatus, mPageSize);
    }

    private void initPullToRefreshRecyclerView() {
        mPullToRefreshRecyclerView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerLayout,
                    PullToRefreshBase.Orientation orientation) {
                if (headerLayout) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }

        });
        // BOTH allows a pull from the top to refresh and a pull from the bottom to load more; the
        // callbacks later narrow this.
        mPullToRefreshRecyclerView.setMode(IPullToRefresh.Mode.BOTH);
        mPullToRefreshRecyclerView.mOnRefreshListener = new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean isHead) {
                // A header pull resets the cursor so the reply replaces the list. A footer pull
                // keeps the cursor so the reply is appended after the last loaded record.
                if (isHead) {
                    mEmptyView.hide();
                    mLeastTime = "";
                }
                mPresenter.getBellCallRecordInfos(mDeviceSerial, mLeastTime, mMsgStatus, mPageSize);
            }
        };
        mRceyclerView = mPullToRefreshRecyclerView.mRefreshableView;
        mRceyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BellCallRecordAdapter(mContext, mDeviceSerial);
        mRceyclerView.setAdapter(mAdapter);

        if (mDevice != null) {
            String resolution = mDevice.getSupportResolution();
            if (!TextUtils.isEmpty(resolution)) {
                // The supported resolution string is split on "-" into two integers. For example,
                // "3-1" gives max 3 and min 1, so resolution mode is on, while "2-1" turns it off.
                // A string without "-" leaves the adapter unchanged, and a non-numeric part makes
                // Integer.parseInt throw.
                String[] resolutionArry = resolution.split("-");
                if (resolutionArry != null && resolutionArry.length > 1) {
                    int maxResolution = Integer.parseInt(resolutionArry[0]);
                    int minResolution = Integer.parseInt(resolutionArry[1]);
                    // a value of 3 on either side of the range enables the adapter's resolution mode
                    if (maxResolution == 0x03 || minResolution == 0x03) {
                        mAdapter.setResolution(true);
                    } else {
                        mAdapter.setResolution(false);
                    }
                }
            }
        }
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BellCallRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BellCallRecordInfo bellCallRecordInfo) {
                Intent intent = new Intent(mContext, BellCallDetailActivity.class);
                intent.putExtra("com.homeLifeCamEXTRA_BELLCALL_INFOS",
                        Parcels.wrap(mBellCallRecordInfos));
                // The detail screen gets the whole list plus the tapped record's index in it.
                intent.putExtra("com.homeLifeCamEXTRA_BELLCALL_POS", mBellCallRecordInfos.indexOf(bellCallRecordInfo));
                intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", mDeviceSerial);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void getBellCallRecordInfosSuccess(List<BellCallRecordInfo> bellCallRecordInfoList) {
        // Every successful load asks the presenter to update the message status for the whole
        // device.
        mPresenter.updateAllMsgStatus(mDeviceSerial);
        mPullToRefreshRecyclerView.onRefreshComplete();
        dismissLoadingRetryView();
        // An empty cursor means this reply is a first page or a header refresh, so earlier records
        // are dropped.
        if (TextUtils.isEmpty(mLeastTime)) {
            mBellCallRecordInfos.clear();
        }
        if (bellCallRecordInfoList != null && bellCallRecordInfoList.size() > 0) {
            mEmptyView.hide();
            // The last record's calling time becomes the cursor for the next footer pull.
            mLeastTime = bellCallRecordInfoList.get(bellCallRecordInfoList.size() - 1).getCallingTime();
            mBellCallRecordInfos.addAll(bellCallRecordInfoList);
            mAdapter.setList(mBellCallRecordInfos);
            mPullToRefreshRecyclerView.setMode(IPullToRefresh.Mode.BOTH);
            // With 30 records per page, a reply of 30 keeps loading more enabled. A reply of 12
            // disables the footer, because no further page is expected.
            if (bellCallRecordInfoList.size() < mPageSize) {
                mPullToRefreshRecyclerView.setFooterRefreshEnabled(false);
            }
        }
        // With no records at all, the empty view is attached and only pull-from-start stays
        // enabled, since there is nothing to page after.
        if (mBellCallRecordInfos.size() == 0) {
            // attach the empty view unless it is already shown or its activity is finishing
            if (!mEmptyView.mShowing && mEmptyView.mBuilder != null
                    && !EZEmptyView.Builder.getActivity(mEmptyView.mBuilder).isFinishing()) {
                mEmptyView.mShowing = true;
                // When the builder has no container, the empty view is added over the whole
                // activity content; otherwise it goes inside that container.
                if (EZEmptyView.Builder.getContainer(mEmptyView.mBuilder) == null) {
                    EZEmptyView.Builder.getActivity(mEmptyView.mBuilder).addContentView(mEmptyView,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    EZEmptyView.Builder.getContainer(mEmptyView.mBuilder).addView(mEmptyView,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
            mPullToRefreshRecyclerView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBellCallRecordInfosFail(Throwable e) {
        mPullToRefreshRecyclerView.onRefreshComplete();
        dismissLoadingRetryView();
        // With nothing on screen, a retry view replaces the list, and its button restarts from the
        // first page. If records are already shown, they stay and only a toast reports the
        // failure.
        if (mBellCallRecordInfos.size() == 0) {
            showRetryView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoadingView();
                    mLeastTime = "";
                    mPresenter.getBellCallRecordInfos(mDeviceSerial, mLeastTime, mMsgStatus, mPageSize);
                }
            });
            mPullToRefreshRecyclerView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        } else {
            showToast(R.string.refresh_fail);
            mPullToRefreshRecyclerView.setMode(IPullToRefresh.Mode.BOTH);
        }
    }
}
