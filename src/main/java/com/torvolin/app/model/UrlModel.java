/*
 * Holds the server addresses the app calls as static strings, all built once when the class is
 * first loaded. Each endpoint constant is the shared hostUrl prefix followed by a query of the
 * form g=api&m=<module>&a=<action>. All of them point at one server and differ only in module and
 * action. downLoadUrl is the only constant written as a full address of its own. Callers read the
 * constants directly from the class.
 */
package com.torvolin.app.model;

import java.io.Serializable;

/**
 * Implements Serializable, but every field is static, and Java serialization writes no static
 * fields, so a serialized instance carries no values and readers get the addresses from the class
 * itself. The module part of the query is sent exactly as written. Its letter case differs between
 * entries, for example User and user, Dynamic and dynamic, and once Api in place of api. Entries
 * are grouped only by the comment headings above them.
 */
public class UrlModel implements Serializable {

    /**
     * Prefix for every endpoint constant except downLoadUrl. It must stay declared above the
     * constants: static initializers run in textual order, and a constant that named it before its
     * declaration would not compile. It is public and not final, but each constant copies its
     * value during class initialization. Assigning a new host later therefore changes none of
     * them, and LOGIN keeps the first prefix followed by g=api&m=User&a=login. serviceUrl, the
     * image host below, is joined into no constant here.
     */
    public static String hostUrl = "http://www.video-app.example/new/";

    /**
     * 图片访问
     */
    public static String serviceUrl = "http://img.video-app.example/";

    //所有接口地址开始
    // 发送验证码
    public static final String SENDMSG = hostUrl + "g=api&m=User&a=sendMsg";
    //注册
    public static final String REGISTER = hostUrl + "g=api&m=User&a=register";
    //登录
    public static final String LOGIN = hostUrl + "g=api&m=User&a=login";
    //微信登录
    public static final String wxLogin = hostUrl + "g=api&m=User&a=wxLogin";
    //QQ登录
    public static final String qqLogin = hostUrl + "g=api&m=User&a=qqLogin";
    //下载地址
    public static final String downLoadUrl = "http://www.video-app.example/download/ver-app-android.json";

    //退出登录
    public static final String loginOut = hostUrl + "g=api&m=User&a=logout";
    // 添加编辑账号
    public static final String EDITACCOUNT = hostUrl + "g=api&m=User&a=editAccount";
    // 删除提现账号
    public static final String DOACCOUNT = hostUrl + "g=api&m=User&a=doAccount";
    //提现记录
    public static final String WITHDRAWLOG = hostUrl + "g=api&m=User&a=withdrawLog";
    // 关注用户列表
    public static final String FOLLOWLIST = hostUrl + "g=api&m=User&a=followList";
    // 忘记密码
    public static final String FINDPWD = hostUrl + "g=api&m=User&a=findPwd";
    //上传图片权限
    public static final String UPLOADTOKEN = hostUrl + "g=api&m=Dynamic&a=uploadToken";
    // 跳转动态详情(首页)
    public static final String DYNAMICINFO = hostUrl + "g=api&m=Dynamic&a=dynamicInfo";
    // 打赏动态
    public static final String DYNAMICREWARD = hostUrl + "g=api&m=Dynamic&a=dynamicReward";
    //获取图片或者字体
    public static final String GETIMGORFONTRES = hostUrl + "g=api&m=Dynamic&a=getImgOrFontRes";
    // 抖币
    public static final String BEANSDATA = hostUrl + "g=api&m=User&a=beansData";

    //VIP充值成功之后的返回数据
    public static final String VIPDATA = hostUrl + "g=api&m=User&a=vipData";

    // 说明
    public static final String EXPLAIN = hostUrl + "g=api&m=Message&a=explain";

    //充值列表
    public static final String PAYLOG = hostUrl + "g=api&m=User&a=payLog";

    //意见反馈
    public static final String FEEDBACK = hostUrl + "g=api&m=User&a=feedback";



    //举报
    public static final String REPORT = hostUrl + "g=api&m=Dynamic&a=report";

    //在线客服标签
    public static final String CUSTOMERTAG = hostUrl + "g=api&m=Service&a=tag";

    //在线客服自动回复
    public static final String AUTOANSWER = hostUrl + "g=api&m=Service&a=autoAnswer";

    //商品模块开始
    //获取地址
    public static final String ADDRESS = hostUrl + "g=api&m=User&a=address";

    //编辑地址
    public static final String EDITADDRESS = hostUrl + "g=api&m=User&a=edit_address";

    //我的留言
    public static final String USERREVIEW = hostUrl + "g=api&m=User&a=user_review";

    //我的留言
    public static final String DOIDREVIEW = hostUrl + "g=api&m=User&a=do_id_review";

    //商品评价
    public static final String DOGOODSREVIEW = hostUrl + "g=api&m=User&a=do_goods_review";

    //购买
    public static final String PAY_ORDER = hostUrl + "g=api&m=goods&a=pay_order";

    //音乐排行榜
    public static final String MUSIC_RANK = hostUrl + "g=api&m=find&a=getMusicTop";
    //歌手排行榜
    public static final String STAR_RANK = hostUrl + "g=api&m=find&a=getSingerTop";
    //话题排行榜
    public static final String TOPIC_RANK = hostUrl + "g=api&m=find&a=getTopicTop";


    // 消息列表
    public static final String MSGLIST = hostUrl + "g=api&m=Message&a=msgList";
    // 我的消息首页
    public static final String MSGINDEX = hostUrl + "g=api&m=Message&a=msgIndex";
    // 发现
    public static final String DISCOVERY = hostUrl + "g=api&m=Find&a=getClassify";
    // 赞
    public static final String FABULOUS = hostUrl + "g=api&m=Message&a=myLikeList";
    // 粉丝
    public static final String FANS = hostUrl + "g=api&m=Message&a=myFansList";
    // 赞赏
    public static final String SUPPORT = hostUrl + "g=api&m=Message&a=myRewardList";
    // 评论
    public static final String COMMENT = hostUrl + "g=api&m=Message&a=myCommentsList";

    //GOODS CONF
    public static final String GOODS_CONF = hostUrl + "g=api&m=goods&a=get_goods_conf";
    // 商品列表
    public static final String GOODS_LIST = hostUrl + "g=api&m=goods&a=get_goods_list";
    // 商品详情
    public static final String GOODS_INFO = hostUrl + "g=api&m=goods&a=get_goods_info";

    //赚豆
    public static final String EARNCASH = hostUrl + "g=api&m=dynamic&a=getMakeMoneyConfig";




//兑换页面
    public static final String EXCHANGE = hostUrl + "g=api&m=user&a=exchange";

    //兑换记录
    public static final String EXCHANGERECORDS = hostUrl + "g=api&m=user&a=exchangeLog";

    //账户明细
    public static final String accountLog = hostUrl + "g=api&m=user&a=accountLog";

    //赚豆明细
    public static final String makeMoneyLog = hostUrl + "g=api&m=user&a=makeMoneyLog";

    //红包信息
    public static final String GETREDPACKET = hostUrl + "g=api&m=dynamic&a=getRedEnvelope";

    //获取任务中心信息
    public static final String GETTASKCENTER = hostUrl + "g=api&m=User&a=getTastData";

    // 动态列表(个人主页，用户的动态数据)
    public static final String USERDYNAMIC = hostUrl + "g=api&m=Dynamic&a=userDynamic";

    // 动态列表(个人主页，用户的动态数据)点赞
    public static final String DYNAMICSLIKE = hostUrl + "g=api&m=User&a=myDynamicsLike";

    // 动态列表(个人主页，用户信息)
    public static final String USERINFO = hostUrl + "g=api&m=Dynamic&a=userInfo";

    //个人主页点击头像获取视频数据(包换自己)
    public static final String getUserInfo = hostUrl + "g=api&m=user&a=getUserInfo";

    // 关注粉丝
    public static final String FOLLOW = hostUrl + "g=api&m=Dynamic&a=follow";

    //我的订单
    public static final String MYORDERLIST = hostUrl + "g=api&m=User&a=orderList";
    // 确认收货
    public static final String CONFRIMRECEIVINGGOODS = hostUrl + "g=api&m=User&a=orderConfrim";

    //删除提现账号
    public static final String DELACCOUNT = hostUrl + "g=api&m=User&a=delAccount";


    // 推荐视频（发现）
    public static final String FIND_VIDEO = hostUrl + "g=api&m=Find&a=getVideoList";


    // 收藏列表
    public static final String FAVORITES = hostUrl + "g=api&m=User&a=favorites";

//获取音乐类型接口
    public static final String GETAUDIOTYPE = hostUrl + "g=api&m=Dynamic&a=getAudioType";

    //获取音乐列表
    public static final String GETAUDIORES = hostUrl + "g=api&m=Dynamic&a=getAudioRes";

    //获取推荐音乐接口
    public static final String RECOMMENDMUSIC = hostUrl + "g=api&m=Dynamic&a=recommendMusic";

    //获取搜索音乐
    public static final String SEARCHMUSIC = hostUrl + "g=api&m=Dynamic&a=searchMusic";

//    获取动态 (带分页)
    public static final String GETDYNAMIC = hostUrl + "g=api&m=Dynamic&a=getDynamic";

//获取热搜排行榜
    public static final String HOTSEARCHTOP = hostUrl + "g=api&m=Dynamic&a=searchHotTop";

//点赞or取消
    public static final String LIKEORDISLIKE = hostUrl + "g=api&m=Dynamic&a=dynamicLike";
//增加播放记录
    public static final String VIEWADD = hostUrl + "g=api&m=Dynamic&a=viewAdd";

//邀请
    public static final String SHAREDURL = hostUrl+ "g=api&m=user&a=getShareUrl";

    //获取省市地区
    public static final String GETAREA = hostUrl+ "g=api&m=user&a=getArea";

    // 展示账号
    public static final String SHOWACCOUNT = hostUrl+ "g=api&m=User&a=showAccount";;

    // 黑名单
    public static final String BLACKLIST = hostUrl+ "g=api&m=User&a=black_list";

    //删除加入黑名单
    public static final String DELBLACKID = hostUrl+ "g=api&m=User&a=del_blackid";

    // 添加提现账号
    public static final String ADDACCOUNT = hostUrl+ "g=api&m=User&a=addAccount";

    //充值接口
    public static final String PAY = hostUrl+ "g=api&m=Inpour&a=pay";


    //动态列表(查看自己的)
    public static final String MYDYNAMICS = hostUrl+ "g=api&m=user&a=myDynamics";

    //发布动态
    public static final String PUBLISHDYNAMIC = hostUrl+ "g=api&m=Dynamic&a=publishDynamic";

//我的
    public static final String MYCENTER = hostUrl+ "g=api&m=user&a=myCenter";

    //我的删除动态
    public static final String DELMYDYNAMICS = hostUrl+ "g=api&m=User&a=delMyDynamics";

    //编辑
    public static final String MYEDIT = hostUrl+ "g=api&m=user&a=myEdit";

//弹出框图片
    public static final String APPSTART = hostUrl+ "g=api&m=Index&a=appstart";

    //我的背景列表
    public static final String backgroundList = hostUrl+ "g=api&m=user&a=backgroundList";

    //评论列表
    public static final String COMMENTLIST = hostUrl+ "g=api&m=dynamic&a=commentList";

    //评论
    public static final String DYNAMICCOMMENT = hostUrl+ "g=api&m=Dynamic&a=dynamicComment";

    // 点赞评论
    public static final String commentLike = hostUrl+ "g=api&m=dynamic&a=commentLike";

    //新首页视频播放
    public static final String NEWINDEX = hostUrl+ "g=api&m=Dynamic&a=index";

    //新首页红包配置
    public static final String GETREDENVELOPECONFIG = hostUrl+ "g=api&m=common&a=getRedEnvelopeConfig";

    //新首页领取红包
    public static final String GETREDENVELOPE = hostUrl+ "g=api&m=common&a=getRedEnvelope";


    //搜索页上方展示视频列表
    public static final String SEARCHRECOMMEND = hostUrl+ "g=api&m=Dynamic&a=searchRecommend";

    //红心收藏视频
    public static final String favorites = hostUrl+ "g=api&m=Dynamic&a=favorites";

    //获取物流
    public static final String getExpress = hostUrl+ "g=api&m=user&a=getExpress";

    //加入黑名单
    public static final String add_blackid = hostUrl+ "g=api&m=User&a=add_blackid";

    //个人中心我的钱包
    public static final String WALLET = hostUrl+ "g=api&m=User&a=wallet";

    //我的钱包 收益列表
    public static final String getlistsy = hostUrl+ "g=api&m=User&a=getlistsy";

    //查询用户
    public static final String queryUser = hostUrl+ "g=api&m=User&a=queryUser";

    //视频下载功能
    public static final String videoDownload = hostUrl+ "g=Api&m=Common&a=videoDownload";

    //领取福利系列
    //福利接口
    public static final String getWelfareData = hostUrl+ "g=api&m=Common&a=getWelfareData";

    //点击领取时所需的接口
    public static final String getSigninConfig = hostUrl+ "g=api&m=Common&a=getSigninConfig";

    //最后签到的接口
    public static final String signin = hostUrl+ "g=api&m=User&a=signin";

    //观看回调
    public static final String lookCallback = hostUrl+ "g=api&m=Dynamic&a=lookCallback";



    //分享回调
    public static final String shareCallback = hostUrl+ "g=api&m=Dynamic&a=shareCallback";

    //添加推广日志
    public static final String addAccessLog = hostUrl+ "g=api&m=User&a=addAccessLog";

    //获取推广日志
    public static final String getAccessLog = hostUrl+ "g=api&m=User&a=getAccessLog";

    //获取推广数量
    public static final String getAccessNum = hostUrl+ "g=api&m=User&a=getAccessNum";
//所有接口地址

}
