/*
 * Binds the area rows of a recycler list. Each row's label shows an area name and is black when
 * its position equals activity.selectedAreaIndex. Each row also gets an AreaClickListener that
 * moves that index.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.CommonViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean

/**
 * Area column of the address picker; the selected area is shown in black.
 */
class AreaListAdapter(var activity: EditDataActivity,context: Context?, data: MutableList<CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean>?) :BaseRecyclerAdapter<CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean?>(context, data) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.recy_left_item_layout
    }

    override fun onBind(holder: CommonViewHolder?, position: Int) {
        val view = holder!!.getTextView(R.id.tv_sf_or_City)

        // The else branch matters because holders are recycled, so a row reused from position 0
        // would otherwise keep its divider.
        if (position == 0) {
            holder.getView(R.id.view_line).visibility = View.VISIBLE
        } else {
            holder.getView(R.id.view_line).visibility = View.GONE
        }
        if (activity.selectedAreaIndex == position) {
            view.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            view.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        // Names come from activity.areaList by position, not from the adapter's own data, so both
        // must hold the same rows. A null name shows as the text "null".
        view.text = "" + activity.areaList!![position].name
        view.setOnClickListener(AreaClickListener(this,position))

    }

}
