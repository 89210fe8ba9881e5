/*
 * Callbacks the background presenter uses to deliver the image list and the edit reply.
 */
package com.torvolin.app.activity.albumbg;

import com.torvolin.app.entity.result.BackgroundListModel;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

public interface IAlbumBGView extends IView {

    void backgroundList(ArrayList<BackgroundListModel> results);

    void myEdit(String results);

}
