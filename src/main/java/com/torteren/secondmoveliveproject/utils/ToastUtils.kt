/*
 * Shows short toasts through a shared context, which must be assigned before the first call; null
 * or empty messages show nothing.
 */
package com.torteren.secondmoveliveproject.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    lateinit var context: Context

    @JvmStatic
    fun showToast(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(msg: String?) = showToast(msg)
}
