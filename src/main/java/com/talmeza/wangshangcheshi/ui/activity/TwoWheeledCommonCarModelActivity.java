/*
 * Shows the models of one two-wheeler series as swipeable pages under a strip of letter tabs.
 * initView reads the intent extras and picks a cached model list and a stored picture model id by
 * mType, then calls requestModelInfo. On success, that request stores the response in carModel
 * and, if the model list is non-empty, calls setupTabs. setupTabs builds the pager adapter and a
 * MagicIndicator navigator, and both read the same carModel list. The loading view is hidden on
 * both success and failure, and the no-data view is shown only when the list comes back empty.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.TwoWheeledCommonCarModel;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledCommonCarModelPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TwoWheeledCommonCarModelActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.no_data)
    View no_data;
    /**
     * Holds only the most recently built tab title, because getTitleView replaces it with a new
     * instance for each tab.
     */
    private SimplePagerTitleView titleView;
    private CommonNavigator navigator;
    /**
     * Sent to the server as the "seriesid" query parameter.
     */
    private String seriesId;
    private int modelId;
    public String name;
    public String source;
    public int mType;
    public List<PK.DataBean> models;
    public int picModelId;
    private String seriesName;
    /**
     * The string form of mType, sent as "version"; for example, mType 2 gives "2".
     */
    private String version;
    /**
     * Stays null until the request succeeds, so only getCount guards against null; setupTabs and
     * getTitleView run only after a successful response.
     */
    private TwoWheeledCommonCarModel carModel;
    private boolean loaded;
    private String modelInfoUrl = "https://apis.autosite.example/product/evbike-motor/get-model-info/";

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
    }

    @Override
    public void loadData() {
        // Only wires the back button; the network request is started from initView.
        imgbtn_left.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The layout must be inflated before ButterKnife.bind, otherwise the @BindView ids cannot
        // be found.
        setContentView(R.layout.activity_two_wheeled_common_car_model);
        ButterKnife.bind(this);
        seriesId = getIntent().getStringExtra("id");
        // Defaults to 0 and is used only when source is "Enquiry".
        modelId = getIntent().getIntExtra("modelId", 0);
        name = getIntent().getStringExtra("name");
        source = getIntent().getStringExtra("source");
        // Defaults to 1; a value of 1 selects the "PK_D_" and "pic_d_" keys, and any other value
        // selects the "PK_MT_" and "pic_mt_" keys.
        mType = getIntent().getIntExtra("mType", 1);
        txt_title.setText(name);
        version = mType + "";
        if (mType == 1) {
            models = ListDataSave.getList("PK_D_ModelList", PK.DataBean.class);
            picModelId = SharedPreferencesUitl.getInt(activity, "pic_d_model_id", 0);
        } else {
            models = ListDataSave.getList("PK_MT_ModelList", PK.DataBean.class);
            picModelId = SharedPreferencesUitl.getInt(activity, "pic_mt_model_id", 0);
        }
        // An "Enquiry" source replaces the stored picture model id with the modelId passed in the
        // intent.
        if ("Enquiry".equals(source))
            picModelId = modelId;
        requestModelInfo();
    }

    private void setupTabs() {
        // The pager pages and the tab count come from the same model list, so tab i always
        // corresponds to page i.
        pager.setAdapter(new TwoWheeledCommonCarModelPagerAdapter(getSupportFragmentManager(), carModel.getData().getModelList()));
        tabs.setBackgroundColor(Color.parseColor("#FFFFFF"));
        navigator = new CommonNavigator(AutomakerApplication.getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 until carModel has been assigned.
                return carModel == null ? 0 : carModel.getData().getModelList().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16dp width set below, not at the width
                // of the title, with rounded ends 4dp tall.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setRoundRadius(8F);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 16.0));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_0096FF));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                titleView = new SimplePagerTitleView(context);
                // Each tab is labelled with the letter of its model-list entry.
                titleView.setText(carModel.getData().getModelList().get(index).getLetter());
                // Normal and selected colours are the same, so the selected tab is marked only by
                // its larger size (21 versus 16) and by the indicator line.
                titleView.setNormalColor(Color.parseColor("#050B25"));
                titleView.setSelectedColor(Color.parseColor("#050B25"));
                titleView.setBold(true);
                titleView.setmSelectedSize(21);
                titleView.setmNormalSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // index is captured as final, so each tab jumps the pager to its own page.
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        tabs.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator so the tab strip
        // follows swipes.
        ViewPagerHelper.bind(tabs, pager);
        pager.setCurrentItem(0);
        // Keeps up to three pages on each side of the current page alive, so nearby pages are not
        // rebuilt when switching.
        pager.setOffscreenPageLimit(3);
    }

    private void requestModelInfo() {
        // extras is cleared first so no key left over from an earlier request is sent along.
        extras.clear();
        extras.put("seriesid", seriesId);
        extras.put("version", version);
        if (source != null && source.equals("pic"))   //如果是图片参数多添加一个type=pic
            extras.put("type", "pic");
        HttpLoader.get(modelInfoUrl, extras, TwoWheeledCommonCarModel.class, 363, new HttpLoader.ResponseListener() {
            public void onGetResponseError(int i, VolleyError volleyError) {
                // On failure only the spinner is hidden; no tabs are built and the no-data view
                // keeps its current visibility.
                loading.setVisibility(View.GONE);
            }

            public void onGetResponseSuccess(int i, RBResponse rBResponse) {
                carModel = (TwoWheeledCommonCarModel) rBResponse;
                if (carModel.getData().getModelList().size() > 0) {
                    // When the intent gave no name, the title falls back to the series name of the
                    // first model's first info entry.
                    if (name == null)
                        txt_title.setText(carModel.getData().getModelList().get(0).getModelInfo().get(0).getSeriesName());
                    no_data.setVisibility(View.GONE);
                    setupTabs();
                } else
                    no_data.setVisibility(View.VISIBLE);

                loading.setVisibility(View.GONE);
            }
        });

    }


    public String getSeriesName2() {
        return seriesName;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_left:
                finish();
                // Applied right after finish so the closing screen uses the back animation pair.
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }
}
