/*
 * Forwards address, goods-type, goods search, order, coin-change and task-prize requests of
 * IMallManageInteractor to ApiService. Each method here runs the call through the inherited
 * execute and unwraps the ApiResult itself with getData(), returning the bare payload. The other
 * interactors in this package hand back the envelope instead. As a result the nested loaders here
 * return the interactor's result directly, with no getData() of their own, while still naming
 * ApiResult as their third DataLoader type argument. IOException and BizException are not caught
 * in either layer and propagate to the loader's caller.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.base.AppBaseInteractor;
import com.torvolin.app.base.DataLoader;
import com.torvolin.app.entity.request.CommonPrizeVo;
import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.GoodsSearch;
import com.torvolin.app.entity.request.SearchOrderVo;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torvolin.app.entity.result.AddressItem;
import com.torvolin.app.entity.result.CoinChange;
import com.torvolin.app.entity.result.GoodsRlt;
import com.torvolin.app.entity.result.GoodsType;

import java.io.IOException;
import java.util.ArrayList;

public class MallManageInteractor extends AppBaseInteractor implements IMallManageInteractor {

    @Override
    public String delAddress(VideoDeleteReq videoDeleteReq) throws IOException, BizException {
        // Only uid and ids from the request are sent, and the ApiResult is dropped after
        // getData(), so callers receive only the payload string.
        ApiResult<String> deleteRlt = execute(ApiService.Factory.build().delAddress(videoDeleteReq.getUid(),videoDeleteReq.getIds()));
        return deleteRlt.getData();
    }

    @Override
    public ArrayList<AddressItem> getAddress(VideoDeleteReq videoDeleteReq) throws IOException, BizException {
        // Only the uid is read here, from the same request type that delAddress uses.
        ApiResult<ArrayList<AddressItem>> rlt = execute(ApiService.Factory.build().getAddress(videoDeleteReq.getUid()));
        return rlt.getData();
    }

    @Override
    public String newAddress(AddressItem AddressItem) throws IOException, BizException {
        // The parameter shares its name with its type, so inside this method AddressItem refers to
        // the value, which is sent to the endpoint as a whole object.
        ApiResult<String> newAddress = execute(ApiService.Factory.build().newAddress(AddressItem));
        return newAddress.getData();
    }

    @Override
    public ArrayList<GoodsType> getGoodsType() throws IOException, BizException {
        // The endpoint takes no arguments, so the result depends on no caller input.
        ApiResult<ArrayList<GoodsType>> typeRlt = execute(ApiService.Factory.build().getGoodsType());
        return typeRlt.getData();
    }

    @Override
    public GoodsRlt searchAllGoods(GoodsSearch goodsSearch) throws IOException, BizException {
        // Like createOrder, searchCoinChange, searchOrder and setTaskPrize, this passes the whole
        // request object, so the ApiService declaration decides how its fields are encoded.
        ApiResult<GoodsRlt> allGoodsRlt = execute(ApiService.Factory.build().searchAllGoods(goodsSearch));
        return allGoodsRlt.getData();
    }

    @Override
    public String createOrder(GoodsOrder goodsOrder) throws IOException, BizException {
        ApiResult<String> orderRlt = execute(ApiService.Factory.build().createOrder(goodsOrder));
        return orderRlt.getData();
    }

    @Override
    public ArrayList<CoinChange> searchCoinChange(SearchOrderVo searchOrderVo) throws IOException, BizException {
        ApiResult<ArrayList<CoinChange>> coinChaneRlt = execute(ApiService.Factory.build().searchCoinChange(searchOrderVo));
        return coinChaneRlt.getData();
    }

    @Override
    public ArrayList<GoodsOrder> searchOrder(SearchOrderVo searchOrderVo) throws IOException, BizException {
        // searchOrder and searchCoinChange both accept a SearchOrderVo, so the same filter object
        // can be used for either list.
        ApiResult<ArrayList<GoodsOrder>> rlt = execute(ApiService.Factory.build().searchOrder(searchOrderVo));
        return rlt.getData();
    }

    @Override
    public String setTaskPrize(CommonPrizeVo commonPrizeVo) throws IOException, BizException {
        ApiResult<String> setTaskPrize = execute(ApiService.Factory.build().setTaskPrize(commonPrizeVo));
        return setTaskPrize.getData();
    }

    /**
     * 获赠商品
     */
    public static class SetTaskPrizeLoader extends DataLoader<CommonPrizeVo, String, ApiResult<String>> {

        /**
         * setTaskPrize already returns the unwrapped String, so no getData() is called here; a
         * String has no such method, and adding one would not compile.
         */
        @Override
        public String loadDataFromNetwork(CommonPrizeVo commonPrizeVo) throws Throwable {
            return IMallManageInteractor.Factory.build().setTaskPrize(commonPrizeVo);
        }
    }

    /**
     * 商品订单
     */
    public static class SearchOrderLoader extends DataLoader<SearchOrderVo, ArrayList<GoodsOrder>, ApiResult<ArrayList<GoodsOrder>>> {

        /**
         * The third type argument names ApiResult even though loadDataFromNetwork returns the bare
         * list that searchOrder has already unwrapped.
         */
        @Override
        public ArrayList<GoodsOrder> loadDataFromNetwork(SearchOrderVo searchOrderVo) throws Throwable {
            return IMallManageInteractor.Factory.build().searchOrder(searchOrderVo);
        }
    }

    /**
     * 兑换记录
     */
    public static class SearchCoinChangeLoader extends DataLoader<SearchOrderVo, ArrayList<CoinChange>, ApiResult<ArrayList<CoinChange>>> {

        @Override
        public ArrayList<CoinChange> loadDataFromNetwork(SearchOrderVo searchOrderVo) throws Throwable {
            return IMallManageInteractor.Factory.build().searchCoinChange(searchOrderVo);
        }
    }

    /**
     * 商品下单
     */
    public static class CreateOrderLoader extends DataLoader<GoodsOrder, String, ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(GoodsOrder goodsOrder) throws Throwable {
            // Any IOException or BizException from createOrder reaches the DataLoader caller
            // unchanged, because loadDataFromNetwork declares Throwable.
            return IMallManageInteractor.Factory.build().createOrder(goodsOrder);
        }
    }

    /**
     * 商品首页
     */
    public static class SearchAllGoodsLoader extends DataLoader<GoodsSearch, GoodsRlt, ApiResult<GoodsRlt>> {

        @Override
        public GoodsRlt loadDataFromNetwork(GoodsSearch goodsSearch) throws Throwable {
            return IMallManageInteractor.Factory.build().searchAllGoods(goodsSearch);
        }
    }

    /**
     * 商品分组
     */
    public static class GetGoodsTypeLoader extends DataLoader<String, ArrayList<GoodsType>, ApiResult<ArrayList<GoodsType>>> {

        @Override
        public ArrayList<GoodsType> loadDataFromNetwork(String roomId) throws Throwable {
            return IMallManageInteractor.Factory.build().getGoodsType();
        }
    }

    /**
     * 新增收货地址
     */
    public static class NewAddressLoader extends DataLoader<AddressItem, String, ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(AddressItem AddressItem) throws Throwable {
            return IMallManageInteractor.Factory.build().newAddress(AddressItem);
        }
    }

    /**
     * 获取收货地址
     */
    public static class GetAddressLoader extends DataLoader<VideoDeleteReq, ArrayList<AddressItem>, ApiResult<ArrayList<AddressItem>>> {

        @Override
        public ArrayList<AddressItem> loadDataFromNetwork(VideoDeleteReq videoDeleteReq) throws Throwable {
            // The list comes straight from getAddress, which has already taken it out of its
            // ApiResult.
            return IMallManageInteractor.Factory.build().getAddress(videoDeleteReq);
        }
    }

    /**
     * 删除收货地址
     */
    public static class DelAddressLoader extends DataLoader<VideoDeleteReq, String, ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(VideoDeleteReq videoDeleteReq) throws Throwable {
            return IMallManageInteractor.Factory.build().delAddress(videoDeleteReq);
        }
    }

}
