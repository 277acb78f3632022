/*
 * Holds the article list fragment's views: the constructor finds the refresh layout, the list and
 * a refresh view by id, and wraps the in_null view in a LayoutNullBinding for empty and error
 * states. LayoutNullBinding.bind casts that view, so it must be a StateLayout.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

public final class FragmentArticleBinding {
    public final FrameLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LayoutNullBinding inNull;
    public final View ivRefresh;

    private FragmentArticleBinding(FrameLayout rootView) {
        this.rootView = rootView;
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        inNull = LayoutNullBinding.bind(rootView.findViewById(R.id.in_null));
        ivRefresh = rootView.findViewById(R.id.iv_refresh);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, LayoutInflater returns parent rather than the new root, so the
     * cast then needs parent itself to be a FrameLayout.
     */
    public static FragmentArticleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentArticleBinding((FrameLayout) inflater.inflate(R.layout.fragment_article, parent, attachToParent));
    }
}
