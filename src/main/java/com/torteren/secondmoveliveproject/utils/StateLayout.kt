/*
 * A FrameLayout holding one centered, full-size TextView. The three show methods only change its
 * text, so showContent blanks the message rather than removing or hiding the view.
 */
package com.torteren.secondmoveliveproject.utils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** Shows its own children, or over them an empty or error message. */
class StateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val message = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showContent() {
        message.text = ""
    }

    fun showEmpty() {
        message.text = "暂无数据"
    }

    fun showError() {
        message.text = "加载失败"
    }
}
