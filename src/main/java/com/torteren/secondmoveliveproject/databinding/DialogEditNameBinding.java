/*
 * Holds the edit-name dialog's views: inflate builds dialog_edit_name without a parent, and the
 * constructor resolves the input field and the two texts by id once. EditNameDialog wraps the root
 * in a Dialog.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

public final class DialogEditNameBinding {
    public final LinearLayout rootView;
    public final EditText etInput;
    public final TextView tvConfirm;
    public final TextView tvContent;

    private DialogEditNameBinding(LinearLayout rootView) {
        this.rootView = rootView;
        etInput = rootView.findViewById(R.id.et_input);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
        tvContent = rootView.findViewById(R.id.tv_content);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout's root must be a LinearLayout or the cast throws ClassCastException.
     */
    public static DialogEditNameBinding inflate(LayoutInflater inflater) {
        return new DialogEditNameBinding((LinearLayout) inflater.inflate(R.layout.dialog_edit_name, null, false));
    }
}
