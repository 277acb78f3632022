/*
 * Binds each GroupPreviewBean.Member into item_group_user: pic goes to the avatar loader, nick to
 * the name and createTime to the time text. The class is open, and SignAdapter reuses it
 * unchanged.
 */
package com.torteren.secondmoveliveproject.adapter.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.CommonViewHolder
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** Group members: avatar, name and, for a sign-in, its time. */
open class UserAdapter : RecyclerView.Adapter<CommonViewHolder>() {
    /**
     * The owner fills this list in place and must notify afterwards; the adapter never copies or
     * clears it.
     */
    val list = mutableListOf<GroupPreviewBean.Member>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_group_user, parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        ImageLoader.loadAvatar(list[position].pic, holder.getImageView(R.id.iv_avatar))
        holder.getTextView(R.id.tv_name).text = list[position].nick
        holder.getTextView(R.id.tv_time).text = list[position].createTime
    }

    override fun getItemCount() = list.size
}
