/*
 * Handles a tap in the city column. It updates the shared selection indexes on the activity, then
 * redraws the province, city and area adapters so each recolors against the new indexes.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

/**
 * Selects a city and reloads its areas, resetting the area selection.
 */
class CityClickListener(private var adapter: CityListAdapter,var position:Int):View.OnClickListener {

    override fun onClick(v: View) {
        adapter.activity.selectedCityIndex = position
        adapter.activity.selectedAreaIndex = 0
        // areaList is refilled in place, and AreaListAdapter reads it. For example, a tap on row 2
        // loads cityList[2].areaList with its first area selected.
        adapter.activity.areaList!!.clear()
        adapter.activity.areaList!!.addAll(adapter.activity.cityList!![adapter.activity.selectedCityIndex].areaList!!)
        adapter.notifyDataSetChanged()
        adapter.activity.provinceAdapter!!.notifyDataSetChanged()
        adapter.activity.areaAdapter!!.notifyDataSetChanged()
    }
}
