/*
 * Shows title and value pairs from the public mutable list, which the owner fills and then
 * notifies. Each item_group_statistics row puts the value in tv_value and the title in tv_name.
 */
package com.torteren.secondmoveliveproject.adapter.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.CommonViewHolder

/** Figures, each a value over its title. */
class StatisticsAdapter : RecyclerView.Adapter<CommonViewHolder>() {
    /**
     * Values arrive as ready-made strings and the adapter does no number formatting; for example,
     * a count of 12 must already be "12".
     */
    class StatisticsItem(val title: String, val value: String)

    val list = mutableListOf<StatisticsItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_group_statistics, parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        holder.getTextView(R.id.tv_value).text = list[position].value
        holder.getTextView(R.id.tv_name).text = list[position].title
    }

    override fun getItemCount() = list.size
}
