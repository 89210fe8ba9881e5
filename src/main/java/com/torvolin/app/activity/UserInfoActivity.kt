/*
 * Shows another user's profile screen, identified by the "uid" extra, with a header, follow
 * button, report/block actions and a three-column grid of that user's videos. On creation it sizes
 * the header views and starts four requests through HttpManager, tagged by request code: 0 for the
 * profile, 1 for the video list, 2 for the current user's own centre data and 3 to log the visit.
 * Every response comes back to the single onSuccess/onError pair, which switches on that code. The
 * page and tab fields are shared by the tab switches, pull-to-refresh and load-more, so each of
 * them must reset or advance page before asking for more rows.
 */
package com.torvolin.app.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bigkoo.alertview.AlertView
import com.bumptech.glide.Glide
import com.torvolin.app.R
import com.torvolin.app.adapter.VideoRecyclerAdapter_
import com.torvolin.app.callback.RequestCallback
import com.torvolin.app.manager.HttpManager
import com.torvolin.app.manager.SharedPreferencesManager
import com.torvolin.app.model.NewVideoModel
import com.torvolin.app.model.ResultItem
import com.torvolin.app.model.UrlModel
import com.torvolin.app.utils.CornerTransform
import com.torvolin.app.utils.DeviceUtil
import com.torvolin.app.utils.DisplayMetricsUtils
import com.torvolin.app.utils.TextViewUtil
import com.torvolin.app.utils.Utils
import com.torvolin.app.widget.AttentionTextView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lljjcoder.citylist.Toast.ToastUtils

/**
 * Acts as its own RequestCallback for the page requests and as the swipe-refresh listener; the
 * follow and blacklist calls use separate anonymous callbacks, so their results never reach the
 * onSuccess here.
 */
class UserInfoActivity : Activity(), RequestCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Which list is shown: 0 for the works tab, 1 for the liked tab; it is sent with every
     * userDynamic call and copied into each model.
     */
    var selFuncType = 0
    var models: ArrayList<NewVideoModel> = ArrayList()
    var adapter: VideoRecyclerAdapter_? = null
    var context: Context? = null
    var uid = ""
    var backHeight = 0
    /**
     * 1 when the current user follows this profile; also decides whether the follow call sends 1
     * or 2.
     */
    var isAttention = 0
    /**
     * One-based page of the video list; page 1 means the next response replaces models instead of
     * appending.
     */
    var page = 1
    /**
     * Whether the signature shows in full or is limited to two lines.
     */
    var isExpandDescripe = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        initTitle()
        initView()
    }

    fun initTitle() {
        findViewById<Toolbar>(R.id.id_userinfo_toolbar).setNavigationIcon(R.drawable.icon_return_whilte)
        findViewById<Toolbar>(R.id.id_userinfo_toolbar).setNavigationOnClickListener(View.OnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        })
        findViewById<CollapsingToolbarLayout>(R.id.id_userinfo_collapsing).title = ""
        findViewById<Toolbar>(R.id.id_userinfo_toolbar).title = ""
        findViewById<Toolbar>(R.id.id_userinfo_toolbar).setContentInsetsAbsolute(0, 0)
    }

    fun initView() {
        context = this
        // The screen cannot open without a "uid" string extra; both the extras bundle and the
        // value are force-unwrapped.
        uid = intent.extras!!.getString("uid")!!
        // The spinner is cleared by the first onSuccess or onError that arrives, whichever request
        // it answers.
        findViewById<SwipeRefreshLayout>(R.id.id_userinfo_refresh).isRefreshing = true
        // init() runs before the requests so the adapter that onSuccess dereferences already
        // exists when a response comes in.
        init()
        HttpManager.userInfo(context, 0, this, uid)
        HttpManager.myCenter(context, 2, this)
        HttpManager.userDynamic(context, 1, this, uid, page, selFuncType)
        HttpManager.addAccessLog(context, 3, this, uid)
        findViewById<LinearLayout>(R.id.guanzhu).setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@UserInfoActivity, FollowlistActivity::class.java).putExtra("uid", uid))
        })
        // Likes and fans open the same list screen, told apart only by the action string "0" or
        // "1".
        findViewById<LinearLayout>(R.id.id_fragment_mine_good_ll).setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@UserInfoActivity, MessageListActivity::class.java).setAction("0").putExtra("uid", uid))
        })
        findViewById<LinearLayout>(R.id.fensi).setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@UserInfoActivity, MessageListActivity::class.java).setAction("1").putExtra("uid", uid))
        })
    }


    private fun init() {
        // The background image is half as tall as the screen is wide, e.g. 540 px on a 1080 px
        // wide screen.
        backHeight = DisplayMetricsUtils.getScreenWidth(this) / 2
        var params = findViewById<ImageView>(R.id.id_userinfo_background).layoutParams
        params.height = backHeight
        params.width = DisplayMetricsUtils.getScreenWidth(this@UserInfoActivity.context)
        findViewById<ImageView>(R.id.id_userinfo_background).layoutParams = params
        var relativeParams: RelativeLayout.LayoutParams = findViewById<RelativeLayout>(R.id.id_userinfo_headerLayout).layoutParams as RelativeLayout.LayoutParams
        // The header block is pulled up so it overlaps the background's bottom edge by 25 dp: with
        // backHeight 540 and a density of 3, the top margin is 540 - 75 = 465 px.
        relativeParams.setMargins(DisplayMetricsUtils.dipTopx(this, 5F), backHeight - DisplayMetricsUtils.dipTopx(this, 25F), 0, 0)
        findViewById<RelativeLayout>(R.id.id_userinfo_headerLayout).layoutParams = relativeParams
        params = findViewById<ImageView>(R.id.id_userinfo_header).layoutParams
        relativeParams = params as RelativeLayout.LayoutParams
        // The avatar is a square one fifth of the screen width, 216 px on a 1080 px screen.
        relativeParams.width = DisplayMetricsUtils.getScreenWidth(this) / 5
        relativeParams.height = relativeParams.width

        findViewById<ImageView>(R.id.id_userinfo_header).setLayoutParams(relativeParams)
        findViewById<AttentionTextView>(R.id.id_userinfo_button).setOnClickListener(View.OnClickListener {
            // The state flips locally only when the server returns status 1; a failed call leaves
            // isAttention and the button untouched and only shows the error.
            HttpManager.follow(context, 25, object : RequestCallback {
                override fun onSuccess(what: Int, resultItem: ResultItem) {
                    if (1 == resultItem.getIntValue("status")) {
                        isAttention = if (isAttention == 1) 0 else 1
                        findViewById<AttentionTextView>(R.id.id_userinfo_button).isSelected = 1 == isAttention
                        if (findViewById<AttentionTextView>(R.id.id_userinfo_button).isSelected()){

                        }
                    }
                }

                override fun onError(what: Int, error: String) {
                    ToastUtils.showShortToast(this@UserInfoActivity.context, error)
                }
            }, uid, if (isAttention == 1) 2 else 1)

        })
        findViewById<LinearLayout>(R.id.merchandiseWindow).setOnClickListener(View.OnClickListener {
            startActivity(Intent(context, PreviewShopActivity::class.java))
        })
        findViewById<Button>(R.id.shared).setOnClickListener {
            // Each of the three sheet entries is handled by position: the first only shows an
            // acknowledgement toast, the second asks for confirmation before the same toast, and
            // the third sends a blacklist request.
            AlertView("请选择", null, "取消", null,
                    arrayOf("举报用户", "屏蔽用户", "拉黑"), this,
                    AlertView.Style.ActionSheet) { o, position ->
                when (position) {
                    0 -> {
                        ToastUtils.showShortToast(this@UserInfoActivity, "我们已收到你的举报,将在24小时内对内容进行处理")
                    }
                    1 -> AlertDialog.Builder(this@UserInfoActivity).setMessage("是否不再显示此用户动态")
                            .setNegativeButton("取消") { dialog, whichButton -> }
                            .setPositiveButton("确定") { dialog, whichButton ->
                                ToastUtils.showShortToast(this@UserInfoActivity, "我们已收到你的举报,将在24小时内对内容进行处理")

                            }.create().show()
                    // Request code 1 is passed here, but the anonymous callback receives the
                    // result, so the video-list branch of onSuccess is not triggered.
                    2 -> HttpManager.add_blackid(this@UserInfoActivity.context, 1, object : RequestCallback {
                        override fun onSuccess(what: Int, resultItem: ResultItem?) {
                            if (1 == resultItem!!.getIntValue("status")) {
                                ToastUtils.showShortToast(this@UserInfoActivity.context, "加入黑名单成功")
                            }
                        }

                        override fun onError(what: Int, error: String?) {
                            ToastUtils.showShortToast(this@UserInfoActivity.context, error)
                        }
                    }, uid)
                }
            }.show()
        }

        adapter = VideoRecyclerAdapter_(R.layout.item_video_info, models, this, 3)
        adapter!!.openLoadAnimation()
        adapter!!.setSpacesItem(true)
        // Load-more is enabled with the values 30 and true; the listener below fetches the next
        // page.
        adapter!!.openLoadMore(30, true)
        adapter!!.setOnRecyclerViewItemClickListener { view, i ->
        }
        adapter!!.setOnLoadMoreListener {
            // The prefix increment advances page before the request, so after page 1 the call asks
            // for page 2.
            HttpManager.userDynamic(this@UserInfoActivity.context, 1, this, uid, ++page, selFuncType)
        }
        val manager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.id_userinfo_recycler).layoutManager = manager
        findViewById<RecyclerView>(R.id.id_userinfo_recycler).adapter = adapter
        findViewById<SwipeRefreshLayout>(R.id.id_userinfo_refresh).setOnRefreshListener(this)
        findViewById<View>(R.id.works_line).visibility = View.VISIBLE
        findViewById<View>(R.id.love_line).visibility = View.INVISIBLE
        // Switching tabs resets page to 1 so the response replaces the grid contents, and moves
        // the underline to the chosen tab.
        findViewById<RelativeLayout>(R.id.id_userinfo_title_Layout).setOnClickListener {
            findViewById<View>(R.id.works_line).visibility = View.VISIBLE
            findViewById<View>(R.id.love_line).visibility = View.INVISIBLE
            selFuncType = 0
            page = 1
            HttpManager.userDynamic(this@UserInfoActivity.context, 1, this@UserInfoActivity, uid, page, selFuncType)
        }
        findViewById<RelativeLayout>(R.id.id_love_title_Layout).setOnClickListener {
            findViewById<View>(R.id.works_line).visibility = View.INVISIBLE
            findViewById<View>(R.id.love_line).visibility = View.VISIBLE
            selFuncType = 1
            page = 1
            HttpManager.userDynamic(this@UserInfoActivity.context, 1, this@UserInfoActivity, uid, page, selFuncType)
        }
    }

    /**
     * Dispatches on the request code given when the call was made; each branch acts only when
     * status is 1.
     */
    override fun onSuccess(what: Int, resultItem: ResultItem?) {
        findViewById<SwipeRefreshLayout>(R.id.id_userinfo_refresh).isRefreshing = false
        when (what) {
            0 ->                     //用户信息
                if (1 == resultItem!!.getIntValue("status")) {
                    val data = resultItem.getItem("data")
                    if (!Utils.isEmpty(data)) {
                        setShow(data)
                    }
                }
            1 ->                     //作品视频列表
                if (1 == resultItem!!.getIntValue("status")) {
                    // Refresh, tab switches and the first load all use page 1, so the old rows are
                    // cleared here before the new ones are added.
                    if (1 == page) {
                        models.clear()
                    }
                    val datas = resultItem.getItems("data")
                    if (!Utils.isEmpty(datas)) {
                        setVideosShow(datas)
                    } else {
                        // An empty page, or a non-1 status below, tells the adapter with false
                        // that there is nothing more to load.
                        adapter!!.notifyDataChangedAfterLoadMore(false)
                    }
                } else {
                    adapter!!.notifyDataChangedAfterLoadMore(false)
                }
            // Code 2 answers myCenter; on success the merchandise window is hidden.
            2 -> if (1 == resultItem!!.getIntValue("status")) {
                val data = resultItem.getItem("data")
                findViewById<LinearLayout>(R.id.merchandiseWindow).visibility = View.GONE
            }
            // Code 3 answers the access log; nothing on screen depends on it.
            3 -> {
                if (1 == resultItem!!.getIntValue("status")) {
                }
            }
        }
    }

    /**
     * Every failed request, whatever its code, stops the spinner and shows the error text in a
     * toast.
     */
    override fun onError(what: Int, error: String?) {
        findViewById<SwipeRefreshLayout>(R.id.id_userinfo_refresh).isRefreshing = false
        ToastUtils.showShortToast(this, error)
    }

    /**
     * Reloads only the current tab's first page; the profile header is not requested again.
     */
    override fun onRefresh() {
        page = 1
        HttpManager.userDynamic(this@UserInfoActivity.context, 1, this@UserInfoActivity, uid, page, selFuncType)
    }

    /**
     * Copies the profile fields into the header views; each optional field hides its view when the
     * value is empty or a placeholder.
     */
    private fun setShow(data: ResultItem) {
        findViewById<TextView>(R.id.id_userinfo_nickname).text = data.getString("nickname")
        var id = "抖吧号:" + data.getIntValue("mcid")
        // The label and the mcid number are joined and then trimmed of leading and trailing
        // whitespace and control characters.
        findViewById<TextView>(R.id.id_userinfo_id).text = id.trim { it <= ' ' }
        val transform = CornerTransform(context!!, DeviceUtil.dp2px(context!!, 10f).toFloat())
        transform.setExceptCorner(false, false, false, false)
        // The avatar skips Glide's memory cache and goes through CornerTransform with a 10 dp
        // radius argument; the default drawable is shown if loading fails.
        Glide.with(context!!).asBitmap().skipMemoryCache(true).load(data.getString("headpic")).error(R.drawable.icon_mine_head_default2).transform(transform).into(findViewById<ImageView>(R.id.id_userinfo_header))
        // A background value without "http" is treated as a server-relative path and prefixed with
        // UrlModel.serviceUrl.
        if (!data.getString("background").contains("http")) {
            Glide.with(context!!).load(UrlModel.serviceUrl + data.getString("background")).error(R.drawable.icon_mine_top_default).into(findViewById<ImageView>(R.id.id_userinfo_background))
        } else {
            Glide.with(context!!).load(data.getString("background")).error(R.drawable.icon_mine_top_default).into(findViewById<ImageView>(R.id.id_userinfo_background))
        }
        val sex = data.getIntValue("sex")
        // A sex value of 3 hides the icon; otherwise the icon is selected only for value 1.
        if (3 != sex) {
            findViewById<ImageView>(R.id.id_userinfo_sex).isSelected = 1 == sex
        } else {
            findViewById<ImageView>(R.id.id_userinfo_sex).visibility = View.GONE
        }
        findViewById<TextView>(R.id.id_userinfo_fans).text = data.getString("fans")
        // When the profile is the signed-in user's own, matched by the stored "uId", the follow
        // button is hidden and the follow state is not read.
        if (uid == SharedPreferencesManager.readStringFormPreferences("uId")) {
            findViewById<AttentionTextView>(R.id.id_userinfo_button).visibility = View.INVISIBLE
        } else {
            findViewById<AttentionTextView>(R.id.id_userinfo_button).visibility = View.VISIBLE
            isAttention = data.getIntValue("follow")
            findViewById<AttentionTextView>(R.id.id_userinfo_button).isSelected = 1 == isAttention
        }
        // The counts for both tab titles arrive as HTML markup and are rendered with
        // Html.fromHtml.
        findViewById<TextView>(R.id.id_userinfo_title).text = Html.fromHtml(data.getString("counts"))
        findViewById<TextView>(R.id.id_love_title).text = Html.fromHtml(data.getString("dynamic_like_num"))
        findViewById<TextView>(R.id.id_fragment_mine_good).text = "" + data.getIntValue("likes")
        findViewById<TextView>(R.id.id_fragment_mine_attentionNum).text = data.getString("follow_num")
        findViewById<TextView>(R.id.id_userinfo_toolbar_title).text = data.getString("nickname")
        if (TextUtils.isEmpty(data.getString("autograph"))) {
            findViewById<TextView>(R.id.id_userinfo_sign).text = "这家伙很懒，什么都没有写"
        } else {
            findViewById<TextView>(R.id.id_userinfo_sign).text = data.getString("autograph")
        }
        // The signature is passed to TextViewUtil.toggleEllipsize with a two-line limit, a label
        // and the current expand flag, and again after every tap.
        TextViewUtil.toggleEllipsize(context, findViewById<TextView>(R.id.id_userinfo_sign), 2, findViewById<TextView>(R.id.id_userinfo_sign).text.toString(), "更多", R.color.orange, isExpandDescripe)
        findViewById<TextView>(R.id.id_userinfo_sign).setOnClickListener {
            // Each tap flips the flag and switches maxLines between 2 and Int.MAX_VALUE before the
            // text is reformatted.
            if (isExpandDescripe) {
                isExpandDescripe = false
                findViewById<TextView>(R.id.id_userinfo_sign).maxLines = 2
            } else {
                isExpandDescripe = true
                findViewById<TextView>(R.id.id_userinfo_sign).maxLines = Int.MAX_VALUE
            }
            TextViewUtil.toggleEllipsize(context, findViewById<TextView>(R.id.id_userinfo_sign), 2, findViewById<TextView>(R.id.id_userinfo_sign).text.toString(), "更多", R.color.orange, isExpandDescripe)
        }
        val address = data.getString("address")
        // Either the placeholder text or an empty address hides the address view.
        if ("TA还未设置地区哦" == address || TextUtils.isEmpty(address)) {
            findViewById<TextView>(R.id.addresPos).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.addresPos).text = address
        }
        // An age string of "0" hides the whole sex-and-age row, the sex icon included.
        if (data.getString("age") == "0") {
            findViewById<LinearLayout>(R.id.sexAndAgeLayout).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.age).text = data.getString("age")
        }
    }

    /**
     * Appends one model per row to models, which the adapter also holds, then signals with true
     * that more pages may follow.
     */
    private fun setVideosShow(datas: List<ResultItem>) {
        for (data in datas) {
            val model = NewVideoModel()
            // Each model records the tab it was loaded under, so items from the works and liked
            // lists can be told apart.
            model.funcType = selFuncType
            model.nick = data.getString("nickname")
            model.videoId = data.getIntValue("id")
            model.header = data.getString("headpic")
            model.content = data.getString("content")
            model.comment = data.getIntValue("comments")
            model.likes = data.getIntValue("likes")
            model.musicName = data.getString("music_name")
            model.type = data.getIntValue("type")
            model.views = data.getString("views")
            model.cover = data.getString("cover")
            model.userId = data.getIntValue("uid")
            model.address = data.getString("address")
            model.count = data.getIntValue("count")
            model.isLike = data.getIntValue("like")
            model.setShoppingUrl(data.getString("vip_link"))
            model.isFollow = data.getIntValue("follow")
            // The video URL is set only when data_url is non-empty, so a model with an empty value
            // keeps whatever default the model has.
            if (!TextUtils.isEmpty(data.getString("data_url"))) {
                model.setVidoeUrl(data.getString("data_url"))
            }
            models.add(model)
        }
        adapter!!.notifyDataChangedAfterLoadMore(true)
    }
}
