/*
 * Dismisses the given popup on any click, leaving the job selection and tv_work unchanged.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

class WorkDismissListener(var activity: EditDataActivity,var popupWindow: PopupWindow): View.OnClickListener{

    override fun onClick(v: View?) {
        popupWindow.dismiss()
    }
}
