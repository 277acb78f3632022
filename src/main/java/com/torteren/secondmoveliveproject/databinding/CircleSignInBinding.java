/*
 * Holds the views of the circle_sign_in layout, among them a refresh layout, a list, a pager and
 * two pointer images. inflate creates the tree without a parent, and the constructor resolves each
 * child by id once into final fields for callers.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

public final class CircleSignInBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout llRoot;
    public final ImageView pointerLeft;
    public final ImageView pointerRight;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvCircleSignIn;
    public final ViewPager vpSignIn;

    /**
     * Each lookup searches the whole tree under rootView; findViewById returns null for an id the
     * layout lacks, and that null is stored as it is.
     */
    private CircleSignInBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        llRoot = rootView.findViewById(R.id.ll_root);
        pointerLeft = rootView.findViewById(R.id.pointer_left);
        pointerRight = rootView.findViewById(R.id.pointer_right);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        rvCircleSignIn = rootView.findViewById(R.id.rv_circle_sign_in);
        vpSignIn = rootView.findViewById(R.id.vp_sign_in);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CircleSignInBinding inflate(LayoutInflater inflater) {
        return new CircleSignInBinding((LinearLayout) inflater.inflate(R.layout.circle_sign_in, null, false));
    }
}
