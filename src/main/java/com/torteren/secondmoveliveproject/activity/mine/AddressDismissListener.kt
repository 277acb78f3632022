/*
 * Dismisses the given popup on any click, leaving the address selection and tv_address unchanged.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

class AddressDismissListener(var activity: EditDataActivity,var popupWindow: PopupWindow):View.OnClickListener {
    override fun onClick(v: View?) {
        popupWindow.dismiss()
    }
}
