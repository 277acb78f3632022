/*
 * Pairs a root LinearLayout with its circle RecyclerView; unlike the inflating bindings, the
 * caller builds both views and passes them to the public constructor.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogCircleListBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvCircle;

    public DialogCircleListBinding(LinearLayout rootView, RecyclerView rvCircle) {
        this.rootView = rootView;
        this.rvCircle = rvCircle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
