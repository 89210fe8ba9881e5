/*
 * Downloads resource files into the cache folders Constant returns, in a fixed chain of worker
 * threads. Starting the service posts message 1, and the handler starts one worker per message
 * code. Each worker requests its list through getImgOrFontRes with its own last argument and, in
 * its success callback, downloads each listed file that is missing. The TtfThread posts 2 and the
 * TxtBgThread posts 3, each only after a status 1 reply with non-empty data. So the ImgThread runs
 * only if both earlier stages succeeded, and an error or empty list at any stage ends the chain.
 */
package com.torvolin.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.HttpUitl;
import com.torvolin.app.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * AssetsService
 *
 * @Description：动态资源文件下载服务
 */
public class AssetsService extends Service {
    //图片下载线程
    private ImgThread imgThread;
    //字体下载线程
    private TtfThread ttfThread;

    //文字背景下载线程
    private TxtBgThread txtBgThread;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start restarts the whole chain; files already on disk are skipped by the exists
        // checks, so a repeat start mainly re-requests the lists.
        handler.sendEmptyMessage(1);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Built without a Looper argument, the handler uses the looper of the thread that creates the
     * service, which for an Android service is the main thread. The three thread fields keep only
     * the latest thread of each kind and are overwritten on every matching message.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ttfThread = new TtfThread();
                    ttfThread.start();
                    break;
                case 2:
                    txtBgThread = new TxtBgThread();
                    txtBgThread.start();
                    break;
                case 3:
                    imgThread = new ImgThread();
                    imgThread.start();
                    break;
            }

            super.dispatchMessage(msg);
        }
    };


    private class  ImgThread extends Thread  implements RequestCallback{
        @Override
        public void run() {
            // run only sends the request with tag 0; the downloads happen later in onSuccess, on
            // whatever thread HttpManager delivers the callback.
            HttpManager.getImgOrFontRes(getApplicationContext(),0,this,1);
        }

        @Override
        public void onSuccess(int tag, ResultItem response) {
            // Acts only on status 1 with a non-empty data list; any other reply is dropped without
            // a log. This is the last stage, so it posts no further message.
            if(1 == response.getIntValue("status")){
                List<ResultItem> mData = response.getItems("data");
                if(!Utils.isEmpty(mData)){
                    for (ResultItem data : mData) {
                        String displayName = data.getString("url");
                        String fileName = data.getString("file_name");
                        File img=new File(Constant.getIconCachePath(),fileName);
                        // The entry's file_name is resolved inside the icon cache folder, and the
                        // entry is skipped when isInside finds it resolves elsewhere, for example
                        // a name like ../x.png. The url field is the download source.
                        if(!isInside(new File(Constant.getIconCachePath(), "."), img)){
                            continue;
                        }
                        // An existing file is never fetched again, even when the server now lists
                        // different content under the same name.
                        if(!img.exists()){
                            HttpUitl.downLoadFile(displayName, Constant.getIconCachePath(),fileName);
                        }

                    }
                }
            }
        }

        @Override
        public void onError(int tag, String response) {
            Log.i("AssetsService","get img assets is error");
        }
    }

    private class  TtfThread extends Thread  implements RequestCallback{
        @Override
        public void run() {
            // First stage of the chain, started by message 1 from onStartCommand.
            HttpManager.getImgOrFontRes(getApplicationContext(),0,this,2);
        }
        @Override
        public void onSuccess(int tag, ResultItem response) {
            Log.i("AssetsService","进入 TtfThread onSuccess");
            if(1 == response.getIntValue("status")){
                List<ResultItem> mData = response.getItems("data");
                if(!Utils.isEmpty(mData)){
                    for (ResultItem data : mData) {
                        String displayName = data.getString("url");
                        String fileName = data.getString("file_name");
                        File ttf=new File(Constant.getTtfCachePath(),fileName);
                        if(!isInside(new File(Constant.getTtfCachePath(), "."), ttf)){
                            continue;
                        }
                        if(!ttf.exists()){
                            Log.i("AssetsService","进入 TtfThread onSuccess detect");
                            HttpUitl.downLoadFile(displayName, Constant.getTtfCachePath(),fileName);
                        }

                    }
                    // Reached only for a status 1 reply with non-empty data, after every entry has
                    // been checked, so the text background stage never starts when this stage errs
                    // or returns nothing.
                    handler.sendEmptyMessage(2);
                }
            }
        }

        @Override
        public void onError(int tag, String response) {
            Log.i("AssetsService","get ttf assets is error");
        }
    }

    /**
     * 文字背景下载
     */
    private class  TxtBgThread extends Thread  implements RequestCallback{
        @Override
        public void run() {
            // Second stage, started only by message 2 from the font stage.
            HttpManager.getImgOrFontRes(getApplicationContext(),0,this,3);
        }

        @Override
        public void onSuccess(int tag, ResultItem response) {
            if(1 == response.getIntValue("status")){
                List<ResultItem> mData = response.getItems("data");
                if(!Utils.isEmpty(mData)){
                    for (ResultItem data : mData) {
                        String displayName = data.getString("url");
                        String fileName = data.getString("file_name");
                        File img=new File(Constant.getTtfBGCahePath(),fileName);
                        if(!isInside(new File(Constant.getTtfBGCahePath(), "."), img)){
                            continue;
                        }
                        if(!img.exists()){
                            HttpUitl.downLoadFile(displayName, Constant.getTtfBGCahePath(),fileName);
                        }

                    }
                    // Starts the image stage with message 3; like the font stage, it is skipped on
                    // error, a status other than 1, or empty data.
                    handler.sendEmptyMessage(3);
                }
            }
        }

        @Override
        public void onError(int tag, String response) {
            Log.i("AssetsService","get txt background assets is error");
        }
    }

    /**
     * Tells whether target resolves inside base once both are made canonical, which removes . and
     * .. parts. Callers pass the folder plus ".", which canonicalizes to the folder itself.
     */
    private static boolean isInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // The trailing separator keeps a sibling folder that shares the name prefix from
            // passing. With base /cache/ttf, the target /cache/ttf2/a.ttf fails because it does
            // not start with /cache/ttf/. A file_name of "." also fails, since it resolves to the
            // folder itself.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so that entry is skipped.
            return false;
        }
    }

}
