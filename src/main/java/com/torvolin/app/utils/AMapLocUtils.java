/*
 * Wraps one process-wide AMap location client behind static methods. initLocationClient sets the
 * SDK privacy consent, and on its first call it builds the client and copies the
 * MapLocUtilsBuilder settings into the client's options. startLocation stores a
 * MapLocationListener and starts the client, stopLocation pauses it and onDestroy releases it.
 * Every fix passes through the single internal AMapLocationListener, which forwards it to
 * whichever listener startLocation stored last. initLocationClient has to run before
 * startLocation, because the other methods do nothing while the client is null.
 */
package com.torvolin.app.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torvolin.app.callback.MapLocationListener;

public class AMapLocUtils {
    //声明AMapLocationClient类对象
    private static AMapLocationClient mLocationClient = null;
    private static boolean isStart;
    //声明定位回调监听器
    private static AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Fixes that arrive before any startLocation call, while no listener is stored, are
            // dropped without being logged.
            if (mapLocationListener != null) {
                double longitude = amapLocation.getLongitude();
                double latitude = amapLocation.getLatitude();
                Log.i("LocService", "longitude is " + longitude + " latitude is " + latitude + " city is " +  amapLocation.getCity());
                // Only fixes with both coordinates above zero are forwarded. For example, 116.40,
                // 39.90 reaches the listener, while 0.0, 0.0 or any negative coordinate is logged
                // above but not passed on.
                if(longitude > 0 && latitude > 0) {
                    mapLocationListener.onLocationChanged(longitude,latitude, amapLocation.getCity());
                }
            }
        }
    };
    //声明AMapLocationClientOption对象
    private static AMapLocationClientOption option;
    //定位结果回调
    private static MapLocationListener mapLocationListener;

    public static void initLocationClient(Context context, MapLocUtilsBuilder mapBuilder) {
        // Privacy consent is set on every call, including calls where the client already exists,
        // and always before the constructor below runs.
        AMapLocationClient.updatePrivacyAgree(context, true);
        AMapLocationClient.updatePrivacyShow(context, true, true);
        //初始化定位
        if (mLocationClient == null) {
            // Only a call made while the client is null builds it. Later calls keep the existing
            // client and its options and ignore mapBuilder.
            try {
                mLocationClient = new AMapLocationClient(context);
                //设置定位回调监听
                mLocationClient.setLocationListener(mLocationListener);
                //初始化AMapLocationClientOption对象
                option = new AMapLocationClientOption();
                option.setLocationMode(mapBuilder.mode);
                // The builder's onceLocation flag is applied through setOnceLocationLatest.
                option.setOnceLocationLatest(mapBuilder.onceLocation);
                //设置是否返回地址信息（默认返回地址信息）
                option.setNeedAddress(mapBuilder.needAddress);
                //设置是否允许模拟位置,默认为true，允许模拟位置
                option.setMockEnable(mapBuilder.mockEnable);
                //发送请求超时时间（毫秒）
                option.setHttpTimeOut(mapBuilder.timeOut);
                //开启缓存机制
                option.setLocationCacheEnable(mapBuilder.cacheEnable);
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(option);
            } catch (Exception e) {
                // A failure is only printed. If the constructor throws, mLocationClient stays
                // null, and later start, stop and destroy calls do nothing.
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始定位
     */
    public static void startLocation(MapLocationListener listener) {
        // The listener is replaced even when the client is already running, so only the most
        // recent caller receives fixes.
        AMapLocUtils.mapLocationListener = listener;
        // isStart is cleared only in onDestroy, so the client's own state is also checked to
        // start it again after stopLocation or after a single fix has stopped it.
        if(mLocationClient != null && (!isStart || !mLocationClient.isStarted())){
            mLocationClient.startLocation();
            isStart = true;
            Log.i("LocService", "startLocation");
        }
    }

    /**
     * 停止定位
     */
    public static void stopLocation() {
        //停止定位后，本地定位服务并不会被销毁
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     * 在onDestroy方法中销毁定位
     */
    public static void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            isStart = false;
        }
    }

    /**
     * Holds the option values that initLocationClient reads directly from its package-private
     * fields, and each setter returns the same builder so calls can be chained. The defaults are
     * high-accuracy mode, address lookup on, mock positions allowed, cache off and a request
     * timeout of 60000 ms (60 s).
     */
    public static class MapLocUtilsBuilder {
        boolean onceLocation = true;
        boolean needAddress = true;
        boolean mockEnable = true;
        long timeOut = 60000L; //毫秒
        boolean cacheEnable = false;
        AMapLocationClientOption.AMapLocationMode mode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;

        public MapLocUtilsBuilder setOnceLocation(boolean onceLocation) {
            this.onceLocation = onceLocation;
            return this;
        }

        public MapLocUtilsBuilder setNeedAddress(boolean needAddress) {
            this.needAddress = needAddress;
            return this;
        }

        public MapLocUtilsBuilder setMockEnable(boolean mockEnable) {
            this.mockEnable = mockEnable;
            return this;
        }

        public MapLocUtilsBuilder setTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public MapLocUtilsBuilder setCacheEnable(boolean cacheEnable) {
            this.cacheEnable = cacheEnable;
            return this;
        }

        public MapLocUtilsBuilder setMode(AMapLocationClientOption.AMapLocationMode mode) {
            this.mode = mode;
            return this;
        }
    }
}
