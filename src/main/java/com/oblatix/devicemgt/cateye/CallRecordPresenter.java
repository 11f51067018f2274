/*
 * Gets a page of doorbell call records from the cloud SDK through BasePresenter.subscribeAsync and
 * passes the list or the error to the view unchanged. Marking all records read runs outside that
 * path and reports to no one.
 */
package com.oblatix.devicemgt.cateye;

import android.content.Context;

import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.BellCallRecordInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;

import java.util.List;

import io.reactivex.Observable;

/** Loads the doorbell's call records page by page from the cloud and marks them read. */
public class CallRecordPresenter extends BasePresenter implements CallRecordContract.Presenter {

    private final CallRecordContract.BellCallRecordView mView;

    public CallRecordPresenter(Context context, CallRecordContract.BellCallRecordView view) {
        mView = view;
    }

    @Override
    public void getBellCallRecordInfos(final String deviceSerial, final String leastTime, final int msgStatus, final int pageSize) {
        subscribeAsync(Observable.fromCallable(() -> VideoGoNetSDK.getInstance().getBellCallRecords(deviceSerial, leastTime, msgStatus, pageSize)),
                records -> mView.getBellCallRecordInfosSuccess(records), e -> mView.getBellCallRecordInfosFail(e));
    }

    @Override
    public void updateAllMsgStatus(final String deviceSerial) {
        // Runs on RxJava's io scheduler and subscribes directly; the result is dropped and a
        // failure is only logged, so the view is never told.
        Observable.fromCallable(() -> {
            VideoGoNetSDK.getInstance().setBellCallRecordsRead(deviceSerial);
            return Boolean.TRUE;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(read -> { }, e -> LogUtil.infoLog("CallRecordPresenter", "mark read failed: " + e));
    }
}
