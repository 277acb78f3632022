/*
 * Shows sign-in figures in a single TextView. The data comes from setSignInInfo or the "data"
 * argument and is kept in info, and describe, which subclasses override, turns it into the text.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/** A member's sign-in page: the figures given under "data", then through setSignInInfo. */
open class CircleSignInFragment : Fragment() {
    private var info: CircleSignInInfoBean? = null
    private var textView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).also {
            // An info set before the view existed wins over the argument; with neither, the text
            // stays empty, and a later setSignInInfo fills it.
            textView = it
            (info ?: arguments?.getSerializable("data") as? CircleSignInInfoBean)?.let(::setSignInInfo)
        }

    fun setSignInInfo(bean: CircleSignInInfoBean) {
        info = bean
        textView?.text = describe(bean)
    }

    open fun describe(bean: CircleSignInInfoBean) = "我已签到 ${bean.mySignInNum} 次，圈子共 ${bean.signInNum} 次签到"
}
