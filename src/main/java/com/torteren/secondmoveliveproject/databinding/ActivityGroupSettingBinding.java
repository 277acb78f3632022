/*
 * Holds the group settings screen's views as final fields, set only through the constructor, so
 * the screen can use them after finding them by id.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.activity_group_join_setting; the screen looks them up itself. */
public final class ActivityGroupSettingBinding {
    /**
     * rootView is a LinearLayout while llRoot is a RelativeLayout, so the two are different views.
     */
    public final LinearLayout rootView;
    public final EditText etContent;
    public final EditText etFemaleTotal;
    public final EditText etMaleTotal;
    public final EditText etTitle;
    /**
     * An ImageFilterView from ConstraintLayout's utils is an ImageView subclass, so ImageView
     * methods work on it.
     */
    public final ImageFilterView ivAvatar;
    public final ImageView ivBack;
    public final LinearLayout llCheckJoin;
    public final LinearLayout llFemalePay;
    public final LinearLayout llJoinModel;
    public final LinearLayout llMalePay;
    public final LinearLayout llManage;
    public final LinearLayout llMember;
    public final RelativeLayout llRoot;
    public final LinearLayout llStatistics;
    /**
     * Needs a layout manager and an adapter before it shows rows.
     */
    public final RecyclerView rvStatistics;
    public final TextView tvApply;
    public final TextView tvGroupId;
    public final TextView tvJoinModel;
    public final TextView tvMemberCount;
    public final TextView tvRelease;

    /**
     * Takes 21 views in a fixed order that mirrors the field list. Several share a type, such as
     * the LinearLayouts and EditTexts, so swapping two arguments still compiles and binds the
     * wrong view.
     */
    public ActivityGroupSettingBinding(LinearLayout rootView, EditText etContent, EditText etFemaleTotal,
            EditText etMaleTotal, EditText etTitle, ImageFilterView ivAvatar, ImageView ivBack, LinearLayout llCheckJoin,
            LinearLayout llFemalePay, LinearLayout llJoinModel, LinearLayout llMalePay, LinearLayout llManage,
            LinearLayout llMember, RelativeLayout llRoot, LinearLayout llStatistics, RecyclerView rvStatistics,
            TextView tvApply, TextView tvGroupId, TextView tvJoinModel, TextView tvMemberCount, TextView tvRelease) {
        // Nothing is checked, so null arguments become null fields.
        this.rootView = rootView;
        this.etContent = etContent;
        this.etFemaleTotal = etFemaleTotal;
        this.etMaleTotal = etMaleTotal;
        this.etTitle = etTitle;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.llCheckJoin = llCheckJoin;
        this.llFemalePay = llFemalePay;
        this.llJoinModel = llJoinModel;
        this.llMalePay = llMalePay;
        this.llManage = llManage;
        this.llMember = llMember;
        this.llRoot = llRoot;
        this.llStatistics = llStatistics;
        this.rvStatistics = rvStatistics;
        this.tvApply = tvApply;
        this.tvGroupId = tvGroupId;
        this.tvJoinModel = tvJoinModel;
        this.tvMemberCount = tvMemberCount;
        this.tvRelease = tvRelease;
    }

    /**
     * Returns the view passed as rootView, for setContentView.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
