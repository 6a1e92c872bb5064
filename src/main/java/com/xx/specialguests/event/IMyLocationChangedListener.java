/*
 * Callback that receives each new AMapLocation fix for the user's own position.
 */
package com.xx.specialguests.event;

import com.amap.api.location.AMapLocation;

/**
 * 描述： 监听获取我的位置监听
 */

public interface IMyLocationChangedListener {
    void onMyLocationChanged(AMapLocation aMapLocation);
}
