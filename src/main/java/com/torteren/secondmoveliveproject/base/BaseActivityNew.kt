/*
 * Base for the app's activities: one lazily created progress dialog, plus several aliases that all
 * set fitsSystemWindows on the given view.
 */
package com.torteren.secondmoveliveproject.base

import android.app.ProgressDialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity

open class BaseActivityNew : AppCompatActivity() {
    private var loading: ProgressDialog? = null

    /** Keeps the given root clear of the status bar. */
    fun initStatusBar(view: View) {
        view.fitsSystemWindows = true
    }

    fun initRootView(view: View) = initStatusBar(view)
    fun initRootLayout(view: View) = initStatusBar(view)
    fun initTitleBar(view: View) = initStatusBar(view)
    fun fitStatusBar(view: View) = initStatusBar(view)

    open fun isSwipeBackEnabled(): Boolean = true

    fun showLoading(msg: String = "") {
        // While a dialog is showing, repeat calls reuse it. A finishing activity gets no dialog.
        if (loading == null && !isFinishing) loading = ProgressDialog.show(this, null, msg)
    }

    /**
     * Posted to the UI thread so callbacks on other threads can call it. Clearing the field lets
     * the next showLoading create a fresh dialog.
     */
    fun hideLoading() = runOnUiThread {
        loading?.dismiss()
        loading = null
    }
}
