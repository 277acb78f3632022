/*
 * Binds the category rows of a recycler list from activity.workList. A row is black when its
 * position equals selectedWorkIndex, and a tap goes to WorkCategoryClickListener, which refills
 * jobList from that category.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.CommonViewHolder
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean

/**
 * Category column of the job picker; the selected category is shown in black.
 */
class WorkCategoryAdapter(var activity: EditDataActivity,context: Context?, data: MutableList<EditDataWorkBean.DataBean>?) :
    BaseRecyclerAdapter<EditDataWorkBean.DataBean?>(context, data) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.recy_left_item_layout
    }

    override fun onBind(holder: CommonViewHolder?, position: Int) {

        val view = holder!!.getTextView(R.id.tv_sf_or_City)
        // Names come from activity.workList by position, so it must hold at least as many rows as
        // the adapter's data. A null name shows as "null".
        view.text = "" + activity.workList!![position].name
        // view_line shows only on row 0. The else branch resets recycled holders.
        if (position == 0) {
            holder.getView(R.id.view_line).visibility = View.VISIBLE
        } else {
            holder.getView(R.id.view_line).visibility = View.GONE
        }
        if (activity.selectedWorkIndex == position) {
            view.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            view.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        view.setOnClickListener(WorkCategoryClickListener(this,position))

    }

}
