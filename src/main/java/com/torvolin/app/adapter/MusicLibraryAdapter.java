/*
 * Binds `MusicModel` rows through data binding and draws each cover as a rounded image. Tapping a
 * row hands the track URL to the `AudioPlayerUtils` supplied by the caller. The inflater, list and
 * context used here are inherited from `BaseAdapter`.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torvolin.app.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.databinding.ItemMusicLibraryBinding;
import com.torvolin.app.model.MusicModel;
import com.torvolin.app.utils.AudioPlayerUtils;
import com.torvolin.app.utils.ImageLoader;

public class MusicLibraryAdapter extends BaseAdapter<MusicModel, BaseViewHolder> {

    /**
     * The player comes from the caller, so playback shares its state with whatever else uses that
     * instance.
     */
    private AudioPlayerUtils audioPlayerUtils;


    public MusicLibraryAdapter(Context mContext, AudioPlayerUtils audioPlayerUtils) {
        super(mContext);
        this.audioPlayerUtils = audioPlayerUtils;
    }

    @Override
    public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
        ItemMusicLibraryBinding itemMusicLibraryBinding = DataBindingUtil.inflate(inflater, R.layout.item_music_library, parent, false);
        return new BaseViewHolder<ItemMusicLibraryBinding>(itemMusicLibraryBinding);
    }

    @Override
    public void onBindVH(BaseViewHolder holder, int position) {
        MusicModel info = mList.get(position);
        // The cast holds because `onCreateVH` only ever builds holders around
        // `ItemMusicLibraryBinding`.
        ItemMusicLibraryBinding dataBinding = (ItemMusicLibraryBinding) holder.getBinding();
        dataBinding.setUserInfo(info);
        dataBinding.msItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap calls `play` with this row's URL; this adapter has no pause or toggle
                // logic.
                audioPlayerUtils.play(info.getUrl());
            }
        });
        // The cover is loaded separately from the binding, as a rounded image into the `head`
        // view.
        ImageLoader.loadRoundImage(mContext, info.getImg(), dataBinding.head);
    }
}
