/*
 * Stores the tapped position as the activity's selectedAreaIndex, then redraws the whole list so
 * that only that row turns black.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class AreaClickListener(private var adapter:AreaListAdapter,private var position:Int):View.OnClickListener {

    override fun onClick(v: View) {
        adapter.activity.selectedAreaIndex = position
        adapter.notifyDataSetChanged()
    }
}
