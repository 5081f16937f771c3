/*
 * Runs a ranking screen with a category strip, optional month/year tabs, a key dropdown, a brand
 * filter and a ranked list that collapses under a toolbar. The four filter strings rankKey,
 * rankType, categoryId and signId are the request parameters sent by loadRankData. Each user
 * action changes some of them and calls loadRankData again; its success callback rebuilds the list
 * and the tab titles. initView builds the views and starts the first request, and loadData
 * attaches the click listeners. The key popup and the brand picker read rankInfo, so they need a
 * successful response first.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkRankInfoBean;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarMarkRankKeyAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarMarkRankListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarMarkRankTitleItemAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;
import com.talmeza.wangshangcheshi.ui.widget.CenterLayoutManager;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CarMarkRankInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolBar_title;
    @BindView(R.id.toolbar_back)
    ImageView back_img;
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv_item_news;
    @BindView(R.id.loading_view)
    View loading_view;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    @BindView(R.id.bottom_bg)
    View bottom_bg;
    @BindView(R.id.ll_date)
    RelativeLayout ll_date;
    @BindView(R.id.tv_brand)
    TextView tv_brand;

    private Intent intent;
    private LinearLayoutManager layoutManager;
    private CarMarkRankListAdapter listAdapter;
    /**
     * Endpoint for every ranking request; loadRankData supplies its query parameters through
     * extras.
     */
    private String url = "https://apis.autonews.example/news/media/rank";
    /**
     * Category sent as "category"; replaced from the clicked category's id when the title strip is
     * tapped.
     */
    private String categoryId = "1";
    /**
     * Selected key sent as "key"; empty means no key chosen, and it is cleared on tab or category
     * change.
     */
    private String rankKey = "";
    /**
     * Brand filter sent as "signid"; set from the brand picker result and cleared when the
     * category changes.
     */
    private String signId = "";
    /**
     * "1" is sent for the month tab and "3" for the year tab, as chosen in the tab click handler.
     */
    private String rankType = "1";
    private CarMarkRankKeyAdapter keyAdapter;
    private PopupWindow popupWindow;
    private CarMarkRankTitleItemAdapter titleAdapter;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Index of the selected category; it also serves as the starting position for the centering
     * scroll.
     */
    private int categoryPosition;
    /**
     * Used to post follow-state updates back to the main thread; removed and nulled in onDestroy.
     */
    private Handler handler;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.tabs)
    MagicIndicator tabs;
    private CommonNavigator navigator;
    /**
     * Filled only from the first successful response and kept afterwards, so later category clicks
     * index into this first list.
     */
    private List<CarMarkRankInfoBean.DataBean.CategoryBean> categories;
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * Backing list for the navigator adapter, so the tab count and labels follow it.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Latest response; null until the first success, and read by the key popup and the brand
     * click.
     */
    private CarMarkRankInfoBean rankInfo;
    /**
     * Set by a tab click so the next response resets the key label to the first key.
     */
    private boolean tabChanged;



    /**
     * Sends the current filters and rebuilds the screen from the reply; isFirstLoad also refreshes
     * the brand label, the key label and the tabs.
     */
    private void loadRankData(boolean isFirstLoad) {

        // Cleared before each request so that only these four parameters are sent.
        extras.clear();
        extras.put("key",rankKey);
        extras.put("type",rankType);
        extras.put("category",categoryId);
        extras.put("signid",signId);
        // 379 is passed as the local request code; the same number is used as the brand picker's
        // request code.
        HttpLoader.get(url, extras, CarMarkRankInfoBean.class, 379, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int localCode, VolleyError error) {
                MyToast.showShortToast(activity,"请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int localCode, RBResponse response) {
                rankInfo = (CarMarkRankInfoBean) response;
                // The list and tab titles are emptied before refilling, so each response replaces
                // rather than appends.
                listAdapter.clear();
                tabTitles.clear();

                if (rankInfo.getData() != null) {
                    // Categories load only once; later responses leave the title strip and its
                    // selection untouched.
                    if (categories == null) {
                        categories = rankInfo.getData().getCategory();
                        titleAdapter.clear();
                        titleAdapter.replaceAll(categories);
                        // Highlights the first category to match the default categoryId sent with
                        // the first request.
                        titleAdapter.selectItem(0);
                    }

                    listAdapter.addAll(rankInfo.getData().getList());

                    //车款控制日期tab
                    if (rankInfo.getData().getKeys().size() > 0) {
                        ll_date.setVisibility(View.VISIBLE);
                        tabTitles.add("月榜");

                        if (rankInfo.getData().isShowYearRank()){
                            tabTitles.add("年榜");
                        }

                        // On a first load the brand label follows signinfo (hidden when absent)
                        // and the key label shows the first key.
                        if (isFirstLoad){
                            if (rankInfo.getData().getSigninfo()!= null){
                                tv_brand.setVisibility(View.VISIBLE);
                                tv_brand.setText(rankInfo.getData().getSigninfo().getSignname());
                            } else {
                                tv_brand.setVisibility(View.GONE);
                            }
                            tv_type.setText(rankInfo.getData().getKeys().get(0).getValue());
                            // Refreshes the tab views from the rebuilt tabTitles and selects the
                            // first (month) tab.
                            navigator.getAdapter().notifyDataSetChanged();
                            indicatorHelper.handlePageSelected(0);
                        }

                        // After a tab switch rankKey was cleared, so the label is reset to the
                        // first key of the new reply.
                        if (tabChanged){
                            tv_type.setText(rankInfo.getData().getKeys().get(0).getValue());
                            tabChanged = false;
                        }

                    } else {
                        ll_date.setVisibility(View.GONE);
                    }
                }
                // Hidden only on success; the error path leaves it as is.
                loading_view.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_car_mark_rank_info);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        EventBus.getDefault().register(this);
        handler = new Handler();

        toolBar_title.setText("影响力排行榜");
        layoutManager = new LinearLayoutManager(this);
        lv_item_news.setLayoutManager(layoutManager);
        // The list adapter is stored here because loadRankData and loadData use it.
        lv_item_news.setAdapterWithProgress(listAdapter = new CarMarkRankListAdapter(this));
        lv_item_news.setEnabled(false);
        lv_item_news.setEmptyView(R.layout.no_data_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Rect outRect = new Rect();

                getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                // Height of the collapsible part: e.g. app bar 600, toolbar 150, tab row 100 gives
                // 350.
                int height = appBarLayout.getHeight() - toolbar.getHeight() - ll_tab.getHeight();
                int abs = Math.abs(verticalOffset);
                // With height 350, offsets 0 and 200 keep the toolbar transparent, while 350 or
                // more switches it to the title background.
                if (abs <= 0) {
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    bottom_bg.setBackground(getDrawable(R.drawable.car_mark_rank_bottom_bg));

                } else if (abs > 0 && abs < height) {
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    bottom_bg.setBackground(getDrawable(R.drawable.car_mark_rank_bottom_bg));

                } else if (abs >= height) {
                    // Past the collapsible height the toolbar gets a solid background and the
                    // bottom strip its alternate drawable.
                    toolbar.setBackground(getDrawable(R.drawable.bg_car_mark_rank_title));
                    bottom_bg.setBackground(getDrawable(R.drawable.car_mark_rank_bottom_bg1));

                }
            }
        });
        //标题
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_title.setLayoutManager(centerLayoutManager);

        // Starts empty; loadRankData fills it from the first response.
        titleAdapter = new CarMarkRankTitleItemAdapter(activity, R.layout.car_mark_rank_title_item, null);
        rv_title.setAdapter(titleAdapter);

        // The first-load branch of the callback uses navigator, so navigator must be set before
        // that callback runs.
        loadRankData(true);

        navigator = new CommonNavigator(activity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows tabTitles, which is empty until a response with keys arrives.
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(14);
                titleView.setNormalColor(context.getResources().getColor(R.color.color_333333));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator at once, before the new data arrives.
                        indicatorHelper.handlePageSelected(index);

                        // The year label selects type "3"; any other label selects "1".
                        if (tabTitles.get(index).equals("年榜")){
                            rankType = "3";
                        }else {
                            rankType = "1";
                        }

                        // Clears the key and flags the switch so the callback relabels the
                        // dropdown with the first key.
                        rankKey = "";
                        tabChanged = true;
                        loadRankData(false);

                    }
                });
                return titleView;
            }
        });

        // Binds the navigator to the indicator view and lets the helper drive its selection.
        tabs.setNavigator(navigator);
        indicatorHelper.attachMagicIndicator(tabs);

        //tab
        tabs.setBackgroundColor(Color.WHITE);
        tabs.setNavigator(navigator);
        indicatorHelper.attachMagicIndicator(tabs);
    }

    /**
     * Builds the dropdown content from the current response's keys; a new view and adapter are
     * made on each tap.
     */
    private View buildKeyPopupView(){
        View view = View.inflate(activity, R.layout.layout_car_mark_rank_key, null);
        ListView lv_key = view.findViewById(R.id.nest_lv);
        lv_key.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a key sets rankKey, reloads without the first-load resets, shows the
                // key's label and closes the popup.
                CarMarkRankInfoBean.DataBean.KeysBean item = (CarMarkRankInfoBean.DataBean.KeysBean) keyAdapter.getItem(position);
                rankKey = item.getKey();
                loadRankData(false);
                tv_type.setText(item.getValue());
                popupWindow.dismiss();
            }
        });

        // Reads rankInfo.getData(), so this requires a successful response with data.
        keyAdapter = new CarMarkRankKeyAdapter(activity,R.layout.car_mark_rank_key_item,rankInfo.getData().getKeys());
        lv_key.setAdapter(keyAdapter);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the brand picker started with request code 379 and result code 101, then reloads
        // with the chosen brand id.
        if (requestCode == 379 && resultCode == 101){
            signId = data.getStringExtra("id");
            String signName = data.getStringExtra("name");
            tv_brand.setText(signName);
            loadRankData(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_back:
                CarMarkRankInfoActivity.this.finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_brand:
                // The brand picker opens only when the response has a non-empty brand list.
                if (rankInfo.getData().getSignlist() != null && rankInfo.getData().getSignlist().size() > 0){
                    intent = new Intent(activity,CarMarkRankBrandActivity.class);
                    intent.putParcelableArrayListExtra("sign_list",rankInfo.getData().getSignlist());
                    startActivityForResult(intent,379);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
                break;
            case R.id.tv_type:
                View view = buildKeyPopupView();
                int dp6 = UIUtils.dp2px(6);
                int width = (int) getResources().getDimension(R.dimen.base182dp);
                // Popup width comes from a dimension resource; height wraps the key list.
                popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // A background drawable is set together with outside-touchable so taps outside the
                // popup close it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Shown below the key label, shifted 6dp to the left.
                popupWindow.showAsDropDown(tv_type, -dp6, 0);
                break;
        }
    }

    @Override
    public void loadData() {
        back_img.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tv_brand.setOnClickListener(this);

        listAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the profile screen for the tapped row's id with a fixed channel value.
                CarMarkRankInfoBean.DataBean.ListBean item = (CarMarkRankInfoBean.DataBean.ListBean)listAdapter.getItem(position);
                intent = new Intent(CarMarkRankInfoActivity.this.activity,CarMarkPersonalCenterActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("channel",CarMarkAttentionUtil.sortTypeSecond);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });

        titleAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Collapses the app bar so the list is in view after a category switch.
                appBarLayout.setExpanded(false,true);
                // Scrolls from the previous category position to the tapped one before
                // categoryPosition is updated.
                centerLayoutManager.scrollToCenter(rv_title,new RecyclerView.State(), categoryPosition, position);
                if (categoryPosition != position){
                    categoryPosition = position;
                }
                // Tapping an item whose status is already set clears it; otherwise the adapter
                // selects it.
                if (((CarMarkRankInfoBean.DataBean.CategoryBean)titleAdapter.getItem(position)).isStatus()){
                    ((CarMarkRankInfoBean.DataBean.CategoryBean)titleAdapter.getItem(position)).setStatus(false);
                    titleAdapter.notifyDataSetChanged();
                } else {
                    titleAdapter.selectItem(position);
                }

                // A category switch resets key, brand and type to defaults and reloads as a first
                // load so labels and tabs are rebuilt.
                categoryId = categories.get(categoryPosition).getId();
                rankKey = "";
                signId = "";
                rankType = "1";
                loadRankData(true);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Drops pending posts before nulling handler, since posted runnables dereference handler.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * EventBus delivers this on the main thread; type 4 events carry a list item id in the
     * subtitle and a follow flag in isLoading.
     */
    public void onEventMainThread(final HomeRefreshEvent event) {
        if (event.getType() == 4) {
            final String subtitle = event.getSubtitle();
            // A background thread only posts back to handler, so the list change itself runs on
            // the main thread.
            new Thread() {
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty subtitle is ignored; otherwise every row whose id matches
                            // gets is_focus 1 or 0 and is redrawn.
                            if (!subtitle.equals("")) {
                                boolean isFocus = event.isLoading();
                                List list = listAdapter.getAllData();
                                for (int i = 0; i < list.size(); i++) {
                                    String id = ((CarMarkRankInfoBean.DataBean.ListBean)list.get(i)).getId();
                                    // Null ids are skipped so equals is never called on null.
                                    if (id != null && id.equals(subtitle)) {
                                        if (isFocus){
                                            ((CarMarkRankInfoBean.DataBean.ListBean)list.get(i)).setIs_focus(1);
                                        } else {
                                            ((CarMarkRankInfoBean.DataBean.ListBean)list.get(i)).setIs_focus(0);
                                        }
                                        listAdapter.notifyItemChanged(i);
                                    }
                                }

                            }
                        }
                    });
                }
            }.start();
        }
    }
}
