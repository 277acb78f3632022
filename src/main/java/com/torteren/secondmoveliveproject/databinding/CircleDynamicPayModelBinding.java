/*
 * Holds the pay-settings views for a post: an image toggle, price and total inputs, a checkbox,
 * and cancel and confirm texts.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CircleDynamicPayModelBinding {
    public final LinearLayout rootView;
    public final CheckBox checkBox;
    /**
     * etPrice and etTotal give text, so numbers must be parsed from it, and the text may be empty.
     */
    public final EditText etPrice;
    public final EditText etTotal;
    public final ImageView ivOpenPay;
    public final LinearLayout llImage;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvTextImage;

    /**
     * Takes each view ready-made and stores it unchecked. The three TextViews and the two
     * EditTexts share types, so the argument order must match the parameters.
     */
    public CircleDynamicPayModelBinding(LinearLayout rootView, CheckBox checkBox, EditText etPrice, EditText etTotal, ImageView ivOpenPay, LinearLayout llImage, TextView tvCancel, TextView tvConfirm, TextView tvTextImage) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.etPrice = etPrice;
        this.etTotal = etTotal;
        this.ivOpenPay = ivOpenPay;
        this.llImage = llImage;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTextImage = tvTextImage;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
