/*
 * Holds a V3 response listing sensitivity entries per type, and looks up one value by its type.
 */
package com.videogo.pre.model.v3.device;

import com.videogo.pre.http.bean.BaseRespV3;

import java.util.List;

/**
 * 设备灵敏度参数值
 */
public class DeviceSensitivityResp extends BaseRespV3 {
    public List<sensitivityInfo> sensitivityInfos;

    // 返回指定类型的灵敏度值，未找到时返回 -1
    public int getSensitivityValue(int sensitivityType) {
        // Returns the first entry whose type matches, so any later duplicates are ignored; an
        // empty list gives -1.
        for (sensitivityInfo info : sensitivityInfos) {
            if (info.sensitivityType == sensitivityType) {
                return info.value;
            }
        }
        return -1;
    }

    public class sensitivityInfo {
        int sensitivityType;
        int channelNo;
        int value;
    }
}
