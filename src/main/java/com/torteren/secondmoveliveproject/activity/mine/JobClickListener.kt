/*
 * Sets the clicked position as the activity's selectedJobIndex and redraws the job list so the row
 * colors update.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class JobClickListener(private var adapter:JobAdapter,private var position:Int):View.OnClickListener {
    override fun onClick(v: View) {
        adapter.activity.selectedJobIndex = position
        adapter.notifyDataSetChanged()
    }
}
