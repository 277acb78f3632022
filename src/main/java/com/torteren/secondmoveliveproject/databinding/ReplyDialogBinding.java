/*
 * Holds the reply dialog's views: inflate builds reply_dialog without a parent, and the private
 * constructor resolves each of its eight children by id once. Callers then fill and wire them
 * through final fields rather than by lookups.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

public final class ReplyDialogBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvContent;
    public final EditText etContent;
    public final TextView tvTotal;
    public final ImageView ivImage;
    public final TextView tvCancel;
    public final TextView tvOk;

    /**
     * All lookups search under rootView; an id absent from the layout yields a null field here
     * rather than an error.
     */
    private ReplyDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        tvName = rootView.findViewById(R.id.tv_name);
        tvContent = rootView.findViewById(R.id.tv_content);
        etContent = rootView.findViewById(R.id.et_content);
        tvTotal = rootView.findViewById(R.id.tv_total);
        ivImage = rootView.findViewById(R.id.iv_image);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvOk = rootView.findViewById(R.id.tv_ok);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws if the layout's root is not a LinearLayout.
     */
    public static ReplyDialogBinding inflate(LayoutInflater inflater) {
        return new ReplyDialogBinding((LinearLayout) inflater.inflate(R.layout.reply_dialog, null, false));
    }
}
