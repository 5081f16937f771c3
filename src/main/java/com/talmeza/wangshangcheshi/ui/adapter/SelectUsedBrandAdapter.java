/*
 * Presents brands grouped by section key as one flat list: sectionKeys gives the group order and
 * brandsByKey maps each key to its brands. Every lookup walks the groups in sectionKeys order,
 * adding up group sizes to turn a flat position into a group and an offset. Rows at the start of a
 * group use view type 0 and show a letter header; the rest use type 1 and hide that letter.
 * getPositionForSection lets an index bar jump to the first row of the group whose key starts with
 * a given letter.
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
import com.talmeza.wangshangcheshi.bean.SelectUsedCondition;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.utils.LogUtils;

import java.util.List;
import java.util.Map;

public class SelectUsedBrandAdapter<K, V, T> extends BaseAdapter implements SectionIndexer {
    private Context context;

    /**
     * Group keys in display order; every key must be present in brandsByKey because each walk
     * calls size() on the looked-up list.
     */
    private List<String> sectionKeys;
    //所有的品牌都按照开头字母归类排好，保存在brandsByKey中
    private Map<String, List<SelectUsedCondition.DataEntity.OptionEntity.SignListEntity>> brandsByKey;

    /**
     * The type parameters only let any list and map be passed in; both are cast unchecked, so they
     * must really hold String keys and lists of SignListEntity.
     */
    public SelectUsedBrandAdapter(Context context, List<T> sectionKeys, Map<K, V> brandsByKey) {
        this.context = context;
        this.sectionKeys = (List<String>) sectionKeys;
        this.brandsByKey = (Map<String, List<SelectUsedCondition.DataEntity.OptionEntity.SignListEntity>>) brandsByKey;
    }

    @Override
    public int getCount() {

        // If either collection is null there are no rows.
        if (sectionKeys == null || brandsByKey == null) {
            return 0;
        }
        int count = 0;
        // The loop runs over the map's size but indexes sectionKeys, so both need the same number
        // of entries; keys [A, B] with 2 and 3 brands give a count of 5.
        for (int i = 0; i < brandsByKey.size(); i++) {

            List<SelectUsedCondition.DataEntity.OptionEntity.SignListEntity> brands = brandsByKey.get(sectionKeys.get(i));
            count += brands.size();
        }
        return count;
    }

    //决定代入什么参数到getView中
    @Override
    public Object getItem(int position) {
        // count is the flat index of the current group's first row and position - count is the
        // offset inside that group; with group sizes 2 and 3, position 3 skips group 0 (offset 3
        // is not below 2) and returns index 1 of the second group.
        int count = 0;
        for (int i = 0; i < sectionKeys.size(); i++) {
            String sectionkey = sectionKeys.get(i);
            int size = brandsByKey.get(sectionkey).size();

            int tempPosition = position - count;

            if (tempPosition == 0) {
                return brandsByKey.get(sectionkey).get(tempPosition);
            }
            if (tempPosition < size) {
                return brandsByKey.get(sectionkey).get(tempPosition);
            }
            count += size;
        }


        // Returned when position lies past the last group.
        return null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a group's first row with its letter header; type 1 is any other row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // After each addition count is the flat index of the next group's first row; with group
        // sizes 2 and 3, positions 0 and 2 are type 0, and positions 1, 3 and 4 are type 1.
        int count = 0;
        for (int i = 0; i < sectionKeys.size(); i++) {
            String sectionkey = sectionKeys.get(i);
            int size = brandsByKey.get(sectionkey).size();
            count += size;
            if (position == 0 || position == count) {
                return 0;
            }
        }
        return 1;
    }

    static class HeadViewHolder {
        public TextView letterText;
        public ImageView image;
        public TextView nameText;
    }

    static class NormalViewHolder {
        public ImageView image;
        public TextView nameText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only the holder that matches the row's type is filled in; the other stays null and is
        // never read in that pass.
        HeadViewHolder holder1 = null;
        NormalViewHolder holder2 = null;
        int type = getItemViewType(position);
        // Both types inflate the same layout and type 1 hides the letter view; because there are
        // two view types, ListView recycles a view only into a row of the same type, so the tag
        // casts below match.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = View.inflate(context, R.layout.select_brand_pre_item, null);
                    holder1 = new HeadViewHolder();
                    holder1.letterText = (TextView) convertView.findViewById(R.id.select_brand_letter);
                    holder1.image = (ImageView) convertView.findViewById(R.id.select_brand_img);
                    holder1.nameText = (TextView) convertView.findViewById(R.id.select_brand_name);
                    convertView.setTag(holder1);
                    break;
                case 1:
                    convertView = View.inflate(context, R.layout.select_brand_pre_item, null);
                    holder2 = new NormalViewHolder();
                    convertView.findViewById(R.id.select_brand_letter).setVisibility(View.GONE);
                    holder2.image = (ImageView) convertView.findViewById(R.id.select_brand_img);
                    holder2.nameText = (TextView) convertView.findViewById(R.id.select_brand_name);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    holder1 = (HeadViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder2 = (NormalViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0:
                // The header letter comes from the row brand's name converted to tone-less pinyin,
                // taking its first character uppercased. brandsByKey is then looked up by that
                // letter, so the map's keys must be these uppercase letters; a name whose pinyin
                // starts with "b" gives "B".
                String sectionKey = PinyinHelper.convertToPinyinString(((SelectUsedCondition.DataEntity.OptionEntity.SignListEntity) getItem(position)).getSignname().trim(), ",", PinyinFormat.WITHOUT_TONE).substring(0, 1).toUpperCase();
                LogUtils.error(((SelectUsedCondition.DataEntity.OptionEntity.SignListEntity) getItem(position)).getSignname() + "你好" + sectionKey);
                holder1.letterText.setText(sectionKey);
                // Volley's ImageLoader shows R.drawable.one as both the default and the error
                // image; the header row takes its image and name from the first brand stored under
                // the derived letter.
                HttpLoader.getImageLoader().get(brandsByKey.get(sectionKey).get(0).getImgurl(), ImageLoader.getImageListener(holder1.image, R.drawable.one, R.drawable.one));
                holder1.nameText.setText(brandsByKey.get(sectionKey).get(0).getSignname());
                break;
            case 1:
                //配置几种车
                HttpLoader.getImageLoader().get(((SelectUsedCondition.DataEntity.OptionEntity.SignListEntity) getItem(position)).getImgurl(), ImageLoader.getImageListener(holder2.image, R.drawable.one, R.drawable.one));
                holder2.nameText.setText(((SelectUsedCondition.DataEntity.OptionEntity.SignListEntity) getItem(position)).getSignname());
                break;
        }
        return convertView;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        int count = 0;
        for (int i = 0; i < sectionKeys.size(); i++) {
            String sectionKey = sectionKeys.get(i);
            if (sectionKey.toUpperCase().charAt(0) == sectionIndex) {
                return count;
            }
            count += brandsByKey.get(sectionKey).size();
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int arg0) {
        // Every position maps to section 0, and getSections returns an empty array.
        return 0;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

}
