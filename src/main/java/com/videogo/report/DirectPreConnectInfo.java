/*
 * Report payload that adds to ReportInfo a fixed client type of 65 and the client version read
 * from LocalInfo at construction.
 */
package com.videogo.report;

import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LocalInfo;

public class DirectPreConnectInfo extends ReportInfo {

    /**
     * 客户端类型
     */
    @Serializable(name = "clientType")
    public int clientType = 65;

    /**
     * 客户端版本信息
     */
    @Serializable(name = "clnver")
    public String clientVersion = LocalInfo.getInstance().clientVersion;
}
