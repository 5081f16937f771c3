/*
 * Binds top-level filter options to RecyclerView cells and marks an option selected when it, or
 * any of its sub-items, matches an entry in the shared selectedConditions list. Every bind first
 * resets the cell and the item's aBoolean flag to the unselected look. It then walks the
 * selections and switches to the highlight look on a match. The flag is written back into the data
 * item, so it reflects the selection as of the last bind. Options with sub-items carry a down
 * arrow, black when unselected and blue when selected.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.Conditions;

import java.util.ArrayList;
import java.util.List;

public class LevelConditionAdapter1 extends CommonRecyclerAdapter<Conditions.DataBean.LevelBean.OptionBeanX> {
    /**
     * This list is shared with the caller and only read here, so changes made elsewhere show up on
     * the next bind.
     */
    private ArrayList<Condition> selectedConditions;
    public LevelConditionAdapter1(Context context, int layoutResId, List<Conditions.DataBean.LevelBean.OptionBeanX> data,ArrayList<Condition> selectConditions) {
        super(context, layoutResId, data);
        this.selectedConditions = selectConditions;
    }

    @Override
    public void onUpdate(BaseAdapterHelper holder, Conditions.DataBean.LevelBean.OptionBeanX item, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_condition);
        // The reset must come before matching because cells are recycled and the loop below only
        // ever sets the highlight, never clears it.
        item.setaBoolean(false);
        holder.setTextColor(R.id.tv_condition, mContext.getResources().getColor(R.color.color_050B25));
        holder.setBackground(R.id.ll_condition,mContext.getResources().getDrawable(R.drawable.background_stroke_e8e8eb));
        if(item.getItems().size() > 0){
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.black_down_arrow);
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the bounds
            // already on the drawable. Without setBounds the arrow would have zero size.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            textView.setCompoundDrawables(null,null,drawable,null);
        }
        else
            textView.setCompoundDrawables(null,null,null,null);

        textView.setText(item.getTxt());
        // Once a condition matches, later non-matching conditions leave the highlight in place, so
        // the result is an OR over all selections. Example: an item of type "a", value "1" with no
        // sub-items, and selections (a,1),(b,2). The first selection sets blue text, the e5f1ff
        // background, no arrow and aBoolean true; the second matches nothing and changes nothing.
        for(Condition condition : selectedConditions){
            if(condition.getType().equals(item.getType()) && condition.getValue().equals(item.getValue())){
                holder.setTextColor(R.id.tv_condition,mContext.getResources().getColor(R.color.color_0096FF));
                holder.setBackground(R.id.ll_condition,mContext.getResources().getDrawable(R.drawable.background_e5f1ff));
                item.setaBoolean(true);
                if(item.getItems().size() > 0){
                    Drawable drawable= mContext.getResources().getDrawable(R.drawable.blue_down_arrow);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null,null,drawable,null);
                }else
                    textView.setCompoundDrawables(null,null,null,null);
            }else {
                // A match on any sub-item's type and value highlights the parent. It always shows
                // the blue arrow, since this branch runs only when sub-items exist.
                if(item.getItems().size() > 0){
                    for (int i=0;i<item.getItems().size();i++){
                        if(condition.getType().equals(item.getItems().get(i).getType()) && condition.getValue().equals(item.getItems().get(i).getValue())){
                            holder.setTextColor(R.id.tv_condition,mContext.getResources().getColor(R.color.color_0096FF));
                            holder.setBackground(R.id.ll_condition,mContext.getResources().getDrawable(R.drawable.background_e5f1ff));
                            item.setaBoolean(true);
                            Drawable drawable= mContext.getResources().getDrawable(R.drawable.blue_down_arrow);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            textView.setCompoundDrawables(null,null,drawable,null);
                        }
                    }

                }
            }
        }


    }

}
