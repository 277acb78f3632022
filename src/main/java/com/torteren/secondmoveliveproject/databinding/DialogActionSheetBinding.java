/*
 * Holds the action sheet's views: inflate builds dialog_action_sheet with no parent, and the
 * constructor looks up the item container, the title and the cancel text by id. ActionSheetDialog
 * fills llItems and wires tvCancel.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

public final class DialogActionSheetBinding {
    public final LinearLayout rootView;
    public final LinearLayout llItems;
    public final TextView tvCancel;
    public final TextView tvTitle;

    /**
     * Lookups run once at construction, so rows added to llItems later are reached through llItems
     * itself.
     */
    private DialogActionSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llItems = rootView.findViewById(R.id.ll_items);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvTitle = rootView.findViewById(R.id.tv_title);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogActionSheetBinding inflate(LayoutInflater inflater) {
        return new DialogActionSheetBinding((LinearLayout) inflater.inflate(R.layout.dialog_action_sheet, null, false));
    }
}
