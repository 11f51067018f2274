/*
 * Classifies a device by its model string: wifi support comes from a fixed set of models or from
 * the dash-separated parts of the string, wired support from the second part alone, and router
 * support from one model.
 */
package com.oblatix.devicelist;

import android.text.TextUtils;

import com.videogo.device.DeviceModel;

public class DeviceUtil {


	/**
	 * 判断是否支持wifi
	 */
	public static boolean isSupportWifi(String defaultStr) {
		boolean  flag = false;
		if (!TextUtils.isEmpty(defaultStr)) {
			DeviceModel deviceModel = DeviceModel.getDeviceModel(defaultStr);
			// These listed models count as wifi-capable whatever their string looks like once
			// split.
			if ((deviceModel == DeviceModel.Mini_360)
					||(deviceModel == DeviceModel.C2C_USA)
					||(deviceModel == DeviceModel.C3S_USA )||
               (deviceModel == DeviceModel.C4S_USA)||(deviceModel == DeviceModel.C3C)) {
				flag = true;
			} else {
				// Example: "CS-C1-3W" splits into 3 parts. Part 2 holds W and part 1 holds none of
				// D, R, N or X, so the result is true. Fewer than 3 parts gives false.
				String[] deviceType = defaultStr.split("-");
				if (deviceType != null && deviceType.length >= 3) {
					boolean haveW = false;
					// Only parts from index 2 onward are searched, and the first match stops the
					// loop.
					for (int i = deviceType.length - 1; i >= 2; i--) {
						if (deviceType[i].contains("W")) {
							haveW = true;
							break;
						}
					}
					if (haveW && !deviceType[1].contains("D") && !deviceType[1].contains("R")
                            && !deviceType[1].contains("N")&& !deviceType[1].contains("X")) {
						flag = true;
					}
				}

			}
		}
		return  flag;
	}



	/**
	 * 判断是否支持有线网络
	 */
	public static boolean isSupportNetWork(String defaultStr) {
		if (!TextUtils.isEmpty(defaultStr)) {
			String[] deviceType = defaultStr.split("-");
			if (deviceType != null && deviceType.length >= 3) {
				// A string with at least 3 parts is wired-capable unless part 1 contains F, A,
				// C2mini or Mini; empty or shorter strings give false.
				if (deviceType[1].contains("F") || deviceType[1].contains("A")
						|| deviceType[1].contains("C2mini")|| deviceType[1].contains("Mini")) {
					return  false;
				}
				return  true;
			}
		}
		return  false;
	}
	
	public static boolean isSupportWifiRouter(String defaultStr) {

        DeviceModel deviceModel = DeviceModel.getDeviceModel(defaultStr);
        // W2S is the only model treated as router-capable.
        if (deviceModel == DeviceModel.W2S) {
            return true;
        }
		return  false;
	}

}
