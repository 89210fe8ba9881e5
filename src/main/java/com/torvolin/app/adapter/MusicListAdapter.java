/*
 * Shows a list of music tracks, where tapping a row toggles playback through a bound music service
 * and the selected row's add control passes the track to a callback once it is cached locally. The
 * constructor binds to MusicPlayService, and the connection keeps the AIDL interface in
 * aidlInterface until the service disconnects; onStopPlay sends a stop request and unbinds that
 * connection. currentPosition records the tapped row and decides which row shows the add control
 * and which row keeps its play state on rebind. Caching runs on a worker thread that downloads
 * into the music cache path, sends progress through the adapter's handler to the download dialog,
 * and signals completion to the row's handler, which then calls the select callback.
 */
package com.torvolin.app.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.MusicAidlInterface;
import com.torvolin.app.R;
import com.torvolin.app.callback.OnMusicSelectCallback;
import com.torvolin.app.model.MusicModel;
import com.torvolin.app.service.MusicPlayService;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.FileDownloadUtils;
import com.torvolin.app.utils.ImageLoader;
import com.shehuan.niv.NiceImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MusicListViewHolder> {
    /**
     * Holds the remote interface only while bound; each call site checks it for null, so a call
     * made before the connection completes or after a disconnect is skipped.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            aidlInterface = MusicAidlInterface.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            aidlInterface = null;
        }
    };

    private Context context;
    private LayoutInflater inflater;
    private List<MusicModel> models = new ArrayList<>();
    private MusicAidlInterface aidlInterface;
    /**
     * Adapter position of the last tapped row, -1 until the first tap; one value shared by all
     * holders.
     */
    private int currentPosition = -1;
    private OnMusicSelectCallback onMusicSelectCallback;
    private PlayMusicThread playMusicThread;

    public MusicListAdapter(Context context, List<MusicModel> models) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
        // BIND_AUTO_CREATE creates the service if needed, but the connection result arrives later,
        // so aidlInterface is still null for any tap made before onServiceConnected runs.
        context.bindService(new Intent(context, MusicPlayService.class),
                mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public MusicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_music_list, parent, false);
        return new MusicListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicListViewHolder holder, int position) {
        // Only the selected row shows the add control; while currentPosition is -1, no row does.
        holder.addTv.setVisibility(currentPosition == position ? View.VISIBLE : View.GONE);
        MusicModel model = models.get(position);
        holder.messageTv.setText(model.getName());
        holder.messageName.setText(model.getSinger());
        // An empty or null time clears the text, so a recycled holder does not keep the previous
        // track's time.
        if (!TextUtils.isEmpty(model.getTime())) {

            holder.messageTime.setText(model.getTime());
        } else {
            holder.messageTime.setText("");
        }

        ImageLoader.loadRoundImage(context, model.getImg(), holder.id_item_music_header);
        // The selected row keeps the isPlay that a tap set, and every other row is reset
        // to 0, so at most one row shows the start icon.
        if (currentPosition != position) {
            model.setIsPlay(0);
        }
        // An isPlay of 0 shows the paused icon; any other value shows the start icon.
        if (model.getIsPlay() == 0) {
            holder.iv_play.setBackgroundResource(R.mipmap.play_paused);

        } else {
            holder.iv_play.setBackgroundResource(R.mipmap.play_start);

        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public void setOnMusicSelectCallback(OnMusicSelectCallback onMusicSelectCallback) {
        this.onMusicSelectCallback = onMusicSelectCallback;
    }

    /**
     * Sends an empty model with play set to false to the service, then unbinds the connection made
     * in the constructor.
     */
    public void onStopPlay() {
        if (aidlInterface != null) {
            try {
                aidlInterface.onMusicChangeCallback(new MusicModel(), false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        context.unbindService(mConnection);
    }

    public class MusicListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        NiceImageView id_item_music_header;
        ImageView iv_play;
        TextView addTv;
        TextView messageTv;
        TextView messageName;
        TextView messageTime;
        TextView startTimeTv;
        TextView endTimeTv;
        RelativeLayout progressLayout;
        SeekBar seekBar;
        /**
         * The row's model, set by a tap or an add click; the handler passes it to the callback
         * when caching finishes.
         */
        MusicModel model;
        /**
         * The no-argument Handler uses the looper of the thread that builds the holder, so the
         * completion message from the download listener runs the callback on that thread.
         */
        Handler handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // 1023 is the message cacheMusic sends when a download completes with its
                // downloaded size equal to the file size.
                switch (msg.what) {
                    //获取成功
                    case 1023:
                        if (onMusicSelectCallback != null) {
                            onMusicSelectCallback.onMusicSelectCallback(model);
                        }
                        break;
                }
            }
        };

        public MusicListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.id_item_music_list_root);
            id_item_music_header = itemView.findViewById(R.id.id_item_music_header);
            iv_play = itemView.findViewById(R.id.iv_play);
            addTv = itemView.findViewById(R.id.id_item_music_list_addTv);
            messageTv = itemView.findViewById(R.id.id_item_music_list_messageTv);
            messageName = itemView.findViewById(R.id.id_item_music_list_userName);
            messageTime = itemView.findViewById(R.id.id_item_music_list_time);
            startTimeTv = itemView.findViewById(R.id.id_item_music_list_startTimeTv);
            endTimeTv = itemView.findViewById(R.id.id_item_music_list_endTimeTv);
            progressLayout = itemView.findViewById(R.id.id_item_music_list_progressLayout);
            seekBar = itemView.findViewById(R.id.id_item_music_list_seekBar);

            rootView.setOnClickListener(view -> {
                // getPosition gives the holder's adapter position at tap time, and that row
                // becomes the selected one for the next rebind.
                currentPosition = getPosition();
                model = models.get(currentPosition);
                // Each tap gets its own Runnable, which keeps the model and its play flag as they
                // were before the flip below; each tap starts a fresh Thread.
                playMusicThread = new PlayMusicThread(model);
                // Flips the flag, so 0 becomes 1 and any nonzero value becomes 0. Example: a
                // paused row (0) gives the Runnable play=true, then rebinds showing the start
                // icon.
                model.setIsPlay(model.getIsPlay() == 0 ? 1 : 0);
                // notifyDataSetChanged only schedules the rebind that shows the new isPlay.
                notifyDataSetChanged();
                // The binder call runs on its own thread, not on the thread that handled the
                // click.
                new Thread(playMusicThread).start();
            });

            addTv.setOnClickListener(view -> {
                //缓存音乐
                model = models.get(currentPosition);

                if (onMusicSelectCallback != null) {
                    String url = model.getUrl();
                    // The file name is the part of the URL after the last slash, so
                    // ".../a/song.mp3" gives "song.mp3"; with no slash, lastIndexOf returns -1 and
                    // the whole URL is used.
                    String musicName = url.substring(url.lastIndexOf("/") + 1);
                    // If a cached file with this name already exists, the download is skipped and
                    // the model goes straight to the callback.
                    File file = new File(Constant.getMusicCachePath() + "/" + musicName);
                    if (!file.exists()) {
                        // The download listener hides this dialog on completion or on failure.
                        DialogUtils.showDownloadDialog(context, false);
                        new CacheMusicThread(model.getUrl(), musicName, handler).start();
                    } else {
                        onMusicSelectCallback.onMusicSelectCallback(model);
                    }
                }
            });
        }
    }

    /**
     * Captures play as true when the model's isPlay is 0 at construction, meaning the request is
     * to start a track that is currently paused.
     */
    private class PlayMusicThread implements Runnable {
        MusicModel model;
        boolean play;

        public PlayMusicThread(MusicModel model) {
            this.model = model;
            this.play = model.getIsPlay() == 0;
        }

        /**
         * Recomputes play from the new model in the same way as the constructor.
         */
        public void setModel(MusicModel model) {
            this.model = model;
            this.play = model.getIsPlay() == 0;
        }

        @Override
        public void run() {
            if (aidlInterface != null) {
                try {
                    aidlInterface.onMusicChangeCallback(model, play);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class CacheMusicThread extends Thread {
        private String audioUrl;
        private String name;
        private Handler handler;

        public CacheMusicThread(String audioUrl, String name, Handler handler) {
            this.audioUrl = audioUrl;
            this.name = name;
            this.handler = handler;
        }

        @Override
        public void run() {
            // The download starts only when both the URL and the file name are non-empty.
            if (!TextUtils.isEmpty(audioUrl) && !TextUtils.isEmpty(name)) {
                cacheMusic(audioUrl, name, handler);
            }
            super.run();
        }
    }

    /**
     * Asks FileDownloadUtils.detect to download remoteUrl as nameFile into the music cache folder;
     * the listener turns status events into dialog updates and a completion message.
     */
    public void cacheMusic(final String remoteUrl, String nameFile, Handler handler) {
        FileDownloadUtils.detect(remoteUrl, Constant.getMusicCachePath(), nameFile, new OnFileDownloadStatusListener() {
            @Override
            public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {

            }

            @Override
            public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {

            }

            @Override
            public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
                // Events for any URL other than remoteUrl are ignored.
                if (remoteUrl.equals(downloadFileInfo.getUrl())) {
                    float totalLong = downloadFileInfo.getFileSizeLong();
                    float progressLong = downloadFileInfo.getDownloadedSizeLong();
                    // Gives the percentage as a float: 2,500,000 of 5,000,000 bytes gives 50.0. A
                    // file size of 0 gives NaN or infinity, because the division is done in float.
                    float progress = progressLong / totalLong * 100;
                    // progress goes to the adapter's handler, which updates the download dialog
                    MusicListAdapter.this.handler.post(() -> {
                        Message message = new Message();
                        message.what = 100;
                        message.obj = progress;
                        MusicListAdapter.this.handler.sendMessage(message);
                    });
                }
            }

            @Override
            public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {

            }

            @Override
            public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
                DialogUtils.hideDownloadDialog();
                // The completion message is sent only when the downloaded size matches the
                // reported file size.
                if (downloadFileInfo.getDownloadedSizeLong() == downloadFileInfo.getFileSizeLong()) {
                    // Uses the row handler passed in, so that row's callback receives its own
                    // model.
                    handler.post(() -> handler.sendEmptyMessage(1023));
                }
            }

            @Override
            public void onFileDownloadStatusFailed(String s, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
                DialogUtils.hideDownloadDialog();
            }

            @Override
            public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {

            }
        });
    }

    /**
     * Adapter-wide handler, tied to the looper of the thread that created the adapter, that
     * applies download progress (message 100, a float percentage) to the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 100:
                    float progress = (float) msg.obj;
                    DialogUtils.setDownloadDialogProgress(progress);
                    break;
            }
        }
    };
}
