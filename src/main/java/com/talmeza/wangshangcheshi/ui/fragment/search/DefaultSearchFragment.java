/*
 * Builds the search landing page from three sources: recent searches saved in SharedPreferences as
 * a comma-joined string, hot keywords fetched from the network, and ads for this page. initData
 * starts the hot-word request; only after it succeeds and the hot-word adapter is installed does
 * loadAds run, because "find_keys" ads are inserted into that same word list and the adapter is
 * then notified. The top and bottom ad views belong to the hosting SearchActivity, so the fragment
 * must be hosted there. Tapping a history tag posts a SearchWord event, while hot words and ads
 * open a static page with their url. The clear icon asks for confirmation, then wipes the saved
 * history and hides its section.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Ad;
import com.talmeza.wangshangcheshi.bean.HotSearchBrand;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.SearchActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.SearchWord;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 历史搜索记录
 */

public class DefaultSearchFragment extends BaseFragment {

    /**
     * Shared request parameter map; loadAds clears it before filling so earlier keys do not leak
     * into the ad request.
     */
    public  HashMap<String, String> params = new HashMap<>();
    @BindView(R.id.fl_record)
    TagFlowLayout fl_record;//最近搜索页
    @BindView(R.id.ll_record)
    View ll_record;
    @BindView(R.id.fl_hot)
    TagFlowLayout fl_hot;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_ad_bottom_pic)
    ADImageView iv_ad_bottom_pic;

    private Intent intent;
    private CustomDialog dialog;
    private CustomDialog.Builder dialogBuilder;
    /**
     * Assigned from the hot-word response and handed to the tag adapter; loadAds later inserts
     * into this same list, so changes show after notifyDataChanged.
     */
    private List<HotSearchBrand.DataBean> hotWords;
    private LayoutInflater inflater;
    private Drawable hotIcon;
    /**
     * Top and bottom ad views come from SearchActivity; createView hides both until an ad for that
     * position arrives.
     */
    private ADImageView topAdView;
    private ADImageView bottomAdView;
    @BindView(R.id.loading_view)
    FrameLayout loading_view;


    public String suggestUrl = "https://api.carportal.example/c4/search-common/search-suggest";


    private void loadAds() {
        params.clear();
        params.put("act", "get-ad");
        params.put("pos", "search_index");
        HttpLoader.get("https://api.carportal.example/c4/data-v1/execute" , params, Ad.class,404, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int tag, RBResponse response) {
                List<Ad.DataDTO> data = ((Ad) response).getData();
                // Each ad is handled in order; if two ads share a position, the later one's image
                // and click target overwrite the earlier one's.
                for (final Ad.DataDTO ad : data) {
                    // Exposure is reported for every ad flagged for it, whatever its position,
                    // including ones that match no branch below.
                    if (ad.isIs_exposure())
                        ADExposureUrlUtils.reportExposure(context, ad.getPvurl());
                    // The ad_position string picks the target view; an unrecognised position gets
                    // no view, only the exposure report above.
                    if (ad.getAd_position().equals("bottom_pic")) {
                        iv_ad_bottom_pic.setVisibility(View.VISIBLE);
                        // Only the string "1" shows the ad tag; any other value hides it.
                        if (ad.getIs_show_icon().equals("1")) {
                            iv_ad_bottom_pic.setAdTagVisibility(View.VISIBLE);
                        } else {
                            iv_ad_bottom_pic.setAdTagVisibility(View.GONE);
                        }
                        // Loads through the application context with a rounded-corner transform
                        // whose radius is the base2dp dimension.
                        Glide.with(AutomakerApplication.getContext())
                                .load(ad.getPic())
                                .placeholder(R.drawable.ad_bitmap)
                                .transform(new GlideRoundTransUtils(context, (int) context.getResources().getDimension(R.dimen.base2dp), GlideRoundTransUtils.defaultShape))
                                .into(iv_ad_bottom_pic.getAd_image());
                        // The loop variable is final so each click listener keeps its own ad's
                        // url.
                        iv_ad_bottom_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, StaticPageActivity.class);
                                intent.putExtra("url", ad.getUrl());
                                startActivity(intent);
                            }
                        });
                    }else if (ad.getAd_position().equals("top")) {
                        topAdView.setVisibility(View.VISIBLE);
                        if (ad.getIs_show_icon().equals("1")) {
                            topAdView.setAdTagVisibility(View.VISIBLE);
                        } else {
                            topAdView.setAdTagVisibility(View.GONE);
                        }
                        Glide.with(AutomakerApplication.getContext())
                                .load(ad.getPic())
                                .placeholder(R.drawable.ad_bitmap)
                                .transform(new GlideRoundTransUtils(context, (int) context.getResources().getDimension(R.dimen.base2dp), GlideRoundTransUtils.defaultShape))
                                .into(topAdView.getAd_image());
                        topAdView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, StaticPageActivity.class);
                                intent.putExtra("url", ad.getUrl());
                                startActivity(intent);
                            }
                        });
                    } else if (ad.getAd_position().equals("bottom")) {
                        bottomAdView.setVisibility(View.VISIBLE);
                        if (ad.getIs_show_icon().equals("1")) {
                            bottomAdView.setAdTagVisibility(View.VISIBLE);
                        } else {
                            bottomAdView.setAdTagVisibility(View.GONE);
                        }
                        Glide.with(AutomakerApplication.getContext())
                                .load(ad.getPic())
                                .placeholder(R.drawable.ad_bitmap)
                                .transform(new GlideRoundTransUtils(context, (int) context.getResources().getDimension(R.dimen.base2dp), GlideRoundTransUtils.defaultShape))
                                .into(bottomAdView.getAd_image());
                        bottomAdView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, StaticPageActivity.class);
                                intent.putExtra("url", ad.getUrl());
                                startActivity(intent);
                            }
                        });

                    } else if (ad.getAd_position().equals("find_keys")) {
                        // A "find_keys" ad becomes a hot word marked hot "1", so it is drawn in
                        // the hot colour with the icon and opens the ad url when tapped.
                        HotSearchBrand.DataBean dataBean = new HotSearchBrand.DataBean();
                        dataBean.setHot("1");
                        dataBean.setWord(ad.getTitle());
                        dataBean.setUrl(ad.getUrl());
                        // Inserting at index 0 puts later keys first: ads A then B yield [B, A,
                        // ...original words].
                        hotWords.add(0, dataBean);
                        // The adapter exists here because loadHotWords installs it before calling
                        // loadAds.
                        fl_hot.getAdapter().notifyDataChanged();
                    }
                }
            }

            // Ad failures are ignored; the ad views stay hidden as createView left them.
            @Override
            public void onGetResponseError(int tag, VolleyError error) {
            }
        });
    }

    /**
     * 加载热门关键词
     */
    private void loadHotWords() {
        extras.clear();
        // Sent with no parameters; the response is parsed as HotSearchBrand.
        HttpLoader.get("" + suggestUrl, null, HotSearchBrand.class, 345, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int tag, VolleyError error) {
                // On failure only a toast appears; the loading overlay is hidden only in the
                // success path, so it stays visible.
                MyToast.showShortToast(context, "请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int tag, RBResponse response) {
                HotSearchBrand hotSearchBrand = (HotSearchBrand) response;
                hotWords = hotSearchBrand.getData();
                fl_hot.setAdapter(new TagAdapter<HotSearchBrand.DataBean>(hotWords) {
                    @Override
                    public View getView(FlowLayout parent, int position, HotSearchBrand.DataBean dataBean) {
                        TextView tv = (TextView) inflater.inflate(R.layout.hot_search_item, fl_hot, false);
                        // Hot words ("1") get the highlight colour and leading icon; others get
                        // the plain colour and any icon from a reused view is cleared.
                        if (dataBean.getHot().equals("1")) {
                            tv.setTextColor(context.getResources().getColor(R.color.color_FA4907));
                            // setCompoundDrawables draws using the drawable's own bounds, which
                            // createView sets on hotIcon.
                            tv.setCompoundDrawables(hotIcon, null, null, null);
                        } else {
                            tv.setTextColor(context.getResources().getColor(R.color.color_050B25));
                            tv.setCompoundDrawables(null, null, null, null);
                        }
                        tv.setText(dataBean.getWord());
                        return tv;
                    }
                });
                fl_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        intent = new Intent(context, StaticPageActivity.class);
                        // The position indexes hotWords, which includes any ad keys inserted at
                        // the front.
                        intent.putExtra("url",hotWords.get(position).getUrl());
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        // Returning true marks the tap as handled.
                        return true;
                    }
                });

                // Chained here rather than started in parallel so "find_keys" inserts find both
                // hotWords and the adapter in place.
                loadAds();

                loading_view.setVisibility(View.GONE);
            }

        });
    }


    @Override
    public void initData() {
        loadHotWords();
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap; the dialog field keeps the latest one so the
                // button callbacks can dismiss it.
                dialogBuilder = new CustomDialog.Builder(getActivity());
                dialogBuilder.setMessage("确认清空所有搜索历史？");
                dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                        clearHistory();
                        // Hides the whole history section since clearHistory removes only the tag
                        // views.
                        ll_record.setVisibility(View.GONE);
                    }
                });

                dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                    }
                });
                dialog = dialogBuilder.create();
                dialog.show();
            }
        });
    }

    /**
     * Split form of the saved history; the tag click listener indexes into it by tag position.
     */
    private String[] historyWords;

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.def_search, null);
        ButterKnife.bind(this, view);
        inflater = LayoutInflater.from(context);
        hotIcon = getResources().getDrawable(R.drawable.search_hot);
        // Bounds taken from the drawable's minimum size, required for setCompoundDrawables to draw
        // it.
        hotIcon.setBounds(0, 0, hotIcon.getMinimumWidth(), hotIcon.getMinimumHeight());

        // Casting the host activity means this fragment only works inside SearchActivity.
        topAdView=((SearchActivity)getActivity()).iv_ad_top;
        bottomAdView=((SearchActivity)getActivity()).iv_ad_bottom;
        bottomAdView.setVisibility(View.GONE);
        topAdView.setVisibility(View.GONE);

        SharedPreferences preferences = AutomakerApplication.getContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
        // Saved as one comma-joined string, with an empty string when nothing has been stored.
        String words = preferences.getString("search_history", "");
        // split drops trailing empty parts: "audi,bmw," becomes ["audi", "bmw"].
        historyWords = words.split(",");
        // History shows only when the stored text has a comma; a single word saved without one,
        // such as "audi", hides the section.
        if (words.contains(",")) {
            fl_record.setAdapter(new TagAdapter<String>(historyWords) {
                @Override
                public View getView(FlowLayout parent, int position, String word) {
                    TextView tv = (TextView) inflater.inflate(R.layout.hot_search_item, fl_record, false);
                    tv.setText(word);
                    return tv;
                }
            });

            fl_record.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Posts the tapped word as a SearchWord event for a subscriber elsewhere to
                    // run the search.
                    EventBus.getDefault().post(new SearchWord(historyWords[position]));
                    return true;
                }
            });

            // Reachable when the text is only commas: "," splits to an empty array, so the section
            // is hidden.
            if (historyWords.length == 0) {
                ll_record.setVisibility(View.GONE);
            }

        } else {
            ll_record.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 清除搜索历史
     */
    public void clearHistory() {
        // Must use the same preferences file name that createView reads from.
        SharedPreferences preferences = AutomakerApplication.getContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Clears every key in the "search_history" file, not only the history entry.
        editor.clear();
        // commit writes synchronously, so the history is gone before the tag views are removed.
        editor.commit();
        fl_record.removeAllViews();
    }


}
