/*
 * Sends the switch request through the v3 DeviceApi built by RetrofitFactory, run by
 * BasePresenter.subscribeAsync. On success the view gets the response's httpCode and the requested
 * status; on failure only the setup-failed toast is shown.
 */
package com.oblatix.devicemgt.body;

import android.content.Context;

import com.oblatix.R;
import com.videogo.pre.http.api.v3.DeviceApi;
import com.videogo.pre.http.bean.BaseRespV3;
import com.videogo.pre.http.core.RetrofitFactory;
import com.videogo.ui.BasePresenter;
import com.videogo.util.Utils;


/** Switches the device's human detection through the v3 switch call. */
public class DetectionPeopleSettingPresenter extends BasePresenter implements DetectionPeopleSettingContract.Presenter {

    private final Context mContext;
    private final DetectionPeopleSettingContract.View mView;

    public DetectionPeopleSettingPresenter(Context context, DetectionPeopleSettingContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void switchDeviceStatus(String deviceSerial, int channelNo, final int status, int type) {
        // The status comes from the argument rather than the response, so the view learns which
        // request was answered; the failure path never calls the view.
        subscribeAsync(RetrofitFactory.createV3().create(DeviceApi.class).switchStatus(deviceSerial, channelNo, status, type),
                resp -> mView.switchDeviceStatusSuccess(resp.httpCode, status), e -> Utils.showToast(mContext, R.string.setup_failed));
    }
}
