/*
 * Inflates the group join screen and keeps its views: cover, intro, price, the llWchat and llZfb
 * payment rows, the prize-pool progress, the sign-in and member lists, and the save and quit
 * controls.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

public final class ActivityGroupJoinBinding {
    public final LinearLayout rootView;
    /**
     * clEnter is not looked up; it is the root LinearLayout itself.
     */
    public final LinearLayout clEnter;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final ImageView ivWchat;
    public final ImageView ivZfb;
    public final LinearLayout llEarnings;
    public final LinearLayout llPay;
    public final LinearLayout llQuit;
    public final LinearLayout llWchat;
    public final LinearLayout llZfb;
    public final ProgressBar pbDiamond;
    /**
     * rvSign and rvUser need a layout manager and an adapter set before they show rows.
     */
    public final RecyclerView rvSign;
    public final RecyclerView rvUser;
    /**
     * The count fields are TextViews, so pass numbers as strings. setText with an int looks up a
     * string resource instead.
     */
    public final TextView tvBrowserNum;
    public final TextView tvCircleId;
    public final TextView tvDiamond;
    public final TextView tvIntro;
    public final TextView tvModel;
    public final TextView tvOnlienNum;
    public final TextView tvPrice;
    public final TextView tvPrizePool;
    public final TextView tvSave;
    public final TextView tvSignInNum;
    public final TextView tvTitle;

    /**
     * Every other field is found by id under the root. Missing ids leave nulls, and wrong view
     * types throw here.
     */
    private ActivityGroupJoinBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Anything done to clEnter, such as hiding it, acts on the whole screen.
        clEnter = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        ivCover = rootView.findViewById(R.id.iv_cover);
        ivWchat = rootView.findViewById(R.id.iv_wchat);
        ivZfb = rootView.findViewById(R.id.iv_zfb);
        llEarnings = rootView.findViewById(R.id.ll_earnings);
        llPay = rootView.findViewById(R.id.ll_pay);
        llQuit = rootView.findViewById(R.id.ll_quit);
        llWchat = rootView.findViewById(R.id.ll_wchat);
        llZfb = rootView.findViewById(R.id.ll_zfb);
        pbDiamond = rootView.findViewById(R.id.pb_diamond);
        rvSign = rootView.findViewById(R.id.rv_sign);
        rvUser = rootView.findViewById(R.id.rv_user);
        tvBrowserNum = rootView.findViewById(R.id.tv_browser_num);
        tvCircleId = rootView.findViewById(R.id.tv_circle_id);
        tvDiamond = rootView.findViewById(R.id.tv_diamond);
        tvIntro = rootView.findViewById(R.id.tv_intro);
        tvModel = rootView.findViewById(R.id.tv_model);
        // Named to match the id tv_onlien_num.
        tvOnlienNum = rootView.findViewById(R.id.tv_onlien_num);
        tvPrice = rootView.findViewById(R.id.tv_price);
        tvPrizePool = rootView.findViewById(R.id.tv_prize_pool);
        tvSave = rootView.findViewById(R.id.tv_save);
        tvSignInNum = rootView.findViewById(R.id.tv_sign_in_num);
        tvTitle = rootView.findViewById(R.id.tv_title);
    }

    /**
     * The root view, which is also clEnter.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the container that adds the root sizes it. The layout root must be a
     * LinearLayout.
     */
    public static ActivityGroupJoinBinding inflate(LayoutInflater inflater) {
        return new ActivityGroupJoinBinding((LinearLayout) inflater.inflate(R.layout.activity_group_join, null, false));
    }
}
