/*
 * Declares the doorbell call-record contract: the presenter loads one page, filtered by message
 * status, from leastTime with a given page size, and marks all records read. The view hears either
 * the list or the raw error.
 */
package com.oblatix.devicemgt.cateye;

import com.videogo.restful.bean.resp.BellCallRecordInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

/** The doorbell's call records: loading a page of them and marking them read. */
public interface CallRecordContract {

    interface BellCallRecordView {
        void getBellCallRecordInfosSuccess(List<BellCallRecordInfo> bellCallRecordInfoList);

        void getBellCallRecordInfosFail(Throwable e);
    }

    interface Presenter extends BaseContract.Presenter {
        void getBellCallRecordInfos(String deviceSerial, String leastTime, int msgStatus, int pageSize);

        void updateAllMsgStatus(String deviceSerial);
    }
}
