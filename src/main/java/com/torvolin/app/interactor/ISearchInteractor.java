/*
 * Declares the video and social calls: view, look and share callbacks, video lists, comments,
 * likes, rewards, deletion, user pages, consumer search, and the message, fan and follow lists.
 * Requests come in four types (CommonReq, SearchReq, CommentReq and VideoDeleteReq), and every
 * reply is wrapped in ApiResult.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.entity.request.CommentReq;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torvolin.app.entity.result.CommentModel;
import com.torvolin.app.entity.result.FriendModel;
import com.torvolin.app.entity.result.MessageModel;
import com.torvolin.app.entity.result.MessageModel2;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.entity.result.VideoItem;
import com.torradex.app.basic.androidboot.mvp.IInteractor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public interface ISearchInteractor extends IInteractor {
    /**
     * viewAdd, lookCallback and shareCallback return only a String payload.
     */
    ApiResult<String> viewAdd(CommonReq commonReq) throws IOException, BizException;

    /**
     * getVideoAccessList and getVideoList take the same SearchReq but differ in return type:
     * ArrayList here, List in getVideoList.
     */
    ApiResult<ArrayList<VideoItem>> getVideoAccessList(SearchReq searchReq) throws IOException, BizException;

    /**
     * Returns a List while the other video lists return ArrayList, so callers cannot rely on
     * ArrayList-only methods here.
     */
    ApiResult<List<VideoItem>> getVideoList(SearchReq searchReq) throws IOException, BizException;

    /**
     * The index video list takes a CommonReq rather than a SearchReq.
     */
    ApiResult<ArrayList<VideoItem>> getIndexVideoList(CommonReq commonReq) throws IOException, BizException;

    ApiResult<ArrayList<VideoItem>> myDynamicsLike(SearchReq searchReq) throws IOException, BizException;

    ApiResult<String> lookCallback(CommonReq commonReq) throws IOException, BizException;

    /**
     * Commenting, comment deletion, comment likes and rewards all take CommentReq, while
     * dynamicLike takes CommonReq instead.
     */
    ApiResult<String> dynamicComment(CommentReq commentReq) throws IOException, BizException;

    ApiResult<String> deleteComment(CommentReq commentReq) throws IOException, BizException;

    ApiResult<String> dynamicLike(CommonReq commonReq) throws IOException, BizException;

    ApiResult<String> commentLike(CommentReq commentReq) throws IOException, BizException;

    ApiResult<String> dynamicReward(CommentReq commentReq) throws IOException, BizException;

    /**
     * The only call here that takes a VideoDeleteReq.
     */
    ApiResult<String> delete(VideoDeleteReq videoDeleteReq) throws IOException, BizException;

    /**
     * Returns the same MyCenterRlt type that IMineInteractor.myCenter returns, here for a user
     * located through SearchReq.
     */
    ApiResult<MyCenterRlt> userInfo(SearchReq searchReq) throws IOException, BizException;

    ApiResult<ArrayList<VideoItem>> userDynamic(SearchReq searchReq) throws IOException, BizException;

    ApiResult<String> shareCallback(CommonReq commonReq) throws IOException, BizException;

    /**
     * Returns NoFollowListRlt items, the same type IMainInteractor.noFollowList returns.
     */
    ApiResult<List<NoFollowListRlt>> queryConsumer(SearchReq searchReq) throws IOException, BizException;

    // 关注列表
    ApiResult<ArrayList<FriendModel>> followList(CommonReq commonReq) throws IOException, BizException;
    // 获取评论列表
    ApiResult<ArrayList<CommentModel>> commentList(CommentReq commentReq) throws IOException, BizException;
    // 获取消息列表
    ApiResult<ArrayList<MessageModel2>> msgList(CommonReq commentReq) throws IOException, BizException;
    // 获取我的评论列表
    ApiResult<ArrayList<MessageModel>> myCommentsList(CommonReq commonReq) throws IOException, BizException;
    // 获取我的粉丝列表
    ApiResult<ArrayList<MessageModel>> myFansList(CommonReq commonReq) throws IOException, BizException;
    // 获取我的点赞列表
    ApiResult<ArrayList<MessageModel>> myLikeList(CommonReq commonReq) throws IOException, BizException;
    // 获取我的打赏列表
    ApiResult<ArrayList<MessageModel>> myRewardList(CommonReq commonReq) throws IOException, BizException;

    /**
     * build is typed as SearchInteractor and makes a new anonymous subclass on each call.
     */
    class Factory {
        public static SearchInteractor build() {
            return new SearchInteractor() {
            };
        }
    }
}
