/*
 * Gson bean of the upgrade-status answer, one entry per channel in status; null when the answer
 * has no such list.
 */
package com.videogo.pre.http.bean.device;

import com.videogo.restful.bean.resp.ChanelUpdateInfo;

import java.util.List;

/** The channels' last firmware upgrade results of a device. */
public class DeviceChanelUpdateInfoResp {

    public List<ChanelUpdateInfo> status;
}
