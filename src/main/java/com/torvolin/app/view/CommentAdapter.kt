/*
 * Binds each top-level comment to a freshly inflated row that shows the nickname, the content with
 * clickable @-mentions, the avatar, the relative time, the like state and a nested list of replies
 * served by CommentChildAdapter. Each getView call inflates its own row, so every listener and
 * span below captures that row's views and its CommentModel. A like tap calls
 * HttpManager.commentLike and, only on success, flips the heart and adjusts the count on screen
 * and in the model. The zhankai flag on the model is read on every bind to choose between the
 * first three replies and all of them, while a tap on zhankaitv only reports the position to
 * zhankaitvClick.
 */
package com.torvolin.app.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.torvolin.app.R
import com.torvolin.app.activity.UserInfoActivity
import com.torvolin.app.callback.RequestCallback
import com.torvolin.app.manager.HttpManager
import com.torvolin.app.model.CommentModel
import com.torvolin.app.model.ResultItem
import com.torvolin.app.utils.ImageLoader
import com.torvolin.app.utils.RelativeDateFormatUtils
import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class CommentAdapter(
    var context: Context,
    var arrayList: ArrayList<CommentModel>,
    var zhankaitvClick: zhankaiclick) : BaseAdapter() {
    override fun getCount(): Int {
        return arrayList!!.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is ignored and a new row is inflated every time, so state set here never leaks
     * into another position's row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_info_comment, parent, false)
        val commentModel = arrayList!!.get(position)
        view.findViewById<TextView>(R.id.id_comment_nick).text = commentModel.nickName
        // Mention spans are built only when the comment lists mentioned users; a null or empty
        // list falls through to plain content.
        if (commentModel.user != null && commentModel.user!!.size > 0) {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(commentModel.content)
            // Only the first occurrence of each "@nickName" is styled, because indexOf searches
            // from the start: for content "hi @Ann and @Ann" with user Ann, the spans cover
            // indices 3 to 7 only.
            for (model in commentModel.user!!) {
                val atStr = "@" + model.nickName
                // A separate span per user, so each mention opens UserInfoActivity with that
                // user's id as the "uid" string extra.
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        context!!.startActivity(Intent(context, UserInfoActivity::class.java)
                                .putExtra("uid", "" + model.id))
                    }

                    override fun updateDrawState(ds: TextPaint) { //去除超链接的下划线
                        ds.isUnderlineText = false
                    }
                }
                val itemstar = spannableStringBuilder.indexOf(atStr)
                // A mentioned user whose "@nickName" does not appear in the content gets no span.
                if (itemstar < 0) continue
                val itemend = itemstar + atStr.length
                val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_ft))
                // The click, color and bold spans share one range, so the whole mention looks and
                // behaves as a single link.
                spannableStringBuilder.setSpan(clickableSpan, itemstar, itemend, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(foregroundColorSpan, itemstar, itemend, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), itemstar, itemend, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            view.findViewById<TextView>(R.id.id_comment_contentTv).text = spannableStringBuilder
        } else {
            view.findViewById<TextView>(R.id.id_comment_contentTv).text = commentModel.content
        }
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod, so it is set
        // for both branches.
        view.findViewById<TextView>(R.id.id_comment_contentTv).movementMethod = LinkMovementMethod.getInstance()
        ImageLoader.loadCirHeaderImg(context, commentModel.header, view.findViewById(R.id.id_comment_headerIv))
        view.findViewById<TextView>(R.id.id_comment_timeTv).text = RelativeDateFormatUtils.format(commentModel.time)
        view.findViewById<CircleImageView>(R.id.id_comment_headerIv).setOnClickListener(View.OnClickListener { context!!.startActivity(Intent(context, UserInfoActivity::class.java).putExtra("uid", "" + commentModel.uid)) })
        // Only the exact value "1" shows the heart as selected; null or any other value shows it
        // unselected.
        view.findViewById<ImageView>(R.id.aixinimg).isSelected = commentModel.self_like == "1"
        view.findViewById<TextView>(R.id.like).text = commentModel.likes
        view.findViewById<LinearLayout>(R.id.xihuan).setOnClickListener {
            // The screen and the model change only in onSuccess; onError leaves both untouched.
            HttpManager.commentLike(context, 0, object : RequestCallback {
                override fun onSuccess(what: Int, resultItem: ResultItem) {
                    // The count is adjusted before the heart is toggled, so the current selection
                    // decides the direction: selected with "5" becomes "4" and unselected. The
                    // like text must parse as an integer or toInt throws.
                    if(view.findViewById<ImageView>(R.id.aixinimg).isSelected){
                        view.findViewById<TextView>(R.id.like).text = ""+(view.findViewById<TextView>(R.id.like).text.toString().toInt()-1)
                    }else{
                        view.findViewById<TextView>(R.id.like).text = ""+(view.findViewById<TextView>(R.id.like).text.toString().toInt()+1)
                    }
                    view.findViewById<ImageView>(R.id.aixinimg).isSelected = !view.findViewById<ImageView>(R.id.aixinimg).isSelected
                    // Writing back to the model keeps a later rebind of this position consistent
                    // with what the user just saw.
                    commentModel.self_like = if (view.findViewById<ImageView>(R.id.aixinimg).isSelected) "1" else "0"
                    commentModel.likes = view.findViewById<TextView>(R.id.like).text.toString()
                }

                override fun onError(what: Int, error: String) {}
            }, "" + commentModel.id)
        }
        // Holds the same CommentModel references as childModels, so changes made by the child
        // adapter reach this comment's replies.
        val tempArray = ArrayList<CommentModel>()
        if(!arrayList!!.get(position).zhankai){
            view.findViewById<TextView>(R.id.zhankaitv).text = "展开查看更多评论"
            // collapsed: only the first three replies are shown
            for(i in 0 until commentModel.childModels.size){
                tempArray!!.add(commentModel.childModels.get(i))
                // Breaking after index 2 caps the list at three; with fewer replies the loop
                // simply ends.
                if(i==2){
                    break
                }
            }
        }else{
            view.findViewById<TextView>(R.id.zhankaitv).text = "收起"
            for(i in 0 until commentModel.childModels.size){
                tempArray!!.add(commentModel.childModels.get(i))
            }
        }
        // With three or fewer replies the label keeps the layout's own visibility, since
        // collapsing would hide nothing.
        if(arrayList!!.get(position).childModels.size>3){
            view.findViewById<TextView>(R.id.zhankaitv).visibility = View.VISIBLE
        }
        // A new child adapter is created on every bind, so the reply list always reflects
        // tempArray as computed above.
        val adapter = CommentChildAdapter(context, tempArray)!!
        view.findViewById<MyListView>(R.id.mylistview).adapter = adapter
        view.findViewById<TextView>(R.id.zhankaitv).setOnClickListener {
            zhankaitvClick.click(position)
        }
        return view
    }

}
