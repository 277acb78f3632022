/*
 * Binds the job rows of a recycler list. Each label shows a job name from activity.jobList, is
 * black when its position equals selectedJobIndex, and gets a JobClickListener.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.CommonViewHolder
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean

/**
 * Job column of the job picker; the selected job is shown in black.
 */
class JobAdapter(var activity: EditDataActivity,context: Context?, data: MutableList<EditDataWorkBean.DataBean.ZhiyeListBean>?) :
    BaseRecyclerAdapter<EditDataWorkBean.DataBean.ZhiyeListBean?>(context, data) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.recy_left_item_layout
    }

    override fun onBind(holder: CommonViewHolder?, position: Int) {
        val view = holder!!.getTextView(R.id.tv_sf_or_City)
        // Only row 0 shows view_line. The else branch clears it on recycled holders.
        if (position == 0) {
            holder.getView(R.id.view_line).visibility = View.VISIBLE
        } else {
            holder.getView(R.id.view_line).visibility = View.GONE
        }
        // WorkCategoryClickListener resets selectedJobIndex to 0 when a category is tapped, so the
        // first job is then the black one.
        if (activity.selectedJobIndex  == position) {
            view.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            view.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        // Reads activity.jobList, not the adapter's data, so the two must match by position. A
        // null name displays as "null".
        view.text = "" + activity.jobList!![position].name
        view.setOnClickListener(JobClickListener(this,position))


    }

}
