/*
 * Receives a new location as latitude, longitude and an address string.
 */
package com.torvolin.app.callback;

public interface MapLocationListener {
    void onLocationChanged(double latitude, double longitude, String address);
}
