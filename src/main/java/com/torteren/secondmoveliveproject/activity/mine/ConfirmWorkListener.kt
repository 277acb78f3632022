/*
 * Closes the popup first. Then, if jobs exist and a job index is set, it writes that job's name
 * into tv_work and calls submitEdit with editType set to 8.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.utils.ToastUtils

/**
 * Confirms the picked job and submits it.
 */
class ConfirmWorkListener(var activity: EditDataActivity,var popupWindow: PopupWindow):View.OnClickListener {

    override fun onClick(v: View?) {
        popupWindow.dismiss()
        // An empty jobList shows a toast. A negative selectedJobIndex ends silently.
        if (activity.jobList!!.size > 0) {
            if (activity.selectedJobIndex >= 0) {
                activity.editType = 8
                activity.tv_work.text = ""+activity.jobList!![activity.selectedJobIndex].name
                activity.submitEdit()
            }
        } else {
            ToastUtils.showToast("请选择职业")
        }
    }
}
