/*
 * Shows owner ratings for one item identified by the intent's id extra. The header holds an
 * overall score, a star rating, a review count and a bar chart of per-aspect scores, above a
 * three-tab pager of comment lists. initView binds the views, sends the summary request and builds
 * the tabs. The request result fills the header and chart later, while OwnersCommentsPageAdapter
 * supplies the tab pages. The same id is passed on when the user opens the publishing screen.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.OwnersComments;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.OwnersCommentsPageAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.ChartView;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.ui.view.ratingbar.BaseRatingBar;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class OwnersCommentsActivity1 extends BaseActivity {
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.rb_star)
    BaseRatingBar rb_star;
    @BindView(R.id.tv_fraction)
    TextView tv_fraction;
    @BindView(R.id.tv_dianp_count)
    TextView tv_dianp_count;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.chart)
    ChartView mChart;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.tabs)
    MagicIndicator tabs;

    private OwnersComments ownersComments;

    public String sourceId;
    private int page = 1;

    /**
     * Bars shown in the chart. fillChart appends to this list without clearing it, so it holds
     * every bar added since the activity was created.
     */
    ArrayList<ChartView.Histogram> histograms = new ArrayList<>();

    /**
     * Tab labels; their count sets both the navigator's tab count and the page adapter's titles.
     */
    String[] tabTitles = new String[]{"全部点评", "最新点评", "最有帮助"};

    private OwnersCommentsPageAdapter pageAdapter;

    /**
     * Clears the shared extras map first so parameters from earlier requests are not sent, then
     * asks for page page of the reviews for sourceId. The response is parsed into OwnersComments
     * and tagged with request id 281.
     */
    private void loadComments() {
        extras.clear();
        extras.put("act", "getdianping");
        extras.put("sid", sourceId);
        extras.put("page", String.valueOf(page));
        HttpLoader.get("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", extras, OwnersComments.class, 281, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int id, RBResponse response) {
                ownersComments = (OwnersComments) response;
                tv_fraction.setText(ownersComments.getData().getScore() + "");
                // A score of - means no rating and leaves the stars untouched. Any other value is
                // parsed as a float, so 4.5 sets a rating of 4.5.
                if (!ownersComments.getData().getScore().equals("-")) {
                    rb_star.setRating(Float.parseFloat(ownersComments.getData().getScore()));
                }
                tv_dianp_count.setText("共" + ownersComments.getData().getDianp_count() + "人点评");
                fillChart(ownersComments.getData().getDetailList());
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseError(int id, VolleyError error) {
                // On failure the loading view is hidden too and a short toast is shown, leaving
                // the header and chart empty.
                loading.setVisibility(View.GONE);
                Toast.makeText(OwnersCommentsActivity1.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void setupTabs() {
        // Creates the adapter once; later calls only refresh it, while the navigator below is
        // rebuilt on every call.
        if (pageAdapter == null) {
            pageAdapter = new OwnersCommentsPageAdapter(getSupportFragmentManager(), tabTitles);
            pager.setAdapter(pageAdapter);
        } else {
            pageAdapter.notifyDataSetChanged();
        }

        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator navigator = new CommonNavigator(AutomakerApplication.getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 24dp width rather than the width
                // of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setColors(getResources().getColor(R.color.color_0096FF));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(tabTitles[i]);
                titleView.setNormalColor(Color.parseColor("#050B25"));
                titleView.setSelectedColor(Color.parseColor("#050B25"));
                titleView.setBold(true);
                // The selected title grows to 21 while the others stay at 16, with the same colour
                // for both states.
                titleView.setmSelectedSize(21);
                titleView.setmNormalSize(16);
                final int index = i;
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        tabs.setNavigator(navigator);
        // Binding keeps the indicator in step with pager swipes, while the title click listeners
        // move the pager the other way.
        ViewPagerHelper.bind(tabs, pager);

        pager.setCurrentItem(0);
        // A limit of 2 with three tabs keeps every page alive while switching.
        pager.setOffscreenPageLimit(2);
    }

    private void fillChart(ArrayList<OwnersComments.DataEntity.DetailListEntity> detailList) {
        // Loops over the size of the response's detail list but reads from the passed list, so
        // both must be the same list, as they are in loadComments. Each entry's value and text
        // become one bar.
        for (int i = 0; i < ownersComments.getData().getDetailList().size(); i++) {
            double score = detailList.get(i).getValue();
            String type = detailList.get(i).getTxt();
            ChartView.Histogram h = new ChartView.Histogram(score, type);
            histograms.add(h);
        }
        mChart.setData(histograms);
    }

    @OnClick(R.id.imgbtn_left)
    void back() {
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @OnClick(R.id.act_season_name)
    void publish(View v) {
        // Opens the publishing screen for the same sourceId this screen shows.
        Intent intent = new Intent(activity, CarsPublishCommentsActivity.class);
        intent.putExtra("id", sourceId);
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    @Override
    public void initView() {
        setContentView(R.layout.owners_comments);
        ButterKnife.bind(this);
        sourceId = getIntent().getStringExtra("id");

        tv_title_content.setText("车主点评");
        // The request is asynchronous, so the tabs are built before the header data arrives.
        loadComments();
        setupTabs();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
    }
}
