/*
 * Keeps a list-backed BaseAdapter whose items can be appended, prepended, inserted, replaced or
 * removed, with each change followed by notifyDataSetChanged except in setItemsRaw. Most methods
 * first replace a null list with a new empty one, because setItems and setItemsRaw can store null.
 * Subclasses supply getView and read rows through getItem.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ArrayListAdapter<T> extends BaseAdapter {
    private ArrayList<T> items = new ArrayList<>();

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public void appendItems(ArrayList<T> newItems) {
        if (null == items) {
            items = new ArrayList<T>();
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void insertItemsBeforeLast(ArrayList<T> newItems) {
        if (null == items) {
            items = new ArrayList<T>();
        }
        // Inserts before the current last item: [a, b, c] with [x] gives [a, b, x, c]. The list
        // must not be empty, since index -1 throws.
        items.addAll(items.size() - 1, newItems);
        notifyDataSetChanged();
    }

    public void appendOrSetItems(ArrayList<T> newItems) {
        if (null == items) {
            // A null list adopts newItems itself, so later changes here also change the caller's
            // list.
            items = newItems;
        } else {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }


    public void prependItems(ArrayList<T> newItems) {
        if (null == items) {
            items = new ArrayList<T>();
        }
        items.addAll(0, newItems);
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems() {
        if (null == items) {
            items = new ArrayList<T>();
        }
        return items;
    }

    public ArrayList<T> getItemList() {
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null; negative positions reach get and throw.
        if (position >= getCount()) {
            return null;
        }
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    public void removeItem(T item) {
        if (item != null && items != null) {
            if (items.size() > 0) {
                // Removes only the first element equal to item.
                items.remove(item);
                notifyDataSetChanged();
            }
        }
    }

    public void removeItemAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        // True only for a present, empty list; a null list reports false.
        return items != null && items.size() == 0;
    }


    public void refreshItemsAtFront(ArrayList<T> newItems, boolean isShouldClear) {
        if (null == items) {
            items = new ArrayList<T>();
        }
        if (isShouldClear) {
            items.clear();
        }
        // Example: with isShouldClear false, [c] plus new [a, b] gives [a, b, c].
        items.addAll(0, newItems);
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<T> newItems) {
        items = null;
        // Stores the caller's list, not a copy; null is allowed, and getCount then reports 0.
        items = newItems;
        notifyDataSetChanged();
    }

    public void setItemsFromArray(T[] newItems) {
        ArrayList<T> oList = new ArrayList<T>(newItems.length);

        for (T t : newItems) {
            oList.add(t);
        }
        this.setItems(oList);
    }

    public void setItemsRaw(ArrayList<T> _items) {
        // Does not call notifyDataSetChanged; the caller must do so for the view to refresh.
        items = _items;
    }


    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored instead of being passed to the superclass.
        if (null != observer) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
