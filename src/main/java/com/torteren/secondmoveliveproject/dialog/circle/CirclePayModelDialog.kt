/*
 * Shows a dialog with three billing-period rows and a cancel button, and reports the chosen row as
 * an integer through listener. The month row sends 1, the year row sends 2 and the forever row
 * sends 3, and each then dismisses the dialog. Cancel only dismisses it.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.DialogCirclePayModelBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CirclePayModelDialog(act: Activity) {

    private val activity: Activity = act

    private lateinit var binding: DialogCirclePayModelBinding

    /**
     * Created in init from binding.rootView. Every handler below dismisses it.
     */
    lateinit var dialog: Dialog


    // 定义点击回调接口
    interface OnPayTypeSelectedListener {
        fun onPayTypeSelected(payType: Int)
    }

    /**
     * May stay null. The ?. calls below then skip the callback, and the dialog still closes on any
     * choice.
     */
    var listener: OnPayTypeSelectedListener? = null

    init {
        val view = act.layoutInflater.inflate(R.layout.dialog_circle_pay_model, null, false)
        // Each view lookup throws NullPointerException with the resource name if its id is absent,
        // so construction fails at once on a mismatched layout.
        binding = DialogCirclePayModelBinding(
            view as LinearLayout,
            view.findViewById<LinearLayout>(R.id.ll_forever)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_forever)),
            view.findViewById<LinearLayout>(R.id.ll_month)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_month)),
            view.findViewById<LinearLayout>(R.id.ll_year)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_year)),
            view.findViewById<TextView>(R.id.tv_cancel)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_cancel)),
            view.findViewById<TextView>(com.niany.nyapp.R.id.tv_title)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(com.niany.nyapp.R.id.tv_title))
        )

        // 创建对话框
        dialog = DialogUtils.createDialog(binding.rootView)
        binding.tvCancel.setOnClickListener { v ->
            dialog.dismiss()
        }

        // The listener runs before dismiss, so its code executes while the dialog is still
        // showing.
        binding.llMonth.setOnClickListener { v ->
            listener?.onPayTypeSelected(1) // 月
            dialog.dismiss()
        }

        binding.llYear.setOnClickListener { v ->
            listener?.onPayTypeSelected(2) // 年
            dialog.dismiss()
        }

        binding.llForever.setOnClickListener { v ->
            listener?.onPayTypeSelected(3) // 永久
            dialog.dismiss()
        }
    }
}
