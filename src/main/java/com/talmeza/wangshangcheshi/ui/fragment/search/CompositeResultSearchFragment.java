/*
 * Shows the combined search result page for one query. A single header view, built once from a
 * layout, holds the author, car series or brand, picture, video, news and forum sections, and a
 * recycler list below it pages through further mixed results. createView reads the query, sets up
 * the list and the section titles, then calls loadSearchData. Its response fills and shows the
 * header sections, adds the header to the list, then calls loadAds and onLoadMore. Page 1 feeds
 * the header, and each load-more raises the shared page counter before loadMoreResults asks for
 * the next page, stepping back on failure. Ads go into two banner views owned by the host
 * SearchActivity; flags record which ones were shown, so they can be hidden on pause and restored
 * on resume.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Ad;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SearchComposite;
import com.talmeza.wangshangcheshi.bean.SearchCompositeMore;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.bean.VidoInfoBean;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.BrandPresentationActivity;
import com.talmeza.wangshangcheshi.ui.activity.BrandSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.activity.MapStorageActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.ParametersActivity;
import com.talmeza.wangshangcheshi.ui.activity.SearchActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.adapter.MyFrPagerAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SearchCompCarSeriesAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SearchCompImgAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SearchCompNewsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SearchCompPostAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SearchCompVideoAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SearchNewsAdapter1;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.SearchTabEvent;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.ui.view.AutoHeightViewPager;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.RoundImageView;
import com.talmeza.wangshangcheshi.ui.view.ScaleTransitionPagerTitleView;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Acts as its own load-more listener for the recycler list, as the item-click listener for every
 * grid and list in the header, and as the click listener for the header's buttons and links. Each
 * of these callbacks picks its action by view id.
 */
public class CompositeResultSearchFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.fl_notfound)
    FrameLayout fl_notfound;
    @BindView(R.id.v_divider)
    View v_divider;
    @BindView(R.id.loading_view)
    FrameLayout loading_view;
    /**
     * Created on the first initSeriesTabs call; later calls only notify it.
     */
    private MyFrPagerAdapter pagerAdapter;
    private HashMap<String, String> focusParams;
    /**
     * Body of the last composite response. onClick reads its first series and first brand entries,
     * so those handlers expect a response to have arrived.
     */
    private SearchComposite.DataBeanX data;
    /**
     * Reused by every navigation path; each path builds a new Intent into it before starting an
     * activity.
     */
    private Intent intent;
    private SearchNewsAdapter1 newsAdapter;
    private SearchCompPostAdapter forumAdapter;
    private SearchCompImgAdapter imgAdapter;
    private SearchCompCarSeriesAdapter seriesAdapter;
    private SearchCompVideoAdapter videoAdapter;
    private SearchCompNewsAdapter newsContentAdapter;
    /**
     * Story list taken from the response and shared with the news adapter; loadAds inserts ad rows
     * at its index 0.
     */
    private List<SearchComposite.DataBeanX.StoryInfoBean.DataBean> newsList;
    /**
     * headerView is inflated without a parent in initViews and handed to the recycler adapter as
     * its header in loadSearchData.
     */
    private View headerView, seriesLayout,seriesLayoutLl,bseriesListLayout;
    private RoundImageView authorAvatar;
    private ImageView verifiedIcon, seriesImage;
    private NoScrollGridView seriesGrid, imgGrid, videoGrid;
    private NestListView newsListView, forumListView;
    private TextView authorName, authorTag, authorDesc, workCountText, seriesName, seriesMsrp, priceTitle, zhScoreText, pailiangText, letterText, attentionButton, enquiryButton, hotSeriesTitle, brandMore, brandNameLabel, dosText, imgMore, imgCorrelationTitle, videoMore, videoCorrelationTitle, newsMore, newsCorrelationTitle, forumMore, forumCorrelationTitle,brandNameText,carModelText,numText,tagText,parameterText;
    private View authorInfoLayout, zhScoreLayout, brandLayout, brandIntroLayout, imgLayout, videoLayout, newsLayout, forumLayout,divider,tagLayout;
    private ImageView brandIcon;
    private SearchComposite.DataBeanX.CheshihaoAuthorInfoBean authorInfo;
    /**
     * Sizes of the response lists, used to decide which sections are shown and whether the
     * not-found view appears.
     */
    private int bseriesCount, imgCount, videoCount, postCount, newsCount, signCount;
    private String query;
    /**
     * Used by both the first-page request and load-more; only the page parameter and the parsed
     * class differ between them.
     */
    public String searchUrl = "https://api.autoportal.example/c4/search-common/search";
    public String checkFocusUrl = "https://api.autoportal.example/user/person/check-focus";
    private String authorId;
    /**
     * Page counter: 1 for the request that fills the header. onLoadMore raises it before each list
     * request, and a failed request lowers it again.
     */
    private int page = 1;
    private MagicIndicator tabIndicator;
    private AutoHeightViewPager seriesViewPager;
    private Fragment carModelFragment, seriesSameLevelFragment, extraFragment;
    /**
     * Tab titles and page fragments for the series pager, appended in initSeriesTabs and passed to
     * the pager adapter.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private int tabIndex;
    private CommonNavigator navigator;
    /**
     * Runs the delayed pager-height reset. onDestroy clears and nulls it, and the search response
     * returns early when it is null.
     */
    Handler handler = new Handler();
    /**
     * Id of the first car series, set in loadSearchData; loadAds shows only ads whose catesubid
     * equals it.
     */
    private String cateSubId="";
    private  ADImageView topAdView, bottomAdView;
    /**
     * Set when loadAds shows the matching top or bottom banner, so that onResume can show it again
     * after onPause hid it.
     */
    private  boolean topAdShown,bottomAdShown;
    /**
     * Request parameters for the ad call, cleared and refilled on each call.
     */
    public HashMap<String, String> adParams = new HashMap<>();

    /**
     * Wraps the arguments bundle. createView reads the query from its "q" key and uses an empty
     * query when the key is missing.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new CompositeResultSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Appends the next page of mixed results to the recycler list. It sends the same parameters as
     * loadSearchData but parses SearchCompositeMore, so onLoadMore must increment page first.
     * On failure a toast is shown and page goes back, so the next load-more asks for it again.
     */
    private void loadMoreResults() {
        // The shared extras map is cleared first so that nothing from an earlier request stays in
        // it. The four parameters match the first-page request apart from the page number.
        extras.clear();
        extras.put("code", query.toString());
        extras.put("type", "1");
        extras.put("page", String.valueOf(page));
        extras.put("source", "app");
        HttpLoader.get(searchUrl, extras, SearchCompositeMore.class, 103, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int statusCode, VolleyError error) {
                MyToast.showShortToast(context, "请检查您的网络");
                // Undoes the increment from onLoadMore: a failed page 3 leaves page at 2, so the
                // next load-more asks for page 3 again.
                page--;
                newsAdapter.pauseMore();
            }

            @Override
            public void onGetResponseSuccess(int statusCode, RBResponse response) {
                SearchCompositeMore responseResult = (SearchCompositeMore) response;
                // Each page's items are appended to the recycler adapter's existing items and then
                // redrawn.
                newsAdapter.addAll(responseResult.getData());
                newsAdapter.notifyDataSetChanged();
                // Hides the loading overlay once a list page arrives; later pages set the same
                // state again.
                loading_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Inflates the header layout with no parent and looks up every header view once. It must run
     * before bindListeners, which sets listeners on these views, and before the search response
     * fills them.
     */
    private void initViews() {
        headerView = View.inflate(context, R.layout.prd_brand_search1, null);
        authorInfoLayout = headerView.findViewById(R.id.car_mark_header_info);
        authorAvatar = (RoundImageView) headerView.findViewById(R.id.iv_head);
        verifiedIcon = (ImageView) headerView.findViewById(R.id.iv_v);
        letterText = (TextView) headerView.findViewById(R.id.tv_letter);
        attentionButton = (TextView) headerView.findViewById(R.id.tv_attention);
        authorName = (TextView) headerView.findViewById(R.id.tv_name);
        authorTag = (TextView) headerView.findViewById(R.id.tv_tag1);
        authorDesc = (TextView) headerView.findViewById(R.id.tv_des);
        workCountText = (TextView) headerView.findViewById(R.id.tv_work_count);
        seriesLayoutLl = headerView.findViewById(R.id.ll_series);
        seriesLayout = headerView.findViewById(R.id.rl_series);
        seriesImage = (ImageView) headerView.findViewById(R.id.iv_series);
        seriesName = (TextView) headerView.findViewById(R.id.tv_series_name);
        seriesMsrp = (TextView) headerView.findViewById(R.id.tv_series_msrp);
        enquiryButton = (TextView) headerView.findViewById(R.id.tv_enquiry);
        priceTitle = (TextView) headerView.findViewById(R.id.tv_price);
        tabIndicator = (MagicIndicator) headerView.findViewById(R.id.tab_list);
        bseriesListLayout = headerView.findViewById(R.id.ll_bseries_list);
        seriesViewPager = (AutoHeightViewPager) headerView.findViewById(R.id.auto_vp);
        parameterText = (TextView) headerView.findViewById(R.id.tv_parameter);
        numText = (TextView) headerView.findViewById(R.id.tv_num);
        tagText = (TextView) headerView.findViewById(R.id.tv_tag);
        tagLayout = (View) headerView.findViewById(R.id.tag_renk);
        zhScoreLayout = headerView.findViewById(R.id.ll_zh_score);
        zhScoreText = (TextView) headerView.findViewById(R.id.tv_zh_score);
        brandNameText = (TextView) headerView.findViewById(R.id.tv_brandname);
        carModelText = (TextView) headerView.findViewById(R.id.tv_car_model);
        pailiangText = (TextView) headerView.findViewById(R.id.tv_pailiang);
        divider = (View)headerView.findViewById(R.id.dv);
        brandLayout = headerView.findViewById(R.id.ll_brand);
        brandIntroLayout = headerView.findViewById(R.id.ll_brand_intro);
        brandIcon = (ImageView) headerView.findViewById(R.id.iv_brand_icon);
        brandNameLabel = (TextView) headerView.findViewById(R.id.tv_brand);
        dosText = (TextView) headerView.findViewById(R.id.tv_dos);
        brandMore = (TextView) headerView.findViewById(R.id.tv_brand_more);
        seriesGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_series);
        hotSeriesTitle = (TextView) headerView.findViewById(R.id.tv_hot_series);
        imgLayout = headerView.findViewById(R.id.ll_img);
        imgGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_img);
        imgMore = (TextView) headerView.findViewById(R.id.tv_img_more);
        imgCorrelationTitle = (TextView) headerView.findViewById(R.id.tv_img_correlation);
        videoLayout = headerView.findViewById(R.id.ll_video);
        videoGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_video);
        videoMore = (TextView) headerView.findViewById(R.id.tv_video_more);
        videoCorrelationTitle = (TextView) headerView.findViewById(R.id.tv_video_correlation);
        newsLayout = headerView.findViewById(R.id.ll_news);
        newsListView = (NestListView) headerView.findViewById(R.id.lv_news);
        newsMore = (TextView) headerView.findViewById(R.id.tv_news_more);
        newsCorrelationTitle = (TextView) headerView.findViewById(R.id.tv_news_correlation);
        forumLayout = headerView.findViewById(R.id.ll_forum);
        forumListView = (NestListView) headerView.findViewById(R.id.lv_forum);
        forumMore = (TextView) headerView.findViewById(R.id.tv_forum_more);
        forumCorrelationTitle = (TextView) headerView.findViewById(R.id.tv_forum_correlation);
    }
    /**
     * Requests ads for the search_result position. It applies each ad whose position is top,
     * bottom or news and whose catesubid matches cateSubId, and skips every other ad. It runs
     * after loadSearchData has set cateSubId and newsList, which it reads. Errors are ignored, so
     * the banners then stay hidden.
     */
    private void loadAds() {
        adParams.clear();
        adParams.put("act", "get-ad");
        adParams.put("pos", "search_result");

        HttpLoader.get("https://api.autoportal.example/c4/data-v1/execute", adParams,
                Ad.class, 405, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int statusCode, RBResponse response) {
                        List<Ad.DataDTO> tem=((Ad) response).getData();
                        // Ads are handled in list order. When several match the same banner, the
                        // last one processed sets its picture and click target; several news ads
                        // each go to the front, so the newest insert is shown first.
                        for (Ad.DataDTO ad:tem) {
                            // Top banner: sets the flag that onResume reads, reports an exposure
                            // when the ad asks for one, shows the banner and loads its picture.
                            if(ad.getAd_position().equals("top")){
                              if(ad.getCatesubid().equals(cateSubId)){
                                  topAdShown =true;
                                 if(ad.isIs_exposure()){
                                      ADExposureUrlUtils.reportExposure(context, ad.getPvurl());
                                  }
                                  topAdView.setVisibility(View.VISIBLE);


                                  // The ad tag on the banner is shown only for the exact value
                                  // "1"; any other value hides it.
                                  if(ad.getIs_show_icon().equals("1")) {
                                      topAdView.setAdTagVisibility(View.VISIBLE);
                                  }else{
                                      topAdView.setAdTagVisibility(View.GONE);
                                  }

                                  // Glide gets the application context and a round-corner
                                  // transform whose radius is the base2dp dimension. ad_bitmap is
                                  // shown until the picture loads.
                                  Glide.with(AutomakerApplication.getContext())
                                          .load(ad.getPic())
                                          .placeholder(R.drawable.ad_bitmap).transform(new GlideRoundTransUtils(context,(int)context.getResources().getDimension(R.dimen.base2dp), GlideRoundTransUtils.defaultShape))
                                          .into(topAdView.getAd_image());

                                  // Tapping the banner opens the ad's url in StaticPageActivity.
                                  topAdView.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          Intent intent = new Intent(context,StaticPageActivity.class);
                                          intent.putExtra("url",ad.getUrl());
                                          startActivity(intent);
                                      }
                                  });
                              }

                            } else if (ad.getAd_position().equals("bottom")) {
                                // The bottom banner goes through the same steps as the top one,
                                // using its own view and flag.
                                if(ad.getCatesubid().equals(cateSubId)){
                                    bottomAdShown=true;
                                    if (ad.isIs_exposure()) {
                                        ADExposureUrlUtils.reportExposure(context, ad.getPvurl());
                                    }
                                    bottomAdView.setVisibility(View.VISIBLE);
                                    if(ad.getIs_show_icon().equals("1")){
                                        bottomAdView.setAdTagVisibility(View.VISIBLE);
                                    }else{
                                        bottomAdView.setAdTagVisibility(View.GONE);
                                    }
                                    Glide.with(AutomakerApplication.getContext())
                                            .load(ad.getPic())
                                            .placeholder(R.drawable.ad_bitmap).transform(new GlideRoundTransUtils(context,(int)context.getResources().getDimension(R.dimen.base2dp), GlideRoundTransUtils.defaultShape))
                                            .into(bottomAdView.getAd_image());

                                    bottomAdView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(context,StaticPageActivity.class);
                                            intent.putExtra("url",ad.getUrl());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else if (ad.getAd_position().equals("news")) {
                                // A news ad is turned into a story row marked as AD, with an empty
                                // author and a comment count of "0", so the news adapter can draw
                                // it like a story. Clicks on lv_news check that mark and open the
                                // ad's url instead of the news page.
                                if(ad.getCatesubid().equals(cateSubId)){
                                    if (ad.isIs_exposure()) {
                                        ADExposureUrlUtils.reportExposure(context, ad.getPvurl());
                                    }
                                    SearchComposite.DataBeanX.StoryInfoBean.DataBean adData = new  SearchComposite.DataBeanX.StoryInfoBean.DataBean();
                                    adData.setTitle(ad.getTitle());
                                    adData.setUrl(ad.getUrl());
                                    adData.setTitle_pic1(ad.getPic());
                                    adData.setIs_show_icon(ad.getIs_show_icon());
                                    adData.setAD(true);
                                    adData.setAuthor("");
                                    adData.setPlnum("0");
                                    // Inserted at index 0 so the ad becomes the first news row;
                                    // the adapter is then rebuilt on the changed list rather than
                                    // notified.
                                    newsList.add(0, adData);
                                    newsContentAdapter = new SearchCompNewsAdapter(context, R.layout.layout_search_news_single_item, query, newsList);
                                    newsListView.setAdapter(newsContentAdapter);
                                }
                            }
                        }
                    }

                    @Override
                    public void onGetResponseError(int statusCode, VolleyError error) {

                    }
                });


    }
    /**
     * Fetches the first page of composite results and fills the header from it. The page sent is
     * read from the page field. Nothing happens on error or when the body's data is null, so in
     * those cases the header is never added to the list.
     */
    private void loadSearchData(int page) {
        extras.clear();
        extras.put("code", query.toString());
        extras.put("type", "1");
        extras.put("page", String.valueOf(this.page));
        extras.put("source", "app");
        HttpLoader.get(searchUrl, extras, SearchComposite.class, 346, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int statusCode, VolleyError error) {

            }

            @Override
            public void onGetResponseSuccess(int statusCode, RBResponse response) {
                // A response that arrives after onDestroy is dropped: the child fragment manager
                // and the handler that initSeriesTabs uses are gone by then.
                if (handler == null) {
                    return;
                }
                SearchComposite responseResult = (SearchComposite) response;
                data = responseResult.getData();
                if(data!=null) {
                    // Each list getter is sized directly, so the response is expected to carry
                    // every list, empty when there are no hits for it.
                    bseriesCount = (data.getBseriesInfo().size());
                    imgCount = data.getImgInfo().size();
                    videoCount = data.getVidoInfo().size();
                    postCount = data.getPostInfo().size();
                    newsList = data.getStoryInfo().getData();
                    newsCount = newsList.size();
                    signCount = data.getSignInfo().size();
                    // The author block is shown only when the response has an author. Its id feeds
                    // checkFollowStatus and the follow button.
                    authorInfo = data.getCheshihaoAuthorInfo();
                    if (authorInfo != null) {
                        authorId = authorInfo.getId();
                        authorInfoLayout.setVisibility(View.VISIBLE);
                        authorName.setText(authorInfo.getUsername());
                        workCountText.setText(authorInfo.getWork_count() + "");
                        // An empty tag name hides both the tag text and the verified icon.
                        if (authorInfo.getTag_name().equals("")) {
                            authorTag.setVisibility(View.GONE);
                            verifiedIcon.setVisibility(View.GONE);
                        } else {
                            authorTag.setText(authorInfo.getTag_name());
                            authorTag.setVisibility(View.VISIBLE);
                            verifiedIcon.setVisibility(View.VISIBLE);
                        }
                        // A space is appended and that last character is replaced by the
                        // bottom_mark drawable, so the icon sits right after the summary. For a
                        // summary "abc" the string is "abc " of length 4, and the span covers
                        // index 3 to 4.
                        SpannableString spannableString = new SpannableString(authorInfo.getSummary() + " ");
                        int end = spannableString.length();
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bottom_mark);

                        // An ImageSpan draws from the drawable's bounds, so the drawable gets its
                        // natural size here.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), end - 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        authorDesc.setText(spannableString);
                        ImageLoader.getInstance().displayImage(authorInfo.getUser_img(), authorAvatar,
                                ImageLoaderUtils.buildDefaultOptions());

                        // The follow status is fetched only after authorId has been set above,
                        // because the request sends it.
                        checkFollowStatus();
                        authorInfoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(context, CarMarkPersonalCenterActivity.class);
                                intent.putExtra("id", authorInfo.getId());
                                startActivity(intent);

                            }
                        });
                    } else {
                        authorInfoLayout.setVisibility(View.GONE);
                    }

                    // The not-found view appears only when all five content sections are empty and
                    // there is no author; the brand count is not part of this test.
                    if (bseriesCount == 0 && imgCount == 0 && videoCount == 0 && postCount == 0 && newsCount == 0 && authorInfo == null) {
                        fl_notfound.setVisibility(View.VISIBLE);
                    } else {
                        fl_notfound.setVisibility(View.GONE);
                    }
                    if(bseriesCount == 0){
                        v_divider.setVisibility(View.GONE);
                    }else{
                        v_divider.setVisibility(View.VISIBLE);
                    }

                    // Brand results take precedence: when any brand came back, the single-series
                    // card is hidden, and the brand block is shown only when series exist for its
                    // hot series grid.
                    if (signCount > 0) {
                        seriesLayoutLl.setVisibility(View.GONE);
                        if (bseriesCount == 0) {
                            brandLayout.setVisibility(View.GONE);
                        } else {
                            brandLayout.setVisibility(View.VISIBLE);
                        }
                        // The brand name, the classify and sale line, and the logo come from the
                        // first brand entry only. For example, classify "SUV" with salenum 12
                        // gives "SUV | 在售12款车系".
                        brandNameLabel.setText(data.getSignInfo().get(0).getSignname());
                        dosText.setText(data.getSignInfo().get(0).getClassify() + " | 在售" + data.getSignInfo().get(0).getSalenum() + "款车系");
                        ImageLoader.getInstance().displayImage(data.getSignInfo().get(0).getLogo(), brandIcon);
                        // The adapter is made on the first response with that response's list;
                        // later responses only notify it.
                        if (seriesAdapter == null) {
                            seriesAdapter = new SearchCompCarSeriesAdapter(context, R.layout.search_comp_car_series_item, data.getBseriesInfo());
                            seriesGrid.setAdapter(seriesAdapter);
                        } else {
                            seriesAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Without brands, the first series, if there is one, fills the series card
                        // and sets cateSubId, which loadAds uses right after.
                        brandLayout.setVisibility(View.GONE);
                        if (bseriesCount > 0) {
                            seriesLayoutLl.setVisibility(View.VISIBLE);
                            SearchComposite.DataBeanX.BseriesInfoBean bseriesInfobean = data.getBseriesInfo().get(0);
                            cateSubId= bseriesInfobean.getId();
                            seriesName.setText(bseriesInfobean.getName());
                            seriesMsrp.setText(bseriesInfobean.getMsrp());
                            brandNameText.setText(bseriesInfobean.getBrandname());
                            carModelText.setText(bseriesInfobean.getAddone1());
                            numText.setText(bseriesInfobean.getSalepaihang());
                             tagText.setText("同级销量排行第"+bseriesInfobean.getSalepaihang()+"名");
                            // Status 20 hides the price label and shows "未上市" in place of the
                            // price.
                            if (bseriesInfobean.getAuto_status() == 20) {
                                priceTitle.setVisibility(View.GONE);
                                seriesMsrp.setText("未上市");
                            } else {
                                priceTitle.setVisibility(View.VISIBLE);
                                priceTitle.setText(bseriesInfobean.getPrice_title() + "：");
                            }

                            // The score text must parse as a number, since parseDouble throws
                            // otherwise. It is shown with exactly two decimals: "4.5" becomes
                            // "4.50" and "4.567" becomes "4.57". An empty score hides the score
                            // block.
                            if (!bseriesInfobean.getZhscore().equals("")) {
                               Double score = Double.parseDouble(bseriesInfobean.getZhscore());
                                DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                String p=decimalFormat.format(score);//format 返回的是字符串
                                zhScoreText.setText(p);
                                zhScoreLayout.setVisibility(View.VISIBLE);
                            } else {
                                zhScoreLayout.setVisibility(View.GONE);
                            }
                            // The divider before the displacement text is shown only when a
                            // displacement is present.
                            if(!bseriesInfobean.getPailiang().equals("")){
                                pailiangText.setText(bseriesInfobean.getPailiang());
                                divider.setVisibility(View.VISIBLE);
                            }else{
                                divider.setVisibility(View.GONE);
                            }

                            ImageLoader.getInstance().displayImage(bseriesInfobean.getImg(), seriesImage);
                            // Tabs are built only in this branch, so a brand result never sets up
                            // the series pager.
                            initSeriesTabs();

                        } else {
                            seriesLayoutLl.setVisibility(View.GONE);
                        }
                    }

                    // The picture, video, news and forum sections each appear only when their list
                    // is non-empty. Each adapter is created with the first response's list and
                    // only notified on later responses.
                    if (imgCount > 0) {
                        imgLayout.setVisibility(View.VISIBLE);
                        if (imgAdapter == null) {
                            imgAdapter = new SearchCompImgAdapter(context, R.layout.search_comp_img_item, query, data.getImgInfo());
                            imgGrid.setAdapter(imgAdapter);
                        } else {
                            imgAdapter.notifyDataSetChanged();
                        }
                    } else {
                        imgLayout.setVisibility(View.GONE);
                    }
                    if (videoCount > 0) {
                        videoLayout.setVisibility(View.VISIBLE);
                        if (videoAdapter == null) {
                            videoAdapter = new SearchCompVideoAdapter(context, R.layout.search_comp_video_item, query, data.getVidoInfo());
                            videoGrid.setAdapter(videoAdapter);
                        } else {
                            videoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        videoLayout.setVisibility(View.GONE);
                    }
                    if (newsCount > 0) {
                        newsLayout.setVisibility(View.VISIBLE);
                        if (newsContentAdapter == null) {
                            newsContentAdapter = new SearchCompNewsAdapter(context, R.layout.layout_search_news_single_item, query, newsList);
                            newsListView.setAdapter(newsContentAdapter);
                        } else {
                            newsContentAdapter.notifyDataSetChanged();
                        }

                    } else {
                        newsLayout.setVisibility(View.GONE);
                    }
                    if (postCount > 0) {
                        forumLayout.setVisibility(View.VISIBLE);
                        if (forumAdapter == null) {
                            forumAdapter = new SearchCompPostAdapter(context, R.layout.layout_news_single_item, query, data.getPostInfo());
                            forumListView.setAdapter(forumAdapter);
                        } else {
                            forumAdapter.notifyDataSetChanged();
                        }
                    } else {
                        forumLayout.setVisibility(View.GONE);
                    }
                    // The filled header becomes the recycler adapter's header item. onCreateView
                    // returns the same view every time, and onBindView has nothing to refresh.
                    newsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {

                            return headerView;
                        }

                        @Override
                        public void onBindView(View headerView) {
                        }

                    });
                    // Ads are requested only now, after cateSubId and newsList are set. onLoadMore
                    // then moves page from 1 to 2 and starts filling the recycler list.
                    loadAds();
                    onLoadMore();
                }
            }
        });
    }

    /**
     * Opens a detail screen with "id" and "name" extras through the context, then plays the open
     * animation on the host activity.
     */
    private void startDetailActivity(Class<?> cls, String id, String param) {
        intent = new Intent(context, cls);
        intent.putExtra("id", id);
        intent.putExtra("name", param);
        context.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    /**
     * Builds the tab strip and pager from bseries_list. When that list is null or empty, the block
     * is hidden instead.
     */
    private void initSeriesTabs() {
        if (data.getBseries_list() != null) {
            if (data.getBseries_list().size() > 0) {
                bseriesListLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getBseries_list().size(); i++) {
                    Bundle bundle = new Bundle();
                    // Entry 0 becomes a model list page and entry 1 a same-level list page, and
                    // both are given the pager. Every entry, whatever its index, adds its name to
                    // tabTitles.
                    bundle.putParcelableArrayList("list", data.getBseries_list().get(i).getData());
                    if (i == 0) {
                        carModelFragment = CarModelListFragment.newInstance(bundle, seriesViewPager);
                        tabFragments.add(carModelFragment);
                    } else if (i == 1) {
                        seriesSameLevelFragment = SeriesSameLevelListFragment.newInstance(bundle, seriesViewPager);
                        tabFragments.add(seriesSameLevelFragment);
                    }
                    tabTitles.add(data.getBseries_list().get(i).getName());

                }
                if (pagerAdapter == null) {
                    pagerAdapter = new MyFrPagerAdapter(getChildFragmentManager(), tabTitles, tabFragments);
                    seriesViewPager.setAdapter(pagerAdapter);
                } else {
                    pagerAdapter.notifyDataSetChanged();
                }

                tabIndicator.setBackgroundColor(context.getResources().getColor(R.color.white));
                navigator = new CommonNavigator(AutomakerApplication.getContext());
                navigator.setScrollPivotX(0.65f);
                navigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // The tab count comes from bseries_list and is read again each time the
                        // navigator asks for it.
                        return data.getBseries_list().size();
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        // The line is the fixed 15dp width set below rather than the title width.
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(UIUtil.dip2px(context, 2));
                        indicator.setLineWidth(UIUtil.dip2px(context, 15));
                        indicator.setColors(getResources().getColor(R.color.color_0096FF));
                        return indicator;
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        // Both colors are the same, so a selected title differs from the others
                        // only in size: 18 when selected, 16 otherwise.
                        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                        titleView.setText(data.getBseries_list().get(index).getName());
                        titleView.setNormalColor(context.getResources().getColor(R.color.color_050B25));
                        titleView.setSelectedColor(context.getResources().getColor(R.color.color_050B25));
                        titleView.setTextSize(18);
                        titleView.setmNormalSize(16);
                        titleView.setmSelectedSize(18);
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicking a title selects its page; ViewPagerHelper.bind below
                                // keeps the indicator in step with swipes.
                                seriesViewPager.setCurrentItem(index);
                            }
                        });
                        return titleView;
                    }
                });
                tabIndicator.setNavigator(navigator);
                ViewPagerHelper.bind(tabIndicator, seriesViewPager);
                // A limit of 2 keeps up to two pages on each side of the current one alive, so
                // with two tabs neither page is destroyed on a switch.
                seriesViewPager.setOffscreenPageLimit(2);
                seriesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The auto-height pager is resized to fit the newly selected page.
                        seriesViewPager.resetHeight(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The first page is sized 100 ms later through the handler; onDestroy removes this
                // callback if it has not yet run.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        seriesViewPager.resetHeight(0);
                    }
                }, 100);

            } else {
                bseriesListLayout.setVisibility(View.GONE);
            }
        } else {
            bseriesListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the header buttons and section grids to this fragment and sets the click handler for
     * recycler items. It needs createView to have run, since initViews and the adapter setup there
     * create every view and adapter it touches.
     */
    private void bindListeners() {
        enquiryButton.setOnClickListener(this);
        seriesLayoutLl.setOnClickListener(this);
        brandMore.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        videoMore.setOnClickListener(this);
        newsMore.setOnClickListener(this);
        forumMore.setOnClickListener(this);
        brandIntroLayout.setOnClickListener(this);
        parameterText.setOnClickListener(this);
        tagLayout.setOnClickListener(this);
        seriesLayout.setOnClickListener(this);
        attentionButton.setOnClickListener(this);

        newsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final SearchCompositeMore.DataBean newsResultObject = newsAdapter.getItem(position);
                // Items signed "article" or "cheshihao_news" open the news detail page, the latter
                // with the cheshihao channel. Every other sign opens the community post page with
                // only a url and a title.
                if (newsResultObject.getSign().equals("article") || newsResultObject.getSign().equals("cheshihao_news")) {
                    intent = new Intent(context, NewDetaActivity.class);
                    if (newsResultObject.getSign().equals("cheshihao_news")) {
                        intent.putExtra("channel", "cheshihao");
                    }
                    intent.putExtra("url", newsResultObject.getShareurl());
                    intent.putExtra("title", newsResultObject.getSharetitle());
                    intent.putExtra("id", newsResultObject.getId() + "");
                    intent.putExtra("imgurl", newsResultObject.getImg());

                } else {
                    intent = new Intent(context, CommunityDetailsActivity.class);
                    intent.putExtra("url", newsResultObject.getShareurl());
                    intent.putExtra("title", newsResultObject.getSharetitle());

                }
                startActivity(intent);
                // The open animation is applied on the host activity after each start.
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        seriesGrid.setOnItemClickListener(this);
        imgGrid.setOnItemClickListener(this);
        videoGrid.setOnItemClickListener(this);
        newsListView.setOnItemClickListener(this);
        forumListView.setOnItemClickListener(this);
    }

    /**
     * Asks whether the current user follows authorId, but only when a non-empty session_id is
     * stored. Otherwise, or on error, the button keeps its current look.
     */
    public void checkFollowStatus() {
        if (!SharedPreferencesUitl.getString(context, "session_id", "").equals("")) {
            focusParams = new HashMap<String, String>();
            focusParams.clear();
            focusParams.put("uid", authorId);
            focusParams.put("type", "cheshihao_news");
            HttpLoader.get(checkFocusUrl, focusParams, Status.class, 365, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int statusCode, RBResponse response) {

                    // is_focus 0 gives the 关注 style with white text, and any other value gives the
                    // grey 已关注 style. These are the same two styles that onEventMainThread
                    // applies.
                    if (((Status) response).getData().getIs_focus() == 0) {
                        attentionButton.setText("关注");
                        attentionButton.setTextColor(getResources().getColor(R.color.white));
                        attentionButton.setBackgroundResource(R.drawable.background_0096ff_1);
                    } else {
                        attentionButton.setText("已关注");
                        attentionButton.setTextColor(getResources().getColor(R.color.color_8E8E93));
                        attentionButton.setBackgroundResource(R.drawable.background_efeff4_1);
                    }
                }

                @Override
                public void onGetResponseError(int statusCode, VolleyError error) {

                }
            }, false);
        }

    }

    /**
     * Resets page to 1 and wires the listeners; the views and newsAdapter it uses are created in
     * createView.
     */
    @Override
    public void initData() {
        page = 1;
        bindListeners();
    }

    /**
     * Builds the fragment's view, registers for EventBus events, takes the two banner views from
     * the host, sets up the list and the titles, then starts the first search. The host activity
     * must be a SearchActivity for the casts to succeed.
     */
    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_composite_result_search, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initViews();
        topAdView = ( (SearchActivity) getActivity()).iv_ad_top;
        bottomAdView =( (SearchActivity) getActivity()).iv_ad_bottom;
        // The banners start hidden; loadAds shows them only for a matching ad.
        topAdView.setVisibility(View.GONE);
        bottomAdView.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        query = getArguments().getString("q", "");
        newsAdapter = new SearchNewsAdapter1(getActivity(), query);
        recyclerView.setAdapterWithProgress(newsAdapter);
        // Registers this fragment as the load-more listener, with load_progress_foot as the footer
        // layout.
        newsAdapter.setMore(R.layout.load_progress_foot, this);
        newsAdapter.setNoMore(null);
        recyclerView.setRefreshing(false);
        // Each section title is the query followed by a fixed label, with only the query part
        // colored color_0096FF. For query "abc", "abc热门车系" gets the color over index 0 to 3.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_0096FF));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(query + "热门车系");
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hotSeriesTitle.setText(spannableStringBuilder);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(query + "相关新闻");
        spannableStringBuilder2.setSpan(foregroundColorSpan, 0, query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        newsCorrelationTitle.setText(spannableStringBuilder2);

        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(query + "相关图片");
        spannableStringBuilder3.setSpan(foregroundColorSpan, 0, query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        imgCorrelationTitle.setText(spannableStringBuilder3);

        SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(query + "相关视频");
        spannableStringBuilder4.setSpan(foregroundColorSpan, 0, query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        videoCorrelationTitle.setText(spannableStringBuilder4);

        SpannableStringBuilder spannableStringBuilder5 = new SpannableStringBuilder(query + "相关帖子");
        spannableStringBuilder5.setSpan(foregroundColorSpan, 0, query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        forumCorrelationTitle.setText(spannableStringBuilder5);
        // page is 1 here from its initializer.
        loadSearchData(page);
        return view;
    }

    /**
     * Handles header taps by view id. The series and brand cases read the first entry of the last
     * response's lists, so they rely on data loaded by loadSearchData.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_enquiry:
                intent = new Intent(context, EnquiryActivity1.class);
                // The series id is parsed with Integer.valueOf, so it must be numeric text or the
                // call throws.
                intent.putExtra("bseries_id", Integer.valueOf(data.getBseriesInfo().get(0).getId()));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.ll_brand_intro:
                intent = new Intent(context, BrandPresentationActivity.class);
                intent.putExtra("id", data.getSignInfo().get(0).getId() + "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_parameter:
                intent = new Intent(context, ParametersActivity.class);
                intent.putExtra("param_url", data.getBseriesInfo().get(0).getParam());
                intent.putExtra("param_desp_url", data.getBseriesInfo().get(0).getParam_desp());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.rl_series:
                String seriesId = data.getBseriesInfo().get(0).getId();
                startDetailActivity(CarSpecificsActivity.class, seriesId + "", data.getBseriesInfo().get(0).getName());
                break;
            case R.id.tv_brand_more:
                int brandId = data.getSignInfo().get(0).getId();
                startDetailActivity(BrandSpecificsActivity.class, brandId + "", data.getSignInfo().get(0).getSignname());
                break;
            // Following goes through CarMarkAttentionUtil with authorId. The button's look is set
            // in this class only by checkFollowStatus and onEventMainThread.
            case R.id.tv_attention:
                CarMarkAttentionUtil.followCarMark(getActivity(), authorId, "1", -1, "");
                break;
            // The "more" links post a SearchTabEvent carrying their section's number: news 1,
            // pictures 2, videos 3, forum 4.
            case R.id.tv_forum_more:
                EventBus.getDefault().post(new SearchTabEvent(4));
                break;
            case R.id.tv_video_more:
                EventBus.getDefault().post(new SearchTabEvent(3));
                break;
            case R.id.tv_img_more:
                EventBus.getDefault().post(new SearchTabEvent(2));
                break;
            case R.id.tv_news_more:
                EventBus.getDefault().post(new SearchTabEvent(1));
                break;
        }
    }

    /**
     * Unregisters from EventBus to match the register in createView. It then removes pending
     * handler callbacks and nulls the handler, which the search response checks before touching
     * any views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;

    }

    /**
     * Updates the follow button from a type 4 event that has a non-empty subtitle, reading the
     * event's loading flag as the followed state. Every other event leaves the button as it is.
     */
    public void onEventMainThread(HomeRefreshEvent event) {

        if (event.getType() == 4) {
            boolean isAttention = event.isLoading();
            if (!event.getSubtitle().equals("")) {
                if (!isAttention) {
                    attentionButton.setText("关注");
                    attentionButton.setTextColor(getResources().getColor(R.color.white));
                    attentionButton.setBackgroundResource(R.drawable.background_0096ff_1);
                } else {
                    attentionButton.setText("已关注");
                    attentionButton.setTextColor(getResources().getColor(R.color.color_8E8E93));
                    attentionButton.setBackgroundResource(R.drawable.background_efeff4_1);
                }
            }


        }
    }

    /**
     * Dispatches clicks from every header grid and list by the parent's id and opens the matching
     * screen for the tapped item, taken from that section's adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_series://进入车系详情
                SearchComposite.DataBeanX.BseriesInfoBean seriesInfoBean = seriesAdapter.getItem(position);
                String seriesId = seriesInfoBean.getId();
                startDetailActivity(CarSpecificsActivity.class, seriesId + "", seriesInfoBean.getName());
                break;
            case R.id.gv_img:
                SearchComposite.DataBeanX.ImgInfoBean imgInfoBean = imgAdapter.getItem(position);

                String type = imgInfoBean.getType();
                // The picture screen gets a fixed picclassid "1", cid "0" and an empty queryUrl.
                // prdid is "0" for a series picture and the product id for any other type.
                intent = new Intent(context, MapStorageActivity.class);
                intent.putExtra("picclassid", "1");
                intent.putExtra("name", imgInfoBean.getName());
                intent.putExtra("price", imgInfoBean.getMsrp());
                intent.putExtra("sid", imgInfoBean.getCatesubclass() + "");
                if (!type.equals("bseries")) {
                    intent.putExtra("prdid", imgInfoBean.getPrdid() + "");
                } else {
                    intent.putExtra("prdid", "0");
                }
                intent.putExtra("cid", "0");
                intent.putExtra("queryUrl", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.gv_video:
                VidoInfoBean videoInfoBean = videoAdapter.getItem(position);
                // Live items open their appurl in a web view. Other videos open the player by id,
                // with the cheshihao channel for cheshihao_video.
                if (videoInfoBean.getMedia_type().equals("live")) {
                    intent = new Intent(context, LiveWebViewActivity.class);
                    intent.putExtra("url", videoInfoBean.getAppurl());
                } else {
                    intent = new Intent(context, WebVideoPlayActivity.class);
                    if (videoInfoBean.getMedia_type().equals("cheshihao_video")) {
                        intent.putExtra("channel", "cheshihao");
                    }
                    intent.putExtra("id", videoInfoBean.getId());
                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.lv_news:
                SearchComposite.DataBeanX.StoryInfoBean.DataBean newsObject = newsContentAdapter.getItem(position);
                // Rows made from news ads in loadAds carry the AD mark and open their url as a
                // static page.
                if (newsObject.isAD()) {
                    intent = new Intent(context, StaticPageActivity.class);
                    intent.putExtra("url", newsObject.getUrl());
                } else {
                    intent = new Intent(context, NewDetaActivity.class);
                    if (newsObject.getMedia_type().equals("cheshihao_news")) {
                        intent.putExtra("channel", "cheshihao");
                    }
                    intent.putExtra("url", newsObject.getShareurl());
                    intent.putExtra("title", newsObject.getSharetitle());
                    intent.putExtra("id", newsObject.getId() + "");
                    intent.putExtra("imgurl", newsObject.getTitle_pic1());

                }
                context.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.lv_forum:
                SearchComposite.DataBeanX.PostInfoBean postInfoBean = forumAdapter.getItem(position);

                intent = new Intent(context, CommunityDetailsActivity.class);
                intent.putExtra("url", postInfoBean.getShareurl());
                intent.putExtra("title", postInfoBean.getSharetitle());

                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
        }
    }

    /**
     * Called by the adapter when the footer is reached, and once by loadSearchData. The page is
     * raised before the request so that loadMoreResults sends the new value; for example, 1
     * becomes 2 for the first list page.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadMoreResults();
    }

    /**
     * The banners belong to the host activity, so they are hidden while this fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        topAdView.setVisibility(View.GONE);
        bottomAdView.setVisibility(View.GONE);
    }

    /**
     * Only banners that loadAds actually showed come back; their flags stay set once loadAds sets
     * them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (topAdShown) {
            topAdView.setVisibility(View.VISIBLE);
        }
        if (bottomAdShown) {
            bottomAdView.setVisibility(View.VISIBLE);
        }
    }
}
