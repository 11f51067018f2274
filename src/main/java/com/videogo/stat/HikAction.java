/*
 * Event keys handed to HikStat.onEvent, which logs the constant's name, so renaming a constant
 * changes what is logged.
 */
package com.videogo.stat;

/** The user actions the app counts in its statistics. */
public enum HikAction {
    ACTION_ADDDEVICE_closecloud,
    ACTION_Wifi_Line_connect,
    ACTION_Wifi_Retry_none,
    ACTION_Wifi_Retry_wifi,
    ACTION_device_light_status,
    ACTION_user_terminal_limit_delete,
    ABOUT_gotoshipin7,
    ABOUT_servIntroduce,
    ABOUT_termOfService,
    ABOUT_checkVersion,
    DD_delete,
    DD_modifyName,
    DD_wifiConfig,
    DD_deviceUpdate,
    DD_closeOfflineNotice,
    DD_openOfflineNotice,
    DD_closeEncode,
    DD_openEncode
}
