/*
 * Adapter for a ListView of score rows, each showing a text label and its value from the list held
 * by MyBaseAdapter. getView reuses rows through an MViewHolder kept in the row's tag, whose views
 * ButterKnife binds once when the row is inflated. The bottom view is shown only under the last
 * row.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.OwnersComments;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;

import java.util.List;

public class CommentsScoreAdapter  extends MyBaseAdapter<OwnersComments.DataEntity.DetailListEntity> {
    private Context context;

    public CommentsScoreAdapter(Context context, List<OwnersComments.DataEntity.DetailListEntity> detailList){
        super(detailList);
        this.context = context;
    }

    @Override
    public OwnersComments.DataEntity.DetailListEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MViewHolder holder = null;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.owners_score_item,null);
            holder = new MViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries in its tag the holder that was set when the row was
            // first inflated.
            holder = (MViewHolder) convertView.getTag();
        }
        OwnersComments.DataEntity.DetailListEntity item = getItem(position);
        if(item != null){
            holder.tv_txt.setText(item.getTxt());
            // Appending an empty string turns the value into a String, whatever its type.
            holder.tv_value.setText(item.getValue()+"");
            // Visibility is set on every bind because a recycled row may previously have been the
            // last one.
            if(position != (list.size() -1)){
                holder.v_buttom.setVisibility(View.GONE);
            }else{
                holder.v_buttom.setVisibility(View.VISIBLE);

            }
        }
        return convertView;
    }

    static class MViewHolder {
        @BindView(R.id.top)
        View top;
        @BindView(R.id.v_buttom)
        View v_buttom;
        @BindView(R.id.tv_txt)
        TextView tv_txt;
        @BindView(R.id.tv_value)
        TextView tv_value;

        public MViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
