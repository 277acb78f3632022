/*
 * Reuses ActionSheetDialog for join modes: dialog is the sheet's own, and the sheet's listener
 * forwards each picked string to modeSelectListener.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import com.torteren.secondmoveliveproject.dialog.ActionSheetDialog

/** A sheet of join modes; the one picked goes to the listener. */
class JoinModeDialog(activity: Activity) {
    private val sheet = ActionSheetDialog(activity)
    val dialog = sheet.dialog
    var modeSelectListener: OnModeSelectListener? = null

    interface OnModeSelectListener {
        fun onModeSelected(types: String)
    }

    init {
        sheet.listener = object : ActionSheetDialog.ActionSheetListener {
            override fun onItemSelected(bean: String) {
                // modeSelectListener is read at click time, so it may be set after construction;
                // if it is null, the pick is dropped.
                modeSelectListener?.onModeSelected(bean)
            }
        }
    }

    fun setData(data: ArrayList<String>) = sheet.setData(data)
}
