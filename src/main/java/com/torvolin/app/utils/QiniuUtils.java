package com.torvolin.app.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

/**
 * Static wrapper around one shared Qiniu UploadManager. init must run before any upload.
 */
public class QiniuUtils {

    private static UploadManager uploadManager = null;
    private static Configuration config = null;

    /**
     * Calling init again replaces the manager and config. Chunks are 1 MiB (1048576 bytes), and
     * files over 2 MiB (2097152 bytes) are sent in chunks, so a 5 MiB file goes as 5 chunks.
     */
    public static void init() {
        config = new Configuration.Builder()
                .chunkSize(1 * 1024 * 1024)// 分片上传时，每片的大小
                .putThreshhold(2 * 1024 * 1024)// 启用分片上传阀值
                .connectTimeout(10)// 链接超时，单位秒
                .useHttps(true)// 是否使用https上传域名
                .responseTimeout(60)// 服务器响应超时，单位秒
                .zone(FixedZone.zone2) // 设置上传区域
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * 上传文件
     * @param uploadToken 通过token获取方法获取到的token
     * @param dataFile 要上传的文件
     * @param key key
     * @param progressHandler 用来返回上传进度
     * @param completionHandler 返回的结果处理方法
     */
    public static void qiniuUploadFile(String uploadToken, File dataFile, String key,
                                       UpProgressHandler progressHandler, UpCompletionHandler completionHandler) {
        // Options: no extra params, no MIME type, CRC check on, the given progress handler, no
        // cancellation signal.
        UploadOptions uploadOptions = new UploadOptions(null, null, true, progressHandler, null);
        // If init was never called, nothing is uploaded and completionHandler is never called.
        if (uploadManager != null) {
            uploadManager.put(dataFile, key, uploadToken, completionHandler, uploadOptions);
        }
    }

    /**
     * 上传文件
     * @param uploadToken 通过token获取方法获取到的token
     * @param dataFile 要上传的文件
     * @param key key
     * @param completionHandler 返回的结果处理方法
     */
    public static void qiniuUploadFile(String uploadToken, File dataFile, String key,
                                       UpCompletionHandler completionHandler) {
        // Same options as above but without progress reporting.
        UploadOptions uploadOptions = new UploadOptions(null, null, true, null, null);
        if (uploadManager != null) {
            uploadManager.put(dataFile, key, uploadToken, completionHandler, uploadOptions);
        }
    }

    /**
     * 上传文件
     * @param uploadToken 通过token获取方法获取到的token
     * @param dataFilePath 要上传的文件地址
     * @param key key
     * @param progressHandler 用来返回上传进度
     * @param completionHandler 返回的结果处理方法
     */
    public static void qiniuUploadFile(String uploadToken, String dataFilePath, String key,
                                       UpProgressHandler progressHandler, UpCompletionHandler completionHandler) {
        // Same as the File overload, but it takes a file path.
        UploadOptions uploadOptions = new UploadOptions(null, null, true, progressHandler, null);
        if (uploadManager != null) {
            uploadManager.put(dataFilePath, key, uploadToken, completionHandler, uploadOptions);
        }
    }

    /**
     * 上传文件
     * @param uploadToken 通过token获取方法获取到的token
     * @param dataFilePath 要上传的文件地址
     * @param key key
     * @param completionHandler 返回的结果处理方法
     */
    public static void qiniuUploadFile(String uploadToken, String dataFilePath, String key,
                                       UpCompletionHandler completionHandler) {
        UploadOptions uploadOptions = new UploadOptions(null, null, true, null, null);
        if (uploadManager != null) {
            uploadManager.put(dataFilePath, key, uploadToken, completionHandler, uploadOptions);
        }
    }
}
