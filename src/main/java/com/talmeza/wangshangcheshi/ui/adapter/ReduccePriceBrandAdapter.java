/*
 * Presents car brands grouped under section keys in a ListView. The first brand of each group
 * shows a letter header; the others show only an icon and a name. Positions are flat: getItem,
 * getItemViewType and getPositionForSection walk the section list in order, summing each key's
 * list size from the map to turn a flat position into a group and an offset. The generic
 * constructor and setData cast their arguments to a list of string keys and a map from key to sign
 * list, so callers must pass data of those shapes. getView picks or reuses one of two holder kinds
 * by view type and loads icons through HttpLoader's Volley image loader.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.JiangJiaTiaoJian;
import com.talmeza.wangshangcheshi.net.HttpLoader;

import java.util.List;
import java.util.Map;

public class ReduccePriceBrandAdapter<K, V, T> extends BaseAdapter implements SectionIndexer {

    private Context context;
    private Map<String, List<JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity>> map;
    /**
     * Ordered group keys; their order defines the flat positions, and each key is looked up in map
     * during every position walk.
     */
    private List<String> section;

    public ReduccePriceBrandAdapter(Context context, List<T> section, Map<K, V> map){
        this.context = context;
        this.section = (List<String>) section;
        this.map = (Map<String, List<JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity>>) map;
    }

    public void setData(List<T> section, Map<K, V> map){
        this.section = (List<String>) section;
        this.map = (Map<String, List<JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity>>) map;
        // Both references are replaced before the refresh, so the list redraws with the new
        // groups.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Sums the item counts of the groups and returns zero when either source is null.
        int result = 0;
        if(section != null && map != null) {
            for (int i = 0; i < map.size(); i++) {
                result += map.get(section.get(i)).size();
            }
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        // result counts the items in the groups already passed, and position - result is the
        // offset inside the current group. Example: with sizes [3, 2] and position 4, the first
        // group is skipped because 4 is not below 3, result becomes 3, and offset 1 in the second
        // group is returned. Positions past the end give null.
        int result = 0;
        for (int i = 0; i < section.size(); i++) {
            String key = section.get(i);
            int size = map.get(key).size();
            if ((position - result) == 0) {
                return map.get(key).get(position - result);
            } else if ((position - result) < size) {
                return map.get(key).get(position - result);
            }
            result += size;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the first item of a group, which is position 0 or a position equal to a
        // running sum of group sizes. With sizes [3, 2], positions 0 and 3 are type 0, and 1, 2
        // and 4 are type 1.
        int result = 0;
        for (int i = 0; i < section.size(); i++) {
            String key = section.get(i);
            result += map.get(key).size();

            if (position == 0) {
                return 0;
            }
            if (position == result) {
                return 0;
            }
        }
        return 1;
    }
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Compares sectionIndex as a character code with the uppercased first character of each
        // key. It returns the flat position where the matching group starts, or -1 when none
        // matches; with keys A (3 items) then B, 'B' gives 3.
        int result = 0;
        for (int i = 0; i < section.size(); i++) {
            String key = section.get(i);
            if (key.toUpperCase().charAt(0) == sectionIndex) {
                return result;
            }
            result += map.get(key).size();
        }
        return -1;
    }
    @Override
    public Object[] getSections() {
        return new Object[0];
    }
    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取当前的ViewType
        int viewType = getItemViewType(position);
        HeadViewHolder holder1 = null;
        NormalViewHolder holder2 = null;
        if (convertView == null) {
            // 根据不同ViewType进行缓存
            switch (viewType) {
                case 0:
                    convertView = View.inflate(context, R.layout.select_brand_pre_item, null);
                    holder1 = new HeadViewHolder();
                    holder1.letter = (TextView) convertView.findViewById(R.id.select_brand_letter);
                    holder1.icon = (ImageView) convertView.findViewById(R.id.select_brand_img);
                    holder1.name = (TextView) convertView.findViewById(R.id.select_brand_name);
                    convertView.setTag(holder1);
                    break;
                case 1:
                    // Both kinds inflate the same layout; a normal row hides the letter view once
                    // at inflation and keeps no reference to it.
                    convertView = View.inflate(context, R.layout.select_brand_pre_item, null);
                    holder2 = new NormalViewHolder();
                    TextView letters = (TextView) convertView.findViewById(R.id.select_brand_letter);
                    letters.setVisibility(View.GONE);
                    holder2.icon = (ImageView) convertView.findViewById(R.id.select_brand_img);
                    holder2.name = (TextView) convertView.findViewById(R.id.select_brand_name);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            // 根据不同ViewType取出缓存
            switch (viewType) {
                case 0:
                    holder1 = (HeadViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder2 = (NormalViewHolder) convertView.getTag();
                    break;
            }
        }
        // 设置数据
        switch (viewType) {
            case 0:
                // The letter comes from the item's brand name: trimmed, converted to pinyin
                // without tones, cut to its first character and uppercased. It is then used as a
                // map key, so the header shows the icon and name of the first entry in the group
                // whose key equals that letter.
                String letter = PinyinHelper.convertToPinyinString(((JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity) getItem(position)).getSignname().trim(), ",", PinyinFormat.WITHOUT_TONE).substring(0, 1).toUpperCase();
                holder1.letter.setText(letter);
                // Loading and error placeholders are the same drawable.
                HttpLoader.getImageLoader().get(map.get(letter).get(0).getImgurl(),
                        HttpLoader.getImageLoader().getImageListener(holder1.icon,R.drawable.one, R.drawable.one));
                holder1.name.setText(map.get(letter).get(0).getSignname());
                break;
            case 1:
                HttpLoader.getImageLoader().get(((JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity) getItem(position)).getImgurl(),
                        HttpLoader.getImageLoader().getImageListener(holder2.icon,R.drawable.one, R.drawable.one));
                holder2.name.setText(((JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity) getItem(position)).getSignname());
                break;
        }
        return convertView;
    }
    @Override
    public int getViewTypeCount() {
        // Two kinds let ListView recycle header rows and normal rows separately, matching the 0
        // and 1 from getItemViewType.
        return 2;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Holder for group-first rows, the only kind that keeps the letter view.
     */
    static class HeadViewHolder {
        public TextView letter, name;
        public ImageView icon;
    }

    static class NormalViewHolder {
        public ImageView icon;
        public TextView name;
    }
}
