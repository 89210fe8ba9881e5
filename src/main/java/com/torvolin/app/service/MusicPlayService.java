/*
 * Plays audio for bound clients through a MusicAidlInterface binder, delegating all playback to
 * one AudioPlayerUtils that onCreate builds. Clients send a MusicModel with a play flag, and they
 * can read or move the play position.
 */
package com.torvolin.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.torvolin.app.MusicAidlInterface;
import com.torvolin.app.model.MusicModel;
import com.torvolin.app.utils.AudioPlayerUtils;

public class MusicPlayService extends Service {

    private static final String TAG = "MusicPlayService";

    public MusicPlayService() {

    }

    private  IBinder mIBinder=new MusicAidlInterface.Stub() {

        @Override
        public void onMusicChangeCallback(final MusicModel data, final boolean isPlay) {
            Log.i(TAG, "url is " + data.getUrl());

            if (!TextUtils.isEmpty(data.getUrl())) {
                if(isPlay){
                    audioPlayerUtils.play(data.getUrl());
                    Log.i(TAG, "play");
                }
                else {
                    audioPlayerUtils.pause();
                    Log.i(TAG, "pause");
                }


            } else {
                audioPlayerUtils.stop();
                Log.i(TAG, "stop");
            }
        }

        @Override
        public int getCurrentPlayPosition() {
            return audioPlayerUtils.getCurrentPosition();
        }

        @Override
        public void setPlayPosition(int position) {
            audioPlayerUtils.setPlayPositon(position);
        }
    };

    /**
     * Public and static, set in onCreate and cleared in onDestroy, so it holds a player only
     * between those two calls.
     */
    public static AudioPlayerUtils audioPlayerUtils;


    @Override
    public IBinder onBind(Intent intent) {
        return mIBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        // Start commands are only logged; the binder is the service's working entry point.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate");
        audioPlayerUtils = new AudioPlayerUtils(getApplicationContext());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Both references are dropped on destroy; a later instance's onCreate builds a fresh
        // player.
        audioPlayerUtils = null;
        mIBinder=null;
        super.onDestroy();
    }
}
