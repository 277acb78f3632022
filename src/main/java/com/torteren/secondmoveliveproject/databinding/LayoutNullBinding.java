/*
 * Wraps a StateLayout used as an empty or error placeholder. bind casts the given view, so it must
 * be a StateLayout, and rootView and stateLayout are the same object.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;

import com.torteren.secondmoveliveproject.utils.StateLayout;

public final class LayoutNullBinding {
    public final StateLayout rootView;
    public final StateLayout stateLayout;

    private LayoutNullBinding(StateLayout rootView) {
        this.rootView = rootView;
        stateLayout = rootView;
    }

    public StateLayout getRoot() {
        return rootView;
    }

    public static LayoutNullBinding bind(View view) {
        return new LayoutNullBinding((StateLayout) view);
    }
}
