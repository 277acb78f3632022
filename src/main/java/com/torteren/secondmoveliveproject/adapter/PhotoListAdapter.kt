/*
 * Binds one square ImageView per photo URL and loads the image only while isVip is set; otherwise
 * the tile is blank and grey.
 */
package com.torteren.secondmoveliveproject.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** A profile's photos; a viewer who is not VIP sees grey tiles instead. */
class PhotoListAdapter(private val activity: FragmentActivity, private val list: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var isVip = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The tile side is 80 dp in pixels; for example, a density of 2.0 gives 160 px.
        val size = (80 * activity.resources.displayMetrics.density).toInt()
        return object : RecyclerView.ViewHolder(ImageView(activity).apply { layoutParams = ViewGroup.LayoutParams(size, size) }) {}
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = holder.itemView as ImageView
        // Views are recycled, so the non-VIP branch clears the drawable; otherwise a tile bound
        // earlier under VIP would keep its old photo. The background is set both ways for the same
        // reason.
        if (isVip) ImageLoader.loadImage(list[position], image) else image.setImageDrawable(null)
        image.setBackgroundColor(if (isVip) Color.TRANSPARENT else Color.LTGRAY)
    }
}
