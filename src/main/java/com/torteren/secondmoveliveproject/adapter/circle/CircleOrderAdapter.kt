/*
 * Rows are TextViews built in code and wrapped in CommonViewHolder. The owner replaces or fills
 * the public list and must notify the adapter afterwards.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.base.CommonViewHolder
import com.torteren.secondmoveliveproject.bean.circle.CircleBean

/** A circle's order list: one row a member, showing the nick. */
class CircleOrderAdapter : RecyclerView.Adapter<CommonViewHolder>() {
    var list = ArrayList<CircleBean>()

    override fun getItemCount() = list.size

    /**
     * Rows get 24 px of vertical padding. With no layout file, binding casts itemView straight to
     * TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommonViewHolder(TextView(parent.context).apply { setPadding(0, 24, 0, 24) })

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].nick
    }
}
