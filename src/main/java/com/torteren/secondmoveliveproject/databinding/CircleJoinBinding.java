/*
 * Wraps an already inflated view holding a SmartRefreshLayout pull-to-refresh container, a
 * RecyclerView and an empty-state text, found by id once.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

public final class CircleJoinBinding {
    public final FrameLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    /**
     * Ids absent from the view leave null fields.
     */
    private CircleJoinBinding(FrameLayout rootView) {
        this.rootView = rootView;
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.emptyView);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Binds to a view inflated elsewhere, such as a fragment's. The view must be a FrameLayout or
     * the cast fails.
     */
    public static CircleJoinBinding bind(View rootView) {
        return new CircleJoinBinding((FrameLayout) rootView);
    }
}
