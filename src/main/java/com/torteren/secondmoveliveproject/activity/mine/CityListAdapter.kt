/*
 * Binds the city rows of a recycler list. Each label shows a city name, is black when its position
 * equals activity.selectedCityIndex and gray otherwise, and sends taps to CityClickListener.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.CommonViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean

/**
 * City column of the address picker; the selected city is shown in black.
 */
class CityListAdapter(var activity: EditDataActivity,context: Context?, data: MutableList<CityJsonBean.DataBean.ListBean.CitiesListBean>?) :
    BaseRecyclerAdapter<CityJsonBean.DataBean.ListBean.CitiesListBean>(context, data) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.recy_left_item_layout
    }

    override fun onBind(holder: CommonViewHolder?, position: Int) {
        val view = holder!!.getTextView(R.id.tv_sf_or_City)
        // Only row 0 shows view_line. The else branch resets recycled holders that were once bound
        // as row 0.
        if (position == 0) {
            holder.getView(R.id.view_line).visibility = View.VISIBLE
        } else {
            holder.getView(R.id.view_line).visibility = View.GONE
        }
        if (activity.selectedCityIndex == position) {
            view.setTextColor(activity.resources.getColor(com.torteren.secondmoveliveproject.R.color.black))
        } else {
            view.setTextColor(
                activity.resources
                    .getColor(com.torteren.secondmoveliveproject.R.color.main_text9)
            )
        }
        // The label reads activity.cityList by position rather than the adapter's data, so both
        // lists must line up. A null city shows as "null".
        view.text = "" + activity.cityList!![position].city
        // A new listener is made on each bind and carries this position, so a tap selects the row
        // as it is bound now.
        view.setOnClickListener(CityClickListener(this,position))

    }

}
