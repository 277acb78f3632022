/*
 * Keeps a caller-built root LinearLayout together with its cancel text and one value text; no
 * views are inflated or looked up here, since the constructor just stores them.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class DialogCircleSetMoreBinding {
    public final LinearLayout rootView;
    public final TextView tvCancel;
    public final TextView tvVal1;

    public DialogCircleSetMoreBinding(LinearLayout rootView, TextView tvCancel, TextView tvVal1) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvVal1 = tvVal1;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
