/*
 * Shows a message screen whose rows open other activities and whose two text pairs show the latest
 * system and support messages. onCreateView inflates the layout into mview, wires the clicks and
 * loads data. onResume and setUserVisibleHint reload the data. initData calls HttpManager.msgIndex
 * and, on success, writes the message and time for items of type 1 and 2 into their views.
 */
package com.torvolin.app.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.torvolin.app.R
import com.torvolin.app.activity.CustomerActivity
import com.torvolin.app.activity.MessageListActivity
import com.torvolin.app.activity.SystenMessage
import com.torvolin.app.callback.RequestCallback
import com.torvolin.app.manager.HttpManager
import com.torvolin.app.model.ResultItem

class MessageFragment : Fragment() {
    var isViewVisible = false
    /**
     * Set only in onCreateView, so reading it before that call throws for an uninitialized
     * lateinit property.
     */
    lateinit var mview: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mview = inflater.inflate(R.layout.fragment_message, container, false)
        // Clicks are wired before data loads, but both run only after mview is assigned.
        initClick()
        initData()
        return mview
    }

    fun initClick() {
        mview.findViewById<RelativeLayout>(R.id.fabulous).setOnClickListener {
            // The four rows differ only in the action string, "0" to "3", sent to the same
            // MessageListActivity.
            startActivity(
                Intent(
                    context,
                    MessageListActivity::class.java
                ).setAction("0")
            )
        }
        mview.findViewById<RelativeLayout>(R.id.fans).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MessageListActivity::class.java
                ).setAction("1")
            )
        }
        mview.findViewById<RelativeLayout>(R.id.support).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MessageListActivity::class.java
                ).setAction("2")
            )
        }
        mview.findViewById<RelativeLayout>(R.id.comment).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MessageListActivity::class.java
                ).setAction("3")
            )
        }

        mview.findViewById<LinearLayout>(R.id.xitongtongzhi).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    SystenMessage::class.java
                )
            )
        }
        mview.findViewById<LinearLayout>(R.id.kefu).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    CustomerActivity::class.java
                )
            )
        }
    }


    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * This can be called before the view exists, so it must not touch mview unguarded.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isViewVisible = true
            // view is null before onCreateView and after the view is destroyed, and initData would
            // then read mview or a dead layout.
            if (view != null) initData()
        } else {
            isViewVisible = false
        }
    }

    fun initData() {
        HttpManager.msgIndex(activity!!, 0, object : RequestCallback {
            override fun onSuccess(what: Int, resultItem: ResultItem?) {
                // A null result or a missing "data" list leaves the views as they are.
                resultItem?.getItems("data")?.let {
                    for (item in it) {
                        // Items with a type other than 1 or 2 are skipped. If two items share a
                        // type, the later one wins because each overwrites the same views.
                        if (item.getIntValue("type") == 1) {
                            mview.findViewById<TextView>(R.id.sysmsg)
                                .setText(Html.fromHtml(item.getString("message")))
                            mview.findViewById<TextView>(R.id.sys_time)
                                .setText(item.getString("create_time"))
                        }
                        if (item.getIntValue("type") == 2) {
                            mview.findViewById<TextView>(R.id.kefumsg)
                                .setText(Html.fromHtml(item.getString("message")))
                            mview.findViewById<TextView>(R.id.kefu_time)
                                .setText(item.getString("create_time"))
                        }
                    }
                }
            }

            // Failures are ignored, so the text from the last successful load stays on screen.
            override fun onError(what: Int, error: String?) {

            }

        })
    }
}
