// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe): a RecyclerView whose rows slide left to show the right-hand menu built by the SwipeMenuCreator.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int RIGHT_DIRECTION = -1;
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private SwipeItemClickListener itemClickListener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** A row: the item view at full width followed by the menu items; scrolling sideways shows the menu. */
    private static class SwipeRow extends HorizontalScrollView {
        final LinearLayout line;
        final View content;

        SwipeRow(Context context, View content) {
            super(context);
            this.content = content;
            setHorizontalScrollBarEnabled(false);
            line = new LinearLayout(context);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            line.addView(content, new LinearLayout.LayoutParams(0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            addView(line, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            content.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            boolean handled = super.onTouchEvent(ev);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                int menuWidth = line.getWidth() - getWidth();
                smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
            }
            return handled;
        }
    }

    private static class RowHolder extends ViewHolder {
        final ViewHolder inner;

        RowHolder(SwipeRow row, ViewHolder inner) {
            super(row);
            this.inner = inner;
        }
    }

    /** Wraps the app's adapter, putting each of its item views into a SwipeRow. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class MenuAdapter extends Adapter<RowHolder> {
        private final Adapter inner;

        MenuAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder innerHolder = inner.onCreateViewHolder(parent, viewType);
            final SwipeRow row = new SwipeRow(parent.getContext(), innerHolder.itemView);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final RowHolder holder = new RowHolder(row, innerHolder);
            innerHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            if (menuCreator != null) {
                SwipeMenu left = new SwipeMenu();
                SwipeMenu right = new SwipeMenu();
                menuCreator.onCreateMenu(left, right, viewType);
                // Only the right-hand menu is built, and items the creator adds to the left menu
                // are dropped, unlike the library, which also shows a left menu on a swipe to the
                // right.
                for (int i = 0; i < right.items.size(); i++) {
                    SwipeMenuItem item = right.items.get(i);
                    TextView button = new TextView(parent.getContext());
                    if (item.background != 0) {
                        button.setBackgroundResource(item.background);
                    }
                    button.setText(item.text);
                    button.setTextColor(item.textColor);
                    if (item.textSize > 0) {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                    }
                    button.setGravity(Gravity.CENTER);
                    final int index = i;
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (menuItemClickListener != null) {
                                menuItemClickListener.onItemClick(new SwipeMenuBridge(RIGHT_DIRECTION, index, holder.getAdapterPosition(), row));
                            }
                        }
                    });
                    row.line.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            holder.itemView.scrollTo(0, 0);
            inner.onBindViewHolder(holder.inner, position);
        }
    }
}
