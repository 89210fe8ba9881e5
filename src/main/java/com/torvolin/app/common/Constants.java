/*
 * App-wide constants: network and update addresses, on-device storage paths, a database name, form
 * keys, error codes, result flags, page sizes and activity request codes. It also holds a few
 * static fields that any caller can change at run time.
 */
package com.torvolin.app.common;

import java.util.HashMap;

public class Constants {
    public static final String IMGPATH = "http://img.app-host.example/";

    public static final String VERSION_URL = "http://update-host.example:18000/files/down/version.xml";
    /**
     * 访问的基础路径
     */
    public static final String API_BASE_PATH = "/";



    public static final String NAME_APK = "torvolin.apk";
    public static final String DIR_BASE = "/sdcard/torvolin/";
    public static final String DIR_COMPRESSED = "/sdcard/torvolin/compress/";
    public static final String CHECKURL_PRODUCTION = "http://app-host.example/new//profile/upload/ver-torvolin-android.json";
    public static final String EXPLAIN = "http://www.app-host.example/new/g=api&m=Message&a=explain";
    public static final String DB_NAME_BASIC = "databases.db";
    /**
     * Empty array, so any setup that registers entities from it registers none.
     */
    public static final Class[] ALL_DB_ENTITIES = {};


    public static final String MOBILE = "mobile";
    public static final String PWD = "password";

    /**
     * The Java string is a backslash followed by an asterisk. Used as a regex, it matches a
     * literal '*' instead of acting as a quantifier.
     */
    public static final String SEPORATOR_PATH = "\\*";


    /**
     * 视频type
     */
    public final static String VIDEO_TYPE1 = "1";
    public final static String VIDEO_TYPE2 = "2";


    public static final int ERROR_CODE_FILE_NOT_FOUND = -100;
    public static final int ERROR_CODE_FAILED = -101;
    public static final String ERROR_STRING_FILE_NOT_FOUND = "File not found";

    /**
     * One static HashMap shared by every caller, with no synchronization around it.
     */
    public static HashMap<String, Long> timeMap = new HashMap<>();

    /**
     * Not final: it starts as an empty string and any code can reassign it.
     */
    public static String BAIDU_MAP_ADDRESS = "";

    public static final int FLAG_QUERY_RESULT = 149;
    public static final int FLAG_QUERY_RESULT_MORE = 148;
    public static final int FLAG_DELETE_RESULT = 150;
    public static final int FLAG_EDIT_RESULT = 151;
    public static final int FLAG_ADD_RESULT = 152;

    /**
     * Page size choices, from 10 up to 99999.
     */
    public static final int PAGE_SIZE = 10;
    public static final int PAGE_SIZE_100 = 100;
    public static final int PAGE_SIZE_50 = 50;
    public static final int PAGE_SIZE_1000 = 1000;
    public static final int PAGE_SIZE_MAX = 99999;

    public static final int REQUEST_CODE_SELECT_OPERATOR = 2456;
    public static final int REQUEST_CODE_QR_CODE_EARTAG = 146;
    public static final int REQUEST_CODE_SCANNING = 153;
    public static final int REQUEST_CODE_SCANNING_MORE = 256;


    public static final int REQUEST_ALTER_WEAN_CODE = 145;

    /**
     * Not final, unlike UID below, so its value can be changed at run time.
     */
    public static String INTENT_EXTRA_UID = "intent_uid";

    public static final String UID = "uId";

}
