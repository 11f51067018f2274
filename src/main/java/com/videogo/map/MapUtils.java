/*
 * Converts a Baidu BDLocation into a HikLocation in one static step, copying position data for
 * located fixes and only an error code otherwise.
 */
package com.videogo.map;

import com.baidu.location.BDLocation;

/**
 * [map 工具类]
 */
public class MapUtils {
    
    /**
     * 将百度定位转化为HikLocation
     *
     * @param location 百度定位
     * @return HikLocation
     */
    public static final HikLocation toHikLocation(BDLocation location) {
        if (location == null) {
            return null;
        }
        
        HikLocation hikLocation = new HikLocation();
        switch (location.getLocType()) {
        case BDLocation.TypeGpsLocation:
        case BDLocation.TypeCacheLocation:
        case BDLocation.TypeOffLineLocation:
        case BDLocation.TypeNetWorkLocation:
            hikLocation.setAltitude(location.getAltitude());
            hikLocation.setLatitude(location.getLatitude());
            hikLocation.setLongitude(location.getLongitude());
            hikLocation.setSpeed(location.getSpeed());
            // Baidu's radius is stored as the accuracy value.
            hikLocation.setAccuracy(location.getRadius());
            hikLocation.setAddress(location.getAddrStr());
            break;
        // Any other location type is copied as-is into the error code, and the position fields
        // stay unset.
        default:
            hikLocation.setErrorCode(location.getLocType());
            break;
        }
        return hikLocation;
    }
}
