/*
 * Holds the circle management screen's views, found once by id after inflating. The rows cover
 * guard, notice, permission, join model, online, share, show and sign-in settings.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

public final class ActivityCircleManageBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivOnline;
    public final ImageView ivShareDynamic;
    public final ImageView ivShow;
    public final ImageView ivSignIn;
    /**
     * Typed as a TextView despite the ll prefix, as are llNotice and llPermission, so only
     * TextView methods apply to them.
     */
    public final TextView llGuard;
    public final LinearLayout llJoinModel;
    public final TextView llNotice;
    public final LinearLayout llOnline;
    public final TextView llPermission;
    public final LinearLayout llRoot;
    public final LinearLayout llShareDynamic;
    public final LinearLayout llShow;
    public final LinearLayout llSignIn;
    public final TextView tvJoinModel;
    /**
     * The v fields are typed only as View, so only View methods such as setVisibility apply to
     * them.
     */
    public final View vJoinModel;
    public final View vNotice;
    public final View vOnline;
    public final View vShare;
    public final View vShow;
    public final View vSignIn;

    /**
     * Looks up every id under rootView. A missing id leaves null, and a view whose type differs
     * from the field fails the cast.
     */
    private ActivityCircleManageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        ivOnline = rootView.findViewById(R.id.iv_online);
        ivShareDynamic = rootView.findViewById(R.id.iv_share_dynamic);
        ivShow = rootView.findViewById(R.id.iv_show);
        ivSignIn = rootView.findViewById(R.id.iv_sign_in);
        llGuard = rootView.findViewById(R.id.ll_guard);
        llJoinModel = rootView.findViewById(R.id.ll_join_model);
        llNotice = rootView.findViewById(R.id.ll_notice);
        llOnline = rootView.findViewById(R.id.ll_online);
        llPermission = rootView.findViewById(R.id.ll_permission);
        llRoot = rootView.findViewById(R.id.ll_root);
        llShareDynamic = rootView.findViewById(R.id.ll_share_dynamic);
        llShow = rootView.findViewById(R.id.ll_show);
        llSignIn = rootView.findViewById(R.id.ll_sign_in);
        tvJoinModel = rootView.findViewById(R.id.tv_join_model);
        vJoinModel = rootView.findViewById(R.id.v_join_model);
        vNotice = rootView.findViewById(R.id.v_notice);
        vOnline = rootView.findViewById(R.id.v_online);
        vShare = rootView.findViewById(R.id.v_share);
        vShow = rootView.findViewById(R.id.v_show);
        vSignIn = rootView.findViewById(R.id.v_sign_in);
    }

    /**
     * Returns the inflated root, the view to hand to setContentView.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so setContentView or the adding container decides the root's
     * size. The layout's root must be a LinearLayout or the cast fails.
     */
    public static ActivityCircleManageBinding inflate(LayoutInflater inflater) {
        return new ActivityCircleManageBinding((LinearLayout) inflater.inflate(R.layout.activity_circle_manage, null, false));
    }
}
