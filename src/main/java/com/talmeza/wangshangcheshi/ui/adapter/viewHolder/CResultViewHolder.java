/*
 * Fills one condition-search result row with a car series' price, price drop, energy type, rank,
 * match count and status flags. Tapping the match-count text opens ConditionCarModelActivity.
 * Recycled rows reuse the same views, so every optional view is set to visible or gone on each
 * bind, not only when it is shown. The click handler reads the selected conditions and type
 * directly from the hosting ConditionResultActivity, so this holder depends on being shown in that
 * activity.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ConditionResult;
import com.talmeza.wangshangcheshi.ui.activity.ConditionCarModelActivity;
import com.talmeza.wangshangcheshi.ui.activity.ConditionResultActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CResultViewHolder extends BaseViewHolder<ConditionResult.DataBean.ListBean> {
    private TextView nameView;                      // 名称
    private ImageView brandImage;                   // 图片
    private TextView priceView;                     // 指导价
    private TextView reducePriceView;               // 降价
    private TextView autoTypeView;                  // 属性/车辆类型
    private TextView rankView;                      // 排行
    private TextView countView;                     // 车款
    private TextView newCarView;                    // 新车
    private ImageView energyIcon;                   // 能源
    private TextView energyTypeView;                // 能源
    private TextView subsidyView;                   // 享受补贴
    private TextView preOnlineView;                 // 预上市
    private ImageView threeDIcon;                   // 3D标识
    private Intent conditionIntent;
    /**
     * Rank entries of the bound item; only the first one is displayed.
     */
    private List<ConditionResult.DataBean.ListBean.RankInfoBean> rankInfoList;
    private String energyType;

    public CResultViewHolder(ViewGroup viewGroup){
        super(viewGroup, R.layout.brand_specifics_item);
        nameView = (TextView) findView(R.id.tv_name);
        brandImage = (ImageView) findView(R.id.select_brand_img);
        priceView = (TextView) findView(R.id.tv_price);
        reducePriceView = (TextView) findView(R.id.tv_reduce_price);
        autoTypeView = (TextView) findView(R.id.tv_auto_type);
        rankView = (TextView) findView(R.id.tv_rank);
        countView = (TextView) findView(R.id.tv_count);
        newCarView = (TextView) findView(R.id.tv_new_car);
        energyIcon = (ImageView) findView(R.id.iv_enegry);
        energyTypeView = (TextView) findView(R.id.tv_enegry_type);
        subsidyView = (TextView) findView(R.id.tv_xny);
        preOnlineView = (TextView) findView(R.id.tv_pre_online);
        threeDIcon = (ImageView) findView(R.id.img_ar);
    }

    @Override
    public void setData(final ConditionResult.DataBean.ListBean item) {

        // Always made visible here; no later branch hides it.
        countView.setVisibility(View.VISIBLE);
        priceView.setText(item.getMsrp());
        // An empty reduce-price string hides the label instead of showing blank text.
        if (item.getReduce_price().equals("")) {
            reducePriceView.setVisibility(View.GONE);
        } else {
            reducePriceView.setVisibility(View.VISIBLE);
            reducePriceView.setText(item.getReduce_price());
        }

        // The value is trimmed first, so a value made only of spaces counts as empty and hides the
        // icon.
        energyType = item.getP_56().trim();
        // The label is cleared first so a recycled row keeps no earlier text; only a matching
        // keyword below sets it again.
        energyTypeView.setText("");
        if (energyType.equals("")) {
            energyIcon.setVisibility(View.GONE);
        } else {
            energyIcon.setVisibility(View.VISIBLE);
            // Keywords are tested in this order, and the first one the value contains chooses the
            // icon. The last two keywords share one drawable. A non-empty value that matches none
            // of them hides the icon and leaves the label empty.
            if (energyType.contains("电动")) {
                energyTypeView.setText(energyType);
                energyIcon.setImageDrawable(getContext().getDrawable(R.drawable.xny));
            } else if (energyType.contains("插电")) {
                energyTypeView.setText(energyType);
                energyIcon.setImageDrawable(getContext().getDrawable(R.drawable.energi));
            }else if (energyType.contains("增程")) {
                energyTypeView.setText(energyType);
                energyIcon.setImageDrawable(getContext().getDrawable(R.drawable.extended_range));
            }else if (energyType.contains("油电")) {
                energyTypeView.setText(energyType);
                energyIcon.setImageDrawable(getContext().getDrawable(R.drawable.extended_range));
            } else {
                energyIcon.setVisibility(View.GONE);
            }
        }

        nameView.setText(item.getSeriesName());
        // The placeholder is set before the asynchronous ImageLoader call, so the previous row's
        // picture does not show while the new one loads.
        brandImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(item.getImgurl(),brandImage);
        // For example, attribute "A" and auto type "B" give "A/B".
        autoTypeView.setText(item.getAttribute() + "/" + item.getAuto_type());
        // The product count is placed between the two fixed phrases; for example, 12 yields the
        // sentence with 12 in the middle.
        countView.setText("共" + item.getPrd_count() + "款车符合条件");
        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionIntent = new Intent(getContext(), ConditionCarModelActivity.class);
                conditionIntent.putExtra("id", "" +item.getSeriesId());
                conditionIntent.putExtra("name", item.getSeriesName());
                // Both casts require the context to be a ConditionResultActivity. Its
                // selectedConditions list and type are forwarded so the next screen starts from
                // the same filters.
                conditionIntent.putParcelableArrayListExtra("conditionList", ((ConditionResultActivity) getContext()).selectedConditions);
                conditionIntent.putExtra("type", ((ConditionResultActivity) getContext()).type);
                getContext().startActivity(conditionIntent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });

        rankInfoList = item.getRank_info();
        // The first entry is shown as rank item, " NO." and rank value; for example, item X with
        // value 3 gives "X NO.3". An empty list hides the line.
        if (rankInfoList.size() > 0) {
            rankView.setVisibility(View.VISIBLE);
            rankView.setText(rankInfoList.get(0).getRank_item()+" NO."+rankInfoList.get(0).getRank_value());
        } else {
            rankView.setVisibility(View.GONE);
        }
        // Each flag shows its view only when the value is exactly 1; any other value, including 0,
        // hides it.
        newCarView.setVisibility(item.getIsNew() == 1 ? View.VISIBLE : View.GONE);
        subsidyView.setVisibility(item.getIsSubsidy() == 1 ? View.VISIBLE : View.GONE);
        preOnlineView.setVisibility(item.getIsPreOnline() == 1 ? View.VISIBLE : View.GONE);
        threeDIcon.setVisibility(item.isShow_3d() ? View.VISIBLE : View.GONE);

    }
}
