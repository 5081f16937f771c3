/*
 * Lists sort options by their txt label and marks the selected one with a check image. The
 * selected index is read from the shared preference "position" on every getView call, so a change
 * to that stored value shows once the list is redrawn.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.JiangJiaTiaoJian;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.List;

public class ReduccePriceSortAdapter extends BaseAdapter {

    private List<JiangJiaTiaoJian.DataEntity.OptionEntity> p;
    private Context context;
    /**
     * Public fields hold the views of the most recently bound row and are reassigned on each
     * getView call.
     */
    public TextView txt;
    public ImageView im2;

    public ReduccePriceSortAdapter(Context context, List<JiangJiaTiaoJian.DataEntity.OptionEntity> p) {
        this.p = p;
        this.context = context;
    }

    @Override
    public int getCount() {
        return p.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.sort_item, null);
        }
        txt = (TextView) convertView.findViewById(R.id.tv_txt);
        im2 = (ImageView) convertView.findViewById(R.id.iv_depreciate_check);
        txt.setText(p.get(position).txt);
        // With nothing stored, the default 0 checks the first option.
        int position1 = SharedPreferencesUitl.getInt(context, "position", 0);
        if (position == position1) {
            im2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check's space, so checked and unchecked rows
            // lay out alike.
            im2.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
