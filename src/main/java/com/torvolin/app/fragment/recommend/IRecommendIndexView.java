package com.torvolin.app.fragment.recommend;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.RedEnvelopeConfig;
import com.torvolin.app.entity.result.VideoItem;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

/**
 * Callbacks for the feed. follow, dynamicLike and viewAdd also receive the original request, so
 * the view can match each result to its item. There is no callback for watch-time reporting.
 */
public interface IRecommendIndexView extends IView {

    /**
     * 获取列表
     *
     * @param result
     */
    void getIndexVideoList(List<VideoItem> result);

    /**
     * 关注
     *
     * @param result
     * @param req
     */
    void follow(String result, CommonReq req);

    /**
     * 获取点赞情况
     *
     * @param result
     * @param req
     */
    void dynamicLike(String result, CommonReq req);

    /**
     * 增加浏览
     *
     * @param result
     * @param req
     */
    void viewAdd(String result, CommonReq req);

    /**
     * 分享回掉
     *
     * @param result
     */
    void shareCallback(String result);

    /**
     * 获取转发红包配置
     *
     * @param result
     */
    void getRedEnvelopeConfig(RedEnvelopeConfig result);

    /**
     * 领取转发红包
     *
     * @param result
     */
    void getRedEnvelope(RedEnvelopeConfig result);
}
