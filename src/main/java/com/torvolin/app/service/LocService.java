/*
 * Starts one location request with default builder settings. On the first result it stores
 * longitude, latitude and city in Constant's shared static state, then stops locating.
 */
package com.torvolin.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torvolin.app.callback.MapLocationListener;
import com.torvolin.app.utils.AMapLocUtils;
import com.torvolin.app.utils.Constant;

public class LocService extends Service implements MapLocationListener{
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AMapLocUtils.MapLocUtilsBuilder builder = new AMapLocUtils.MapLocUtilsBuilder();

        AMapLocUtils.initLocationClient(getApplicationContext(), builder);
        AMapLocUtils.startLocation(this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onLocationChanged(double longitude, double latitude, String city) {
        Constant.setLongitude(longitude);
        Constant.setLatitude(latitude);
        Constant.setCity(city);
        // Stopping here means each start of the service yields at most one fix. Later positions
        // reach Constant only if the service is started again.
        AMapLocUtils.stopLocation();
    }

}
