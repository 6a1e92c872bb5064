/*
 * Acts as the app's single locator on top of the AMap location client and takes one fix per start.
 * startLocation stores the event flag, builds a high-accuracy option with a 1000 ms interval and
 * starts the client. The inner listener ignores null and (0,0) fixes. On a valid fix it records
 * the city, coordinates, province and district, notifies the registered
 * IMyLocationChangedListener, and copies the coordinates into UserCache. If asked, it then posts a
 * location-success event on the bus and stops the client. The client is only created once a
 * non-null Context is present.
 */
package com.xx.specialguests.cache;

import android.content.Context;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.event.IMyLocationChangedListener;

/**
 * 定位功能管理类
 */
public class LocationManager {
    public String county;
    public String province;
    /**
     * Created on the first getInstance call; the Context given then is kept for the life of the
     * instance.
     */
    private static LocationManager instance = null;
    private AMapLocation lastLocation;
    private Context context;
    private double latitude;
    private double longitude;
    private String city;
    private IMyLocationChangedListener listener;
    /**
     * Remembered from the last startLocation call and reused when setMyLocationChangedListener
     * starts a locate; false until startLocation has run.
     */
    private boolean postEventOnLocate = false;
    //声明AMapLocationClient
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private AMapLocationClientOption.AMapLocationMode locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;//设置定位模式

    private LocationManager(Context context) {
        this.context = context;
    }

    /**
     * The context argument only matters on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static LocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManager(context);
        }
        return instance;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    /**
     * The client is built once, from the application context, so later calls keep the first client
     * and its listener.
     */
    public void initLocationClient(Context context) {
        if (locationClient == null) {
            // 初始化定位
            locationClient = new AMapLocationClient(
                    context.getApplicationContext());
            // 设置定位回调监听
            locationClient.setLocationListener(new MyLocationListener());
        }
    }

    public void setMyLocationChangedListener(IMyLocationChangedListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            // Starts a new locate with whatever event flag the previous startLocation call left in
            // postEventOnLocate.
            startLocation(postEventOnLocate);
            // Replays the cached fix so a new listener gets a position at once; the fresh fix
            // arrives later through the callback.
            if (lastLocation != null) {
                listener.onMyLocationChanged(lastLocation);
            }
        }

    }

    public void startLocation(boolean postEventOnLocate) {
        // Any exception from configuring or starting is caught and dropped, so a failed start
        // gives the caller neither a callback nor an error.
        try {
            this.postEventOnLocate = postEventOnLocate;
            configureLocationOption();
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
        }
    }

    /**
     * ****************************** 定位控制部分 *****************************
     */

    public void stopLocation() {
        configureLocationOption();
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * Creates the client if needed and applies a fresh option object on every call; with a null
     * context it returns before either happens.
     */
    private void configureLocationOption() {
        if (null == context) {
            return;
        }
        initLocationClient(context);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式
        mLocationOption.setLocationMode(locationMode);
        //设置定位间隔,单位毫秒,默认为2000ms,最低1000ms。
        mLocationOption.setInterval(1000);
        // Because the listener stops the client after the first valid fix, the one-second interval
        // only paces the repeated attempts while fixes come back null or (0,0).
        if (locationClient != null) {//设置定位参数
            locationClient.setLocationOption(mLocationOption);
        }
    }

    public class MyLocationListener implements AMapLocationListener {


        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location == null) {
                return;
            }
            // Rejected only when both are zero: a fix at latitude 0, longitude 113 still passes.
            if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                return;
            }
            LocationManager.this.city = location.getCity();
            LocationManager.this.latitude = location.getLatitude();
            LocationManager.this.longitude = location.getLongitude();
            // The listener runs before lastLocation, province and county are updated. A listener
            // that reads getProvince() during this call sees the previous fix's value, while
            // getCity() and getLatitude() already return the new one.
            if (listener != null) {
                listener.onMyLocationChanged(location);
            }
            lastLocation = location;
            LocationManager.this.province = location.getProvince();
            LocationManager.this.county = location.getDistrict();
            // UserCache skips zero components, so a fix with one zero coordinate only persists the
            // other.
            UserCache.getInstance().setUserLoaction(latitude, longitude);
            if (postEventOnLocate) {
                BusProvider.getBus().post(new CommonEvent(EventTag.TAG_LOACTION_SUCESS));
            }
            // Stopping here is what makes each startLocation a single fix rather than a continuous
            // stream.
            stopLocation();
        }
    }
}
