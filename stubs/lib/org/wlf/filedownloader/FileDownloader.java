// Stand-in for FileDownloader (org.wlf.filedownloader) FileDownloader, which no registry serves.
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;

import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener.DetectBigUrlFileFailReason;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP(S) with OkHttp, on two background threads, and reports every step to
 * the registered OnFileDownloadStatusListeners on the main thread. A file is written to
 * "name.temp" in its folder and renamed to its name once complete. The downloads created are
 * remembered while the process lives.
 * <p>
 * The usual course: detect(url) tells whether the url is new (with its name and size) or already
 * created; a new url is then created and started with createAndStart, a known one started again
 * with start.
 */
public final class FileDownloader {

    private static final long REPORT_INTERVAL_MS = 300;

    /**
     * Downloads are kept only in this in-memory map, whereas the FileDownloader library keeps its
     * download records in a database that outlives the process.
     */
    private static final Map<String, DownloadFileInfo> sFiles = new ConcurrentHashMap<>();
    private static final Set<String> sRunning = ConcurrentHashMap.newKeySet();
    private static final List<OnFileDownloadStatusListener> sListeners = new CopyOnWriteArrayList<>();
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FileDownloader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final OkHttpClient sClient = new OkHttpClient();
    private static volatile FileDownloadConfiguration sConfiguration;

    private FileDownloader() {
    }

    public static void init(FileDownloadConfiguration configuration) {
        sConfiguration = configuration;
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        sListeners.remove(listener);
    }

    /** The download created for the url, or null. */
    public static DownloadFileInfo getDownloadFile(String url) {
        return url == null ? null : sFiles.get(url);
    }

    /** Asks the server for the url's name and size (see OnDetectBigUrlFileListener). */
    public static void detect(final String url, final OnDetectBigUrlFileListener listener) {
        if (url != null && sFiles.containsKey(url)) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onDetectUrlFileExist(url);
                }
            });
            return;
        }
        final Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (RuntimeException e) {
            postDetectFailed(url, listener, new DetectBigUrlFileFailReason(url, "not an http(s) url: " + url,
                    DetectBigUrlFileFailReason.TYPE_URL_ILLEGAL));
            return;
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try (Response response = sClient.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        postDetectFailed(url, listener, new DetectBigUrlFileFailReason(url,
                                "HTTP " + response.code(), DetectBigUrlFileFailReason.TYPE_HTTP_ERROR));
                        return;
                    }
                    ResponseBody body = response.body();
                    final long fileSize = body == null ? 0 : Math.max(0, body.contentLength());
                    final String fileName = fileName(response);
                    final FileDownloadConfiguration configuration = sConfiguration;
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectNewDownloadFile(url, fileName,
                                    configuration == null ? null : configuration.getFileDownloadDir(), fileSize);
                        }
                    });
                } catch (IOException e) {
                    postDetectFailed(url, listener, new DetectBigUrlFileFailReason(url, e,
                            DetectBigUrlFileFailReason.TYPE_NETWORK));
                }
            }
        });
    }

    /** Creates the download of url into saveDir/fileName and starts it. */
    public static void createAndStart(String url, String saveDir, String fileName) {
        if (saveDir == null && sConfiguration != null) {
            saveDir = sConfiguration.getFileDownloadDir();
        }
        DownloadFileInfo info = new DownloadFileInfo(url, saveDir, fileName);
        if (url != null) {
            sFiles.put(url, info);
        }
        startDownload(info);
    }

    /** Downloads an url created before once more, from the beginning. */
    public static void start(String url) {
        DownloadFileInfo info = getDownloadFile(url);
        if (info == null) {
            notifyFailed(url, null, new FileDownloadStatusFailReason(url, "not created: " + url,
                    FileDownloadStatusFailReason.TYPE_FILE_NOT_DETECT));
            return;
        }
        startDownload(info);
    }

    private static void startDownload(final DownloadFileInfo info) {
        final String url = info.getUrl();
        final Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (RuntimeException e) {
            notifyFailed(url, info, new FileDownloadStatusFailReason(url, "not an http(s) url: " + url,
                    FileDownloadStatusFailReason.TYPE_URL_ILLEGAL));
            return;
        }
        if (info.getFileDir() == null || info.getFileName() == null) {
            notifyFailed(url, info, new FileDownloadStatusFailReason(url, "no folder or file name for " + url,
                    FileDownloadStatusFailReason.TYPE_STORAGE));
            return;
        }
        if (!sRunning.add(url)) {
            return;
        }
        postToListeners(new ListenerCall() {
            @Override
            public void call(OnFileDownloadStatusListener listener) {
                listener.onFileDownloadStatusWaiting(info);
            }
        });
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(info, request);
                } finally {
                    sRunning.remove(url);
                }
            }
        });
    }

    private static void download(final DownloadFileInfo info, Request request) {
        final String url = info.getUrl();
        // Every start downloads again from zero bytes, whereas the FileDownloader library resumes
        // an interrupted download from the size it already saved.
        info.setDownloadedSize(0);
        postToListeners(new ListenerCall() {
            @Override
            public void call(OnFileDownloadStatusListener listener) {
                listener.onFileDownloadStatusPreparing(info);
            }
        });
        File dir = new File(info.getFileDir());
        File temp = new File(dir, info.getFileName() + ".temp");
        File target = new File(dir, info.getFileName());
        Response response;
        try {
            response = sClient.newCall(request).execute();
        } catch (IOException e) {
            notifyFailed(url, info, new FileDownloadStatusFailReason(url, e, FileDownloadStatusFailReason.TYPE_NETWORK));
            return;
        }
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                notifyFailed(url, info, new FileDownloadStatusFailReason(url, "HTTP " + response.code(),
                        FileDownloadStatusFailReason.TYPE_HTTP_ERROR));
                return;
            }
            long fileSize = Math.max(0, body.contentLength());
            info.setFileSize(fileSize);
            postToListeners(new ListenerCall() {
                @Override
                public void call(OnFileDownloadStatusListener listener) {
                    listener.onFileDownloadStatusPrepared(info);
                }
            });
            if (!dir.isDirectory() && !dir.mkdirs()) {
                notifyFailed(url, info, new FileDownloadStatusFailReason(url, "cannot make folder " + dir,
                        FileDownloadStatusFailReason.TYPE_STORAGE));
                return;
            }
            long downloaded = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long startedAt = System.currentTimeMillis();
                long reportedAt = startedAt;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        notifyFailed(url, info, new FileDownloadStatusFailReason(url, e, FileDownloadStatusFailReason.TYPE_STORAGE));
                        return;
                    }
                    downloaded += n;
                    info.setDownloadedSize(downloaded);
                    long now = System.currentTimeMillis();
                    if (now - reportedAt >= REPORT_INTERVAL_MS) {
                        reportedAt = now;
                        notifyDownloading(info, downloaded, fileSize, now - startedAt);
                    }
                }
                notifyDownloading(info, downloaded, fileSize, System.currentTimeMillis() - startedAt);
            } catch (IOException e) {
                notifyFailed(url, info, new FileDownloadStatusFailReason(url, e, FileDownloadStatusFailReason.TYPE_NETWORK));
                return;
            }
            if (fileSize > 0 && downloaded != fileSize) {
                notifyFailed(url, info, new FileDownloadStatusFailReason(url,
                        "got " + downloaded + " of " + fileSize + " bytes", FileDownloadStatusFailReason.TYPE_NETWORK));
                return;
            }
            info.setFileSize(downloaded);
            if ((target.exists() && !target.delete()) || !temp.renameTo(target)) {
                notifyFailed(url, info, new FileDownloadStatusFailReason(url, "cannot write " + target,
                        FileDownloadStatusFailReason.TYPE_STORAGE));
                return;
            }
            postToListeners(new ListenerCall() {
                @Override
                public void call(OnFileDownloadStatusListener listener) {
                    listener.onFileDownloadStatusCompleted(info);
                }
            });
        } finally {
            response.close();
        }
    }

    private static void notifyDownloading(final DownloadFileInfo info, long downloaded, long fileSize, long elapsedMs) {
        final float speedKbPerSecond = elapsedMs > 0 ? downloaded / 1024f / (elapsedMs / 1000f) : 0;
        final long remainingSeconds = fileSize > 0 && speedKbPerSecond > 0
                ? (long) ((fileSize - downloaded) / 1024f / speedKbPerSecond)
                : -1;
        postToListeners(new ListenerCall() {
            @Override
            public void call(OnFileDownloadStatusListener listener) {
                listener.onFileDownloadStatusDownloading(info, speedKbPerSecond, remainingSeconds);
            }
        });
    }

    private static void notifyFailed(final String url, final DownloadFileInfo info, final FileDownloadStatusFailReason reason) {
        postToListeners(new ListenerCall() {
            @Override
            public void call(OnFileDownloadStatusListener listener) {
                listener.onFileDownloadStatusFailed(url, info, reason);
            }
        });
    }

    private static void postDetectFailed(final String url, final OnDetectBigUrlFileListener listener,
                                         final DetectBigUrlFileFailReason reason) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onDetectUrlFileFailed(url, reason);
            }
        });
    }

    /** The name in the Content-Disposition header, else the last segment of the url's path. */
    private static String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher matcher = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(disposition);
            if (matcher.find()) {
                return matcher.group(1).trim();
            }
        }
        HttpUrl url = response.request().url();
        List<String> segments = url.pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.length() > 0 ? last : url.host();
    }

    private interface ListenerCall {
        void call(OnFileDownloadStatusListener listener);
    }

    private static void postToListeners(final ListenerCall call) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : sListeners) {
                    call.call(listener);
                }
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
