/*
 * Receives one page of liked videos as an ArrayList; XihuanFragment treats a null or empty list as
 * a page with no items.
 */
package com.torvolin.app.fragment.mine.xihuan;

import com.torvolin.app.entity.result.VideoItem;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

public interface IXihuanView extends IView {

    void myDynamicsLike(ArrayList<VideoItem> data);//获取用户喜欢的视频列表
}
