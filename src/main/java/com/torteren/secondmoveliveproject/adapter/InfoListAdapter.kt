/*
 * Each chip is a TextView built in code, with no layout file, padded 12 px across and 6 px down.
 * Binding only sets the text, and the list is used as passed, not copied.
 */
package com.torteren.secondmoveliveproject.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The info chips of a profile, one text each. */
class InfoListAdapter(val list: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(12, 6, 12, 6) }) {}

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position]
    }
}
