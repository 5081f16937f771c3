/*
 * Shows one model's name and price in a model picker row and highlights the name by text color,
 * depending on how the picker was opened. The source, the selected model list and the current
 * model id are read from the TwoWheeledCommonCarModelActivity once, at construction. In "pk" mode
 * a row is highlighted when its id is in the selected list. In "pic" or "Enquiry" mode it is
 * highlighted when its id equals the current model id. Any other source, or null, keeps the
 * default color.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.bean.TwoWheeledCommonCarModel;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledCommonCarModelActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;

import java.util.List;

public class TwoWheeledCommonModelListHolder extends BaseViewHolder<TwoWheeledCommonCarModel.DataData.ModelListData.ModelInfoData> {

    private TextView nameView;
    private TextView priceView;
    private View dividerView;

    private int position;

    private final TwoWheeledCommonCarModelActivity activity;
    private final String source;
    private final List<PK.DataBean> selectedModels;
    private final int currentModelId;

    public TwoWheeledCommonModelListHolder(ViewGroup parent) {
        super(parent, R.layout.layout_two_wheeled_common_car_model_item);
        nameView = (TextView) findView(R.id.tv_name);
        priceView = (TextView) findView(R.id.tv_price);
        dividerView = findView(R.id.v_divider);

        activity = (TwoWheeledCommonCarModelActivity) getContext();
        source = activity.source;
        // The holder keeps a reference to the activity's list, so entries later added to that same
        // list object count on the next bind.
        selectedModels = activity.models;
        currentModelId = activity.picModelId;
    }

    @Override
    public void setData(final TwoWheeledCommonCarModel.DataData.ModelListData.ModelInfoData data,int position) {

        nameView.setText(data.getModelName());
        priceView.setText(data.getPrice());
        // The default color is set first so a recycled row loses the highlight of the item it
        // showed before.
        nameView.setTextColor(getContext().getResources().getColor(R.color.color_050B25));

        if (source != null && source.equals("pk")){
            for (PK.DataBean bean : selectedModels) {

                // parseInt throws NumberFormatException if the model id is not a decimal integer
                // string.
                if (bean.getId() == Integer.parseInt(data.getModelid())) {
                    nameView.setTextColor(getContext().getResources().getColor(R.color.color_0078ff));
                }
            }
        } else if (source != null && (source.equals("pic") || source.equals("Enquiry"))){

            // With ids 7 and 7 the row turns highlighted; with 7 and 8 it stays the default color.
            if (Integer.parseInt(data.getModelid()) != currentModelId){
                nameView.setTextColor(getContext().getResources().getColor(R.color.color_050B25));
            } else {
                nameView.setTextColor(getContext().getResources().getColor(R.color.color_0078ff));

            }
        }

    }

}
