/*
 * Keeps the views of a sign-in success dialog, passed in by the caller: the root, the confirm text
 * and the text for the diamond count, stored as given without lookups.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class DialogCircleSignInSuccessBinding {
    public final LinearLayout rootView;
    public final TextView tvConfirm;
    public final TextView tvDiamondNumber;

    public DialogCircleSignInSuccessBinding(LinearLayout rootView, TextView tvConfirm, TextView tvDiamondNumber) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvDiamondNumber = tvDiamondNumber;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
