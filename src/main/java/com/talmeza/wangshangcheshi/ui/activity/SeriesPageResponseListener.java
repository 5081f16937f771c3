/*
 * Fills a car series detail screen from a network response, writing every result into fields and
 * views of the owning CarSpecificsActivity1. On success the response is cast to NewCarSpecifics,
 * and each series-info list and value is copied onto the owner before any view is touched, so the
 * owner's init methods called later run after those fields are set. Each page section is then
 * shown and filled, or hidden, based on its data. Click listeners receive this object, and row
 * listeners also get an index, giving them access to semList and the owner. On error only the
 * loading view changes.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewCarSpecifics;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarPromotionAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarSpecificsTagAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarsAboutInformationAdapter;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import java.util.List;

class SeriesPageResponseListener implements HttpLoader.ResponseListener {
    /**
     * Held on the listener rather than the owner; the apply rows are built from it, and each row's
     * click listener gets this object plus the row index to look up its entry.
     */
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.SemListBean> semList;
    /**
     * All state read or written by both callbacks goes through this activity; the listener keeps
     * none of its own apart from semList.
     */
    final CarSpecificsActivity1 owner;

    SeriesPageResponseListener(CarSpecificsActivity1 owner) {
        this.owner = owner;
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // On error, only the loading view is hidden, and no fields or views are updated.
        owner.loading.setVisibility(View.GONE);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // The cast requires the loader to hand back a NewCarSpecifics for this request; any other
        // RBResponse subtype throws ClassCastException here.
        owner.carSpecifics = (NewCarSpecifics)response;
        owner.seriesInfo = owner.carSpecifics.getData().getSeriesinfo();
        owner.newEnergyList = owner.seriesInfo.getXinnengyuan();
        owner.liveInfoList = owner.seriesInfo.getLive_info();
        owner.cardList = owner.seriesInfo.getCard_list();
        semList = owner.seriesInfo.getSem_list();
        owner.lastPriceQueryList = owner.seriesInfo.getLast_price_query();
        owner.promotionList = owner.seriesInfo.getYouhui_list();
        owner.orderQueryList = owner.seriesInfo.getOrder_query();
        owner.recommendList = owner.carSpecifics.getData().getRecommend();
        owner.rankInfoList = owner.seriesInfo.getRank_info();
        owner.rankInfoNewList = owner.seriesInfo.getRank_info_new();
        owner.topNews = owner.seriesInfo.getTop_news();
        owner.seriesName = owner.seriesInfo.getName();
        owner.shareUrl = owner.seriesInfo.getShareUrl();
        owner.sharePic = owner.seriesInfo.getSharePic();
        owner.viewValue = owner.seriesInfo.getView_value();
        owner.switchingList = owner.seriesInfo.getE_bcatesubid();
        owner.allTagsList = owner.seriesInfo.getAll_tags();
        owner.toolBarList = owner.seriesInfo.getTool_bar();
        // View updates start only after every field above is assigned, so initTypeTabs and
        // initVrView run once those fields hold this response.
        owner.tv_car_name.setText(owner.seriesName);
        owner.initTypeTabs();
        owner.initVrView();
        // Only the first switching entry is displayed: its image, title and a row click listener.
        if (owner.switchingList.size() > 0) {
            owner.ll_switching.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(owner.switchingList.get(0).getImg(), owner.iv_switching);
            owner.tv_switching_name.setText(owner.switchingList.get(0).getTitle());
            owner.ll_switching.setOnClickListener(new SwitchingRowClickListener(this));
        } else {
            owner.ll_switching.setVisibility(View.GONE);
        }
        if (owner.viewValue.getName().equals(""))
            owner.ll_oil_line.setVisibility(View.GONE);
        else
            owner.ll_oil_line.setVisibility(View.VISIBLE);
        if (owner.viewValue.getValue().equals(""))
            owner.ll_oil_line1.setVisibility(View.GONE);
        else
            owner.ll_oil_line1.setVisibility(View.VISIBLE);
        owner.tv_oil.setText(owner.viewValue.getName());
        owner.tv_oil_money.setText(owner.viewValue.getValue());
        // The live list is the only list here checked for null before its size; the first entry
        // supplies the tips and title.
        if (owner.liveInfoList != null && owner.liveInfoList.size() > 0) {
            owner.rl_live.setVisibility(View.VISIBLE);
            owner.tv_live_state.setText(owner.liveInfoList.get(0).getTips());
            owner.tv_live_doc.setText(owner.liveInfoList.get(0).getLive_title());
            owner.rl_live.setOnClickListener(new LiveRowClickListener(this));
        } else {
            owner.rl_live.setVisibility(View.GONE);
        }
        if (owner.seriesInfo.getAR().equals(""))
            owner.iv_vr.setVisibility(View.GONE);
        else
            owner.iv_vr.setVisibility(View.VISIBLE);
        if (owner.seriesInfo.getAilpay_query().equals(""))
            owner.ll_ail_query.setVisibility(View.GONE);
        else
            owner.ll_ail_query.setVisibility(View.VISIBLE);
        // Auto status 25 shows the label with the first text, 20 hides the label, and any other
        // status shows it with the second text.
        if (owner.seriesInfo.getAuto_status() == 25) {
            owner.tv.setVisibility(View.VISIBLE);
            owner.tv.setText("预售价：");
        } else if (owner.seriesInfo.getAuto_status() == 20)
        {
            owner.tv.setVisibility(View.GONE);
        } else
        {
            owner.tv.setVisibility(View.VISIBLE);
            owner.tv.setText("指导价：");
        }
        // The lowest-price row is visible only for a non-empty lowest price, which is shown as
        // given.
        if (!owner.seriesInfo.getLowest_price().equals(""))
        {
            owner.ll_naked_price.setVisibility(View.VISIBLE);
            owner.tv_naked_price.setText(owner.seriesInfo.getLowest_price());
        } else
        {
            owner.ll_naked_price.setVisibility(View.GONE);
        }
        // The tag row is shown for any non-null tag list, including an empty one, since only null
        // is tested.
        if (owner.allTagsList != null)
        {
            owner.flow_layout.setVisibility(View.VISIBLE);
            // docList takes the font of the first new rank entry when one exists; otherwise it
            // keeps whatever value it already had.
            if (owner.rankInfoNewList != null && owner.rankInfoNewList.size() > 0)
                owner.docList = owner.rankInfoNewList.get(0).getFont();
            owner.linearLayoutManager = new LinearLayoutManager(owner.activity);
            // The tags scroll in a single row.
            owner.linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            owner.flow_layout.setLayoutManager(owner.linearLayoutManager);
            // The adapter is created with null data, so the tag row starts with no items from this
            // method.
            owner.tagAdapter = new CarSpecificsTagAdapter(owner.activity, R.layout.flow_car_tag_rank, null);
            owner.flow_layout.setAdapter(owner.tagAdapter);
            owner.tagAdapter.setOnItemClickListener(new SeriesTagClickListener(this));
        } else
        {
            owner.flow_layout.setVisibility(View.GONE);
        }
        owner.tv_title.setText(owner.seriesInfo.getName());
        owner.tv_model.setText(owner.seriesInfo.getAuto_type_desc());
        // The cart badge count is the current size of the owner's pkList, not a value from the
        // response.
        owner.updateCartBadge(owner.pkList.size());
        // The msrp string is split into number and unit when it contains the unit mark; the text
        // before the first unit mark goes to tv_msrp. A value with no unit mark, such as 12.58, is
        // shown whole and the unit view is hidden.
        owner.carType = owner.seriesInfo.getMsrp();
        if (owner.carType.contains("万起"))
        {
            owner.tv_unit.setText("\u4E07\u8D77");
            owner.tv_msrp.setText(owner.carType.substring(0, owner.carType.indexOf("\u4E07")));
        } else
        if (owner.carType.contains("\u4E07"))
        {
            owner.tv_unit.setText("\u4E07");
            owner.tv_msrp.setText(owner.carType.substring(0, owner.carType.indexOf("\u4E07")));
        } else
        {
            owner.tv_unit.setVisibility(View.GONE);
            owner.tv_msrp.setText(owner.carType);
        }
        // The picture count is shown with a fixed text suffix appended.
        owner.pic_num.setText((new StringBuilder()).append(owner.seriesInfo.getPicnum()).append("图片").toString());
        // An is_focus of 1 selects the collect11 drawable; every other value selects collect1.
        if (owner.seriesInfo.getIs_focus() == 1)
            owner.iv_cars_collect.setImageDrawable(owner.getResources().getDrawable(R.drawable.collect11));
        else
            owner.iv_cars_collect.setImageDrawable(owner.getResources().getDrawable(R.drawable.collect1));
        owner.brandName = owner.seriesInfo.getTitleimg();
        // Title image paths containing that segment get a size suffix appended before loading;
        // other paths load unchanged.
        if (owner.brandName.contains("product/1_1024"))
            owner.brandName += "!img.750x500";
        // The image load is skipped once the activity is finishing, so no request is started for a
        // screen that is going away.
        if (!owner.isFinishing())
            Glide.with(owner).load(owner.brandName).placeholder(R.drawable.banner2x).into(owner.iv_titleimg);
        if (semList.size() > 0)
        {
            owner.ll_apply.setVisibility(View.VISIBLE);
            // One row is inflated and added per entry, with no limit on the count; an empty cate
            // hides that row's tag.
            for (int index = 0; index < semList.size(); index++)
            {
                View view = View.inflate(owner.activity, R.layout.layout_child_car_apply, null);
                TextView tagText = (TextView)view.findViewById(R.id.tv_apply_tag);
                TextView contentText = (TextView)view.findViewById(R.id.tv_apply_content);
                if (semList.get(index).getCate().equals(""))
                    tagText.setVisibility(View.GONE);
                else
                {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText(semList.get(index).getCate());
                }
                contentText.setText(semList.get(index).getTitle());
                view.setOnClickListener(new ApplyRowClickListener(this, index));
                owner.ll_apply.addView(view);
            }

        } else
        {
            owner.ll_apply.setVisibility(View.GONE);
        }
        // Only the first last-price entry is shown; the whole row opens it through a single
        // listener.
        if (owner.lastPriceQueryList.size() > 0)
        {
            owner.ll_last_price_query.setVisibility(View.VISIBLE);
            owner.tv_last_price.setText(owner.lastPriceQueryList.get(0).getTitle());
            owner.ll_last_price_query.setOnClickListener(new LastPriceQueryClickListener(this));
        } else
        {
            owner.ll_last_price_query.setVisibility(View.GONE);
        }
        if (owner.promotionList.size() > 0)
        {
            owner.ll_promotion.setVisibility(View.VISIBLE);
            owner.tv_promotion_tag.setText(owner.promotionList.get(0).getCate());
            owner.tv_promotion_content.setText(owner.promotionList.get(0).getTitle());
            // The dropdown list of promotion details comes from the first promotion entry's des
            // list only.
            owner.promotionAdapter = new CarPromotionAdapter(owner.activity, R.layout.layout_car_promotion_item, owner.promotionList.get(0).getDes());
            owner.lv_promotion.setAdapter(owner.promotionAdapter);
            owner.lv_promotion.setOnItemClickListener(new PromotionItemClickListener(this));
            owner.ll_promotion.setOnClickListener(new PromotionRowClickListener(this));
        } else
        {
            owner.ll_promotion.setVisibility(View.GONE);
        }
        if (owner.orderQueryList.size() > 0)
        {
            owner.ll_entrance.setVisibility(View.VISIBLE);
            // The loop walks the whole list, but only entries 0 to 3 build cells, so at most four
            // appear. With six entries, cells come from entries 0 to 3 and entries 4 and 5 are
            // ignored. The divider is hidden only on the cell for index 3, so a list of two
            // entries keeps both dividers.
            for (int j = 0; j < owner.orderQueryList.size(); j++)
                if (j < 4)
                {
                    View cell = View.inflate(owner.activity, R.layout.layout_child_car_entrance, null);
                    TextView tagText = (TextView)cell.findViewById(R.id.tv_entrance_tag);
                    TextView contentText = (TextView)cell.findViewById(R.id.tv_entrance_content);
                    View divider = cell.findViewById(R.id.v_divider);
                    tagText.setText(owner.orderQueryList.get(j).getCate());
                    contentText.setText(owner.orderQueryList.get(j).getTitle());
                    if (j == 3)
                        divider.setVisibility(View.GONE);
                    cell.setOnClickListener(new OrderQueryCellClickListener(this, j));
                    // A width of 0 with weight 1 gives every cell an equal share of the row.
                    cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
                    owner.ll_entrance.addView(cell);
                }

        } else
        {
            owner.ll_entrance.setVisibility(View.GONE);
        }
        if (owner.newEnergyList.size() > 0)
        {
            owner.ll_electrocar.setVisibility(View.VISIBLE);
            owner.newEnergyItem = owner.newEnergyList.get(0);
            // The string "0" marks a missing figure: the placeholder text goes into the matching
            // view ending in 1 and the value view is hidden. A motor figure of "0" shows the
            // placeholder; any other string is shown as is.
            if (!owner.newEnergyItem.getDiandongji_ml().equals("0"))
            {
                owner.tv_horsepower.setText(owner.newEnergyItem.getDiandongji_ml());
            } else
            {
                owner.tv_horsepower1.setText("暂无数据");
                owner.tv_horsepower.setVisibility(View.GONE);
            }
            if (!owner.newEnergyItem.getXuhanglicheng().equals("0"))
            {
                owner.tv_endurance.setText(owner.newEnergyItem.getXuhanglicheng());
            } else
            {
                owner.tv_endurance1.setText("暂无数据");
                owner.tv_endurance.setVisibility(View.GONE);
            }
            if (!owner.newEnergyItem.getK_chongdian().equals("0"))
            {
                owner.tv_fast_charge.setText(owner.newEnergyItem.getK_chongdian());
            } else
            {
                owner.tv_fast_charge1.setText("暂无数据");
                owner.tv_fast_charge.setVisibility(View.GONE);
            }
            if (!owner.newEnergyItem.getM_chongdian().equals("0"))
            {
                owner.tv_trickle_charge.setText(owner.newEnergyItem.getM_chongdian());
            } else
            {
                owner.tv_trickle_charge1.setText("暂无数据");
                owner.tv_trickle_charge.setVisibility(View.GONE);
            }
        } else
        {
            owner.ll_electrocar.setVisibility(View.GONE);
        }
        // Year tabs are built only after the lists above are stored on the owner.
        owner.initYearTabs();
        // The recommend tag is shown only when the recommend list has at least one entry.
        if (owner.recommendList.size() > 0)
            owner.tag.setVisibility(View.VISIBLE);
        else
            owner.tag.setVisibility(View.GONE);
        // The first response with related news creates and attaches the adapter; later responses
        // keep the existing adapter and only call notifyDataSetChanged on it.
        if (owner.carSpecifics.getData().getRelatenews() != null) {
            if (owner.aboutInfoAdapter == null) {
                owner.aboutInfoAdapter = new CarsAboutInformationAdapter(owner.activity, R.layout.car_news_single_item, owner.carSpecifics.getData().getRelatenews());
                owner.lv_about_information.setAdapter(owner.aboutInfoAdapter);
            } else
                owner.aboutInfoAdapter.notifyDataSetChanged();
        }
        // Loading is hidden only after every section has been filled.
        owner.loading.setVisibility(View.GONE);
        // When an offer is set, the app bar collapses with no animation (second argument false),
        // the back and share icons switch drawables, and the title is shown. The screen position
        // of the year tabs is read into location, with y taken from index 1.
        if (owner.offer != null)
        {
            int location[] = new int[2];
            owner.tabs_year.getLocationOnScreen(location);
            int y = location[1];
            owner.appBarLayout.setExpanded(false, false);
            owner.ib_back.setImageDrawable(owner.getResources().getDrawable(R.drawable.renturn));
            owner.iv_cars_share.setImageDrawable(owner.getResources().getDrawable(R.drawable.new_share));
            owner.tv_title.setVisibility(View.VISIBLE);
        }
        owner.noop();
        // Saving the recent condition comes last, after every owner field for this response has
        // been assigned.
        owner.saveRecentCondition();
    }

}
