package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.BrandSpecifics1;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.CarRecommendActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Binds one series row. Fields like intent, energyType, fontList and tagFlowLayout are shared by
 * every row and hold only the last value written, so listeners read per-row data from bean.
 */
public class BrandSpecificsItemAdapter extends CommonAdapter<BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean> {

    private Intent intent;
    private FragmentActivity activity;
    private CarCostBreakdownAdapter costBreakdownAdapter;
    private String energyType;
    private BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean.EnegryDetailInfoBean energyDetailInfo;
    private TagFlowLayout tagFlowLayout;
    private List<BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean.RankInfoNewBean.FontBean> fontList;

    public BrandSpecificsItemAdapter(Context context, int layoutId, List<BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean bean, int position) {
        helper.setText(R.id.tv_name, bean.getSeriesName())
                .setText(R.id.tv_price, bean.getMsrp())
                .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.select_brand_img, bean.getImgurl());

        // Only the exact string "1" passes true for the tax and subsidy flags; any other value,
        // including empty, passes false.
        helper.setVisible(R.id.tv_js, bean.getIsTax().equals("1"));
        helper.setVisible(R.id.tv_xny, bean.getIsSubsidy().equals("1"));
        helper.setVisible(R.id.tv_finger_post, !bean.getTag_value().equals(""));
        helper.setOnClickListener(R.id.tv_finger_post, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty tag_url makes the tap do nothing, even when tv_finger_post was passed
                // true. The casts to Activity below require a to be an Activity.
                if (!bean.getTag_url().equals("")) {
                    intent = new Intent(mContext, StaticPageActivity.class);
                    intent.putExtra("url", bean.getTag_url());
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });
        // Names under 8 characters pass true for ll_tag. Longer names with a non-empty tag_value
        // get one ellipsized line of at most 8 ems and pass false. Longer names with an empty
        // tag_value leave ll_tag as it was.
        if (bean.getSeriesName().length() < 8) {
            helper.setVisible(R.id.ll_tag, true);
        } else {
            if (!bean.getTag_value().equals("")) {
                TextView textView = (TextView) helper.getView(R.id.tv_name);
                textView.setMaxEms(8);
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                helper.setVisible(R.id.ll_tag, false);
            }
        }
        // An empty enegry_type selects the fuel block ll_oil; any other value selects ll_enegry.
        // Each separator follows whether its text is empty.
        if (bean.getEnegry_type().equals("")) {
            helper.setVisible(R.id.ll_oil, true);
            helper.setVisible(R.id.ll_enegry, false);
            if (bean.getView_value().getName().equals("")) {
                helper.setVisible(R.id.ll_oil_line, false);
            } else {
                helper.setVisible(R.id.ll_oil_line, true);
            }
            if (bean.getView_value().getValue().equals("")) {
                helper.setVisible(R.id.ll_oil_line1, false);
            } else {
                helper.setVisible(R.id.ll_oil_line1, true);
            }
            helper.setText(R.id.tv_auto_type, bean.getAuto_type())
                    .setText(R.id.tv_oil, bean.getView_value().getName())
                    .setText(R.id.tv_oil_money, bean.getView_value().getValue());
        } else {
            helper.setVisible(R.id.ll_oil, false);
            helper.setVisible(R.id.ll_enegry, true);
            ImageView imageView = (ImageView) helper.getView(R.id.iv_enegry);
            energyType = bean.getEnegry_type().trim();
            // The first match wins, so a type containing both "电动" and "插电" gets xny. A type
            // matching none falls back to electricity.
            if (energyType.contains("电动")) {
                imageView.setImageDrawable(mContext.getDrawable(R.drawable.xny));
            } else if (energyType.contains("插电")) {
                imageView.setImageDrawable(mContext.getDrawable(R.drawable.energi));
            } else if (energyType.contains("增程")) {
                imageView.setImageDrawable(mContext.getDrawable(R.drawable.extended_range));
            } else {
                imageView.setImageDrawable(mContext.getDrawable(R.drawable.electricity));
            }
            if (bean.getView_value().getName().equals("")) {
                helper.setVisible(R.id.tv_line, false);
            } else {
                helper.setVisible(R.id.tv_line, true);
            }
            if (bean.getView_value().getValue().equals("")) {
                helper.setVisible(R.id.tv_line1, false);
            } else {
                helper.setVisible(R.id.tv_line1, true);
            }
            helper.setText(R.id.tv_enegry_type, bean.getEnegry_type())
                    .setText(R.id.tv_enegry_name, bean.getView_value().getName())
                    .setText(R.id.tv_enegry_money, bean.getView_value().getValue());
        }
        // Only tag_name "1" passes true for tv_pre_online; tv_new_car gets false in every branch.
        if (bean.getTag_name().equals("2")) {
            helper.setVisible(R.id.tv_new_car, false);
            helper.setVisible(R.id.tv_pre_online, false);
        } else if (bean.getTag_name().equals("1")) { //新车预售
            helper.setVisible(R.id.tv_new_car, false);
            helper.setVisible(R.id.tv_pre_online, true);
        } else {
            helper.setVisible(R.id.tv_new_car, false);
            helper.setVisible(R.id.tv_pre_online, false);
        }
        if (bean.getReduce_price().equals("")) {
            helper.setVisible(R.id.tv_reduce_price, false);
        } else {
            helper.setText(R.id.tv_reduce_price, bean.getReduce_price());
            helper.setVisible(R.id.tv_reduce_price, true);
        }
        if (!bean.isShow_3d()) {
            helper.setVisible(R.id.ar_img, false);
        } else {
            helper.setVisible(R.id.ar_img, true);
        }
        // auto_status_desc "2" and "3" never both pass true; any other value passes false for
        // both.
        if (bean.getAuto_status_desc().equals("2")) {
            helper.setVisible(R.id.tv_ws, true);
            helper.setVisible(R.id.tv_ts, false);
        } else if (bean.getAuto_status_desc().equals("3")) {
            helper.setVisible(R.id.tv_ts, true);
            helper.setVisible(R.id.tv_ws, false);
        } else {
            helper.setVisible(R.id.tv_ts, false);
            helper.setVisible(R.id.tv_ws, false);
        }
        // auto_status "20" passes false for tv_price1; its text is set either way.
        if (bean.getAuto_status().equals("20")) {
            helper.setVisible(R.id.tv_price1, false);
        } else {
            helper.setVisible(R.id.tv_price1, true);
        }
        helper.setText(R.id.tv_price1, bean.getPrice_title());
        if (bean.isLive()) {
            helper.setVisible(R.id.gif_img, true);
        } else {
            helper.setVisible(R.id.gif_img, false);
        }

        if (bean.getCate_name().equals("")) {
            helper.setVisible(R.id.tv_cate, false);
        } else {
            helper.setText(R.id.tv_cate, bean.getCate_name());
            helper.setVisible(R.id.tv_cate, true);
        }

        // Both price texts open the same breakdown, read from this row's bean at tap time.
        helper.setOnClickListener(R.id.tv_oil_money, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCostBreakdown(bean.getEnegry_detail_info());
            }
        });

        helper.setOnClickListener(R.id.tv_enegry_money, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCostBreakdown(bean.getEnegry_detail_info());
            }
        });
        helper.setVisible(R.id.tv_rank, false);
        tagFlowLayout = (TagFlowLayout) helper.getView(R.id.flow_layout);
        // A null or empty rank_info_new passes GONE for the flow layout. Otherwise only the first
        // entry's font list is used.
        if (bean.getRank_info_new() != null && !bean.getRank_info_new().isEmpty()) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            fontList = bean.getRank_info_new().get(0).getFont();
            tagFlowLayout.setAdapter(new TagAdapter<BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean.RankInfoNewBean.FontBean>(fontList) {
                @Override
                public View getView(FlowLayout parent, int position, BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean.RankInfoNewBean.FontBean rankInfoBean) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.flow_tag_rank, tagFlowLayout, false);
                    final TextView textView = view.findViewById(R.id.tv_tag);
                    TextView textView1 = view.findViewById(R.id.tv_num);
                    // Tags with link 1 show their number. Tags with link 0 hide it and are the
                    // only ones that react to taps.
                    if (rankInfoBean.getLink() == 1) {
                        textView1.setText(rankInfoBean.getNumber());
                        textView1.setVisibility(View.VISIBLE);
                    } else {
                        textView1.setVisibility(View.GONE);
                    }
                    textView.setText(rankInfoBean.getTxt());
                    return view;
                }
            });
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Re-read from bean because the fontList field may by now hold another row's
                    // list.
                    fontList = bean.getRank_info_new().get(0).getFont();
                    if ((fontList.get(position).getLink()) == 0) {
                        // A number below 10 opens CarRecommendActivity with it as custom_tag. 11
                        // opens the fixed help page. 10, and 12 or above, do nothing.
                        if (Integer.parseInt(fontList.get(position).getNumber()) < 10) {
                            intent = new Intent(mContext, CarRecommendActivity.class);
                            intent.putExtra("custom_tag", fontList.get(position).getNumber());
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else if (Integer.parseInt(fontList.get(position).getNumber()) == 11) {
                            intent = new Intent(mContext, StaticPageActivity.class);
                            intent.putExtra("url", "https://a.autoportal.example/help/app_001.html");
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    }

                    // The tap is consumed in every case, including link 1 tags.
                    return true;
                }
            });
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }
        // 判断是否是最后一项
        if (position == mData.size() - 1) {
            helper.setVisible(R.id.v_divider, false);
        } else {
            helper.setVisible(R.id.v_divider, true);
        }
    }

    /**
     * A null or empty list does nothing, and only the first entry is shown. The entry and activity
     * go into fields because bindView reads them later, after show(). a must be a FragmentActivity
     * for the cast.
     */
    private void showCostBreakdown(List<BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean.EnegryDetailInfoBean> enegryDetailInfo) {
        if (enegryDetailInfo != null && enegryDetailInfo.size() > 0) {
            energyDetailInfo = enegryDetailInfo.get(0);
            activity = (FragmentActivity) mContext;
            final BottomDialog dialog = BottomDialog.create(activity.getSupportFragmentManager());
            dialog.setLayoutRes(R.layout.layout_dialog_cost_breakdown).setViewListener(new BottomDialog.ViewListener() {
                @Override
                public void bindView(View v) {
                    TextView title = v.findViewById(R.id.title);
                    TextView des = v.findViewById(R.id.des);
                    TextView tv_hint = v.findViewById(R.id.tv_hint);
                    ListView listView = v.findViewById(R.id.lv_list);
                    ImageView close = v.findViewById(R.id.close);

                    title.setText(energyDetailInfo.getName());
                    des.setText(energyDetailInfo.getTitle());
                    tv_hint.setText(energyDetailInfo.getDesc());
                    // Only an exactly empty desc hides tv_hint; a null desc leaves it visible with
                    // no text.
                    if (energyDetailInfo.getDesc() != null && energyDetailInfo.getDesc().equals("")) {
                        tv_hint.setVisibility(View.GONE);
                    }
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Cleared on close. The next call reassigns it before a dialog is
                            // built.
                            activity = null;
                        }
                    });
                    // Runs inside bindView, after the enclosing call has set activity.
                    costBreakdownAdapter = new CarCostBreakdownAdapter(activity, R.layout.cost_breakdown_item, energyDetailInfo.getContents());
                    listView.setAdapter(costBreakdownAdapter);
                }
            }).setDimAmount(.4f).setCancelOutside(false).show();
            dialog.setCancelable(true);
        }
    }
}
