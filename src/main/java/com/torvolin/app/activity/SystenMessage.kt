/*
 * Shows system messages as a paged list with pull-to-refresh and load-more. The activity is its
 * own RequestCallback and tags each request with a code: 1 for the first load or a refresh, 2 for
 * load-more. onSuccess clears models only for code 1, and setData then appends the parsed items
 * and notifies the adapter. page tracks the last page requested; it goes up before each load-more
 * and back to 1 on refresh.
 */
package com.torvolin.app.activity

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.torvolin.app.R
import com.torvolin.app.adapter.SystenMessageAdapter
import com.torvolin.app.callback.RequestCallback
import com.torvolin.app.manager.HttpManager
import com.torvolin.app.model.MessageModel
import com.torvolin.app.model.ResultItem
import com.torvolin.app.utils.Utils
import com.lljjcoder.citylist.Toast.ToastUtils

class SystenMessage : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener, RequestCallback {
    var models = ArrayList<MessageModel>()
    /**
     * 1-based number of the most recently requested page.
     */
    var page = 1
    lateinit var adapter: SystenMessageAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_systenmessage)
        initClick()
    }

    fun initClick() {
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        // The spinner shows before the first request, and onSuccess or onError clears it.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        adapter = SystenMessageAdapter(this, models, R.layout.item_systenmessage)
        adapter.openLoadAnimation()
        adapter.openLoadMore(30, true)
        adapter.setOnLoadMoreListener {
            // page goes up before the request, and code 2 makes onSuccess append this page instead
            // of replacing the list.
            page++
            HttpManager.msgList(this, 2, this, 3, page)
        }
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Initial load of page 1 with code 1, the same path that onRefresh uses.
        HttpManager.msgList(this, 1, this, 3, page)
    }


    override fun onRefresh() {
        // Resetting to 1 together with code 1 makes a successful reply replace the whole list.
        page = 1
        HttpManager.msgList(this, 1, this, 3, page)
    }

    override fun onSuccess(what: Int, resultItem: ResultItem?) {
        // Cleared for both request codes, including load-more replies.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        // Only status 1 is parsed; any other status takes the same notify(false) path as an empty
        // page.
        if (1 == resultItem!!.getIntValue("status")) {
            if (what == 1) {
                // Only code 1 clears the list, so a page-2 reply with code 2 is added after the
                // page-1 rows.
                models.clear()
            }
            val items = resultItem.getItems("data")
            if (!Utils.isEmpty(items)) {
                setData(items)
            } else {
                // An empty page passes false, while setData passes true after it adds rows.
                adapter.notifyDataChangedAfterLoadMore(false)
            }
        } else {
            adapter.notifyDataChangedAfterLoadMore(false)
        }

    }

    /**
     * models and page are left as they were; the only effects are stopping the spinner and showing
     * the message.
     */
    override fun onError(what: Int, error: String?) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        ToastUtils.showShortToast(this, error)
    }

    /**
     * Maps id, title, content and create_time onto MessageModel and appends the rows in server
     * order.
     */
    private fun setData(list: List<ResultItem>) {
        for (item in list) {
            val model = MessageModel()
            model.messageId = item.getIntValue("id")
            model.title = item.getString("title")
            model.message = item.getString("content")
            model.time = item.getString("create_time")
            models.add(model)
        }
        adapter.notifyDataChangedAfterLoadMore(true)
    }
}
