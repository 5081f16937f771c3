/*
 * Shows the home recommendation screen: a tab strip of the user's saved channels linked to a
 * ViewPager, and a search box filled with hot search words from the server. onCreateView inflates
 * the layout once, caches the root, finds the views, gets the ChannelManage instance and registers
 * with EventBus. initData then uses those views and channelManage to load the channels, build the
 * tabs through setupNavigator and start loadHotSearch. Returning from the channel screen with
 * result code 1 rebuilds the tabs, a CityEvent renames the current tab, and showing or hiding the
 * fragment posts a LooperPicEvent.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ChannelItem;
import com.talmeza.wangshangcheshi.bean.HotSearchBrand;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.db.ChannelManage;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.ChannelActivity;
import com.talmeza.wangshangcheshi.ui.activity.SearchActivity;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.CityEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.LooperPicEvent;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 首页推荐内容
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener {

    private View contentLayout;
    private MagicIndicator magicIndicator;
    private RelativeLayout searchLayout;
    private TextView searchText;
    private ImageButton addButton;
    private ViewPager viewPager;
    /**
     * The root view is kept across onCreateView calls, so the layout is inflated only once per
     * fragment instance.
     */
    private ViewGroup rootView8;
    private View statusBarView;
    private CommonNavigator commonNavigator;
    /**
     * Holds the title view the adapter created last, which is not necessarily the selected one.
     */
    private SimplePagerTitleView titleView;

    /**
     * titles and names run parallel to channels: index i holds the text and name of channel i,
     * which is also tab i.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<ChannelItem.DataEntity> channels = new ArrayList<ChannelItem.DataEntity>();
    private Intent intent;
    private ChannelManage channelManage;

    private final static String TAG5 = "RecommendFragment";

    /**
     * Creates the status bar placeholder only once, sized to the full screen width and the status
     * bar height from StatusBarUtil. Later calls only reset its background to transparent.
     */
    private void initStatusBarView() {

        if (statusBarView == null) {
            statusBarView = new View(getContext());
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = StatusBarUtil.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.requestLayout();
        }
        statusBarView.setBackgroundColor(getResources().getColor(R.color.transparent));

    }

    /**
     * Returns no view, because this fragment inflates its layout itself in onCreateView.
     */
    @Override
    public View createView() {
        return null;
    }

    /**
     * 请求热搜
     */
    private void loadHotSearch() {
        // extras is a shared parameter map, so it is cleared first to keep the parameters of an
        // earlier request out of this one.
        extras.clear();
        extras.put("act", "gethotsearch");
        // 0x128 is the request id handed back to the listener, and the response is parsed as
        // HotSearchBrand.
        HttpLoader.get("https://api.autonews.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", extras, HotSearchBrand.class, 0x128, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestId, RBResponse data) {
                List<HotSearchBrand.DataBean> dataBean = ((HotSearchBrand) data).getData();
                // Joins the words with the separator string. For the words A, B and C the text
                // becomes A, separator, B, separator, C, and an empty list sets empty text.
                String search = "";
                for (int j = 0; j < dataBean.size(); j++) {
                    if (j == 0) {
                        search = dataBean.get(j).getWord();
                    } else {
                        search += context.getString(R.string.separator) + dataBean.get(j).getWord();
                    }
                }
                searchText.setText(search);
            }

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {

            }
        });
    }

    private void setupNavigator() {
        // Clearing first lets this method run again after the channel list changes without
        // appending duplicate titles.
        titles.clear();
        names.clear();
        for (int i = 0; i < channels.size(); i++) {
            //记录所有的标题
            titles.add(channels.get(i).getTxt());
            names.add(channels.get(i).getName());
        }
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        commonNavigator = new CommonNavigator(AutomakerApplication.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab shows its title in dark grey at size 16, and in blue at size 18 when
                // selected. Tapping a tab moves the pager to the same index.
                titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#1590E3"));
                titleView.setmSelectedSize(18);
                titleView.setmNormalSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the underline at the fixed size set here, 15dp wide and 2dp
                // high, rather than matching the tab's width.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15.0));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_0096FF));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        //默认到首页
        viewPager.setCurrentItem(0);
        // Keeps every channel page alive, so with 6 channels the limit is 6 and switching tabs
        // does not recreate pages. ViewPager treats values below 1 as 1.
        viewPager.setOffscreenPageLimit(channels.size());
    }

    @Override
    public void initData() {
        // Relies on onCreateView having run first, since the click targets and channelManage are
        // set there.
        initStatusBarView();
        searchLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        LogUtils.error(channelManage.toString());
        // Loads the saved channel list through ChannelManage. Its size is logged together with
        // TAG5.
        channels = (ArrayList<ChannelItem.DataEntity>) channelManage.loadMyChannels();
        LogUtils.error(channels.size() + TAG5);
        setupNavigator();
        loadHotSearch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onClick. Only result code 1
        // reloads the channels and rebuilds the tabs.
        if (requestCode == 1 && resultCode == 1) {
            channels = (ArrayList<ChannelItem.DataEntity>) ChannelManage.getInstance(AutomakerApplication.getSQLHelper()).loadMyChannels();
            setupNavigator();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                //跳转到搜索页面
                intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            // The add button is hidden in onCreateView, so this branch runs only once something
            // makes the button visible again.
            case R.id.iv_nav_add:
                //跳转到频道添加管理页面
                intent = new Intent(context, ChannelActivity.class);
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView8 == null) {
            rootView8 = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        }
        // A cached root may still be attached to the container of an earlier view. A View can have
        // only one parent, so the root is detached before it is returned again.
        ViewGroup parent = (ViewGroup) rootView8.getParent();
        if (parent != null) {
            parent.removeView(rootView8);
        }
        viewPager = rootView8.findViewById(R.id.pager);
        magicIndicator = rootView8.findViewById(R.id.tabs);
        searchLayout = rootView8.findViewById(R.id.search);
        addButton = rootView8.findViewById(R.id.iv_nav_add);
        searchText = rootView8.findViewById(R.id.tv_search);
        contentLayout = rootView8.findViewById(R.id.ll);
        addButton.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);

        // channelManage is set here because initData reads channels through it. The EventBus
        // registration that follows is paired with the unregister in onDestroy.
        channelManage = ChannelManage.getInstance(AutomakerApplication.getSQLHelper());

        //注册
        EventBus.getDefault().register(this);

        return rootView8;
    }

    protected int getLayoutId() {
        return R.layout.fragment_recommend_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to methods named onEventMainThread on the main thread. The new city name
     * replaces the title of the tab currently shown in the pager.
     */
    public void onEventMainThread(CityEvent event) {
        String city = event.getCity();
        // 改变指示器里面当前的title
        SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) commonNavigator.getPagerTitleView(viewPager.getCurrentItem());
        simplePagerTitleView.setText(city);
    }

    //hide show区别于fragment的生命周期
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown, the ChannelManage instance is fetched again on a new
        // background thread and a LooperPicEvent carrying true is posted. When it is hidden, one
        // carrying false is posted, so subscribers learn whether this fragment is visible.
        if (!hidden) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    channelManage = ChannelManage.getInstance(AutomakerApplication.getSQLHelper());
                }
            }.start();
            EventBus.getDefault().post(new LooperPicEvent(true));
        } else {
            EventBus.getDefault().post(new LooperPicEvent(false));
        }
    }
}
