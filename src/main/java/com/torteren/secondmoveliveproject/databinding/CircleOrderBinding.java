/*
 * Holds the views of the circle_order layout: inflate builds the tree with no parent, then the
 * private constructor looks each child up by id once so callers reach them as fields.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

public final class CircleOrderBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout llRoot;
    public final RecyclerView rv;

    private CircleOrderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        llRoot = rootView.findViewById(R.id.ll_root);
        rv = rootView.findViewById(R.id.rv);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CircleOrderBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied, and the layout's root
        // must be a LinearLayout or the cast throws.
        return new CircleOrderBinding((LinearLayout) inflater.inflate(R.layout.circle_order, null, false));
    }
}
