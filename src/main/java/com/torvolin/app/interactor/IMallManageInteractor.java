/*
 * Declares the mall calls for delivery addresses, goods search and categories, orders, coin
 * changes and task prizes. Unlike the other interactors here, these methods return the payload
 * directly instead of an ApiResult, so the caller has no wrapper to unwrap.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.entity.request.CommonPrizeVo;
import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.GoodsSearch;
import com.torvolin.app.entity.request.SearchOrderVo;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torvolin.app.entity.result.AddressItem;
import com.torvolin.app.entity.result.CoinChange;
import com.torvolin.app.entity.result.GoodsRlt;
import com.torvolin.app.entity.result.GoodsType;
import com.torradex.app.basic.androidboot.mvp.IInteractor;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Address add, delete and fetch take different request types: AddressItem for adding,
 * VideoDeleteReq for the other two.
 */
public interface IMallManageInteractor extends IInteractor {
    // 新增地址
    String newAddress(AddressItem addressItem) throws IOException, BizException;
    // 删除地址
    String delAddress(VideoDeleteReq videoDeleteReq) throws IOException, BizException;
    // 获取地址
    ArrayList<AddressItem> getAddress(VideoDeleteReq videoDeleteReq) throws IOException, BizException;

    /**
     * Search filters travel in GoodsSearch, and the result is a single GoodsRlt rather than a
     * list.
     */
    GoodsRlt searchAllGoods(GoodsSearch goodsSearch) throws IOException, BizException;

    String createOrder(GoodsOrder goodsOrder) throws IOException, BizException;

    /**
     * searchOrder and searchCoinChange both take SearchOrderVo as their query.
     */
    ArrayList<GoodsOrder> searchOrder(SearchOrderVo vo) throws IOException, BizException;

    ArrayList<CoinChange> searchCoinChange(SearchOrderVo vo) throws IOException, BizException;

    /**
     * Takes no request argument.
     */
    ArrayList<GoodsType> getGoodsType() throws IOException, BizException;

    String setTaskPrize(CommonPrizeVo vo) throws IOException, BizException;

    /**
     * Returns a new anonymous MallManageInteractor per call, typed as the interface.
     */
    class Factory {
        public static IMallManageInteractor build() {
            return new MallManageInteractor() {
            };
        }
    }
}
