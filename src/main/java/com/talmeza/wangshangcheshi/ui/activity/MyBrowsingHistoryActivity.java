/*
 * A browsing-history screen with two tabs, news and posts, held in a ViewPager and driven by a
 * MagicIndicator tab strip. initView binds the views with ButterKnife, creates the two fragments
 * and the pager adapter, and links the tab navigator to the pager. loadData then attaches the
 * click listeners. The title-bar "clear" button picks a history type from the current page, asks
 * for confirmation, and sends a clear request; on a 200 reply the matching fragment's adapter is
 * emptied and its empty-state view is shown.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.MyFrPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.myPublish.NewsHistoryFragment;
import com.talmeza.wangshangcheshi.ui.fragment.myPublish.PostHistoryFragment;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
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

public class MyBrowsingHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in initView, so they are null before it runs.
     */
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.tv_ridht)
    TextView tv_ridht;

    @BindView(R.id.tabs_cn_type)
    MagicIndicator tabs_cn_type;//tab
    @BindView(R.id.txt_title)
    TextView tv_title_content;

    @BindView(R.id.vp)
    ViewPager vp;//滑动切换tab
    /**
     * The pixel size from base22dp, passed to every tab title view.
     */
    private int titleTextSize;
    /**
     * titles and fragments are parallel lists; index 0 is news and 1 is posts, and onClick relies
     * on that order to choose the clear type.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyFrPagerAdapter pagerAdapter;
    /**
     * Holds only the most recently created tab title view, since getTitleView overwrites it for
     * each position.
     */
    private SimplePagerTitleView titleView;
    private NewsHistoryFragment newsFragment;
    private PostHistoryFragment postFragment;
    private String sessionId;
    private CommonNavigator commonNavigator;
    private CustomDialog clearDialog;
    private CustomDialog.Builder clearDialogBuilder;
    private Dialog loadingDialog;

    /**
     * 展示弹窗
     */
    public void showClearHistoryDialog(String type) {
        clearDialogBuilder = new CustomDialog.Builder(this);
        if(type.equals("news")){
            clearDialogBuilder.setMessage("确认清除新闻浏览记录？");
        }else{
            clearDialogBuilder.setMessage("确认清除帖子浏览记录？");
        }

        clearDialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                clearDialog.dismiss();
                // The loading dialog is created only while the activity is not finishing, and both
                // callbacks close it.
                if (!isFinishing()) {
                    loadingDialog = LoadingDialogUtils.createLoadingDialog(MyBrowsingHistoryActivity.this, "清除中...");
                }
                sessionId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "session_id", "");
                // 清空用户浏览历史，type 为 news 或 thread
                extras.put("act", "clearUserBrowsingHistory");
                extras.put("session_id", sessionId);
                extras.put("type", type);
                HttpLoader.get("https://api.autoportal.example/services/common/api.php?api=common.Common", extras, Status.class, 319, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        Status status = (Status) response;
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the list unchanged.
                        if(status.getCode()==200){
                            if(type.equals("news")){//清除新闻历史
                                newsFragment.adapter.clear();
                                newsFragment.adapter.notifyDataSetChanged();
                                // The fragment's view can be null if it has not been created or
                                // has been destroyed, so the empty-state view is shown only when
                                // it exists.
                                if (newsFragment.getView() != null) {
                                    newsFragment.getView().findViewById(R.id.comment_empty).setVisibility(View.VISIBLE);
                                }
                            }else{//清除帖子历史
                                postFragment.adapter.clear();//先清空集合
                                postFragment.adapter.notifyDataSetChanged();
                                if (postFragment.getView() != null) {
                                    postFragment.getView().findViewById(R.id.comment_empty).setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            MyToast.showShortToast(activity, status.getMessage());
                        }
                    }
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        MyToast.showShortToast(activity, "清除失败");
                    }
                });
            }
        });
        clearDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                clearDialog.dismiss();
            }
        });
        clearDialog = clearDialogBuilder.create();
        clearDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_ridht://清空数据
                // Page 0 maps to "news" and any other page to "thread"; for example, on the posts
                // tab (index 1) the dialog clears thread history.
                if(vp.getCurrentItem()==0){//新闻浏览记录
                    showClearHistoryDialog("news");
                }else{
                    showClearHistoryDialog("thread");
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadData() {
        // Listeners are attached here, after initView, because the bound views are only set once
        // ButterKnife.bind has run.
        iv_back.setOnClickListener(this);
        tv_ridht.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_publish);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        tv_title_content.setText(getString(R.string.me_browsing_history));
        tv_ridht.setText("清除");
        tv_ridht.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_ridht.setVisibility(View.VISIBLE);
        // getDimension returns pixels, truncated here to an int.
        titleTextSize = (int) getResources().getDimension(R.dimen.base22dp);
        titles.add("新闻");
        titles.add("帖子");
        newsFragment = new NewsHistoryFragment();
        postFragment = new PostHistoryFragment();
        fragments.add(newsFragment);
        fragments.add(postFragment);
        // On the first call pagerAdapter is null, so it is created and set on the pager; the else
        // branch only refreshes an adapter that already exists.
        if (pagerAdapter == null) {
            pagerAdapter = new MyFrPagerAdapter(getSupportFragmentManager(), titles, fragments);
            vp.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        commonNavigator = new CommonNavigator(AutomakerApplication.getContext());
        // Adjust mode shares the strip's width between the two titles instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 15dp width set below, whatever the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 15.0));
                indicator.setColors(getResources().getColor(R.color.color_0096FF));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                titleView = new SimplePagerTitleView(context, titleTextSize);
                titleView.setText(titles.get(position));
                titleView.setNormalColor(Color.parseColor("#787878"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setmSelectedSize(16f);
                titleView.setmNormalSize(16f);
                ((View) titleView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to that position, and
                        // ViewPagerHelper.bind below keeps the strip in step when the user swipes.
                        vp.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        tabs_cn_type.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabs_cn_type, vp);
        vp.setCurrentItem(0);
        // The limit equals the page count (2), so both fragments stay alive, keeping their
        // adapters and views available when history is cleared from either tab.
        vp.setOffscreenPageLimit(titles.size());
    }
    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
