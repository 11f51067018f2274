/*
 * Report payload describing the client's network state before a P2P connection to one device. The
 * constructor fills every non-constant field at creation time from LocalInfo, AppManager,
 * ConnectionDetector, Build and DeviceManager. The values therefore reflect the moment the object
 * is built, not the moment it is sent.
 */
package com.videogo.report;

import android.app.Application;
import android.os.Build;

import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.main.AppManager;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;

public class P2PPreConnectInfo extends ReportInfo {
    private static final String logTag = "P2PPreConnectInfo";
    /**
     * 网络类型
     */
    @Serializable(name = "cnt")
    public int netTypeId;
    /**
     * 客户端类型
     */
    @Serializable(name = "clientType")
    public int clientType = 65;
    /**
     * 客户端版本信息
     */
    @Serializable(name = "clnver")
    public String clientVersion;
    /**
     * 客户端ID信息
     */
    @Serializable(name = "clnid")
    public String clientId;
    /**
     * Filled from Build.VERSION.RELEASE, the Android release string.
     */
    @Serializable(name = "sysver")
    public String systemVersion;
    /**
     * 是否有网络标志位:0--没有网络;1--有网络
     */
    @Serializable(name = "net")
    public int networkFlag;
    /**
     * 网络类型,当net值为1时有效
     */
    @Serializable(name = "netType")
    public String netType = "0";
    /**
     * 当前运营商
     */
    @Serializable(name = "operatorsType")
    public int ispType;
    /**
     * 设备网络类型
     */
    @Serializable(name = "dnt0")
    public int deviceNetType = -1;

    public P2PPreConnectInfo(String deviceSerial) {
        LocalInfo localInfo = LocalInfo.getInstance();
        Application application = localInfo.application;
        netTypeId = AppManager.getInstance().getNetType();
        clientVersion = localInfo.clientVersion;
        clientId = localInfo.getClientId();
        systemVersion = Build.VERSION.RELEASE;
        // connection type 3 means no network
        if (ConnectionDetector.getConnectionType(application) == 3) {
            networkFlag = 0;
        } else {
            networkFlag = 1;
        }
        // netType stays "0" when there is no network and otherwise takes the network type name, so
        // it carries information only when networkFlag is 1.
        if (networkFlag == 0) {
            netType = "0";
        } else {
            netType = ConnectionDetector.getNetworkTypeName(application);
        }
        ispType = AppManager.getInstance().getISPType(true);

        // deviceNetType keeps its default of -1 when the serial is unknown, since a null lookup
        // skips the assignment.
        DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
        if (deviceInfoEx != null) {
            deviceNetType = deviceInfoEx.getNetType();
        }
    }
}
