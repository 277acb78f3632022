/*
 * Keeps its own copy of the posts, filled through setData, and reports laud taps and "more" taps
 * to an optional CircleItemListener. The listener decides what changes; the adapter never edits a
 * bean itself.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.CommonViewHolder
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean

/** Sign-in posts, each with its like count (a click toggles the like) and a "more" button. */
class CircleSignInAdapter(private val activity: Activity) : RecyclerView.Adapter<CommonViewHolder>() {
    val list = arrayListOf<CircleDynamicBean>()
    var listener: CircleItemListener? = null

    interface CircleItemListener {
        fun onItemUpdate(position: Int, bean: CircleDynamicBean)
        fun onLaudToggle(position: Int, isLaud: Boolean)
        fun onMoreClick(bean: CircleDynamicBean)
    }

    /**
     * Copies the items in but does not notify, so the caller must call notifyDataSetChanged
     * afterwards. Later changes to the passed list do not reach the rows.
     */
    fun setData(data: ArrayList<CircleDynamicBean>) {
        list.clear()
        list.addAll(data)
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommonViewHolder(activity.layoutInflater.inflate(R.layout.item_circle_sign_in, parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val bean = list[position]
        holder.getTextView(R.id.tv_laud).apply {
            text = (if (bean.action == 0) "赞 " else "已赞 ") + bean.laudCount
            // isLaud is the state being asked for: true when action is 0, meaning not yet liked.
            // So tapping a "赞 5" row asks to like the post.
            setOnClickListener { listener?.onLaudToggle(position, bean.action == 0) }
        }
        // Only the bean is passed here, not the position.
        holder.getView(R.id.tv_more).setOnClickListener { listener?.onMoreClick(bean) }
    }
}
