/*
 * Declares the Retrofit interface the app uses to reach its backend, together with a lazily
 * created shared implementation. Each method returns a Retrofit Call wrapping ResponseData of a
 * result type, and no request is sent until the caller executes or enqueues that Call. Most
 * endpoints POST to a relative path made of g, m and a parameters and carry their arguments as
 * query parameters. A few send form fields or a request body object, and some use paths with a
 * leading slash or a full URL, which Retrofit resolves differently from the relative ones. Callers
 * obtain the implementation through Factory.getInstance or Factory.build, which both return the
 * one instance that Helpers.apiHelper() creates.
 */
package com.torvolin.app.api;

import com.torvolin.app.base.Helpers;
import com.torvolin.app.entity.VersionData;
import com.torvolin.app.entity.VersionDataForJson;
import com.torvolin.app.entity.request.CommonPrizeVo;
import com.torvolin.app.entity.request.FollowUsersReq;
import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.GoodsSearch;
import com.torvolin.app.entity.request.SearchOrderVo;
import com.torvolin.app.entity.result.AccessLogItem;
import com.torvolin.app.entity.result.AccountLogRlt;
import com.torvolin.app.entity.result.AccountModelRlt;
import com.torvolin.app.entity.result.AddressItem;
import com.torvolin.app.entity.result.AppStartRlt;
import com.torvolin.app.entity.result.BackgroundListModel;
import com.torvolin.app.entity.result.BeansData;
import com.torvolin.app.entity.result.CoinChange;
import com.torvolin.app.entity.result.CommentModel;
import com.torvolin.app.entity.result.CustomerAnswerItem;
import com.torvolin.app.entity.result.CustomerTag;
import com.torvolin.app.entity.result.FriendModel;
import com.torvolin.app.entity.result.GoodsRlt;
import com.torvolin.app.entity.result.GoodsType;
import com.torvolin.app.entity.result.KaBaoRlt;
import com.torvolin.app.entity.result.LoginResult;
import com.torvolin.app.entity.result.MessageModel;
import com.torvolin.app.entity.result.MessageModel2;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.entity.result.MyFriendsRlt;
import com.torvolin.app.entity.result.MyWalletRlt;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.entity.result.PayWeixinRlt;
import com.torvolin.app.entity.result.RecordModel;
import com.torvolin.app.entity.result.RedEnvelopeConfig;
import com.torvolin.app.entity.result.RedPacketRecordsModel;
import com.torvolin.app.entity.result.SigninConfigRlt;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.entity.result.VideoRlt;
import com.torvolin.app.entity.result.WelfareRlt;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation of this interface at runtime, so every request's method,
 * path and parameter placement comes only from these annotations. Some pairs reach the same
 * endpoint with different result types: payWeixin and pay both POST to the Inpour pay action, one
 * parsing a PayWeixinRlt and the other a String. Likewise showKaobao and showAccount share the
 * showAccount action but parse KaBaoRlt and AccountModelRlt. The converter decides which of these
 * parses succeeds for a given response, so changing one method's result type does not change the
 * other's.
 */
public interface ApiService {

    /**
     * Holds the single process-wide implementation and creates it with double-checked locking, so
     * concurrent first callers build it only once and later callers skip the lock entirely.
     */
    class Factory {
        /**
         * volatile is what makes the unlocked read in getInstance correct: without it, a thread
         * could see a non-null reference before the object's construction is visible to that
         * thread.
         */
        private static volatile ApiService instance;

        /**
         * Returns the shared implementation and creates it on first use. After the first
         * successful creation, every call returns that same object without synchronizing.
         */
        public static ApiService getInstance() {
            // This first check runs without the lock, so the common case of an already created
            // instance costs only a volatile read.
            if (instance == null) {
                // The lock is taken on the Factory class object, so every thread racing through
                // the first check waits here, and only the first to enter can do the creation.
                synchronized (ApiService.Factory.class) {
                    // The second check is needed because a thread that waited on the lock may find
                    // that the previous holder has already assigned the instance. Without this
                    // check, it would build and publish a second implementation.
                    if (instance == null) {
                        // Creation is delegated to the helper returned by Helpers.apiHelper(). If
                        // createApiService throws, the assignment never happens, instance stays
                        // null, and the next caller retries the creation instead of receiving a
                        // half-built object.
                        instance = Helpers.apiHelper().createApiService(ApiService.class);
                    }
                }
            }
            // Every caller after the first successful creation gets this same reference, so any
            // per-instance setup the helper applied is shared by every request made through this
            // interface.
            return instance;
        }

        /**
         * build is only an alias for getInstance and keeps no state of its own, so both entry
         * points always hand out the same object.
         */
        public static ApiService build() {
            // Delegating here instead of duplicating the locking keeps a single creation path, so
            // the two entry points can never produce different instances.
            return ApiService.Factory.getInstance();
        }
    }



    /**个人中心*/
    @POST("g=api&m=user&a=myCenter")
    Call<ResponseData<MyCenterRlt>> myCenter(@Query("uid")String uid);

    /**背景列表*/
    @POST("g=api&m=user&a=backgroundList")
    Call<ResponseData<ArrayList<BackgroundListModel>>> backgroundList(@Query("uid")String uid);

    /**编辑资料*/
    @POST("g=api&m=user&a=myEdit")
    Call<ResponseData<String>> myEdit(@Query("id")String id, @Query("nickname")String nickname, @Query("headpic")String headpic, @Query("background")String background,
                                      @Query("address")String address, @Query("autograph")String autograph, @Query("sex")String sex, @Query("age")String age,
                                      @Query("background_id")String background_id);




    /**福利数据*/
    @POST("g=api&m=Common&a=getWelfareData")
    Call<ResponseData<WelfareRlt>> getWelfareData(@Query("uid") String uid);

    /**签到配置*/
    @POST("g=api&m=Common&a=getSigninConfig")
    Call<ResponseData<SigninConfigRlt>> getSigninConfig(@Query("uid") String uid);

    /**签到*/
    @POST("g=api&m=User&a=signin")
    Call<ResponseData<String>> signin(@Query("uid") String uid);

    /**获取红包配置*/
    @POST("g=api&m=common&a=getRedEnvelopeConfig")
    Call<ResponseData<RedEnvelopeConfig>> getRedEnvelopeConfig(@Query("uid") String uid);

    /**获取红包*/
    @POST("g=api&m=common&a=getRedEnvelope")
    Call<ResponseData<RedEnvelopeConfig>> getRedEnvelope(@Query("uid")String uid, @Query("round")String round);

    /**
     * The path begins with a slash, so Retrofit resolves it against the host root rather than
     * appending it to the base URL's path, unlike the g=api endpoints around it. The CommonPrizeVo
     * argument is serialized into the request body by whichever converter the helper configured,
     * not into query parameters. For example, with a base URL of host/x/, this call goes to
     * host/new/..., while myCenter goes to host/x/g=api....
     */
    @POST("/new/g=api&m=common&a=setTaskPrize")
    Call<ResponseData<String>> setTaskPrize(@Body CommonPrizeVo commonPrizeVo);

    /**任务领取记录*/
    @POST("g=api&m=User&a=beansData")
    Call<ResponseData<BeansData>> beansData(@Query("uid")String uid);

    /**收礼明细*/
    @POST("g=api&m=User&a=getlistsy")
    Call<ResponseData<ArrayList<RedPacketRecordsModel>>> getlistsy(@Query("uid")String uid, @Query("page")Integer page, @Query("pageSize")Integer pageSize);

    /**提现记录*/
    @POST("g=api&m=User&a=withdrawLog")
    Call<ResponseData<ArrayList<RecordModel>>> withdrawLog(@Query("uid")String uid, @Query("page")Integer page, @Query("pageSize")Integer pageSize);

    /**充值记录*/
    @POST("g=api&m=User&a=payLog")
    Call<ResponseData<ArrayList<RecordModel>>> payLog(@Query("uid")String uid,@Query("type")String type,@Query("page")Integer page,@Query("pageSize")Integer pageSize);



    /**我的评论列表*/
    @POST("g=api&m=Message&a=myCommentsList")
    Call<ResponseData<ArrayList<MessageModel>>> myCommentsList(@Query("uid")String uid, @Query("page")Integer page, @Query("pageSize")Integer pageSize);
    /**回复消息*/
    @POST("g=api&m=Message&a=msgList")
    Call<ResponseData<ArrayList<MessageModel2>>> msgList(@Query("uid") String uid, @Query("type")String type,@Query("page")Integer page,@Query("pageSize")Integer pageSize);


    /**用户信息*/
    @POST("g=api&m=Dynamic&a=userInfo")
    Call<ResponseData<MyCenterRlt>> userInfo(@Query("buid")String buid, @Query("uid")String uid);

    /**留言列表*/
    @POST("g=api&m=dynamic&a=commentList")
    Call<ResponseData<ArrayList<CommentModel>>> commentList(@Query("id")String did, @Query("uid")String uid,@Query("page")Integer page,@Query("pageSize")Integer pageSize);
    /**点赞*/
    @POST("g=api&m=dynamic&a=commentLike")
    Call<ResponseData<String>> commentLike(@Query("cid")String cid, @Query("uid")String uid);

    /**删除评论*/
    @POST("g=api&m=dynamic&a=deleteComment")
    Call<ResponseData<String>> deleteComment(@Query("cid")String cid, @Query("uid")String uid);

    /**与他相关*/
    @POST("g=api&m=Dynamic&a=userDynamic")
    Call<ResponseData<ArrayList<VideoItem>>> userDynamic(@Query("buid")String buid, @Query("page")String page, @Query("pageSize")String pageSize);

    /**点赞*/
    @POST("g=api&m=Dynamic&a=dynamicLike")
    Call<ResponseData<String>> dynamicLike(@Query("uid")String uid, @Query("did")String did, @Query("type")String type);


    /**QQ登录*/
    @POST("g=api&m=User&a=qqLogin")
    Call<ResponseData<LoginResult>> loginByQQ(@Query("qq_open_id")String qq_open_id, @Query("lnglat")String lnglat);
    /**
     * WeChat login sends the authorization code and the lnglat string as query parameters. It
     * parses a LoginResult, the same result type as the QQ login above, whereas password login and
     * registration below return only a String. Callers switching between login methods must
     * therefore handle two different result shapes.
     */
    @POST("g=api&m=User&a=wxLogin")
    Call<ResponseData<LoginResult>> loginByWeiXin(@Query("code")String code, @Query("lnglat")String lnglat);
    @FormUrlEncoded
    @POST("g=api&m=User&a=login")
    Call<ResponseData<String>> loginByPass(@Field("username")String username, @Field("password")String password);
    /**
     * Registration uses the same form-encoded body, carrying the verification code in the code
     * field next to the credentials. The String result gives the caller no structured login data,
     * unlike the social logins.
     */
    @FormUrlEncoded
    @POST("g=api&m=User&a=register")
    Call<ResponseData<String>> register(@Field("username")String username, @Field("password")String password, @Field("code")String code);
    @FormUrlEncoded
    @POST("g=api&m=User&a=findPwd")
    Call<ResponseData<String>> findPwd(@Field("username")String username, @Field("newpwd")String newpwd, @Field("code")String code);
    /**
     * The Java name differs from the server action it calls, which is a=sendMsg, so searching by
     * the action name will not find this method under that name. Unlike the three form-encoded
     * calls above, the mobile number is sent as a query parameter in the URL.
     */
    @POST("g=api&m=User&a=sendMsg")
    Call<ResponseData<String>> getCheckCode(@Query("mobile")String mobile);










    /** =========== 短视频接口 start =========== */
    /**删除动态*/
    @POST("g=api&m=Dynamic&a=delete")
    Call<ResponseData<String>> delete(@Query("uid") String uid, @Query("ids") String ids);

    /**
     * 首页视频列表
     */
    @POST("g=api&m=Find&a=getVideoList")
    Call<ResponseData<List<VideoItem>>> getVideoList(@Query("sortType") String sortType, @Query("page") Integer page,
                                                     @Query("pageSize") Integer pageSize, @Query("searchContent") String searchContent);

    /**  我看过的视频列表*/
    @POST("g=api&m=Find&a=getVideoAccessList")
    Call<ResponseData<ArrayList<VideoItem>>> getVideoAccessList(@Query("uid") String uid, @Query("page") Integer page,
                                                                @Query("pageSize") Integer pageSize);

    /** 点赞过的视频列表*/
    @POST("g=api&m=User&a=myDynamicsLike")
    Call<ResponseData<ArrayList<VideoItem>>> myDynamicsLike(@Query("uid") String uid, @Query("page") String page,
                                                            @Query("pageSize") String pageSize);

    /** 获取所有视频标签 */
    @POST("g=api&m=Service&a=tag")
    Call<ResponseData<CustomerTag>> customerTag(@Query("uid")String uid);


    /** 最新视频 */
    @POST("g=api&m=Dynamic&a=index")
    Call<ResponseData<ArrayList<VideoItem>>> getIndexVideoList(@Query("uid")String uid, @Query("pageSize") Integer pageSize);

    /**用户动态*/
    @POST("g=api&m=Dynamic&a=getDynamic")
    Call<ResponseData<VideoRlt>> getDynamic(@Query("uid")String uid, @Query("type")String type, @Query("page")int page);

    /** 视频详情 */
    @POST("g=api&m=Dynamic&a=lookCallback")
    Call<ResponseData<String>> lookCallback(@Query("uid") String uid, @Query("did") String did);

    /** 视频密友 */
    @POST("g=api&m=User&a=noFollowList")
    Call<ResponseData<List<NoFollowListRlt>>> noFollowList(@Query("uid") String uid);

    /** 消费用户查询*/
    @POST("g=api&m=Consumer&a=queryConsumer")
    Call<ResponseData<List<NoFollowListRlt>>> queryConsumer(@Query("type") String type, @Query("uid") String uid,
                                                    @Query("page") Integer page, @Query("pageSize") Integer pageSize, @Query("keyword") String keyword);


    /** 查询关注列表 */
    @POST("g=api&m=User&a=queryUser")
    Call<ResponseData<MyFriendsRlt>> queryUser(@Query("uid") String uid, @Query("page") String page,
                                               @Query("pageSize") String pageSize, @Query("keyword") String keyword);

    /** 增加观看数量 */
    @POST("g=api&m=Dynamic&a=viewAdd")
    Call<ResponseData<String>> viewAdd(@Query("uid") String uid, @Query("did") String did);

    /** 访客记录 */
    @POST("g=api&m=User&a=getAccessLog")
    Call<ResponseData<List<AccessLogItem>>> getAccessLog(@Query("uid") String uid, @Query("page") int page,
                                                         @Query("pageSize") int pageSize);

    /** 添加黑名单 */
    @POST("g=api&m=User&a=add_blackid")
    Call<ResponseData<String>> addBlackid(@Query("uid") String uid, @Query("black_id") String black_id);

    /** 我的粉丝 */
    @POST("g=api&m=Message&a=myFansList")
    Call<ResponseData<ArrayList<MessageModel>>> myFansList(@Query("uid")String uid, @Query("page")Integer page, @Query("pageSize")Integer pageSize);

    /** 谁给我点赞了 */
    @POST("g=api&m=Message&a=myLikeList")
    Call<ResponseData<ArrayList<MessageModel>>> myLikeList(@Query("uid")String uid, @Query("page")Integer page, @Query("pageSize")Integer pageSize);

    /** 我收到的礼物 */
    @POST("g=api&m=Message&a=myRewardList")
    Call<ResponseData<ArrayList<MessageModel>>> myRewardList(@Query("uid")String uid, @Query("page")Integer page, @Query("pageSize")Integer pageSize);

    /** 上传成功以后，调用该接口*/
    @POST("g=api&m=Dynamic&a=shareCallback")
    Call<ResponseData<String>> shareCallback(@Query("uid")String uid);

    /** 获取上传 token */
    @POST("g=api&m=Dynamic&a=uploadToken")
    Call<ResponseData<String>> uploadToken(@Query("type")String type);


    /** 发布视频 */
    @POST("g=api&m=Dynamic&a=publishDynamic")
    Call<ResponseData<String>> publishDynamic(@Query("type") String type, @Query("uid") String uid, @Query("at_uid")String at_uid,
                                              @Query("cover") String cover, @Query("content") String content, @Query("link") String link,
                                              @Query("data_url") String data_url, @Query("music") String music, @Query("title") String title,
                                              @Query("music_name") String music_name, @Query("address") String address, @Query("lnglat") String lnglat);

    /** 自动回复 */
    @POST("g=api&m=Service&a=autoAnswer")
    Call<ResponseData<ArrayList<CustomerAnswerItem>>> autoAnswer(@Query("uid")String uid, @Query("question")String question);

    /** 删除地址*/
    @POST("/new/openapi/address/delAddress")
    Call<ResponseData<String>> delAddress(@Query("uid")String uid, @Query("ids")String ids);

    /** 查询地址*/
    @GET("/new/openapi/address/getAddress")
    Call<ResponseData<ArrayList<AddressItem>>> getAddress(@Query("uid")String uid);

    /** 新增地址*/
    @POST("/new/openapi/address/newAddress")
    Call<ResponseData<String>> newAddress(@Body AddressItem addressItem);

    /** 检查版本更新*/
    @GET("https://update.example/new//profile/upload/ver-torvolin-android.json")
    Call<ResponseData<VersionDataForJson>> getVesionProduction();

    /** 检查版本更新*/
    @GET("/v2/base/upgradeinfo/latest/{subSystem}")
    Call<ResponseData<VersionData>> getVesionServer(@Path("subSystem") String subSystem);

    /** 举报*/
    @POST("g=api&m=Dynamic&a=report")
    Call<ResponseData<String>> report(@Query("uid")String uid, @Query("did")String did, @Query("type")String type, @Query("remark")String remark);

    /** 意见反馈*/
    @POST("g=api&m=User&a=feedback")
    Call<ResponseData<String>> feedback(@Query("uid")String uid, @Query("content")String content, @Query("type")String type, @Query("imgs")String imgs);

    /** 充值*/
    @POST("g=api&m=Inpour&a=pay")
    Call<ResponseData<PayWeixinRlt>> payWeixin(@Query("uid")String uid, @Query("money")String money, @Query("type1")String type1,
                                               @Query("type2")String type2, @Query("type3")String type3);

    /** 充值*/
    @POST("g=api&m=Inpour&a=pay")
    Call<ResponseData<String>> pay(@Query("uid")String uid, @Query("money")String money, @Query("type1")String type1,
                                   @Query("type2")String type2, @Query("type3")String type3);

    /** 卡包*/
    @POST("g=api&m=User&a=showAccount")
    Call<ResponseData<KaBaoRlt>> showKaobao(@Query("uid")String uid);

    /** 发表留言*/
    @POST("g=api&m=Dynamic&a=dynamicComment")
    Call<ResponseData<String>> dynamicComment(@Query("uid")String uid, @Query("did")String did, @Query("to_uid")String to_uid,
                                              @Query("at_uid")String at_uid, @Query("parentid")String parentid, @Query("content")String content);

    /** 关注用户*/
    @POST("g=api&m=Dynamic&a=follow")
    Call<ResponseData<String>> follow(@Query("uid")String uid, @Query("buid")String buid, @Query("type")String type);

    /** 关注列表*/
    @POST("g=api&m=User&a=followList")
    Call<ResponseData<ArrayList<FriendModel>>> followList(@Query("uid")String uid, @Query("page")Integer page, @Query("pageSize")Integer pageSize);

    /** 关注用户*/
    @POST("/new/api/followUsers")
    Call<ResponseData<String>> followUsers(@Body FollowUsersReq req);

    /** 打赏*/
    @POST("g=api&m=Dynamic&a=dynamicReward")
    Call<ResponseData<String>> dynamicReward(@Query("id")int id, @Query("uid")String uid, @Query("buid")String buid, @Query("nums")int nums);

    /** 删除收款方式*/
    @POST("g=api&m=User&a=delAccount")
    Call<ResponseData<String>> delAccount(@Query("uid")String uid, @Query("id")String id);

    /** 添加收款方式*/
    @POST("g=api&m=User&a=addAccount")
    Call<ResponseData<String>> addAccount(@Query("uid")String uid, @Query("type")String type, @Query("truename")String truename, @Query("accountname")String accountname);

    /** 收款方式列表*/
    @POST("g=api&m=User&a=showAccount")
    Call<ResponseData<AccountModelRlt>> showAccount(@Query("uid")String uid);

    /** 提取*/
    @POST("g=api&m=User&a=doAccount")
    Call<ResponseData<String>> doAccount(@Query("uid")String uid, @Query("aid")String aid, @Query("money")String money);

    /** 我的钱包 */
    @POST("g=api&m=User&a=wallet")
    Call<ResponseData<MyWalletRlt>> myWallet(@Query("uid")String uid);

    /**我的充值记录*/
    @POST("g=api&m=user&a=accountLog")
    Call<ResponseData<AccountLogRlt>> accountLog(@Query("uid")String uid,@Query("type")String type,
                                                 @Query("type2")String type2, @Query("page") Integer page,@Query("pageSize") Integer pageSize);

    /** 退出登录*/
    @POST("g=api&m=User&a=logout")
    Call<ResponseData<String>> logout(@Query("uid")String uid);

    /** app启动*/
    @POST("g=api&m=Index&a=appstart")
    Call<ResponseData<AppStartRlt>> appstart();


    /** 账变记录*/
    @POST("/new/openapi/goods/searchCoinChange")
    Call<ResponseData<ArrayList<CoinChange>>> searchCoinChange(@Body SearchOrderVo searchOrderVo);

    /** 创建商品 */
    @POST("/new/openapi/goods/createOrder")
    Call<ResponseData<String>> createOrder(@Body GoodsOrder goodsOrder);
    /** 查询创建商品 */
    @POST("/new/openapi/goods/searchOrder")
    Call<ResponseData<ArrayList<GoodsOrder>>> searchOrder(@Body SearchOrderVo goodsOrder);

    /** 搜索所有商品 */
    @POST("/new/openapi/goods/searchAllGoods")
    Call<ResponseData<GoodsRlt>> searchAllGoods(@Body GoodsSearch goodsSearch);

    /** 获取全部商品类别 */
    @GET("/new/openapi/goods/getGoodsType")
    Call<ResponseData<ArrayList<GoodsType>>> getGoodsType();







    /** =========== 短视频接口 end =========== */
}
