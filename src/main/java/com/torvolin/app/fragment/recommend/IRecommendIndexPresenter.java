package com.torvolin.app.fragment.recommend;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.RedEnvelopeReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

/**
 * Actions for the recommendation feed: loading the list, follow, like, view counting, reporting of
 * watch time and shares, and the share red envelope.
 */
public interface IRecommendIndexPresenter extends IPresenter<IRecommendIndexView> {


    /**
     * list
     *
     * @param req
     */
    void getIndexVideoList(CommonReq req);


    /**
     * 关注
     *
     * @param req
     */
    void follow(CommonReq req);

    /**
     * 个人主页点赞
     *
     * @param req
     */
    void dynamicLike(CommonReq req);

    /**
     * 浏览增加
     *
     * @param req
     */
    void viewAdd(CommonReq req);

    /**
     * 分享回掉
     *
     * @param req
     */
    void shareCallback(CommonReq req);

    /**
     * 记录用户观看时长
     * @param req
     */
    void lookCallback(CommonReq req);

    /**
     * 获取转发红包
     *
     * @param req
     */
    void getRedEnvelopeConfig(RedEnvelopeReq req);

    /**
     * 领取转发红包
     *
     * @param req
     */
    void getRedEnvelope(RedEnvelopeReq req);
}
