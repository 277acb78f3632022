/*
 * Shows a success dialog with the diamond string passed in written into tv_diamond_number. It
 * attaches no click handlers, so tvConfirm does nothing here. A handler can be added through the
 * public binding after construction.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.DialogCircleSignInSuccessBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleSignInSuccessDialog(context: AppCompatActivity, diamond:String) {

    private val context:AppCompatActivity = context

    private val diamond = diamond

    lateinit var dialog: AlertDialog

    lateinit var binding: DialogCircleSignInSuccessBinding


    init {
        val view = context.layoutInflater.inflate(R.layout.dialog_circle_sign_in_success, null, false)
        // The root must be a LinearLayout, and both ids must exist, or construction throws.
        binding = DialogCircleSignInSuccessBinding(
            view as LinearLayout,
            view.findViewById<TextView>(R.id.tvConfirm)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvConfirm)),
            view.findViewById<TextView>(R.id.tv_diamond_number)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_diamond_number))
        )

        // 创建对话框
        dialog = DialogUtils.createAlertDialog(context, binding.rootView, 20, false)


        // The text is shown exactly as given, with no formatting. For example, "10" is shown as
        // 10.
        binding.tvDiamondNumber.text = diamond
    }

}
