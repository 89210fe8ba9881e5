/*
 * Plays a vertically swiped list of videos, one per page, starting from the list and position
 * passed to start. initLayout reads the intent, moves the tapped item to the front, converts the
 * items to VideoBean through addData and then posts the first startPlay. One VideoPlayer is shared
 * by all pages. On each page change it is released and reattached to the selected page, and
 * selecting the last loaded item makes loadData ask the presenter for the next page, with the call
 * chosen by fromPage. Presenter callbacks update datas and refresh the adapter or the visible
 * ControllerView. Sharing first loads the cover bitmap on a background task and then opens the
 * share dialog.
 */
package com.torvolin.app.fragment.mine.bofang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.torvolin.app.R;
import com.torvolin.app.activity.personalInfo.PersonalActivity;
import com.torvolin.app.adapter.Tiktok2Adapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.bean.ShareModel;
import com.torvolin.app.bean.UserBean;
import com.torvolin.app.bean.VideoBean;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.fragment.ShangWindow;
import com.torvolin.app.utils.OnVideoControllerListener;
import com.torvolin.app.view.CommentDialog;
import com.torvolin.app.view.ControllerView;
import com.torvolin.app.view.ShareDialog;
import com.torvolin.app.view.TikTokRenderViewFactory;
import com.kongzue.dialog.v3.WaitDialog;
import com.yc.pagerlib.pager.VerticalViewPager;
import com.yc.video.player.OnVideoStateListener;
import com.yc.video.player.VideoPlayer;
import com.yc.video.tool.PlayerUtils;
import com.yc.video.ui.view.BasisVideoController;
import com.yc.videocache.cache.PreloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class BofangActivity extends AppBaseActivity<IBofangPresenter> implements IBofangView {
    private static final String TAG = "BofangActivity";
    @BindView(R.id.vvp)
    VerticalViewPager mViewPager;
    /**
     * Assigned in initLayout after the pager is set up; the page listener only uses it once the
     * user scrolls, and onDestroy uses it without a null check.
     */
    private PreloadManager mPreloadManager;

    private BasisVideoController mController;

    /**
     * A single player instance that startPlay moves from one page container to another.
     */
    private VideoPlayer mVideoPlayer;

    private Tiktok2Adapter mAdapter;
    /**
     * Index in datas of the page that is playing. Only startPlay sets it, when it finds the page's
     * holder, and userDynamic resets it to 0 when page 1 is reloaded.
     */
    private int mCurPos = 0;
    /**
     * Seeded from the incoming request's page, so the first load-more asks for the page after the
     * one the list came from.
     */
    private int page = 1; //分页
    /**
     * Read once when the activity object is built; the playback-complete and share-complete
     * handlers use this copy, while other handlers read the login info again.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    /**
     * The list given to the adapter; code here changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<VideoBean> datas = new ArrayList<>();

    public static final String KEY_INDEX = "index";
    public static final String KEY_DATAS = "datas";
    /**
     * start never sets this key, so initLayout's default of 1 applies; loadData uses the value to
     * pick which presenter call fetches more items.
     */
    public static final String KEY_FROMPAGE = "fromPage";
    public static final String KEY_REQUEST = "request";
    /**
     * Puts the list, the tapped index and the request that loaded the list, which initLayout
     * reads without a null check; fromPage is left at its default.
     */
    public static void start(Context context, int index, ArrayList<VideoItem> datas, SearchReq request) {
        Intent intent = new Intent(context, BofangActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putParcelableArrayListExtra(KEY_DATAS, datas);
        intent.putExtra(KEY_REQUEST, request);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bofang);
    }
    /**
     * Both come from the intent in initLayout; loadData reuses searchReq and changes its page for
     * every later request.
     */
    private SearchReq searchReq;
    private  int fromPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        // initLayout uses mViewPager and mContext, so both must be ready by the time
        // super.onCreate returns.
        initLayout();
    }

    @Override
    protected IBofangPresenter initPresenter() {
        return new BofangPresenter();
    }

    protected void initLayout() {
        initVideoView();
        initViewPager();
        // Must be set before the user's first scroll, because the page listener added in
        // initViewPager calls it.
        mPreloadManager = PreloadManager.getInstance(mContext);


        Intent intent=getIntent();
        fromPage=intent.getIntExtra(KEY_FROMPAGE,1);
        int index = intent.getIntExtra(KEY_INDEX, 0);
        searchReq= intent.getParcelableExtra(KEY_REQUEST);
        // initLayout expects a request in the intent and reads it without a null check.
        page=searchReq.getPage();
        ArrayList<VideoItem> videoItems=intent.getParcelableArrayListExtra(KEY_DATAS);
        // Moves the tapped item to the front so it lines up with mCurPos 0. For example, items
        // [A,B,C,D] with index 2 become [C,A,B,D]. Index 0 is already in place.
        if(index!=0){
            VideoItem videoItem=videoItems.get(index);
            videoItems.remove(index);
            videoItems.add(0,videoItem);
        }
        addData(videoItems);
        // Posted so it runs after the pager has laid out its children, because startPlay finds the
        // page by scanning those children and would find none before layout.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(mCurPos);
            }
        });
    }



    @OnClick({R.id.img_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                closed();
                break;
        }
    }

    private void initVideoView() {
        mVideoPlayer = new VideoPlayer(mContext);
        mVideoPlayer.setLooping(true);
        mVideoPlayer.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new BasisVideoController(mContext);
        // The controller is shared; startPlay adds each selected page's view to it as a control
        // component.
        mVideoPlayer.setController(mController);
    }

    private void initViewPager() {
        // Keeps up to 100 pages on each side attached as children. startPlay can only find a
        // page's holder among these attached children.
        mViewPager.setOffscreenPageLimit(100);
        mAdapter = new Tiktok2Adapter(datas, getPreferenceString("YOUNGSTERS"));
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // True when the last drag moved toward a lower index; passed to the preload manager
            // with the current position.
            private boolean mIsReverseScroll;
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // While dragging forward from item 3, the scrolled position stays 3, which equals
                // mCurItem, so the flag keeps its previous value. Dragging back reports 2, so the
                // flag becomes true.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips the page that is already playing, such as position 0 after the first
                // posted startPlay.
                if (position == mCurPos)
                    return;
                if (mVideoPlayer != null) {
                    // Stops the previous video before startPlay attaches the same player to the
                    // new page.
                    mVideoPlayer.release();
                }
                startPlay(position);
                // startPlay has just set mCurPos to the new position if it found it. For example,
                // with 10 loaded items, selecting index 9 raises page and requests more.
                if (mCurPos == datas.size() - 1) {
                    //加载更多
                    page=page+1;
                    loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Records the item where the drag began, which onPageScrolled compares
                    // against.
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Preloading runs only while the pager is idle and is paused during dragging and
                // settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // 开始播放预处理
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    // 暂停预处理任务
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    /**
     * Walks the attached pages to find the holder whose mPosition equals position. A play count is
     * sent for every match, but the player is attached only when the item's type is "1". If no
     * holder matches, nothing plays and mCurPos keeps its value.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            // Each pager child must carry a Tiktok2Adapter.ViewHolder as its tag, or this cast
            // fails.
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            // Listeners are rebound on each child visited before the match; the loop stops at the
            // match, so children after it are not rebound on this call.
            likeShareEvent(viewHolder.controllerView);
            if (viewHolder.mPosition == position) {
                viewAdd(datas.get(position).getVideoId());
                if ("1".equals(datas.get(position).getType())) {

                    // An Android View can have only one parent, so the player is detached from the
                    // previous page before it is added to this one.
                    PlayerUtils.removeViewFormParent(mVideoPlayer);

                    // getVideoUrl must hold at least one URL, because only the first one is
                    // played.
                    VideoBean tiktokBean = datas.get(position);
                    //边播放边缓存
                    String playUrl = mPreloadManager.getPlayUrl(tiktokBean.getVideoUrl().get(0));

                    //优先从缓存中读取播放地址
                    mVideoPlayer.setUrl(playUrl);
                    // When the play state is 7, a watch callback is sent with the logged-in uid
                    // and the video id captured for this page.
                    mVideoPlayer.setOnStateChangeListener(new OnVideoStateListener() {
                        @Override
                        public void onPlayerStateChanged(int playerState) {

                        }
                        //观看
                        @Override
                        public void onPlayStateChanged(int playState) {
                            // 7: 播放完成
                            if (7 == playState) {
                                CommonReq commonReq=new CommonReq();
                                commonReq.setUid(loginInfo.getuId());
                                commonReq.setDid(tiktokBean.getVideoId()+"");
                                getPresenter().lookCallback(commonReq);
                                }
                        }
                    });
                    mVideoPlayer.setScreenScaleType(1);
                    mController.addControlComponent(viewHolder.mTikTokView, true);
                    // Index 0 puts the player below the container's other children.
                    viewHolder.mPlayerContainer.addView(mVideoPlayer, 0);
                    mVideoPlayer.start();
                }

                mCurPos = position;
                break;
            }
        }
    }
    //分页加载
    public void loadData() {
        if(1==fromPage){
            searchReq.setPage(page);
            getPresenter().userDynamic(searchReq);
        }else if(2==fromPage){
            searchReq.setPage(page);
            getPresenter().myDynamicsLike(searchReq);

        }else if(3==fromPage){
            searchReq.setPage(page);
            getPresenter().getVideoHistory(searchReq);

        } else if(4==fromPage){
            CommonReq commonReq=new CommonReq();
            commonReq.setPage(page);
            commonReq.setType(searchReq.getType());
            commonReq.setUid(searchReq.getUid());
            getPresenter().getDynamic(commonReq);
        }else if(5==fromPage){
            searchReq.setPage(page);
            getPresenter().getVideoList(searchReq);
        }else if(6==fromPage){
            searchReq.setPage(page);
            getPresenter().getVideoList(searchReq);
        }
    }

    @Override
    public void userDynamic(List<VideoItem> list) {
        if(page==1){
            datas.clear();
            mCurPos = 0;
        }

        if(list!=null&&list.size()>0){
            addData(list);
        }

    }

    @Override
    public void follow(String data, CommonReq commonReq) {
        // Marks as followed the item whose author was followed, using the uid and type echoed back
        // in commonReq.
        showMsg("关注成功!");
        updateItem(commonReq.getBuid(),commonReq.getType());
    }

    @Override
    public void dynamicLike(String data, CommonReq commonReq) {
        setUpdate(true);
        // The video id was sent as an int turned into a string in onLikeClick, so parseInt turns
        // it back into the same number.
        updateDynamicLike(Integer.parseInt(commonReq.getDid()),commonReq.getType());
    }


    /**
     * Turns each VideoItem into a VideoBean. Like and follow count as true only when the value is
     * "1", distance and share count are fixed at 0, and the adapter is refreshed once per batch. A
     * null or empty list changes nothing and does not refresh.
     */
    public void addData(List<VideoItem> videoItems) {
        if(videoItems!=null&&videoItems.size()>0){
            List<VideoBean> videoBeans = new ArrayList<>();
            for (VideoItem videoItem : videoItems) {
                VideoBean tiktokBean = new VideoBean();
                tiktokBean.setVideoId(videoItem.getId());
                tiktokBean.setVideoUrl(videoItem.getData_url());
                tiktokBean.setCoverRes(videoItem.getCover());
                tiktokBean.setContent(videoItem.getContent());
                tiktokBean.setType(videoItem.getType());
                UserBean tiktokUserBean = new UserBean();
                tiktokUserBean.setUid(videoItem.getUid());
                tiktokUserBean.setHead(videoItem.getHeadpic());
                tiktokUserBean.setNickName(videoItem.getNickname());
                tiktokBean.setUserBean(tiktokUserBean);
                //点赞 1 类型 已 2 类型未
                if("1".equals(videoItem.getLike())){
                    tiktokBean.setLiked(true);
                }else{
                    tiktokBean.setLiked(false);
                }

                tiktokBean.setDistance(0);
                //关注 1 类型 已 2 类型未
                if("1".equals(videoItem.getFollow())){
                    tiktokBean.setFocused(true);
                }else{
                    tiktokBean.setFocused(false);
                }


                // Integer.parseInt throws NumberFormatException if the likes or comments count is
                // null or not a number.
                tiktokBean.setLikeCount(Integer.parseInt(videoItem.getLikes()));
                tiktokBean.setCommentCount(Integer.parseInt(videoItem.getComments()));
                tiktokBean.setShareCount(0);
                videoBeans.add(tiktokBean);
            }
            datas.addAll(videoBeans);
            mAdapter.notifyDataSetChanged();
        }

    }
    /**
     * 视频被点击播放界面后自动增加一次视频播放量
     */
    private void viewAdd(int id) {
        // Reads the login info again on each call instead of using the loginInfo field.
        CommonReq commonReq=new CommonReq();
        LoginInfo loginInfo=IAppState.Factory.build().getLoginInfo();
        commonReq.setUid(loginInfo.getuId());
        commonReq.setDid(id+"");
        getPresenter().viewAdd(commonReq);
    }

    @Override
    public void shareCallback(String data) {

    }

    @Override
    public void viewAdd(String data, CommonReq commonReq) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        // initLayout assigns mPreloadManager, so this assumes onCreate finished.
        mPreloadManager.removeAllPreloadTask();
        if(shangWindow!=null){
            shangWindow.dismiss();
            shangWindow=null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoPlayer != null) {
            mVideoPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first; the activity closes only if the player does not use it.
        if (mVideoPlayer == null || !mVideoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Sets the followed flag on the first item whose author uid is == to id, then refreshes every
     * page.
     */
    private void updateItem(String id,String isLike){
        for(VideoBean video : datas){
            if(id== video.getUserBean().getUid()){
                video.setFocused(("1".equals(isLike)) ? true : false);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the item by video id, stores its index in cusPosition, sets its liked flag and adds or
     * removes one like. For example, 12 likes with type "1" become 13. After 200 ms it pushes the
     * changed bean into the attached page at that index instead of refreshing the whole adapter.
     * If no id matches, cusPosition keeps its earlier value.
     */
    private  void updateDynamicLike(int id,String isLike){
        for (int i=0;i<datas.size();i++){
            if(id== datas.get(i).getVideoId()){
                cusPosition=i;
                datas.get(i).setLiked(("1".equals(isLike)) ? true : false);
                // 1 点赞 2 取消
                if("1"==isLike){
                    datas.get(i).setLikeCount(datas.get(i).getLikeCount()+1);
                }else{
                    datas.get(i).setLikeCount(datas.get(i).getLikeCount()-1);
                }
                break;
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mViewPager.getChildCount(); i++) {
                    Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) mViewPager.getChildAt(i).getTag();
                    if (viewHolder.mPosition == cusPosition) {
                        viewHolder.controllerView.setVideoData(datas.get(cusPosition));
                        break;
                    }
                }
            }
        }, 200);

    }

    /**
     * Shared between updateDynamicLike and the delayed runnable it posts.
     */
    int cusPosition=0;
    // 打赏窗口
    ShangWindow shangWindow=null;
    // 事件处理
    private void likeShareEvent(ControllerView controllerView){
        // Replaces any listener already on the page. The like handler toggles, the follow handler
        // only follows, and the comment, share and gift handlers read the bean without a null
        // check.
        controllerView.setListener(new OnVideoControllerListener() {
            // 头像
            @Override
            public void onHeadClick(VideoBean videoBean) {
                if(videoBean==null||videoBean.getUserBean()==null){
                    return;
                }
                Intent intent=new Intent(mContext,PersonalActivity.class);
                intent.putExtra("uid",videoBean.getUserBean().getUid());
                startActivity(intent);
            }
            // 点赞
            @Override
            public void onLikeClick(VideoBean videoBean) {

                if(videoBean==null||videoBean.getUserBean()==null){
                    return;
                }
                //对应动态id 1 点赞 2取消
                CommonReq commonReq=new CommonReq();
                LoginInfo loginInfo= IAppState.Factory.build().getLoginInfo();
                commonReq.setUid(loginInfo.getuId());
                commonReq.setDid(videoBean.getVideoId()+"");
                // A liked video sends "2" and an unliked one sends "1"; dynamicLike gets the same
                // request back and applies that type.
                commonReq.setType(videoBean.isLiked()?"2":"1");
                getPresenter().dynamicLike(commonReq);
            }
            // 评论
            @Override
            public void onCommentClick(VideoBean videoBean) {
                CommentDialog commentDialog= new CommentDialog(videoBean.getUserBean().getUid(),videoBean.getVideoId(),videoBean.getCommentCount());
                commentDialog.show(getSupportFragmentManager(),"");

            }
            // 分享
            @Override
            public void onShareClick(VideoBean videoBean) {
                // Kept in a field because showShareDialog runs only after the cover download
                // finishes; a second tap before then replaces it.
                BofangActivity.this.videoBean=videoBean;
                WaitDialog.show(mContext,"正在处理数据...");
                // The cover is loaded off the main thread, and the wait dialog stays up until
                // onPostExecute.
                new DownloadFilesTask().execute(videoBean.getCoverRes());
            }
            // 关注
            @Override
            public void onFollowClick(VideoBean videoBean) {
//                1 关注 2 取消关注
                if(videoBean==null||videoBean.getUserBean()==null){
                    return;
                }
                CommonReq commonReq=new CommonReq();
                commonReq.setUid(IAppState.Factory.build().getLoginInfo().getuId());
                commonReq.setBuid(videoBean.getUserBean().getUid());
                // Always "1", so this handler only follows and the follow callback marks the item
                // as followed.
                commonReq.setType("1");
                getPresenter().follow(commonReq);

            }
            //打赏
            @Override
            public void onGiftClick(VideoBean videoBean) {
                ShangWindow window = new ShangWindow(mContext, videoBean.getUserBean().getUid(), videoBean.getVideoId());
                // Kept so onDestroy can dismiss it; each tap creates a new window and replaces the
                // reference.
                shangWindow = window;
                window.setOnShangSuccessCallback(result -> {
                });
                window.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);

            }
        });
    }
    /**
     * The share listener reads this field to close the dialog after a successful share.
     */
    ShareDialog shareDialog=null;
    VideoBean videoBean=null;
    /**
     * The bitmap is null if the download failed, and it is passed on as it is. The wait dialog
     * shown in onShareClick is closed first.
     */
    private void showShareDialog(Bitmap bitmap) {
        WaitDialog.dismiss();
        ShareModel shareModel=new ShareModel();
        // A null nickname is treated as empty, so the fallback title applies to it too.
        String title=TextUtils.isEmpty(videoBean.getUserBean().getNickName())?"":videoBean.getUserBean().getNickName();
        shareModel.setVideoId(videoBean.getVideoId());
        // An empty nickname falls back to a fixed title, but the text below still starts with the
        // empty title.
        shareModel.setTitle(TextUtils.isEmpty(title)?"抖吧短视频":title);
        shareModel.setText(title+"的抖吧视频");
        shareModel.setImageUrl(videoBean.getCoverRes());
        shareModel.setSiteUrl("http://www.shortvideo.example");
        shareModel.setSite(mContext.getResources().getString(R.string.app_name));
        shareModel.setVideoUrl(videoBean.getVideoUrl().get(0));
        // The share link carries the author uid and the video id as query parameters.
        shareModel.setUrl("http://www.shortvideo.example/index.php?g=api&m=Dynamic&a=shareP&uid="+videoBean.getUserBean().getUid()+"&did="+videoBean.getVideoId());
        shareModel.setImageData(bitmap);

        shareDialog = new ShareDialog(mContext,shareModel);
        shareDialog.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort("成功分享");
                shareDialog.dismiss();
                CommonReq commonReq=new CommonReq();

                commonReq.setUid(loginInfo.getuId());
                getPresenter().shareCallback(commonReq);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享出错啦,请反馈!");

            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("取消分享");
            }
        });
        shareDialog.show(getSupportFragmentManager(),"");
    }
    /**
     * Loads the cover bitmap through Glide on a background thread, waiting on the future, so
     * showShareDialog can get the image data.
     */
    private class DownloadFilesTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            try {
                // SIZE_ORIGINAL asks for the full-size image, with a center crop.
                FutureTarget<Bitmap> future =
                        Glide.with(mContext)
                                .asBitmap()
                                .load(urls[0])
                                .centerCrop()
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                return future.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // Returned after an interruption or a load failure; onPostExecute opens the dialog
            // anyway.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showShareDialog(bitmap);

        }
    }

}
