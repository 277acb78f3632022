/*
 * Builds an AlertDialog with a fixed message and one button. The button reads listener when
 * clicked, so it may be set after construction, and the dialog then closes.
 */
package com.torteren.secondmoveliveproject.utils

import android.app.AlertDialog
import com.torteren.secondmoveliveproject.base.BaseActivity

/** Tells the user their balance is short; confirming goes to listener. */
class TipDialog(activity: BaseActivity) {
    interface OnConfirmListener {
        fun onConfirm()
    }

    var listener: OnConfirmListener? = null
    val dialog: AlertDialog = AlertDialog.Builder(activity).setMessage("余额不足，请先充值")
        .setPositiveButton("确定") { _, _ -> listener?.onConfirm() }.create()
}
