/*
 * Holds the views of a pay-model choice dialog: the caller passes in the root, three option rows
 * and the title and cancel texts, and the class only keeps them for later access through final
 * fields.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class DialogCirclePayModelBinding {
    public final LinearLayout rootView;
    public final LinearLayout llForever;
    public final LinearLayout llMonth;
    public final LinearLayout llYear;
    public final TextView tvCancel;
    public final TextView tvTitle;

    public DialogCirclePayModelBinding(LinearLayout rootView, LinearLayout llForever, LinearLayout llMonth, LinearLayout llYear, TextView tvCancel, TextView tvTitle) {
        this.rootView = rootView;
        this.llForever = llForever;
        this.llMonth = llMonth;
        this.llYear = llYear;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
