/*
 * Inflates the notice editor, with title and content inputs and back and save controls, and serves
 * as the base for the group notice binding.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * Not final, unlike the other bindings, so a subclass can reuse the lookups.
 */
public class CircleNoticeBinding {
    public final LinearLayout rootView;
    public final EditText etContent;
    public final EditText etTitle;
    public final ImageView ivBack;
    public final LinearLayout llRoot;
    public final TextView tvSave;

    /**
     * Protected, so only inflate, this package or a subclass builds it. Missing ids leave null
     * fields.
     */
    protected CircleNoticeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        etContent = rootView.findViewById(R.id.et_content);
        etTitle = rootView.findViewById(R.id.et_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        llRoot = rootView.findViewById(R.id.ll_root);
        tvSave = rootView.findViewById(R.id.tv_save);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout root must be a LinearLayout.
     */
    public static CircleNoticeBinding inflate(LayoutInflater inflater) {
        return new CircleNoticeBinding((LinearLayout) inflater.inflate(R.layout.circle_notice, null, false));
    }
}
