/*
 * Shows a user's profile page: its header, follow button and one tab of works per entry in the
 * profile's list. initView binds the views, reads the stored session and token, registers with
 * EventBus, tints the toolbar as the header collapses, and fetches the profile; the success
 * callback fills the header and builds the ViewPager and its tab strip. The callback sets
 * personalData, which onClick checks before handling anything but back. A share-action event
 * stores shareNumView and shareData, which later share-count events update. EventBus registration
 * in initView is paired with unregistration in onDestroy, which also cancels pending requests.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkHisPersonalList;
import com.talmeza.wangshangcheshi.bean.CarMarkPersonal;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarMarkPersonalPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CarMarkShareData;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.RoundImageView;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CarMarkPersonalCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Profile endpoint, fetched with GET and the profile id as the "id" parameter.
     */
    public String personalUrl = "https://apis.example/user/person/account-user";
    /**
     * Like endpoint, posted with action "zan", the work's id as "story_id" and its media type as
     * "type".
     */
    public String zanUrl="https://apis.example/user/person/zan-or-collect";
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolBar_title;
    @BindView(R.id.toolbar_back)
    ImageView back_img;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.iv_head)
    RoundImageView iv_head;
    @BindView(R.id.iv_v)
    ImageView iv_v;
    @BindView(R.id.tv_letter)
    TextView tv_letter;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_work_count)
    TextView tv_work_count;
    @BindView(R.id.loading_view)
    View loading_view;
    private CommonNavigator commonNavigator;

    private SimplePagerTitleView pagerTitleView;
    private String channel;
    private CarMarkPersonal personalResponse;
    private CarMarkPersonal.DataBean personalData;
    private String personalId;
    private String sessionId;
    private String cheshiToken;
    private ShareUtil shareUtil;
    /**
     * Set by a share-action event, then written by later share-count events; stays null if the
     * action was a like.
     */
    private TextView shareNumView;
    /**
     * The work bean of the last share action, whose share count is kept in step with the number
     * shown in shareNumView.
     */
    private CarMarkHisPersonalList.DataBean shareData;


    @Override
    protected void setStatusBar() {

    }

    /**
     * 作品点赞
     */
    private void sendZan(String type,String id) {
        // extras is a map shared with loadPersonalInfo, so it is cleared first to keep keys from
        // the previous request out of this one.
        extras.clear();
        extras.put("action","zan");
        extras.put("story_id",id);
        extras.put("type",type);
        // Sent under request code 303, which onDestroy cancels.
        HttpLoader.post(zanUrl, extras, Status.class, 303, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {

            }
        });
    }
    /**
     * 获取个人主页信息
     */
    private void loadPersonalInfo() {
        // Request code 352 ties this load to the cancel in onDestroy; it is also re-run when a
        // follow event arrives with an empty subtitle.
        extras.clear();
        extras.put("id", personalId);
        HttpLoader.get(personalUrl, extras, CarMarkPersonal.class, 352, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(activity, "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                personalResponse = (CarMarkPersonal) response;
                personalData = personalResponse.getData();
                // With null data nothing is filled in and the loading view stays visible.
                if (personalData != null) {
                    //设置UI数据
                    toolBar_title.setText(personalData.getUsername());
                    tv_name.setText(personalData.getUsername());
                    tv_work_count.setText(personalData.getWork_count() + "");
                   // An empty description hides both the tag and the badge icon, and a non-empty
                   // one shows both.
                   if(personalData.getDesc().equals("")){
                       tv_tag.setVisibility(View.GONE);
                       iv_v.setVisibility(View.GONE);
                    }else{
                       tv_tag.setText(personalData.getDesc());
                       tv_tag.setVisibility(View.VISIBLE);
                       iv_v.setVisibility(View.VISIBLE);
                   }
                   // A space is appended so the image span has a character to cover: note "abc"
                   // becomes "abc " of length 4, and the span over [3, 4) draws the mark in place
                   // of the space.
                   String note=personalData.getNote()+" ";
                   SpannableString ss=new SpannableString(note);
                   int length = ss.length();
                    Drawable drawable=   ContextCompat.getDrawable(activity, R.drawable.bottom_mark);
                    // A drawable has empty bounds until set, so without this the ImageSpan would
                    // draw nothing.
                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                    ImageSpan imageSpan=new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
                    ss.setSpan(imageSpan,length-1,length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_des.setText(ss);
                    ImageLoader.getInstance().displayImage(personalData.getUser_img(), iv_head, ImageLoaderUtils.buildDefaultOptions());
                    // The follow button has two styles, and the HomeRefreshEvent handler repeats
                    // the same pair when the follow state changes.
                    if (personalData.getIs_focus() == 0) {//未关注
                        tv_attention.setText("关注");
                        tv_attention.setTextColor(getResources().getColor(R.color.white));
                        tv_attention.setBackgroundResource(R.drawable.background_0096ff_1);
                    } else {
                        tv_attention.setText("已关注");
                        tv_attention.setTextColor(getResources().getColor(R.color.color_8E8E93));
                        tv_attention.setBackgroundResource(R.drawable.background_efeff4_1);
                    }
                    // The adapter gets the list entries and the profile id, so each page shows the
                    // works for one entry of this profile.
                    pager.setAdapter(new CarMarkPersonalPagerAdapter(getSupportFragmentManager(), personalData.getList(), personalId));
                    tabs.setBackgroundColor(getResources().getColor(R.color.white));
                    commonNavigator = new CommonNavigator(AutomakerApplication.getContext());
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                        @Override
                        public int getCount() {
                            // A null list gives zero tabs instead of failing.
                            return personalData.getList() == null ? 0 : personalData.getList().size();
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4.0D));
                            linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 16.0D));
                            linePagerIndicator.setColors(getResources().getColor(R.color.color_0096FF));
                            linePagerIndicator.setRoundRadius(8F);
                            return linePagerIndicator;
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int position) {
                            // The field is overwritten on every call, so it only ever holds the
                            // last title view created.
                            pagerTitleView = new SimplePagerTitleView(context);
                            pagerTitleView.setText(personalData.getList().get(position).getName());
                            pagerTitleView.setNormalColor(Color.parseColor("#050B25"));
                            pagerTitleView.setSelectedColor(Color.parseColor("#050B25"));
                            pagerTitleView.setBold(true);
                            pagerTitleView.setmSelectedSize(21);
                            pagerTitleView.setmNormalSize(16);
                            pagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each title keeps its own position, so a tap selects the
                                    // matching page.
                                    pager.setCurrentItem(position);
                                    // Tapping a tab also collapses the header at once, without
                                    // animation.
                                    appBarLayout.setExpanded(false, false);
                                }
                            });
                            return pagerTitleView;
                        }

                    });
                    tabs.setNavigator(commonNavigator);
                    // Binding keeps the tab strip's indicator in step with paging in both
                    // directions.
                    ViewPagerHelper.bind(tabs, pager);
                    pager.setCurrentItem(0);
                    // Every page is kept alive, so switching tabs never rebuilds a page.
                    pager.setOffscreenPageLimit(personalData.getList().size());
                    loading_view.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so that a share started from this screen can finish.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onClick(View v) {
        // Every click except back is ignored until the profile has loaded.
        if(personalData==null && v.getId()!=R.id.toolbar_back){
            return;
        }
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                // Plays the custom exit animation, which must follow finish() to apply to this
                // exit.
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_letter:
                // The login prompt is shown only when no token was stored when the token was last
                // read, in initView or loadData.
                if (cheshiToken.isEmpty()) {
                    InspectionUtil.showLogin(this);
                }
                break;
            case R.id.tv_attention:
                // The follow request goes through the helper with this profile's id.
                CarMarkAttentionUtil.followCarMark(this, personalId, "1", -1, "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK, drops the EventBus registration made in initView, and closes any
        // dialogs the helpers opened.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        InspectionUtil.dismissDialog();
        // Pending requests are cancelled by code, 352 for the profile load and 303 for the like,
        // so their callbacks don't reach views of a destroyed screen.
        HttpLoader.cancelRequest(352);
        HttpLoader.cancelRequest(303);
        HttpLoader.cancelRequest(362);
        CarMarkAttentionUtil.dismissDialog();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread by EventBus, since a share count is written into a view.
     * Position -1 starts an action; any other position is a new share count.
     */
    public void onEventMainThread(CarMarkShareData event){
        if(event.getPosition()==-1){
            shareData=event.getData();
            String mediaType=shareData.getMedia_type();
            String id=shareData.getId();
            shareNumView=event.getView();
            // With a view attached, the work is shared through the share sheet, passing 3 to
            // fetchAndShare; with no view, the event stands for a like and is posted to the
            // server.
            if(shareNumView!=null){
                shareUtil.fetchAndShare(SHARE_MEDIA.MORE,mediaType,id,3);
            }else{
                sendZan(mediaType,id);
            }
        }else{
            // Counts that arrive before any share action, or after a like, are dropped because
            // shareNumView is null; a count of 5 sets the text to "5" and the bean's share_num to
            // 5.
            if(shareNumView!=null){
                shareNumView.setText(event.getPosition()+"");
                shareData.setShare_num(event.getPosition());
            }
        }
    }

    /**
     * 订阅关注通知
     */
    public void onEventMainThread(HomeRefreshEvent event){
        // Only type 4 events are handled; an empty subtitle reloads the whole profile, and any
        // other subtitle sets the button from the isLoading flag, where true means followed.
        if(event.getType()==4){
            boolean isFollow=event.isLoading();
            String title=event.getSubtitle();
            if(title.equals("")){
                loadPersonalInfo();
            }else{
                if (!isFollow) {
                    tv_attention.setText("关注");
                    tv_attention.setTextColor(getResources().getColor(R.color.white));
                    tv_attention.setBackgroundResource(R.drawable.background_0096ff_1);
                } else {
                    tv_attention.setText("已关注");
                    tv_attention.setTextColor(getResources().getColor(R.color.color_8E8E93));
                    tv_attention.setBackgroundResource(R.drawable.background_efeff4_1);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void loadData() {
        // The session and token are read again here, so these fields hold the stored values as of
        // this call.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        cheshiToken = SharedPreferencesUitl.getString(activity, "cheshi_token", "");
        // The back button is wired here too; onClick lets it through even before the profile has
        // loaded.
        tv_letter.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        back_img.setOnClickListener(this);
    }



    @Override
    public void initView() {
        setContentView(R.layout.activity_car_mark_personal_center);
        // Binding must follow setContentView, since the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        cheshiToken = SharedPreferencesUitl.getString(activity, "cheshi_token", "");
        // The "id" extra is the profile to show and is sent as the query parameter of the profile
        // request.
        personalId = getIntent().getStringExtra("id");
        channel = getIntent().getStringExtra("channel");
        shareUtil=new ShareUtil(this);
        // Registration requires the onEventMainThread handlers below; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //获取到当前状态栏高度
                Rect frame = new Rect();
                // The top of the visible display frame is used as the status bar height.
                CarMarkPersonalCenterActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                //末尾折叠点
                int endLine = appBarLayout.getHeight() - toolbar.getHeight() - tabs.getHeight() -statusBarHeight;
                int absOffset = Math.abs(verticalOffset);
                // The offset is zero only when the header is fully expanded, and the toolbar is
                // then fully transparent.
                if (0 >= absOffset) {
                    //开始 toolbar 为透明色
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (0 < absOffset && absOffset < endLine) {
                    //根据偏移量计算颜色
                    int foregroundAlpha = Math.round((absOffset - 0) / (float) (endLine - 0) * 255);
                    // The toolbar's alpha grows with scroll: with endLine 400, an offset of 100
                    // gives round(100/400 × 255) = 64, and an offset of 200 gives 128.
                    toolbar.setBackgroundColor(Color.argb(foregroundAlpha, 255, 255, 255));
                    // At an alpha of 126 or less (64 in the example), the icons are white and the
                    // title is hidden; above it (128), the icons turn dark and the title shows,
                    // with the status bar switching to light mode.
                    if (foregroundAlpha <= 126) {//根据toolbar 的透明度显示icon颜色
                        back_img.setImageResource(R.drawable.white_return);
                        toolBar_title.setTextColor(getResources().getColor(R.color.white));
                        toolBar_title.setVisibility(View.GONE);
                        Utils.setStatusBarLightMode(false, CarMarkPersonalCenterActivity.this);
                    } else {
                        back_img.setImageResource(R.drawable.renturn);
                        toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                        toolBar_title.setVisibility(View.VISIBLE);
                        Utils.setStatusBarLightMode(true, CarMarkPersonalCenterActivity.this);
                    }
                } else if (absOffset >= endLine) {
                    //折叠完成 变为最深色
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    // The fully collapsed state sets the same dark icons and visible title as the
                    // upper part of the middle range, but leaves the status bar mode unchanged.
                    toolBar_title.setVisibility(View.VISIBLE);
                    toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                    back_img.setImageResource(R.drawable.renturn);

                }
            }
        });
        // The profile is requested last, after all views, fields and listeners are ready for its
        // callback.
        loadPersonalInfo();
    }
}
