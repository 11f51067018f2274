/*
 * Parses a configuration-list response: when the inherited result-code check passes, the
 * configInfo array becomes ConfigInfo objects, keeping only entries whose client type equals 0x41.
 */
package com.videogo.restful.model.other;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.ConfigInfo;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取控制项配置响应类.<br/>
 */
public class GetConfigListResp extends BaseResponse {

    /** 控制项配置列表字段 */
    public static final String CONFIGINFO = "configInfo";

    @Override
    public Object paser(String resp) throws VideoGoNetSDKException, JSONException {
        // 结果成功
        if (paserCode(resp)) {
            JSONObject respObject = new JSONObject(resp);
            // getJSONArray throws JSONException when configInfo is absent, so the null branch in
            // optConfigInfoList only serves direct callers.
            return optConfigInfoList(respObject.getJSONArray(CONFIGINFO));
        }
        // Returned when paserCode reports failure, unlike the empty list a successful parse can
        // give.
        return null;
    }

    /**
     * 解析配置项列表，只保留客户端类型为0x41的配置项.
     * 
     * @param array 配置项JSON数组，可为null
     * @return 配置项列表
     * @throws JSONException
     */
    public static List<ConfigInfo> optConfigInfoList(JSONArray array) throws JSONException {
        ConfigInfo info = null;
        List<ConfigInfo> configInfoList = new ArrayList<ConfigInfo>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // A new object per element, since each accepted one stays in the list.
                info = new ConfigInfo();
                ReflectionUtils.a(array.getJSONObject(i), info);
                // 只保留客户端类型为0x41的配置
                if (info.getClientType() == 0x41) {
                    configInfoList.add(info);
                }
            }
        }   
        // Never null: a null or empty array, or no matching entry, yields an empty list.
        return configInfoList;
    }
}
