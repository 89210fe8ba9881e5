/*
 * Fills a local text cache named mc_area with the area list from the server, then stops itself. On
 * start it reads the cache. If the cache is empty it requests the list with tag 0 and this object
 * as callback; otherwise it goes straight to stopping. Every path ends with a handler message, and
 * the handler's only job is stopSelf.
 */
package com.torvolin.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.utils.FileUtils;

/**
 * 获取省市区的接口
 */
public class AreaService extends Service implements RequestStringCallback{
    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(TextUtils.isEmpty(FileUtils.readTxtFromFile(getApplicationContext(),"mc_area"))){
            HttpManager.area_list(getApplicationContext(),0,this);
        }else{
            handler.sendEmptyMessage(0);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            stopSelf();
            super.dispatchMessage(msg);
        }
    };

    @Override
    public void onSuccess(int tag, String response) {
        // Both branches post the same message, so the service stops whether or not the file was
        // written.
        if(FileUtils.saveTxtToFile(getApplicationContext(),response,"mc_area")){
            handler.sendEmptyMessage(0);
        }else{
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Nothing is written on error, so the cache stays empty and the next start requests the list
     * again.
     */
    @Override
    public void onError(int tag, String response) {
        handler.sendEmptyMessage(0);
    }
}
