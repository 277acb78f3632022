package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

/**
 * Selects a work category and reloads its jobs, resetting the job selection.
 */
class WorkCategoryClickListener(private var adapter:WorkCategoryAdapter,var position:Int):View.OnClickListener {

    /**
     * Jobs are cleared and the job index is reset to 0 before the list is refilled. The refill is
     * in place, so jobAdapter keeps the same instance.
     */
    override fun onClick(v: View) {
        adapter.activity.jobList!!.clear()
        adapter.activity.selectedJobIndex=0
        adapter.activity.selectedWorkIndex = position
        adapter.activity.jobList!!.addAll(adapter.activity.workList!![position].zhiyeList!!)
        adapter.notifyDataSetChanged()
        adapter.activity.jobAdapter!!.notifyDataSetChanged()

    }
}
