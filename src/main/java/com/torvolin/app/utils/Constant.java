/*
 * Stores values set at run time as strings under fixed preference keys. Every setter goes through
 * write, and every getter goes through read or readDouble, so each value gets the same null and
 * empty handling. Doubles are stored as their decimal text and parsed on the way back. No value is
 * held in a static field, so each get reads the preferences again and sees the latest write.
 */
package com.torvolin.app.utils;

import android.text.TextUtils;

import com.torvolin.app.manager.SharedPreferencesManager;

/**
 * Values the app sets at run time (location, cache folders, vip end time), kept in the app's
 * preferences through SharedPreferencesManager, so they outlive the process. Every getter reads
 * the stored value; a value never set reads as null (numbers as 0).
 */
public class Constant {
    /**
     * Each key names one stored value. Changing a key string leaves values saved under the old one
     * unread, and two getters sharing a key would see each other's writes.
     */
    private static final String KEY_CITY = "constant_city";
    private static final String KEY_LATITUDE = "constant_latitude";
    private static final String KEY_LONGITUDE = "constant_longitude";
    private static final String KEY_DOWNLOAD_FILE_PATH = "constant_download_file_path";
    private static final String KEY_ICON_CACHE_PATH = "constant_icon_cache_path";
    private static final String KEY_MUSIC_CACHE_PATH = "constant_music_cache_path";
    private static final String KEY_TTF_BG_CACHE_PATH = "constant_ttf_bg_cache_path";
    private static final String KEY_TTF_CACHE_PATH = "constant_ttf_cache_path";
    private static final String KEY_VIDEO_CACHE_PATH = "constant_video_cache_path";
    private static final String KEY_VIDEO_IMG_CACHE_PATH = "constant_video_img_cache_path";
    private static final String KEY_VIDEO_RESULT_CACHE_PATH = "constant_video_result_cache_path";
    private static final String KEY_VIDEO_TEXT_PIC_CACHE_PATH = "constant_video_text_pic_cache_path";
    private static final String KEY_VIP_END_TIME = "constant_vip_end_time";
    private static final String KEY_WATER_MARK_PATH = "constant_water_mark_path";

    /**
     * Turns an empty or null stored string into null, the counterpart of write, so setCity(null)
     * followed by getCity() gives null rather than an empty string.
     */
    private static String read(String key) {
        String value = SharedPreferencesManager.readStringFormPreferences(key);
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static void write(String key, String value) {
        // null is stored as an empty string, which read maps back to null.
        SharedPreferencesManager.writeStringToPreferences(key, value == null ? "" : value);
    }

    private static double readDouble(String key) {
        String value = read(key);
        // A stored text that is not a number makes Double.parseDouble throw NumberFormatException.
        return value == null ? 0 : Double.parseDouble(value);
    }

    public static String getCity() {
        return read(KEY_CITY);
    }

    public static void setCity(String city) {
        write(KEY_CITY, city);
    }

    public static double getLatitude() {
        return readDouble(KEY_LATITUDE);
    }

    public static void setLatitude(double latitude) {
        // String.valueOf keeps the full double, so 30.659462 is stored as "30.659462" and read
        // back exactly. Very small values come out in exponent form such as "1.0E-4", which
        // parseDouble also accepts.
        write(KEY_LATITUDE, String.valueOf(latitude));
    }

    public static double getLongitude() {
        return readDouble(KEY_LONGITUDE);
    }

    public static void setLongitude(double longitude) {
        write(KEY_LONGITUDE, String.valueOf(longitude));
    }

    /**
     * "longitude,latitude", the order the map search and the server take, e.g.
     * "104.065735,30.659462".
     */
    public static String getLnglat() {
        // Both parts are doubles joined as text, so unset coordinates give "0.0,0.0", and whole
        // numbers keep their ".0": 104 gives "104.0".
        return getLongitude() + "," + getLatitude();
    }

    public static String getDownloadFilePath() {
        return read(KEY_DOWNLOAD_FILE_PATH);
    }

    /**
     * Paths are stored as given; nothing here checks that the folder exists or creates it.
     */
    public static void setDownloadFilePath(String path) {
        write(KEY_DOWNLOAD_FILE_PATH, path);
    }

    public static String getIconCachePath() {
        return read(KEY_ICON_CACHE_PATH);
    }

    public static void setIconCachePath(String path) {
        write(KEY_ICON_CACHE_PATH, path);
    }

    public static String getMusicCachePath() {
        return read(KEY_MUSIC_CACHE_PATH);
    }

    public static void setMusicCachePath(String path) {
        write(KEY_MUSIC_CACHE_PATH, path);
    }

    public static String getTtfBGCahePath() {
        return read(KEY_TTF_BG_CACHE_PATH);
    }

    public static void setTtfBGCahePath(String path) {
        write(KEY_TTF_BG_CACHE_PATH, path);
    }

    public static String getTtfCachePath() {
        return read(KEY_TTF_CACHE_PATH);
    }

    public static void setTtfCachePath(String path) {
        write(KEY_TTF_CACHE_PATH, path);
    }

    public static String getVideoCachePath() {
        return read(KEY_VIDEO_CACHE_PATH);
    }

    public static void setVideoCachePath(String path) {
        write(KEY_VIDEO_CACHE_PATH, path);
    }

    public static String getVideoImgCachePath() {
        return read(KEY_VIDEO_IMG_CACHE_PATH);
    }

    public static void setVideoImgCachePath(String path) {
        write(KEY_VIDEO_IMG_CACHE_PATH, path);
    }

    public static String getVideoResultCachePath() {
        return read(KEY_VIDEO_RESULT_CACHE_PATH);
    }

    public static void setVideoResultCachePath(String path) {
        write(KEY_VIDEO_RESULT_CACHE_PATH, path);
    }

    public static String getVideoTextPicCachePath() {
        return read(KEY_VIDEO_TEXT_PIC_CACHE_PATH);
    }

    public static void setVideoTextPicCachePath(String path) {
        write(KEY_VIDEO_TEXT_PIC_CACHE_PATH, path);
    }

    /**
     * The vip end time as the server sends it: seconds since the epoch, as text ("0" when none).
     */
    public static String getVipEndTime() {
        // Returned as the stored text, and null when nothing was saved, so callers comparing it
        // with "0" must also handle null.
        return read(KEY_VIP_END_TIME);
    }

    public static void setVipEndTime(String vipEndTime) {
        write(KEY_VIP_END_TIME, vipEndTime);
    }

    public static void setWaterMarkPath(String path) {
        write(KEY_WATER_MARK_PATH, path);
    }
}
