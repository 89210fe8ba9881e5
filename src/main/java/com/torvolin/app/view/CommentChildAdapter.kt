/*
 * Binds reply comments into the same row layout as top-level comments, but with plain content and
 * no nested list. CommentAdapter creates one instance per row over a list holding the same
 * CommentModel objects as the parent's childModels, so a like toggled here updates the model that
 * later rebinds read. As with the parent rows, the like count and heart change only after
 * HttpManager.commentLike succeeds.
 */
package com.torvolin.app.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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

class CommentChildAdapter(
    var context: Context,
    var arrayList: ArrayList<CommentModel>) : BaseAdapter() {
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
     * Inflates a new row on every call, ignoring convertView, so the listeners capture this row's
     * views and model.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?):View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_info_comment, parent, false)
        val commentModel = arrayList!!.get(position)
        view.findViewById<TextView>(R.id.id_comment_nick).text = commentModel.nickName
        // Replies show their content as plain text, with no mention spans and no movement method.
        view.findViewById<TextView>(R.id.id_comment_contentTv).text = commentModel.content
        ImageLoader.loadCirHeaderImg(context, commentModel.header, view.findViewById(R.id.id_comment_headerIv))
        view.findViewById<TextView>(R.id.id_comment_timeTv).text =
                RelativeDateFormatUtils.format(commentModel.time)
        // A tap on the avatar opens UserInfoActivity with the reply author's uid passed as a
        // string extra.
        view.findViewById<CircleImageView>(R.id.id_comment_headerIv).setOnClickListener {
            context!!.startActivity(
                Intent(context, UserInfoActivity::class.java)
                            .putExtra("uid", "" + commentModel.uid)
            )
        }
        // Only "1" marks the reply as liked by the current user.
        view.findViewById<ImageView>(R.id.aixinimg).isSelected = commentModel.self_like == "1"
        view.findViewById<TextView>(R.id.like).text = commentModel.likes
        view.findViewById<LinearLayout>(R.id.xihuan).setOnClickListener {
            HttpManager.commentLike(context, 0, object : RequestCallback {
                override fun onSuccess(what: Int, resultItem: ResultItem) {
                    // Direction follows the heart's state before the toggle: unselected with "0"
                    // becomes "1" and selected. A like text that is not an integer makes toInt
                    // throw.
                    if(view.findViewById<ImageView>(R.id.aixinimg).isSelected){
                        view.findViewById<TextView>(R.id.like).text = ""+(view.findViewById<TextView>(R.id.like).text.toString().toInt()-1)
                    }else{
                        view.findViewById<TextView>(R.id.like).text = ""+(view.findViewById<TextView>(R.id.like).text.toString().toInt()+1)
                    }
                    view.findViewById<ImageView>(R.id.aixinimg).isSelected = !view.findViewById<ImageView>(R.id.aixinimg).isSelected
                    // Both fields are written after the toggle, so the model records the new count
                    // and the new like state together.
                    commentModel.likes = view.findViewById<TextView>(R.id.like).text.toString()
                    commentModel.self_like = if (view.findViewById<ImageView>(R.id.aixinimg).isSelected) "1" else "0"
                }

                override fun onError(what: Int, error: String) {}
            }, "" + commentModel.id)
        }
        return view
    }

}
