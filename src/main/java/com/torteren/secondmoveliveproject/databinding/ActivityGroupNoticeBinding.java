/*
 * Reuses CircleNoticeBinding's lookups, adding only a constructor and an inflate that return this
 * subclass.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torteren.secondmoveliveproject.R;

/** The group notice screen: the same views as the circle notice, so the same layout. */
public final class ActivityGroupNoticeBinding extends CircleNoticeBinding {
    private ActivityGroupNoticeBinding(LinearLayout rootView) {
        super(rootView);
    }

    /**
     * Hides the parent's static inflate so that callers get this type. The layout root must be a
     * LinearLayout.
     */
    public static ActivityGroupNoticeBinding inflate(LayoutInflater inflater) {
        return new ActivityGroupNoticeBinding((LinearLayout) inflater.inflate(R.layout.circle_notice, null, false));
    }
}
