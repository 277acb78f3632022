/*
 * A GridLayoutManager with a fixed span count of three and no behaviour of its own beyond that.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** Lays a profile's info chips out three to a row. */
class InfoLayoutManager extends GridLayoutManager {
    InfoLayoutManager(GiftInfoCallback callback, Context context) {
        super(context, 3);
    }
}
