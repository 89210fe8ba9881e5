/*
 * Opens with an order id taken from the launching intent and asks the server for that order's
 * delivery details through HttpManager.getExpress. The back button closes the screen. On error a
 * short toast shows the message. On success the reply's status and data items are read.
 */
package com.torvolin.app.activity

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast

import com.torvolin.app.R
import com.torvolin.app.adapter.WuliuInfoAdapter
import com.torvolin.app.callback.RequestCallback
import com.torvolin.app.manager.HttpManager
import com.torvolin.app.model.ResultItem
import com.torvolin.app.utils.Utils

class WuliuInfo : Activity() {
    var orderid: String = ""
    lateinit var adapter: WuliuInfoAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wuliu_info)
        // getStringExtra gives null when the extra is absent, and null.toString() is the text
        // "null", so orderid is then "null", not "".
        orderid = intent.getStringExtra("orderid").toString()
        init()

    }

    fun init() {
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        getData()
    }

    fun getData() {
        HttpManager.getExpress(this, 0, orderid, object : RequestCallback {
            override fun onSuccess(what: Int, resultItem: ResultItem?) {
                // The data items are read only when the status is 1.
                if (1 == resultItem!!.getIntValue("status")) {
                    val items = resultItem.getItems(("data"))
                    Utils.isEmpty(items)
                }
            }

            override fun onError(what: Int, error: String?) {
                // A null error shows the text "null" in the toast.
                val toast = Toast.makeText(this@WuliuInfo, error.toString(), Toast.LENGTH_SHORT)
                toast.show()
            }
        })
    }
}
