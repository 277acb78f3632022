/*
 * The popup is dismissed before any check, so it closes even when nothing is submitted. Only a
 * city list with entries and a non-negative city index lead to text being written and submitEdit
 * being called, with editType set to 4 first.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.utils.ToastUtils

/**
 * Confirms the picked city (and area, if any) and submits it as the address.
 */
class ConfirmAddressListener(var activity: EditDataActivity,var popupWindow: PopupWindow) :View.OnClickListener {

    override fun onClick(v: View?) {
        popupWindow.dismiss()
        if (activity.cityList!!.size > 0) {
            // With a negative selectedCityIndex the method ends silently: no text, no submit and
            // no toast.
            if (activity.selectedCityIndex >= 0) {
                activity.editType = 4
                if (activity.areaList!!.size > 0) {
                    // City and area names are joined with no separator, so city A and area B give
                    // "AB". An empty areaList shows the city alone.
                    activity.tv_address.text = activity.cityList!![activity.selectedCityIndex].city+""+ activity.areaList!![activity.selectedAreaIndex].name
                } else {
                    activity.tv_address.text = ""+activity.cityList!![activity.selectedCityIndex].city
                }
                activity.submitEdit()
            }
        } else {
            ToastUtils.showToast("请选择城市")
        }
    }
}
