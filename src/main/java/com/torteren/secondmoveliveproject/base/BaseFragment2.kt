/*
 * Runs a subclass's setup hooks in a fixed order and reaches the host activity's loading
 * indicator.
 */
package com.torteren.secondmoveliveproject.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

open class BaseFragment2 : Fragment() {
    open fun initView() {}
    open fun initData() {}
    open fun initListener() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
        initListener()
    }

    /**
     * Throws unless the fragment is attached to a BaseActivityNew; hideLoading instead does
     * nothing in that case.
     */
    fun showLoading() = (requireActivity() as BaseActivityNew).showLoading()

    fun hideLoading() {
        (activity as? BaseActivityNew)?.hideLoading()
    }
}
