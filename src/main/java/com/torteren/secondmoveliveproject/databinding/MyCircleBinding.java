/*
 * Binds an already inflated view whose root is a SmartRefreshLayout: bind casts it, refreshLayout
 * is that same root, and only the RecyclerView is looked up, by the id recyclerView.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

public final class MyCircleBinding {
    public final SmartRefreshLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private MyCircleBinding(SmartRefreshLayout rootView) {
        this.rootView = rootView;
        refreshLayout = rootView;
        // The search runs under the refresh layout; a missing id leaves the field null.
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static MyCircleBinding bind(View rootView) {
        return new MyCircleBinding((SmartRefreshLayout) rootView);
    }
}
