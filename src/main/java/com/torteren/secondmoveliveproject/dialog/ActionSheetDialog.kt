/*
 * Wraps an inflated action sheet in a Dialog: setData turns each string into a row in llItems, and
 * the cancel text closes the dialog without telling listener.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.Activity
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.DialogActionSheetBinding

/** A titled list of choices; picking one tells the listener and closes the sheet. */
class ActionSheetDialog(activity: Activity) {
    val binding = DialogActionSheetBinding.inflate(activity.layoutInflater)
    val dialog = DialogUtils.createDialog(binding.root)
    var listener: ActionSheetListener? = null

    interface ActionSheetListener {
        fun onItemSelected(bean: String)
    }

    init {
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
    }

    fun setData(data: ArrayList<String>) {
        // The rows are cleared first, so a second setData replaces them instead of adding to them.
        binding.llItems.removeAllViews()
        for (name in data) {
            val item = dialog.layoutInflater.inflate(R.layout.item_action_sheet, binding.llItems, false) as TextView
            item.text = name
            item.setOnClickListener {
                // The sheet is dismissed before the listener runs; with no listener set, a click
                // just closes it.
                dialog.dismiss()
                listener?.onItemSelected(name)
            }
            binding.llItems.addView(item)
        }
    }
}
