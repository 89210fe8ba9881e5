package com.torvolin.app.activity.search.shipin;

import com.torvolin.app.entity.result.VideoItem;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

/**
 * ShipinFragment treats a null or empty list here as no new items.
 */
public interface IShipinView extends IView {
    void getVideoList(List<VideoItem> list);

    /** The page's request failed; the videos shown stay. */
    void getVideoListFailed();
}
