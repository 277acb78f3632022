/*
 * All three loaders run the same Glide request scoped to the target view, so head and avatar
 * images load exactly like any other image.
 */
package com.torteren.secondmoveliveproject.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    fun loadImage(url: String?, view: ImageView) {
        Glide.with(view).load(url).into(view)
    }

    fun loadHeadImage(url: String?, view: ImageView) = loadImage(url, view)

    fun loadAvatar(url: String?, view: ImageView) = loadImage(url, view)
}
