/*
 * Callbacks for the action buttons on a video item; each call receives the VideoBean that the
 * action applies to.
 */
package com.torvolin.app.utils;

import com.torvolin.app.bean.VideoBean;

public interface OnVideoControllerListener {
    //关注
    void onFollowClick(VideoBean videoBean);
    //点赞
    void onLikeClick(VideoBean videoBean);
    //评论
    void onCommentClick(VideoBean videoBean);
    //分享
    void onShareClick(VideoBean videoBean);
    //打赏
    void onGiftClick(VideoBean videoBean);
    //跳到头像主页
    void onHeadClick(VideoBean videoBean);

}
