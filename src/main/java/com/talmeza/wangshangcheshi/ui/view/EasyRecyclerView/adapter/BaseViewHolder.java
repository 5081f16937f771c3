/*
 * Gives adapter rows a chain of setData overloads, helpers to find child views, and a way to turn
 * the holder's adapter position into a data position by subtracting the owning
 * RecyclerArrayAdapter's headers.
 */
package com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a RecyclerArrayAdapter. The setData hooks chain down to setData(M), so a holder
 * overrides whichever one it needs.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        // Inflates with attachToRoot false so RecyclerView adds the row itself, while the parent
        // still supplies layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void setData(M data) {
    }

    public void setData(M data, int position) {
        setData(data);
    }

    /**
     * Drops the extra value. Both three-argument forms end in setData(data, position) and then in
     * setData(data).
     */
    public void setData(M data, int position, int extra) {
        setData(data, position);
    }

    public void setData(M data, int position, Context context) {
        setData(data, position);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    protected <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected RecyclerArrayAdapter getOwnerAdapter() {
        // getBindingAdapter returns the adapter that bound this holder. Any adapter that is not a
        // RecyclerArrayAdapter yields null.
        RecyclerView.Adapter adapter = getBindingAdapter();
        return adapter instanceof RecyclerArrayAdapter ? (RecyclerArrayAdapter) adapter : null;
    }

    protected int getDataPosition() {
        RecyclerArrayAdapter adapter = getOwnerAdapter();
        // With 2 headers, a holder at adapter position 5 is data position 3. Without an owning
        // RecyclerArrayAdapter nothing is subtracted.
        return getAdapterPosition() - (adapter == null ? 0 : adapter.getHeaderCount());
    }
}
