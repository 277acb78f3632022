/*
 * Every row inflates item_circle, and binding switches its root LinearLayout between vertical and
 * horizontal according to isJoinedMode, so one layout serves as both tile and row. setData copies
 * the items without notifying, so the caller must notify afterwards.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.CommonViewHolder
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** Circles as tiles (cover above name) in joined mode, as rows otherwise; an isCreate entry is the "create" entry. */
open class JoinedCircleAdapter(private val activity: FragmentActivity) : RecyclerView.Adapter<CommonViewHolder>() {
    /**
     * Read only when a row is bound; after changing it, a full notify is needed to restyle rows
     * already shown.
     */
    var isJoinedMode = false
    val list: MutableList<CircleBean> = ArrayList()

    fun setData(data: ArrayList<CircleBean>) {
        list.clear()
        list.addAll(data)
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommonViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_circle, parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val bean = list[position]
        (holder.itemView as LinearLayout).orientation = if (isJoinedMode) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        val cover = holder.getImageView(R.id.iv_cover)
        // The background and image are set on every bind, the create entry included, so a recycled
        // view never keeps another circle's cover. The create entry passes null instead of a cover
        // URL.
        cover.setBackgroundResource(if (bean.isCreate) R.color.accent else R.color.main_text9)
        ImageLoader.loadImage(if (bean.isCreate) null else bean.groupCoverImage, cover)
        holder.getTextView(R.id.tv_name).text = if (bean.isCreate) "创建圈子" else bean.minGroupName
    }
}
