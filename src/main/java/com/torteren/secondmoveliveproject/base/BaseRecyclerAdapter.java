/*
 * Lets a subclass build a RecyclerView list by naming a layout per row and filling it. The layout
 * id doubles as the view type, so creating and binding rows needs no lookup table.
 */
package com.torteren.secondmoveliveproject.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Rows of list, each inflated from getLayoutId(position) and filled by onBind. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    protected final Context context;
    /**
     * Held by reference, not copied, so the caller's changes to it show only after a notify call.
     */
    protected final List<T> list;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getLayoutId(int position);

    public abstract void onBind(CommonViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // Rows that share a layout share recycled holders, and each layout has its own resource
        // id, so types never clash.
        return getLayoutId(position);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given so the row gets its layout params, but it is not attached because
        // RecyclerView attaches it.
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as no rows.
        return list == null ? 0 : list.size();
    }
}
