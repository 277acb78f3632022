/*
 * Static Glide loaders for Java callers, scoped to the given context rather than the view;
 * loadIcon runs the same request as loadImage.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader2 {
    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadIcon(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }
}
