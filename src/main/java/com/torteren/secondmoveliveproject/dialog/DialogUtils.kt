/*
 * Makes dialogs around a ready content view: either a plain Dialog in the view's own context, or
 * an AlertDialog with side margins, which the four-argument createDialog also returns.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.view.View

object DialogUtils {
    fun createDialog(view: View): Dialog = Dialog(view.context).apply { setContentView(view) }

    /** A dialog showing view, margin dp from the screen's sides; the back key closes it, a tap outside only if cancelOnTouchOutside. */
    fun createAlertDialog(activity: Activity, view: View, margin: Int, cancelOnTouchOutside: Boolean): AlertDialog {
        // Converts dp to px and truncates the result: a margin of 16 at density 2.75 gives 44 px.
        val px = (margin * activity.resources.displayMetrics.density).toInt()
        return AlertDialog.Builder(activity).setView(view).create().apply {
            setCanceledOnTouchOutside(cancelOnTouchOutside)
            window?.decorView?.setPadding(px, 0, px, 0)
        }
    }

    fun createDialog(activity: Activity, view: View, margin: Int, cancelOnTouchOutside: Boolean) = createAlertDialog(activity, view, margin, cancelOnTouchOutside)
}
