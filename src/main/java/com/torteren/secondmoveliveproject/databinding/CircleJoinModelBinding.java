/*
 * Inflates the circle join-mode screen with its free and pay choices, price input, and back and
 * save controls.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

public final class CircleJoinModelBinding {
    public final LinearLayout rootView;
    public final EditText etPrice;
    public final ImageView ivBack;
    public final LinearLayout llPay;
    public final LinearLayout llRoot;
    /**
     * tvFree and tvPay are the two choices, as TextViews.
     */
    public final TextView tvFree;
    public final TextView tvPay;
    public final TextView tvSave;

    /**
     * Looks each id up once under the root; a missing id leaves its field null.
     */
    private CircleJoinModelBinding(LinearLayout rootView) {
        this.rootView = rootView;
        etPrice = rootView.findViewById(R.id.et_price);
        ivBack = rootView.findViewById(R.id.iv_back);
        llPay = rootView.findViewById(R.id.ll_pay);
        llRoot = rootView.findViewById(R.id.ll_root);
        tvFree = rootView.findViewById(R.id.tv_free);
        tvPay = rootView.findViewById(R.id.tv_pay);
        tvSave = rootView.findViewById(R.id.tv_save);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the adding container sizes the root. A root other than a LinearLayout
     * fails the cast.
     */
    public static CircleJoinModelBinding inflate(LayoutInflater inflater) {
        return new CircleJoinModelBinding((LinearLayout) inflater.inflate(R.layout.circle_join_model, null, false));
    }
}
