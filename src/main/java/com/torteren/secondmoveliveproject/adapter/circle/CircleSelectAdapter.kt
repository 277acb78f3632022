/*
 * BaseRecyclerAdapter holds the list and creates the holders. This class only names the row
 * layout, writes each circle's minGroupName and forwards row taps.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.CommonViewHolder
import com.torteren.secondmoveliveproject.bean.circle.CircleBean

/** The circles to pick from, one name a row; a click tells onItemClickListener. */
class CircleSelectAdapter(activity: AppCompatActivity, list: ArrayList<CircleBean>) : BaseRecyclerAdapter<CircleBean>(activity, list) {
    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, bean: CircleBean)
    }

    override fun getLayoutId(position: Int) = R.layout.item_action_sheet

    override fun onBind(holder: CommonViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].minGroupName
        // The listener gets the position and the list entry as of this bind; with no listener set,
        // the tap is ignored.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(position, list[position]) }
    }
}
