/*
 * Shows each DynamicBean's content and a like label built from its action flag and laud count. A
 * like tap is passed, with its position and bean, to an optional listener; the adapter itself
 * never changes the list.
 */
package com.torteren.secondmoveliveproject.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.DynamicBean

/** A user's articles; a tap on a row's like goes to onItemClickListener. */
class ArticleAdapter(private val activity: FragmentActivity, val list: MutableList<DynamicBean>) :
    RecyclerView.Adapter<ArticleAdapter.Holder>() {
    /**
     * The host decides what a like tap does, for instance toggling the bean and rebinding the row.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, bean: DynamicBean)
    }

    var onItemClickListener: OnItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val content: TextView = view.findViewById(R.id.tv_content)
        val like: TextView = view.findViewById(R.id.tv_like)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_article, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.content.text = bean.content
        // action 0 means not yet liked. For example, action 0 with laudCount 3 shows "赞 3", and
        // any other action shows "已赞 3".
        holder.like.text = (if (bean.action == 0) "赞 " else "已赞 ") + bean.laudCount
        // The listener gets the position and bean as of this bind; with no listener set, the tap
        // does nothing.
        holder.like.setOnClickListener { onItemClickListener?.onItemClick(position, bean) }
    }
}
