/*
 * Shows a scrolling list of area and city names loaded from the server, with a side letter bar for
 * jumping through the list. onCreate sets the layout and title, and then initView wires the
 * toolbar, the RecyclerView and the letter listener before getArea sends the request. The success
 * callback builds the adapter, so the adapter field is shared between that callback and the letter
 * listener, and the listener must check that it exists first.
 */
package com.torvolin.app.activity

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltetor.sel.ContactAdapter
import com.eltetor.sel.DividerItemDecoration
import com.eltetor.sel.LetterView
import com.torvolin.app.R
import com.torvolin.app.callback.RequestCallback
import com.torvolin.app.manager.ActivityManager
import com.torvolin.app.model.ResultItem
import com.torvolin.app.model.UrlModel
import com.torvolin.app.utils.HttpUitl

import okhttp3.FormBody

class CityLogicActivity : Activity() {
    /**
     * Set only in getArea's success callback and replaced on each successful load.
     */
    lateinit var adapter: ContactAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_logic)
        findViewById<TextView>(R.id.id_toolbar_title).text = "切换城市"
        initView()
        getArea()
    }

    fun initView() {
        // The caller receives RESULT_OK with no data intent, so the result code is the only signal
        // it gets.
        findViewById<Toolbar>(R.id.id_toolbar).setNavigationOnClickListener { v ->
            setResult(Activity.RESULT_OK)
            finish()
        }
        ActivityManager.addActivity(this)
        // This local manager is captured by both letter callbacks, so their scrolls act on the
        // same manager the list uses.
        val contactLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.contact_list).layoutManager = contactLayoutManager
        findViewById<RecyclerView>(R.id.contact_list).addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))

        // adapter is assigned only in getArea's success callback, so letter taps are ignored until
        // the list has loaded.
        findViewById<LetterView>(R.id.letter_view).setCharacterListener(object : LetterView.CharacterClickListener {
            override fun clickCharacter(character: String) {
                if (!::adapter.isInitialized) return
                // The row index the adapter reports for the tapped letter is scrolled to the top
                // of the list with no offset.
                contactLayoutManager.scrollToPositionWithOffset(adapter.getScrollPosition(character), 0)
            }

            override fun clickArrow() {
                // The arrow always returns to the first row, whether or not data has loaded.
                contactLayoutManager.scrollToPositionWithOffset(0, 0)
            }

        })

    }

    fun getArea() {
        // Request code 0 with an empty form body, so the POST carries no fields.
        HttpUitl.postHttp(this, 0, UrlModel.GETAREA, FormBody.Builder().build(),
                object : RequestCallback {
                    override fun onSuccess(what: Int, resultItem: ResultItem?) {
                        // The data is flattened in order, each area name followed by its cities:
                        // [{name:A, city:[{name:B},{name:C}]}] gives [A, B, C].
                        val resultItems = resultItem!!.getItems("data")
                        val contactList = ArrayList<String>()
                        for (item in resultItems) {
                            contactList.add((item.getString("name")))
                            for (item2 in item.getItems("city")) {
                                contactList.add((item2.getString("name")))
                            }
                        }
                        contactList.toTypedArray()
                        adapter = ContactAdapter(this@CityLogicActivity, contactList)
                        findViewById<RecyclerView>(R.id.contact_list).adapter = adapter
                    }

                    // On error nothing changes, the list stays empty, and letter taps keep
                    // returning early.
                    override fun onError(what: Int, error: String?) {
                    }
                })
    }

}
