/*
 * Shows one anchor's profile: a collapsing header filled from one request, and a paged list of
 * that anchor's history filled from a second request. initView reads the "id" extra, sets up the
 * list and the toolbar fade, then fires loadAnchorInfo and loadHistoryList back to back. Both
 * request methods clear and refill the inherited extras map before each call. The page counter is
 * shared by onLoadMore, which advances it, and the history error handler, which rolls it back.
 * anchorData stays null until the profile response arrives.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkHisPersonalList;
import com.talmeza.wangshangcheshi.bean.CarMarkPersonal;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarMarkHisPersonalListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.RoundImageView;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CarMarkAnchorCenterActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_back)
    ImageView back_img;
    @BindView(R.id.iv_head)
    RoundImageView iv_head;
    @BindView(R.id.iv_v)
    ImageView iv_v;
    @BindView(R.id.loading_view)
    View loading_view;
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv_item_news;
    @BindView(R.id.toolbar_title)
    TextView toolBar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_letter)
    TextView tv_letter;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_work_count)
    TextView tv_work_count;

    private CarMarkHisPersonalListAdapter historyAdapter;
    private String personId;
    private CarMarkPersonal personalInfo;
    /**
     * Stays null until the profile request succeeds with a non-null data block; onClick checks it.
     */
    private CarMarkPersonal.DataBean anchorData;

    /**
     * History page numbers start at 1, so the first request asks for page 1 and each load-more
     * asks for the next page.
     */
    private int page = 1;
    public String anchorUrl = "https://api.carsite.example/user/person/channel-anchor";
    public String historyUrl = "https://api.carsite.example/user/person/channel-list";

    @Override
    public void onClick(View view) {
        // The back button works whether or not the profile has loaded. Any other view is
        // considered only once anchorData is set, but the switch handles only toolbar_back.
        if (anchorData != null || view.getId() == R.id.toolbar_back) {
            switch (view.getId()) {
                case R.id.toolbar_back:
                    finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. If it fails, the error handler steps it back,
        // so a retry asks for the same page again: a failed page 2 resets the counter to 1, and
        // the next load-more asks for 2 again.
        page++;
        loadHistoryList();
    }

    @Override
    public void loadData() {
        // Only the back listener is attached here; data loading starts from initView.
        back_img.setOnClickListener(this);

    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_car_mark_anchor_center);
        ButterKnife.bind(this);

        tv_tag.setVisibility(View.GONE);
        tv_attention.setVisibility(View.INVISIBLE);
        StatusBarUtil.setTransparent(this);
        personId = getIntent().getStringExtra("id");
        lv_item_news.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and assigned inside the call, so historyAdapter is set before
        // setMore below uses it.
        lv_item_news.setAdapterWithProgress(historyAdapter = new CarMarkHisPersonalListAdapter(this));
        // Reaching the load-progress footer calls onLoadMore on this activity. setNoMore(null)
        // sets no end-of-list view.
        historyAdapter.setMore(R.layout.load_progress_foot, this);
        historyAdapter.setNoMore(null);
        lv_item_news.setEnabled(false);

        // Fade the toolbar in as the header collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                String tag = "=====verticalOffset===" + verticalOffset;
                Rect rectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                // The top of the visible display frame is used as the status bar height.
                int statusBarHeight = rectangle.top;
                // height is the scroll distance over which the toolbar fades in. Example: app bar
                // 600px, toolbar 150px, status bar 60px gives 390px.
                int height = appBarLayout.getHeight() - toolbar.getHeight() - statusBarHeight;
                String tag1 = "=====height===" + height;
                int abs = Math.abs(verticalOffset);
                // The offset is 0 only when the header is fully expanded; the toolbar is made
                // fully transparent, but the icon and title keep their last state.
                if (abs <= 0) {
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (abs > 0 && abs < height) {
                    // Alpha grows linearly with the scroll. With height 390, an offset of 195
                    // gives round(0.5 × 255) = 128 and an offset of 190 gives 124.
                    int precent = Math.round((float) (abs - 0) / height * 255);
                    toolbar.setBackgroundColor(Color.argb(precent, 255, 255, 255));
                    // Past 126, about half opacity, the toolbar switches to the dark back icon, a
                    // dark visible title and light-mode status bar icons; below that it uses white
                    // icons and hides the title.
                    if (precent > 126) {
                        back_img.setImageResource(R.drawable.renturn);
                        toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                        toolBar_title.setVisibility(View.VISIBLE);
                        Utils.setStatusBarLightMode(true, CarMarkAnchorCenterActivity.this);
                    } else {
                        back_img.setImageResource(R.drawable.white_return);
                        toolBar_title.setTextColor(getResources().getColor(R.color.white));
                        toolBar_title.setVisibility(View.GONE);
                        Utils.setStatusBarLightMode(false, CarMarkAnchorCenterActivity.this);
                    }
                    String tag2 = "=====setAlpha===precent" + precent;
                } else if (abs >= height) {
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    toolBar_title.setVisibility(View.VISIBLE);
                    toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                    back_img.setImageResource(R.drawable.renturn);
                }
            }
        });

        loadAnchorInfo();
        loadHistoryList();
    }

    private void loadAnchorInfo() {
        extras.clear();
        extras.put("id", personId);
        // Request id 377. On failure only a toast asking the user to check the network is shown,
        // and the header stays empty.
        HttpLoader.get(anchorUrl, extras, CarMarkPersonal.class, 377, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                MyToast.showShortToast(activity, "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                personalInfo = (CarMarkPersonal) response;
                anchorData = personalInfo.getData();
                // If the data block is missing, the header is not filled and anchorData stays
                // null.
                if (anchorData != null) {
                    toolBar_title.setText(anchorData.getUsername());
                    tv_name.setText(anchorData.getUsername());
                    // Concatenating with "" turns the count into a string, so a numeric value is
                    // not passed to setText(int), which would treat it as a resource id.
                    tv_work_count.setText("" + anchorData.getWork_count());
                    // A trailing space is added so the last character can be replaced by the
                    // bottom_mark image. For the note "abc" the text is "abc " (length 4), and the
                    // span covers [3,4). A null note turns into the text "null ".
                    String str = anchorData.getNote() + " ";
                    SpannableString spannableString = new SpannableString(str);
                    int length = spannableString.length();
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.bottom_mark);
                    // An ImageSpan draws the drawable within its bounds, which are empty until
                    // set; here they are set to the drawable's own size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_des.setText(spannableString);

                    ImageLoader.getInstance().displayImage(anchorData.getUser_img(), iv_head, ImageLoaderUtils.buildDefaultOptions());
                }
            }
        });
    }

    public void loadHistoryList() {
        extras.clear();
        extras.put("anchor_id", personId);
        extras.put("page", page + "");
        // Request id 378. extras now holds anchor_id and the current page.
        HttpLoader.get(historyUrl, extras, CarMarkHisPersonalList.class, 378, new HttpLoader.ResponseListener() {
            private CarMarkHisPersonalList historyList;

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                if (page > 1) {
                    page--;
                }
                // The adapter's load-more is paused rather than left in its loading state; any
                // loading view is hidden as well.
                historyAdapter.pauseMore();
                // This guard skips the hide when loading_view is null, so a response after it has
                // been cleared does not throw.
                if (loading_view != null)
                    loading_view.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                historyList = (CarMarkHisPersonalList) response;
                // Each page's items are appended after the ones already shown; page 1 goes into
                // the empty adapter.
                historyAdapter.addAll((historyList.getData()));
                if (loading_view != null)
                    loading_view.setVisibility(View.GONE);
            }
        }, true);
    }

    /**
     * Left empty because initView makes the status bar transparent and the offset listener sets
     * its light mode.
     */
    @Override
    protected void setStatusBar() {
    }
}
