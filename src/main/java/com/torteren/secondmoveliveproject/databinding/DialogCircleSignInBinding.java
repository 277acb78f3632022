/*
 * Keeps a caller-supplied root LinearLayout and its confirm text together; nothing is inflated or
 * looked up, and getRoot hands back the root unchanged.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class DialogCircleSignInBinding {
    public final LinearLayout rootView;
    public final TextView tvConfirm;

    public DialogCircleSignInBinding(LinearLayout rootView, TextView tvConfirm) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
