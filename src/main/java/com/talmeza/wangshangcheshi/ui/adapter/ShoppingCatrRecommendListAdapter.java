/*
 * Binds recommended car series in the shopping cart screen through RecommendHolder. Each bind
 * fills the name, price, image and add count, then one of two spec layouts chosen by energy type,
 * then a flow of ranking tags. In normal mode the enquiry button opens an enquiry screen and the
 * cart button calls addToCart on the owning ShoppingCartFragment. The normalMode flag is shared by
 * all holders and read at bind time. Tag taps open either a ranking screen or a filtered
 * recommendation screen, depending on the tag's link value.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ShoppingCartListBean;
import com.talmeza.wangshangcheshi.ui.activity.CarRecommendActivity;
import com.talmeza.wangshangcheshi.ui.activity.RankInfoActivity;
import com.talmeza.wangshangcheshi.ui.activity.ShoppingEnquiryActivity;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.ShoppingCartFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ShoppingCatrRecommendListAdapter extends RecyclerArrayAdapter<ShoppingCartListBean.DataBean.ListBean> {
    private Intent intent;
    /**
     * Shared by every holder and overwritten on each bind, so it holds only the tags of the row
     * bound last.
     */
    private List<ShoppingCartListBean.DataBean.ListBean.RankInfoNewBean.FontBean> fontList;
    private boolean normalMode = true;
    /**
     * Owning fragment that performs the add-to-cart action for a tapped row.
     */
    private ShoppingCartFragment fragment;

    public ShoppingCatrRecommendListAdapter(Context context,ShoppingCartFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new RecommendHolder(parent);
    }


    public class RecommendHolder extends BaseViewHolder<ShoppingCartListBean.DataBean.ListBean> {
        private TextView nameView;//车型名称
        private TextView priceView;//价格

        private ImageView imageView;//图片
        private TextView addNumView;//添加数量
        private ImageView addShoppingView;//加入购物车
        public TextView enquiryView;//询价

        public TagFlowLayout flowLayout;//排行

        /**
         * Trimmed energy type of the row bound last; used by the icon and label choices.
         */
        private String energyType;//能源类型
        public View oilLayout;//油车Layout
        public View energyLayout;//新能源Layout
        public ImageView energyIcon;//新能源图标
        public TextView oilLine;//油车左边文字下竖线
        public TextView autoTypeView;//自动才档
        public TextView oilView;//油车配置
        public TextView energyTypeView;//新能源类型
        public TextView energyNameView;//新能源配置
        public View oilLine1;//油车右边文字下竖线
        public TextView oilMoneyView;//油车配置价格
        public TextView energyMoneyView;//新能源配置价格
        /**
         * Divider lines beside the name and price texts in the new-energy layout.
         */
        public View line, line1;


        /**
         * Inflates the row layout and looks up every view once, so setData only writes into cached
         * views when the row is reused.
         */
        public RecommendHolder(ViewGroup parent) {
            super(parent, R.layout.loyout_shopping_recommend_list_item);
            nameView = (TextView) findView(R.id.tv_name);
            priceView = (TextView) findView(R.id.tv_price);
            imageView = (ImageView) findView(R.id.iv_img);
            addNumView = (TextView) findView(R.id.tv_add_num);
            addShoppingView = (ImageView) findView(R.id.iv_add_shopping);
            enquiryView = (TextView) findView(R.id.tv_enquiry);
            flowLayout = (TagFlowLayout) findView(R.id.flow_layout);
            oilLayout = findView(R.id.ll_oil);
            energyLayout = findView(R.id.ll_enegry);
            energyIcon = (ImageView) findView(R.id.iv_enegry);
            oilLine = (TextView) findView(R.id.ll_oil_line);
            autoTypeView = (TextView) findView(R.id.tv_auto_type);
            oilView = (TextView) findView(R.id.tv_oil);
            energyTypeView = (TextView) findView(R.id.tv_enegry_type);
            energyNameView = (TextView) findView(R.id.tv_enegry_name);
            oilLine1 = findView(R.id.ll_oil_line1);
            oilMoneyView = (TextView) findView(R.id.tv_oil_money);
            energyMoneyView = (TextView) findView(R.id.tv_enegry_money);
            line = findView(R.id.tv_line);
            line1 = findView(R.id.tv_line1);
        }

        @Override
        public void setData(final ShoppingCartListBean.DataBean.ListBean bean) {
            nameView.setText(bean.getName());
            priceView.setText(bean.getMsrp());
            // The placeholder is set before the asynchronous load, so a recycled row does not keep
            // the previous car's image while the new one loads.
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
            ImageLoader.getInstance().displayImage(bean.getImage(), imageView);
            // A count of zero or less hides the label; a count of 12 shows 12人加购.
            if (bean.getStatistics() > 0) {
                addNumView.setVisibility(View.VISIBLE);
                addNumView.setText(bean.getStatistics() + "人加购");
            } else {
                addNumView.setVisibility(View.GONE);
            }

            if (normalMode) {
                enquiryView.setClickable(true);
                addShoppingView.setClickable(true);
                // Listeners are replaced on every bind, so each click acts on this row's bean and
                // not on a bean from an earlier use of the holder.
                enquiryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //收集
                        CollectionActionUtils.postHomeEvent(getContext(), "w_gwc_tuijian_inquiry", bean.getId());
                        intent = new Intent(getContext(), ShoppingEnquiryActivity.class);
                        intent.putExtra("channel", "w_gwc_tuijian_inquiry");
                        intent.putExtra("bseries_id", bean.getId());
                        getContext().startActivity(intent);
                    }
                });
                addShoppingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.addToCart(bean.getId());
                    }
                });
            }else {
                // Listeners from an earlier normal-mode bind stay attached; turning clickable off
                // is what blocks them here.
                enquiryView.setClickable(false);
                addShoppingView.setClickable(false);
            }

            // An empty energy type selects the oil layout, and any other value selects the
            // new-energy layout. In both layouts a divider is hidden when the name or price text
            // beside it, taken from getView_value(), is empty.
            if (bean.getEnegry_type().equals("")) {
                oilLayout.setVisibility(View.VISIBLE);
                energyLayout.setVisibility(View.GONE);
                if (bean.getView_value().getName().equals("")) {
                    oilLine.setVisibility(View.GONE);
                } else {
                    oilLine.setVisibility(View.VISIBLE);
                }
                if (bean.getView_value().getValue().equals("")) {
                    oilLine1.setVisibility(View.GONE);
                } else {
                    oilLine1.setVisibility(View.VISIBLE);
                }
                autoTypeView.setText(bean.getAuto_type());
                oilView.setText(bean.getView_value().getName());
                oilMoneyView.setText(bean.getView_value().getValue());
            } else {
                oilLayout.setVisibility(View.GONE);
                energyLayout.setVisibility(View.VISIBLE);
                energyType = bean.getEnegry_type().trim();
                // The checks run in order and the first match wins, so a type containing both 电动
                // and 插电 gets the xny icon. A type that matches none of them falls back to the
                // electricity icon.
                if (energyType.contains("电动")) {
                    energyIcon.setImageDrawable(getContext().getDrawable(R.drawable.xny));
                } else if (energyType.contains("插电")) {
                    energyIcon.setImageDrawable(getContext().getDrawable(R.drawable.energi));
                } else if (energyType.contains("增程")) {
                    energyIcon.setImageDrawable(getContext().getDrawable(R.drawable.extended_range));
                } else {
                    energyIcon.setImageDrawable(getContext().getDrawable(R.drawable.electricity));
                }
                if (bean.getView_value().getName().equals("")) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                if (bean.getView_value().getValue().equals("")) {
                    line1.setVisibility(View.GONE);
                } else {
                    line1.setVisibility(View.VISIBLE);
                }
                // Any type containing 插电 is shortened to 插电混. Other types are shown as received,
                // untrimmed, while the icon test above used the trimmed copy.
                if (energyType.contains("插电")) {
                    energyTypeView.setText("插电混");
                } else {
                    energyTypeView.setText(bean.getEnegry_type());
                }
                energyNameView.setText(bean.getView_value().getName());
                energyMoneyView.setText(bean.getView_value().getValue());
            }

            // Only the first entry of getRank_info_new() is used. A null or empty list hides the
            // rank tags.
            if (bean.getRank_info_new() != null && !bean.getRank_info_new().isEmpty()) {
                flowLayout.setVisibility(View.VISIBLE);
                fontList = bean.getRank_info_new().get(0).getFont();
                // Each tag inflates flow_tag_rank, and its number text is shown only when the
                // tag's link is 1.
                flowLayout.setAdapter(new TagAdapter<ShoppingCartListBean.DataBean.ListBean.RankInfoNewBean.FontBean>(fontList) {
                    @Override
                    public View getView(FlowLayout parent, int position, ShoppingCartListBean.DataBean.ListBean.RankInfoNewBean.FontBean fontBean) {
                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.flow_tag_rank, flowLayout, false);
                        TextView tagView = (TextView) inflate.findViewById(R.id.tv_tag);
                        TextView numView = (TextView) inflate.findViewById(R.id.tv_num);
                        if (fontBean.getLink() == 1) {
                            numView.setText(fontBean.getNumber());
                            numView.setVisibility(View.VISIBLE);
                        } else {
                            numView.setVisibility(View.GONE);
                        }
                        tagView.setText(fontBean.getTxt());
                        return inflate;
                    }
                });
                flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, final int position, FlowLayout parent) {
                        // The list is read again from this row's bean and not from the shared
                        // field, because another row may have been bound since then and replaced
                        // fontList.
                        fontList = bean.getRank_info_new().get(0).getFont();
                        // Link 1 opens the ranking screen with the type and level of the first
                        // rank entry. Link 0 opens the recommendation screen, filtered by the
                        // tag's number. Any other link value starts nothing, but the tap is still
                        // consumed by returning true.
                        if (fontList.get(position).getLink() == 1) {
                            intent = new Intent(getContext(), RankInfoActivity.class);
                            intent.putExtra("type", bean.getRank_info_new().get(0).getType());
                            intent.putExtra("type_name", bean.getRank_info_new().get(0).getType_name());
                            intent.putExtra("level", bean.getRank_info_new().get(0).getLevel());
                            intent.putExtra("level_name", bean.getRank_info_new().get(0).getLevel_name());
                            // The transition override that follows casts the context to Activity,
                            // so this adapter needs an Activity as its context.
                            getContext().startActivity(intent);
                            ((Activity) (getContext())).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else if (fontList.get(position).getLink() == 0) {
                            intent = new Intent(getContext(), CarRecommendActivity.class);
                            intent.putExtra("custom_tag", fontList.get(position).getNumber());
                            getContext().startActivity(intent);
                            ((Activity) (getContext())).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                        return true;
                    }
                });
            } else {
                flowLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True restores working enquiry and add-to-cart buttons; false makes both unclickable for rows
     * bound afterwards.
     */
    public void setNormalMode(boolean normalMode) {
        this.normalMode = normalMode;
    }
}
