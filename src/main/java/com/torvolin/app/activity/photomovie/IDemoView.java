/*
 * Contract the photo-movie screen implements so an attached presenter can reach the host Activity
 * and the GL texture view, and receive transfer and filter lists.
 */
package com.torvolin.app.activity.photomovie;

import android.app.Activity;

import com.torvolin.app.activity.photomovie.widget.FilterItem;
import com.torvolin.app.activity.photomovie.widget.TransferItem;
import com.hw.photomovie.render.GLTextureView;

import java.util.List;

public interface IDemoView {
    Activity getActivity();

    GLTextureView getGLView();

    public void setTransfers(List<TransferItem> transfers);

    public void setFilters(List<FilterItem> filters);
}
