/*
 * Fetches lists, profiles and action results for videos, comments, follows and messages from the
 * remote API. Each interface method copies fields from a request object (SearchReq, CommonReq,
 * CommentReq or VideoDeleteReq) into the matching ApiService.Factory.build() call. It hands that
 * call to the inherited execute, which yields an ApiResult or throws IOException or BizException.
 * Most of these methods also have a nested static DataLoader whose loadDataFromNetwork reaches the
 * method through Factory.build() and returns only the payload from getData(). Apart from a
 * constant tag, neither the interactor nor its loaders hold fields, so calls share no state.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.base.AppBaseInteractor;
import com.torvolin.app.base.DataLoader;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchInteractor extends AppBaseInteractor implements ISearchInteractor {
    private static final String TAG = "SearchInteractor";

    /**
     * Arguments go to the ApiService method by position, so sortType, page, pageSize and
     * searchContent must stay in the order that method declares; swapping two of the same type
     * would still compile but send wrong values.
     */
    @Override
    public ApiResult<List<VideoItem>> getVideoList(SearchReq req) throws IOException, BizException {

        return execute(ApiService.Factory.build().getVideoList(req.getSortType(),req.getPage(),req.getPageSize(),req.getSearchContent()));
    }

    /**
     * Unlike getVideoList, this sends the request's keyword rather than searchContent, together
     * with type and uid before the paging fields.
     */
    @Override
    public ApiResult<List<NoFollowListRlt>> queryConsumer(SearchReq req) throws IOException, BizException {

        return execute(ApiService.Factory.build().queryConsumer(req.getType(),req.getUid(),req.getPage(),
                req.getPageSize(),req.getKeyword()));
    }

    /**
     * String concatenation sends page and pageSize as text, so a page of 2 goes out as "2"; a null
     * from a getter that returns a boxed or String value would go out as the text "null".
     */
    @Override
    public ApiResult<ArrayList<VideoItem>> userDynamic(SearchReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().userDynamic(req.getBuid(),
                req.getPage()+"",req.getPageSize()+""));
    }

    /**
     * Same text conversion of page and pageSize as userDynamic, but keyed by uid instead of buid.
     */
    @Override
    public ApiResult<ArrayList<VideoItem>> myDynamicsLike(SearchReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().myDynamicsLike(req.getUid(),req.getPage()+"",req.getPageSize()+""));
    }

    /**
     * Both ids are sent, buid first and uid second, so the order of these two arguments matters.
     */
    @Override
    public ApiResult<MyCenterRlt> userInfo(SearchReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().userInfo(req.getBuid(),req.getUid()));
    }

    /**
     * Only uid and pageSize are sent; the request's page is not used for this list.
     */
    @Override
    public ApiResult<ArrayList<VideoItem>> getIndexVideoList(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().getIndexVideoList(req.getUid(),req.getPageSize()));
    }

    @Override
    public ApiResult<ArrayList<FriendModel>> followList(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().followList(req.getUid(),req.getPage(),req.getPageSize()));
    }

    @Override
    public ApiResult<ArrayList<MessageModel>> myLikeList(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().myLikeList(req.getUid(),req.getPage(),req.getPageSize()));
    }

    @Override
    public ApiResult<ArrayList<MessageModel>> myFansList(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().myFansList(req.getUid(),req.getPage(),req.getPageSize()));
    }

    /**
     * The request's type is sent unchanged as the third argument, alongside uid and did.
     */
    @Override
    public ApiResult<String> dynamicLike(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().dynamicLike(req.getUid(),req.getDid(),req.getType()));
    }

    @Override
    public ApiResult<String> viewAdd(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().viewAdd(req.getUid(),req.getDid()));
    }

    /**
     * The id goes out as the String the request holds, while dynamicReward parses the same getter
     * into an int.
     */
    @Override
    public ApiResult<ArrayList<CommentModel>> commentList(CommentReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().commentList(req.getId(),req.getUid(),req.getPage(),req.getPageSize()));
    }


    /**
     * All six fields are forwarded as held, with no checks here; to_uid, at_uid and parentid reach
     * the server even if empty.
     */
    @Override
    public ApiResult<String> dynamicComment(CommentReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().dynamicComment(req.getUid(),req.getDid(),req.getTo_uid(),
                req.getAt_uid(),req.getParentid(),req.getContent()));
    }

    @Override
    public ApiResult<String> commentLike(CommentReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().commentLike(req.getCid(),req.getUid()));
    }

    /**
     * Integer.parseInt turns an id of "42" into 42; a null, empty or non-numeric id throws
     * NumberFormatException before execute runs, an unchecked exception outside the declared
     * IOException and BizException.
     */
    @Override
    public ApiResult<String> dynamicReward(CommentReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().dynamicReward(Integer.parseInt(req.getId()),
                req.getUid(),req.getBuid(),req.getNums()));
    }

    @Override
    public ApiResult<String> lookCallback(CommonReq req) throws IOException, BizException {

        return execute(ApiService.Factory.build().lookCallback(req.getUid(),req.getDid()));
    }

    /**
     * Only uid is sent; the request's did is not part of this call.
     */
    @Override
    public ApiResult<String> shareCallback(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().shareCallback(req.getUid()));
    }

    @Override
    public ApiResult<ArrayList<VideoItem>> getVideoAccessList(SearchReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().getVideoAccessList(req.getUid(),req.getPage(),req.getPageSize()));
    }

    @Override
    public ApiResult<ArrayList<MessageModel>> myRewardList(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().myRewardList(req.getUid(),req.getPage(),req.getPageSize()));
    }

    @Override
    public ApiResult<ArrayList<MessageModel>> myCommentsList(CommonReq req) throws IOException, BizException {

        return execute(ApiService.Factory.build().myCommentsList(req.getUid(),req.getPage(),req.getPageSize()));
    }

    /**
     * The request's type is sent between uid and the paging fields.
     */
    @Override
    public ApiResult<ArrayList<MessageModel2>> msgList(CommonReq req) throws IOException, BizException {

        return execute(ApiService.Factory.build().msgList(req.getUid(),req.getType(),req.getPage(),req.getPageSize()));
    }

    /**
     * The ids are passed on as VideoDeleteReq holds them, together with uid.
     */
    @Override
    public ApiResult<String> delete(VideoDeleteReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().delete(req.getUid(),req.getIds()));
    }

    @Override
    public ApiResult<String> deleteComment(CommentReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().deleteComment(req.getCid(),req.getUid()));
    }

    /**
     * Type parameters are request, payload and wrapped result; loadDataFromNetwork keeps only
     * getData(), dropping the rest of the ApiResult, and any exception, including parse errors,
     * propagates as the declared Throwable.
     */
    public static class GetVideoListLoader extends DataLoader<SearchReq,List<VideoItem>,ApiResult<List<VideoItem>>> {


		@Override
		public List<VideoItem> loadDataFromNetwork(SearchReq req) throws Throwable {
			return Factory.build().getVideoList(req).getData();
		}
	}

    /**
     * Payload is the user list that queryConsumer returns, unwrapped the same way.
     */
    public static class QueryConsumerLoader extends DataLoader<SearchReq,List<NoFollowListRlt>,ApiResult<List<NoFollowListRlt>>> {
        @Override
        public List<NoFollowListRlt> loadDataFromNetwork(SearchReq req) throws Throwable {
            return Factory.build().queryConsumer(req).getData();
        }
    }

    public static class UserDynamicLoader extends DataLoader<SearchReq,ArrayList<VideoItem>,ApiResult<ArrayList<VideoItem>>> {

        @Override
        public ArrayList<VideoItem> loadDataFromNetwork(SearchReq req) throws Throwable {
            return Factory.build().userDynamic(req).getData();
        }
    }

    public static class MyDynamicsLikeLoader extends DataLoader<SearchReq,ArrayList<VideoItem>,ApiResult<ArrayList<VideoItem>>> {

        @Override
        public ArrayList<VideoItem> loadDataFromNetwork(SearchReq req) throws Throwable {
            return Factory.build().myDynamicsLike(req).getData();
        }
    }

    public static class UserInfoLoader extends DataLoader<SearchReq,MyCenterRlt,ApiResult<MyCenterRlt>> {

        @Override
        public MyCenterRlt loadDataFromNetwork(SearchReq req) throws Throwable {
            return Factory.build().userInfo(req).getData();
        }
    }

    /**
     * DataLoader is declared with List, yet the override returns ArrayList; this compiles as a
     * covariant return because ArrayList implements List, and several loaders below rely on the
     * same rule.
     */
    public static class GetIndexVideoListLoader extends DataLoader<CommonReq,List<VideoItem>,ApiResult<List<VideoItem>>> {

        @Override
        public ArrayList<VideoItem> loadDataFromNetwork(CommonReq req) throws Throwable {
            return Factory.build().getIndexVideoList(req).getData();
        }
    }

    public static class FollowListLoader extends DataLoader<CommonReq,List<FriendModel>,ApiResult<List<FriendModel>>> {

        @Override
        public ArrayList<FriendModel> loadDataFromNetwork(CommonReq req) throws Throwable {
            return Factory.build().followList(req).getData();
        }
    }

    public static class MyLikeListListLoader extends DataLoader<CommonReq,List<MessageModel>,ApiResult<List<MessageModel>>> {

        @Override
        public ArrayList<MessageModel> loadDataFromNetwork(CommonReq req) throws Throwable {
            return Factory.build().myLikeList(req).getData();
        }
    }

    public static class MyFansListLoader extends DataLoader<CommonReq,List<MessageModel>,ApiResult<List<MessageModel>>> {

        @Override
        public ArrayList<MessageModel> loadDataFromNetwork(CommonReq req) throws Throwable {
            return Factory.build().myFansList(req).getData();
        }
    }

    public static class DynamicLikeLoader extends DataLoader<CommonReq,String,ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(CommonReq req) throws Throwable {
            return Factory.build().dynamicLike(req).getData();
        }
    }

    public static class ViewAddLoader extends DataLoader<CommonReq,String,ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(CommonReq req) throws Throwable {
            return Factory.build().viewAdd(req).getData();
        }
    }

    /**
     * The CommentReq id flows into commentList as a String, so this loader cannot hit the parse
     * failure that DynamicRewardLoader can.
     */
    public static class CommentListLoader extends DataLoader<CommentReq,List<CommentModel>,ApiResult<List<CommentModel>>> {

        @Override
        public ArrayList<CommentModel> loadDataFromNetwork(CommentReq req) throws Throwable {
            return Factory.build().commentList(req).getData();
        }
    }

    public static class DynamicCommentLoader extends DataLoader<CommentReq,String,ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(CommentReq req) throws Throwable {
            return Factory.build().dynamicComment(req).getData();
        }
    }

    public static class CommentLikeLoader extends DataLoader<CommentReq,String,ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(CommentReq req) throws Throwable {
            return Factory.build().commentLike(req).getData();
        }
    }

    /**
     * Goes through dynamicReward, so a non-numeric id surfaces here as NumberFormatException.
     */
    public static class DynamicRewardLoader extends DataLoader<CommentReq,String,ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(CommentReq req) throws Throwable {
            return Factory.build().dynamicReward(req).getData();
        }
    }

    public static class LookCallbackLoader extends DataLoader<CommonReq,String,ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(CommonReq req) throws Throwable {
            return Factory.build().lookCallback(req).getData();
        }
    }

    public static class ShareCallbackLoader extends DataLoader<CommonReq,String,ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(CommonReq req) throws Throwable {
            return Factory.build().shareCallback(req).getData();
        }
    }

    /**
     * Returns the ArrayList that getVideoAccessList wraps, narrowing the declared List type.
     */
    public static class GetVideoAccessListLoader extends DataLoader<SearchReq,List<VideoItem>,ApiResult<List<VideoItem>>> {

        @Override
        public ArrayList<VideoItem> loadDataFromNetwork(SearchReq req) throws Throwable {
            return Factory.build().getVideoAccessList(req).getData();
        }
    }

    public static class MyRewardListLoader extends DataLoader<CommonReq,List<MessageModel>,ApiResult<List<MessageModel>>> {

        @Override
        public ArrayList<MessageModel> loadDataFromNetwork(CommonReq req) throws Throwable {
            return Factory.build().myRewardList(req).getData();
        }
    }

    public static class MyCommentsListLoader extends DataLoader<CommonReq,List<MessageModel>,ApiResult<List<MessageModel>>> {

        @Override
        public ArrayList<MessageModel> loadDataFromNetwork(CommonReq req) throws Throwable {
            return Factory.build().myCommentsList(req).getData();
        }
    }

    /**
     * Unwraps msgList, so the request's type decides which messages are loaded.
     */
    public static class MsgListLoader extends DataLoader<CommonReq,List<MessageModel2>,ApiResult<List<MessageModel2>>> {

        @Override
        public ArrayList<MessageModel2> loadDataFromNetwork(CommonReq req) throws Throwable {
            return Factory.build().msgList(req).getData();
        }
    }

    /**
     * Payload is the String that delete returns; the ids go out as VideoDeleteReq holds them.
     */
    public static class VideoDeleteLoader extends DataLoader<VideoDeleteReq,String,ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(VideoDeleteReq req) throws Throwable {
            return Factory.build().delete(req).getData();
        }
    }

}
