/*
 * Keeps search history in a SharedPreferences file and shows it as suggestion rows. loadHistory
 * reads the stored comma-joined string into fullHistory, capped at maxCount, and the constructor
 * shows that list. filterHistory swaps visibleItems for a prefix-matched subset, while
 * clearHistory and the row delete icon write changes back to storage. Tapping a row posts a
 * SearchWord event on the default EventBus. visibleItems and fullHistory start as the same list
 * object, so a change through one shows in the other until either is reassigned.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.eventbus.SearchWord;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchAutoAdapter extends BaseAdapter {
    /**
     * Guards the read of fullHistory when filterHistory resets to the unfiltered list.
     */
    private final Object lock = new Object();
    private Context context;
    private View emptyView;
    /**
     * Rows currently shown, read by getCount, getItem and getView; it is either fullHistory itself
     * or a filtered copy.
     */
    private List<String> visibleItems;
    /**
     * Holds at most maxCount entries after loadHistory, but removeHistoryItem replaces it with
     * every remaining stored entry.
     */
    public ArrayList<String> fullHistory;
    /**
     * The default of 3 is replaced by the constructor argument; it caps both loading and filter
     * results.
     */
    private int maxCount = 3;

    public SearchAutoAdapter(Context context, int maxCount,View emptyView){
        this.context = context;
        this.maxCount = maxCount;
        this.emptyView = emptyView;
        // loadHistory creates fullHistory, so it must run before the assignment below.
        loadHistory();
        visibleItems = fullHistory;
    }

    /**
     * 清空历史
     */
    public void clearHistory() {
        // Clears every key in the search_history preferences file, not only the history entry.
        SharedPreferences sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();

        // Both lists are cleared because they may be distinct lists after a filter or a removal.
        visibleItems.clear();
        fullHistory.clear();
        notifyDataSetChanged();
    }
    /**
     * 移除历史记录单个项
     */
    protected void removeHistoryItem(int position) {
        // position indexes visibleItems, not fullHistory; the text is read first so the same entry
        // can be found in storage.
        String item = visibleItems.get(position);
        visibleItems.remove(position);
        SharedPreferences sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String history = sp.getString("search_history", "");
        // Stored form is each entry followed by a comma, e.g. "bmw,audi,", which split turns into
        // [bmw, audi] because trailing empty strings are dropped.
        String[] histories = history.split(",");
        List<String> list = new ArrayList<String>(Arrays.asList(histories));

        if (list.size() > 0) {
            // Only the first stored entry equal to the deleted text is removed, so a duplicate
            // stays.
            for (int i = 0; i < list.size(); i++) {
                String text = list.get(i);
                if (text.equals(item)) {
                    list.remove(i);
                    break;
                }
            }
            // fullHistory now holds every remaining stored entry and is not capped at maxCount the
            // way loadHistory caps it.
            this.fullHistory= (ArrayList<String>) list;
            StringBuilder sb = new StringBuilder();
            // A comma follows each entry, so loadHistory's contains(",") check still passes when a
            // single entry remains.
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i)+",");
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("search_history", sb.toString()).commit();
        }
        // When the shown list becomes empty, the emptyView given to the constructor is set to
        // GONE.
        if (visibleItems.size() == 0){
            emptyView.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }
    /**
     * 加载历史
     */
    public void loadHistory() {
        SharedPreferences sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String result = sp.getString("search_history", "");
        String[] histories = result.split(",");
        fullHistory = new ArrayList<>();
        // A stored string with no comma, including the empty default, leaves fullHistory empty;
        // removeHistoryItem writes a comma after each entry.
        if (!result.contains(","))return;
        if (histories.length < 1)return;
        // Keeps the first maxCount entries: "bmw,audi,benz,kia," with maxCount 3 loads bmw, audi
        // and benz.
        if (histories.length > maxCount){
            for (int i = 0; i < maxCount; i++) {
                fullHistory.add(histories[i]);
            }
        }else {
            for (int i = 0; i < histories.length; i++) {
                fullHistory.add(histories[i]);
            }
        }


    }
    /**
     * An entry matches when its full text or any space-separated word starts with filterText,
     * case-sensitively; a null or empty filter restores fullHistory itself. Example: filter "au"
     * over [audi a4, bmw audi, kia] gives [audi a4, bmw audi].
     */
    public void filterHistory(CharSequence filterText) {
        List<String> filteredItems = null;

        if (filterText == null || filterText.length() == 0) {
            synchronized (lock) {
                filteredItems = this.fullHistory;
            }
        } else {
            filterText = filterText.toString();
            int count = fullHistory.size();

            List<String> suggestions = new ArrayList<String>(count);
            String item, itemName;
            String[] itemNames;

            for (int i = 0; i < count; i++) {
                item = fullHistory.get(i);
                if (item.contains(filterText)){
                    itemName = item;
                }else {
                    itemName = item;
                }

                if (itemName.startsWith(filterText.toString())) {
                    suggestions.add(item);
                }else {
                    itemNames = itemName.split(" ");
                    for (String word: itemNames) {
                        if (word.startsWith(filterText.toString())) {
                            suggestions.add(item);
                            break;
                        }
                    }
                }

                // Stops once maxCount suggestions are collected; a maxCount of zero or less sets
                // no cap.
                if (maxCount > 0 && suggestions.size() > maxCount - 1) {
                    break;
                }
            }

            filteredItems = suggestions;
        }

        visibleItems = filteredItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (visibleItems != null) {
            if (visibleItems.isEmpty()) {
                return 0;
            } else {
                return visibleItems.size();
            }
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list, the Integer 0 for a position equal to the size, and the
        // entry text otherwise.
        if (visibleItems == null || visibleItems.isEmpty()) {
            return null;
        } else if (position == visibleItems.size()) {
            return 0;
        } else {
            return visibleItems.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (visibleItems != null) {
            if (!visibleItems.isEmpty()) {
                // A new row is inflated on every call while entries exist; convertView is not
                // reused.
                view = LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false);
            }

            final AutoHolder holder = new AutoHolder();
            holder.label = (TextView) view.findViewById(R.id.tv_history);
            holder.deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
            holder.label.setText(visibleItems.get(position));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts the tapped entry's text to SearchWord subscribers on the default bus.
                    EventBus.getDefault().post(new SearchWord(visibleItems.get(position)));
                }
            });
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time; removeHistoryItem calls
                    // notifyDataSetChanged, so rows are rebound with current positions.
                    removeHistoryItem(position);
                }
            });

        }
        return view;
    }

    /**
     * Holds the row's views only for the current getView call; it is never stored as the view tag.
     */
    private class AutoHolder {
        TextView label;
        ImageView deleteIcon;
    }
}
