/*
 * Stacks three layers in one FrameLayout: a SwipeRefreshLayout wrapping the RecyclerView, a
 * centred ProgressBar, and a container for the caller's empty view. The show* methods pick which
 * layer is visible. Attaching an adapter registers a data observer, so every insert, removal or
 * full change stops the refresh indicator and switches between the list and the empty view by the
 * adapter's data count. Pull-to-refresh stays off until a refresh listener is set and the view
 * itself is enabled.
 */
package com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

/**
 * A list with pull-to-refresh, a progress view shown until the first data arrives and an empty
 * view shown while the adapter holds nothing.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private final ProgressBar progressView;
    private final FrameLayout emptyView;
    private RecyclerView.Adapter adapter;
    private boolean refreshable;

    /**
     * Only full changes, inserts and removals trigger update(). Changes to items in place leave
     * the visible layer as it is.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeToRefresh = new SwipeRefreshLayout(context);
        // Disabled from the start so a pull does nothing until setRefreshListener turns it on.
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        // Lets rows scroll under the list's padding instead of being clipped at it.
        recyclerView.setClipToPadding(false);
        swipeToRefresh.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new FrameLayout(context);
        emptyView.setVisibility(GONE);
        // Added last, so when visible the empty view is drawn above the list and the progress bar.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Shows the list at once, whatever the adapter holds. The empty view can only appear after the
     * adapter's next change notification.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        showRecycler();
    }

    /**
     * Shows the progress view until the adapter reports its first data.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        if (dataCount() > 0) {
            showRecycler();
        } else {
            showProgress();
        }
    }

    /**
     * Moves the observer off the previous adapter first, so a replaced adapter no longer switches
     * the layers. adapter must not be null, since the observer is registered on it directly.
     */
    private void attach(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
    }

    /**
     * For a RecyclerArrayAdapter the count is items plus headers, leaving footers out, so a list
     * holding only a load-more footer counts as empty. With 0 items and 1 header the count is 1
     * and the list stays shown.
     */
    private int dataCount() {
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter arrayAdapter = (RecyclerArrayAdapter) adapter;
            return arrayAdapter.getCount() + arrayAdapter.getHeaderCount();
        }
        return adapter.getItemCount();
    }

    private void update() {
        // Any data change also ends the refresh animation.
        setRefreshing(false);
        // Falls back to the list when no empty view has been set, so an empty adapter then just
        // shows an empty list.
        if (dataCount() == 0 && emptyView.getChildCount() > 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void showEmpty() {
        progressView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the list's size and scroll state while another layer
        // covers it.
        recyclerView.setVisibility(INVISIBLE);
    }

    public void showProgress() {
        progressView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        recyclerView.setVisibility(INVISIBLE);
    }

    public void showRecycler() {
        progressView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    public void setEmptyView(View view) {
        emptyView.removeAllViews();
        emptyView.addView(view);
    }

    public void setEmptyView(int layoutRes) {
        emptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, emptyView);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshable = true;
        // Pull-to-refresh follows the view's current enabled state here, and setEnabled keeps the
        // two in step afterwards.
        swipeToRefresh.setEnabled(isEnabled());
        swipeToRefresh.setOnRefreshListener(listener);
    }

    /**
     * Also turns pull-to-refresh on or off (on only once a refresh listener is set).
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Covers a call that arrives before the constructor has assigned swipeToRefresh, while the
        // field is still null.
        if (swipeToRefresh != null) {
            swipeToRefresh.setEnabled(enabled && refreshable);
        }
    }

    public void setRefreshing(final boolean refreshing) {
        // Posted, so the change runs later on the UI thread rather than inside the current call.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(refreshing);
            }
        });
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Adds rather than replaces, so each call keeps the earlier scroll listeners attached.
        recyclerView.addOnScrollListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.removeItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }
}
