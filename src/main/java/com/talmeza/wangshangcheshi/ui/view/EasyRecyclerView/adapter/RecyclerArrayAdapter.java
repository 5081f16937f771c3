/*
 * Lays out one position space as headers, then data items, then footers, and keeps the load-more
 * footer last among the footers once it exists. A header or footer row's view type is the hashCode
 * of its ItemView, and onCreateViewHolder matches that type back to the ItemView; data rows use
 * the subclass's getViewType. Positions handed to subclasses and click listeners have the header
 * count removed. The load-more footer moves between waiting, loading and end states: binding it
 * while waiting calls the listener once, and addAll, resumeMore, pauseMore, clear and stopMore
 * move it on.
 */
package com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter with header and footer views and a load-more footer: while more is expected the
 * footer shows the "more" layout and asks the listener for the next page when it comes into view;
 * adding an empty page (or stopMore) switches it to the "no more" view.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * MORE_NONE holds until setMore installs a listener. MORE_WAITING means the next bind asks for
     * a page, MORE_LOADING means a request is out, and MORE_END shows the "no more" view.
     */
    private static final int MORE_NONE = 0, MORE_LOADING = 1, MORE_WAITING = 2, MORE_END = 3;

    protected List<T> mObjects;
    private final Context context;
    private final ArrayList<ItemView> headers = new ArrayList<>();
    private final ArrayList<ItemView> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemClickListener1 itemClickListener1;
    private MoreFooter moreFooter;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemClickListener1 {
        void onItemClick(int position, View view);
    }

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects;
    }

    /**
     * Subclasses build data rows here. viewType is the value getViewType returned for the row.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * position is already a data position, with headers removed.
     */
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position), position);
    }

    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getAllData() {
        // Returns a copy, so changes to the returned list do not reach the adapter.
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addAll(Collection<? extends T> collection) {
        int added = collection == null ? 0 : collection.size();
        if (added > 0) {
            mObjects.addAll(collection);
        }
        if (added > 0) {
            // With 1 header, 3 items and 2 added, the count becomes 5 and the new rows are
            // notified from 1 + 5 - 2 = 4, covering positions 4 and 5.
            notifyItemRangeInserted(headers.size() + getCount() - added, added);
        }
        if (moreFooter != null && moreFooter.listener != null) {
            // A non-empty page puts the footer back to waiting; an empty or null page ends it.
            moreFooter.state = added > 0 ? MORE_WAITING : MORE_END;
            refreshFooter();
        }
    }

    public void clear() {
        mObjects.clear();
        if (moreFooter != null && moreFooter.listener != null) {
            // Puts the footer back to waiting so loading starts over; notifyDataSetChanged then
            // rebinds every row, footer included.
            moreFooter.state = MORE_WAITING;
        }
        notifyDataSetChanged();
    }

    public void remove(T object) {
        // Takes the index before removing, since the object can no longer be found afterwards.
        int position = mObjects.indexOf(object);
        if (mObjects.remove(object)) {
            notifyItemRemoved(headers.size() + position);
        }
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        // Headers come first, so a header's list index is also its adapter position.
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        // Once the load-more footer exists, new footers go just before it so it stays last. With
        // footers [A, more], a new one goes to index 1.
        int index = moreFooter == null ? footers.size() : footers.size() - 1;
        footers.add(index, view);
        notifyItemInserted(headers.size() + getCount() + index);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        // more() creates the footer on first use; later calls only change its layout, listener and
        // state.
        more().moreLayout = layoutRes;
        moreFooter.listener = listener;
        moreFooter.state = MORE_WAITING;
    }

    public void setNoMore(int layoutRes) {
        more().noMoreLayout = layoutRes;
        // A layout replaces any view set earlier, and setNoMore(View) clears the layout, so the
        // last call wins.
        moreFooter.noMoreView = null;
    }

    public void setNoMore(View view) {
        more().noMoreLayout = 0;
        moreFooter.noMoreView = view;
    }

    /**
     * Expects more again: the next time the footer comes into view it asks for the next page.
     */
    public void resumeMore() {
        if (moreFooter != null && moreFooter.listener != null) {
            moreFooter.state = MORE_WAITING;
            refreshFooter();
        }
    }

    /**
     * Stops a failed load: the footer asks again the next time it comes into view.
     */
    public void pauseMore() {
        if (moreFooter != null && moreFooter.listener != null) {
            moreFooter.state = MORE_WAITING;
        }
    }

    public void stopMore() {
        if (moreFooter != null) {
            moreFooter.state = MORE_END;
            refreshFooter();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener1 listener) {
        itemClickListener1 = listener;
    }

    /**
     * Creates the load-more footer lazily, appends it after any other footers and notifies its
     * insertion at the end of the list.
     */
    private MoreFooter more() {
        if (moreFooter == null) {
            moreFooter = new MoreFooter();
            footers.add(moreFooter);
            notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
        }
        return moreFooter;
    }

    private void refreshFooter() {
        // Rebinds only the footer's row, which makes MoreFooter.show() pick the view for the new
        // state.
        notifyItemChanged(headers.size() + getCount() + footers.indexOf(moreFooter));
    }

    @Override
    public int getItemCount() {
        return headers.size() + getCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Uses the ItemView object's hashCode as the view type; onCreateViewHolder finds the
            // ItemView again by comparing hash codes.
            return headers.get(position).hashCode();
        }
        // With 2 headers, 5 items and 1 footer, position 7 gives footer index 7 - 2 - 5 = 0.
        // Position 4 gives a negative value and falls through to the data row type.
        int footer = position - headers.size() - getCount();
        if (footer >= 0 && footer < footers.size()) {
            return footers.get(footer).hashCode();
        }
        return getViewType(position - headers.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ItemView view : headers) {
            if (view.hashCode() == viewType) {
                return new StateViewHolder(view.onCreateView(parent));
            }
        }
        for (ItemView view : footers) {
            if (view.hashCode() == viewType) {
                return new StateViewHolder(view.onCreateView(parent));
            }
        }
        // Types that match no header or footer belong to data rows.
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int footer = position - headers.size() - getCount();
        if (footer >= 0 && footer < footers.size()) {
            footers.get(footer).onBindView(holder.itemView);
            return;
        }
        // Sets the click listener only if one exists at bind time; rows bound earlier get it once
        // they are rebound.
        if (itemClickListener != null || itemClickListener1 != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, so rows moved since binding report their
                    // current data index. A row without a position (-1) gives a negative index and
                    // is ignored.
                    int index = holder.getAdapterPosition() - headers.size();
                    if (index < 0) {
                        return;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index);
                    }
                    if (itemClickListener1 != null) {
                        itemClickListener1.onItemClick(index, v);
                    }
                }
            });
        }
        OnBindViewHolder(holder, position - headers.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Checked once when the adapter is attached, so the GridLayoutManager must be set before
        // the adapter for the span rule to apply.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean item = position >= headers.size() && position < headers.size() + getCount();
                    // Data rows take one span; headers and footers take the whole row.
                    return item ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    private static class StateViewHolder extends BaseViewHolder {
        StateViewHolder(View itemView) {
            super(itemView);
            // Header and footer views without layout params of their own span the list's width.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * The load-more footer; it holds the "more" and "no more" views and shows the one the state asks for.
     */
    private class MoreFooter implements ItemView {
        int moreLayout;
        int noMoreLayout;
        View noMoreView;
        OnLoadMoreListener listener;
        int state = MORE_NONE;
        private FrameLayout container;

        @Override
        public View onCreateView(ViewGroup parent) {
            // Creates a fresh FrameLayout for each holder; the view for the current state is put
            // into it on bind.
            container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View view) {
            // container always points at the most recently bound footer row, the one that show()
            // and refreshFooter update.
            container = (FrameLayout) view;
            show();
            // Asks only when there are items, so an empty list does not load. Switching to
            // MORE_LOADING first stops rebinds from asking again before the page arrives.
            if (state == MORE_WAITING && listener != null && getCount() > 0) {
                state = MORE_LOADING;
                // Posted so the listener's adapter updates run after the bind pass rather than
                // inside it.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMore();
                    }
                });
            }
        }

        void show() {
            if (container == null) {
                return;
            }
            container.removeAllViews();
            // With no data items the footer stays empty, whatever its state.
            if (getCount() == 0) {
                return;
            }
            if (state == MORE_END) {
                View end = noMoreView;
                if (end == null && noMoreLayout != 0) {
                    end = LayoutInflater.from(container.getContext()).inflate(noMoreLayout, container, false);
                }
                if (end != null) {
                    // A View can have only one parent, so the shared no-more view is taken off its
                    // previous container before being added here.
                    if (end.getParent() != null) {
                        ((ViewGroup) end.getParent()).removeView(end);
                    }
                    container.addView(end);
                }
            } else if (state != MORE_NONE && moreLayout != 0) {
                LayoutInflater.from(container.getContext()).inflate(moreLayout, container);
            }
        }
    }
}
