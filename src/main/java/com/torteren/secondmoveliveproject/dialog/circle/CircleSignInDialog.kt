/*
 * Shows a sign-in prompt in an AlertDialog. When its confirm button is tapped, it opens
 * CircleSignInActivity carrying the bean passed in and closes the dialog.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.DialogCircleSignInBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import java.io.Serializable

class CircleSignInDialog(context: AppCompatActivity,bean:CircleSignInInfoBean) {

    private val context:AppCompatActivity = context

    /**
     * Kept only to be sent along as an intent extra when confirm is tapped.
     */
    private val signInInfo = bean

    lateinit var dialog: AlertDialog

    private val binding: DialogCircleSignInBinding


    init {
        val view = context.layoutInflater.inflate(R.layout.dialog_circle_sign_in, null, false)
        binding = DialogCircleSignInBinding(
            view as LinearLayout,
            view.findViewById<TextView>(R.id.tvConfirm)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvConfirm)),
        )

        // 创建对话框
        dialog = DialogUtils.createAlertDialog(context, binding.rootView, 20, true)


        // The bean goes under the key "signInData" as a Serializable, and the receiving activity
        // reads it under that key. The cast throws ClassCastException if the bean's runtime type
        // does not implement Serializable.
        binding.tvConfirm.setOnClickListener { v ->
            val intent = Intent(context, CircleSignInActivity::class.java)
                .putExtra("signInData", signInInfo as Serializable)
            context.startActivity(intent)
            // The new activity is requested first, and the dialog is then closed.
            dialog.dismiss()
        }
    }

}
