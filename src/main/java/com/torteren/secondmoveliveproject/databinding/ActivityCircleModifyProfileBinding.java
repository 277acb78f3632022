/*
 * Inflates the circle profile editing screen and keeps its views: the text editor, the back
 * button, the background and cover images, the name and tab labels, and save.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

public final class ActivityCircleModifyProfileBinding {
    public final LinearLayout rootView;
    public final EditText etContent;
    public final ImageView ivBack;
    public final ImageView ivBg;
    public final ImageView ivBgBig;
    public final ImageView ivCover;
    /**
     * ivModifyInfo and ivPhotoSelect are TextViews despite their iv prefix.
     */
    public final TextView ivModifyInfo;
    public final TextView ivPhotoSelect;
    public final LinearLayout llRoot;
    public final LinearLayout llTab;
    public final TextView tvCircleName;
    public final TextView tvCircleTab;
    public final TextView tvSave;

    /**
     * Finds each view by id under the root once. Absent ids give null fields, and mismatched view
     * types throw at this point.
     */
    private ActivityCircleModifyProfileBinding(LinearLayout rootView) {
        this.rootView = rootView;
        etContent = rootView.findViewById(R.id.et_content);
        ivBack = rootView.findViewById(R.id.iv_back);
        ivBg = rootView.findViewById(R.id.iv_bg);
        ivBgBig = rootView.findViewById(R.id.iv_bg_big);
        ivCover = rootView.findViewById(R.id.iv_cover);
        ivModifyInfo = rootView.findViewById(R.id.iv_modify_info);
        ivPhotoSelect = rootView.findViewById(R.id.iv_photo_select);
        llRoot = rootView.findViewById(R.id.ll_root);
        llTab = rootView.findViewById(R.id.ll_tab);
        tvCircleName = rootView.findViewById(R.id.tv_circle_name);
        tvCircleTab = rootView.findViewById(R.id.tv_circle_tab);
        tvSave = rootView.findViewById(R.id.tv_save);
    }

    /**
     * The root to pass to setContentView.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the adding container sets the root's size. A root other than a
     * LinearLayout fails the cast.
     */
    public static ActivityCircleModifyProfileBinding inflate(LayoutInflater inflater) {
        return new ActivityCircleModifyProfileBinding((LinearLayout) inflater.inflate(R.layout.activity_circle_modify_profile, null, false));
    }
}
