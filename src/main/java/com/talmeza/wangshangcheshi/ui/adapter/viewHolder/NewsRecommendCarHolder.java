/*
 * Binds a news-feed item to a grid of recommended car series and lets the user swap that grid for
 * another page fetched from the server. setData builds the first adapter from the item's own
 * NewsDetail list and wires the refresh view. Each tap on refresh disables it, spins the load
 * image and calls loadRecommendCars, whose callbacks replace the adapter with
 * HomeRecommendCar.DataBean entries and re-enable the view. Because the adapter may hold either
 * bean type, the grid's click listener checks each item's type before copying its id and name into
 * the intent that opens CarSpecificsActivity.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.HomeRecommendCar;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.NewsRecommendCarAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.utils.MyToast;

import java.util.HashMap;
import java.util.List;

public class NewsRecommendCarHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {

    private NoScrollGridView seriesGrid;
    private NewsRecommendCarAdapter seriesAdapter;
    private TextView refreshView;
    /**
     * One map is reused for every request, and loadRecommendCars clears it first so keys from an
     * earlier call never go along.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Starts at 2 because the grid is first filled from the list carried inside the news item. It
     * only advances after a successful response, so a failed request retries the same page. For
     * example, the first refresh asks for page 2 and, on success, the next one asks for page 3.
     */
    private int page = 2;
    private Intent intent;
    private Animation loadingAnimation;
    private ImageView loadImage;

    public NewsRecommendCarHolder(ViewGroup parent) {
        super(parent, R.layout.layout_news_car_item);
        seriesGrid = (NoScrollGridView) findView(R.id.gv_news_series);
        refreshView = (TextView) findView(R.id.tv_refresh);
        loadImage = (ImageView) findView(R.id.iv_load);
        // This listener is set once in the constructor but reads seriesAdapter only at click time,
        // so it always sees whichever adapter setData or the latest refresh installed.
        seriesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object dataBean = seriesAdapter.getItem(position);
                intent = new Intent(getContext(), CarSpecificsActivity.class);
                // Items bound by setData are NewsDetail and items from a refresh are
                // HomeRecommendCar.DataBean. An item of any other type starts the activity with no
                // id or name extras.
                if (dataBean instanceof NewsDetail) {
                    NewsDetail bean = (NewsDetail) dataBean;
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("name", bean.getName());
                } else if (dataBean instanceof HomeRecommendCar.DataBean) {
                    HomeRecommendCar.DataBean bean = (HomeRecommendCar.DataBean) dataBean;
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("name", bean.getName());
                }
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public void setData(NewsItem.DataEntity.Data1Entity detailEntity, int position) {
        List<NewsDetail> recommendList = detailEntity.getDetail();
        seriesAdapter = new NewsRecommendCarAdapter(getContext(), R.layout.loyout_news_car_series_item,
                recommendList);
        seriesGrid.setAdapter(seriesAdapter);
        // Returning false leaves the touch unconsumed, so the grid's normal handling, including
        // item clicks, still runs.
        seriesGrid.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view stays disabled until one of the request callbacks re-enables it, so a
                // second request cannot start while one is in flight.
                refreshView.setEnabled(false);
                loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.progressbar);
                loadingAnimation.start();
                loadImage.startAnimation(loadingAnimation);
                loadRecommendCars();
            }
        });
    }

    /**
     * Sends the "getrecommendcar" request for the current page with request code 347 and asks for
     * the body to be parsed as HomeRecommendCar. Both callbacks cancel the animation, clear it
     * from the load image and re-enable the refresh view, so the UI returns to idle whether the
     * request fails or succeeds.
     */
    public void loadRecommendCars() {
        requestParams.clear();
        requestParams.put("act", "getrecommendcar");
        requestParams.put("page", "" + page);
        HttpLoader.get("https://api.autonews.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0",
                requestParams, HomeRecommendCar.class
                , 347, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // On failure the grid keeps its current adapter and page stays as it was.
                        MyToast.showShortToast(getContext(), "请您检查网络");
                        loadingAnimation.cancel();
                        loadImage.clearAnimation();
                        refreshView.setEnabled(true);
                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        // The cast relies on HomeRecommendCar.class being passed as the response
                        // type above.
                        HomeRecommendCar result = (HomeRecommendCar) response;
                        seriesAdapter = new NewsRecommendCarAdapter(getContext(), R.layout.loyout_news_car_series_item,
                                result.getData());
                        seriesGrid.setAdapter(seriesAdapter);
                        // Advanced only here, after the new adapter is installed, so each
                        // successful refresh moves on to the following page.
                        page++;
                        loadingAnimation.cancel();
                        loadImage.clearAnimation();
                        refreshView.setEnabled(true);
                    }
                });
    }
}
