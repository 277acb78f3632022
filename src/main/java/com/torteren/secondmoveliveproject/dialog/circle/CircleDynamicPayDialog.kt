/*
 * Shows a dialog where the user sets pay options for a circle post and writes them back into the
 * CircleDynamicRequest passed in. The constructor builds the binding by hand from the inflated
 * layout and attaches every click and text handler. It then fills the switch, price, checkbox and
 * count fields from the request, so a request that already carries pay settings reopens in the
 * same state. Three flags hold the toggles, and the two unlock modes clear each other and drive
 * the checkbox. On confirm the inputs are checked in order, copied into the same request object
 * and passed to onConfirmListener.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.databinding.CircleDynamicPayModelBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils

/**
 * 圈子 动态收费弹窗
 */
class CircleDynamicPayDialog(act: Activity, private var request: CircleDynamicRequest) {

    private val activity: Activity = act

    /**
     * Assigned once, at the start of init, before any handler that reads it is attached.
     */
    private lateinit var binding: CircleDynamicPayModelBinding

    // 是否开启付费开关
    private var moneyEnabled = false

    // 是否选中全部解锁
    private var unlockAll = false

    // 是否选中限定图片解锁
    private var limitedUnlock = false



    /**
     * Built in init around binding.rootView. The cancel and confirm handlers both dismiss it.
     */
    lateinit var dialog: Dialog

    // 回调接口
    var onConfirmListener: OnConfirmListener? = null

    /**
     * Receives the same request instance given to the constructor, after confirm has written the
     * pay fields into it.
     */
    interface OnConfirmListener {
        fun onConfirm(data: CircleDynamicRequest)
    }


    init {
        // The layout is inflated with a null parent. Its root must be a LinearLayout or the cast
        // throws ClassCastException, and each findViewById with ?: throw fails at once, naming the
        // missing resource.
        val view = act.layoutInflater.inflate(R.layout.dialog_circle_dynamic_pay_model, null, false)
        binding = CircleDynamicPayModelBinding(
            view as LinearLayout,
            view.findViewById<CheckBox>(R.id.cb_image)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cb_image)),
            view.findViewById<EditText>(R.id.et_price)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.et_price)),
            view.findViewById<EditText>(R.id.et_total)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.et_total)),
            view.findViewById<ImageView>(R.id.iv_open_pay)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_open_pay)),
            view.findViewById<LinearLayout>(R.id.ll_image)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_image)),
            view.findViewById<TextView>(R.id.tv_cancel)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_cancel)),
            view.findViewById<TextView>(R.id.tv_confirm)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_confirm)),
            view.findViewById<TextView>(R.id.tv_text_image)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_text_image))
        )

        // 创建对话框
        dialog = DialogUtils.createDialog(binding.rootView)



        // 初始化点击事件
        binding.tvCancel.setOnClickListener {
            // Cancel discards the inputs: request is left as it was and nothing is reported.
            dialog.dismiss()
        }

        // 点击确定，验证输入，回调数据
        binding.tvConfirm.setOnClickListener {
            // 未开启付费
            if (!moneyEnabled) {
                // The first check that fails shows a toast and returns. The request is not changed
                // until every check passes, and the dialog stays open.
                ToastUtils.showToast("未开启付费")
                return@setOnClickListener
            }
            // 付费金额未填写
            val priceStr = binding.etPrice.text.toString().trim()
            // Only blankness is checked, so any non-blank text passes, e.g. "0" or "9.9", and is
            // later stored unchanged in moneyNum.
            if (priceStr.isBlank()) {
                ToastUtils.showToast("未设置付费金额")
                return@setOnClickListener
            }
            // CheckBox 未选中
            if (!binding.checkBox.isChecked) {
                // The checkbox is checked only through the unlock modes or the restore step, so
                // this check requires one of them.
                ToastUtils.showToast("付费内容未填写完整，请选择付费内容")
                return@setOnClickListener
            }
            // 判断预览数
            if (limitedUnlock && (binding.etTotal.text.toString().trim().isBlank() || binding.etTotal.text.toString().trim() == "0")) {
                // This is a string compare, so only a blank value or the exact text "0" is
                // rejected. When unlockAll is selected, the count is not checked.
                ToastUtils.showToast("请设置大于0预览数量")
                return@setOnClickListener
            }

            // 选中全部解锁时预览数量写0，否则写输入的数量
            if (unlockAll) {
                // A count of "0" marks full unlock. The restore block at the end of init reads "0"
                // back as unlockAll = true.
                request.isMoneyimageNum = "0"
            } else {
                // The trimmed count is stored. On reopening, any non-empty value other than "0" is
                // restored as limited unlock.
                request.isMoneyimageNum = binding.etTotal.text.toString().trim()
            }

            // 回调数据
            request.isMoney = if (moneyEnabled) 1 else 0
            // isMoney above is always 1 on this path, because confirm returns early when
            // moneyEnabled is false.
            request.moneyNum = binding.etPrice.text.toString().trim()
            // The video, image and voice flags all follow the one checkbox, which is checked on
            // this path, so all three become 1.
            request.isMoneyVideo = if (binding.checkBox.isChecked) 1 else 0
            request.isMoneyimage = if (binding.checkBox.isChecked) 1 else 0
            request.isMoneyvoice = if (binding.checkBox.isChecked) 1 else 0 //音频
            // With no listener set, the request has already been changed, but the dialog is not
            // dismissed.
            val listener = onConfirmListener ?: return@setOnClickListener
            listener.onConfirm(request)
            dialog.dismiss()
        }

        // 监听付费开关
        binding.ivOpenPay.setOnClickListener { v ->
            moneyEnabled = !moneyEnabled
            binding.ivOpenPay.setImageResource(
                if (moneyEnabled) R.drawable.mine_switch_open
                else R.drawable.mine_switch_close
            )
        }

        // 监听全部解锁按钮
        binding.llImage.setOnClickListener { v ->
            unlockAll = !unlockAll
            // Selecting full unlock deselects limited unlock, so at most one of the two flags is
            // true after a tap. Deselecting it only resets this option's background.
            if (!unlockAll) {
                binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
            } else {
                binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                limitedUnlock = false
                binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
            }
            // Example: tapping full unlock twice sets the flag to true and then false, and the
            // checkbox to checked and then unchecked. Confirm then stops at the checkbox check.
            binding.checkBox.isChecked = unlockAll
        }

        // 监听限定图片解锁按钮
        binding.tvTextImage.setOnClickListener { v ->
            limitedUnlock = !limitedUnlock
            // This mirrors the full-unlock handler with the roles swapped.
            if (!limitedUnlock) {
                binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
            } else {
                binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                unlockAll = false
                binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
            }
            binding.checkBox.isChecked = limitedUnlock
        }

        // 监听输入限定图片解锁数量
        binding.etTotal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs for typing and also for the setText in the restore block. Empty text is
            // ignored, so deleting the count leaves the highlights and flags unchanged.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing a count highlights limited unlock and clears full unlock, but leaves
                // limitedUnlock as it is, so the checkbox follows its current value.
                if (!TextUtils.isEmpty(s)) {
                    binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                    unlockAll = false
                    binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
                    binding.checkBox.isChecked = limitedUnlock
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 判断是否是回调过来的数据
        if (request.isMoney == 1) {
            // The restore block runs after all handlers are attached. An isMoney of 1 turns the
            // switch on, and any other value, including unset, leaves it off.
            moneyEnabled = true
        } else {
            moneyEnabled = false
        }
        binding.ivOpenPay.setImageResource(
            if (moneyEnabled) R.drawable.mine_switch_open
            else R.drawable.mine_switch_close
        )
        binding.etPrice.setText(request.moneyNum)
        // Only the video or image flag checks the box here. The voice flag is written on confirm
        // but not read back.
        if (request.isMoneyVideo == 1 || request.isMoneyimage == 1) {
            binding.checkBox.isChecked = true
        }
        if (!TextUtils.isEmpty(request.isMoneyimageNum)) {
            // Example: "0" restores full unlock, and "3" restores limited unlock with 3 in the
            // count field. An empty or null value restores neither mode.
            if (request.isMoneyimageNum == "0") {
                unlockAll = true
                binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            } else {
                limitedUnlock = true
                binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                // limitedUnlock is set first, so the TextWatcher fired by this setText checks
                // the checkbox.
                binding.etTotal.setText(request.isMoneyimageNum ?: "")
            }
        }
    }
}
