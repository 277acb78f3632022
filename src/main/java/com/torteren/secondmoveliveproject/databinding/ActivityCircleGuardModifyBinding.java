/*
 * Inflates the guard-price screen and looks up its views once, so the screen reads fields instead
 * of calling findViewById.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

public final class ActivityCircleGuardModifyBinding {
    public final LinearLayout rootView;
    public final EditText etPriceForever;
    public final EditText etPriceMonth;
    public final EditText etPriceYear;
    public final ImageView ivBack;
    public final ImageView ivGuard;
    public final LinearLayout llRoot;
    public final TextView tvSave;

    /**
     * Missing ids leave null fields.
     */
    private ActivityCircleGuardModifyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        etPriceForever = rootView.findViewById(R.id.et_price_forever);
        etPriceMonth = rootView.findViewById(R.id.et_price_month);
        etPriceYear = rootView.findViewById(R.id.et_price_year);
        ivBack = rootView.findViewById(R.id.iv_back);
        ivGuard = rootView.findViewById(R.id.iv_guard);
        // Found inside rootView, so it is the root itself if the root carries this id, and
        // otherwise a child.
        llRoot = rootView.findViewById(R.id.ll_root);
        tvSave = rootView.findViewById(R.id.tv_save);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are dropped and the container that adds it
     * sizes it. The root must be a LinearLayout.
     */
    public static ActivityCircleGuardModifyBinding inflate(LayoutInflater inflater) {
        return new ActivityCircleGuardModifyBinding((LinearLayout) inflater.inflate(R.layout.activity_circle_guard_modify, null, false));
    }
}
