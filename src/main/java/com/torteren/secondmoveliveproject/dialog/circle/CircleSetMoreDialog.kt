/*
 * Shows a dialog holding a cancel button and a second text view, both bound by hand from the
 * inflated layout. Only cancel gets a handler here, and it dismisses the dialog. Because binding
 * is public, other handlers, for example on tvVal1, can be attached from outside after
 * construction.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.DialogCircleSetMoreBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleSetMoreDialog(context: AppCompatActivity) {

    private val context:AppCompatActivity = context

    lateinit var dialog: Dialog

    lateinit var binding: DialogCircleSetMoreBinding


    init {
        val view = context.layoutInflater.inflate(R.layout.dialog_circle_set_more, null, false)
        // The root must be a LinearLayout, and both ids must exist, or construction throws.
        binding = DialogCircleSetMoreBinding(
            view as LinearLayout,
            view.findViewById<TextView>(R.id.tv_cancel)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_cancel)),
            view.findViewById<TextView>(R.id.tv_val1)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_val1))
        )

        // 创建对话框
        dialog = DialogUtils.createDialog(binding.rootView)
        binding.tvCancel.setOnClickListener { v ->
            dialog.dismiss()
        }

    }
}
