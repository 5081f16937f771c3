/*
 * Shows the two-wheeler picker screen, which lists brands alphabetically under a header of hot
 * brands, hot series, condition tags and recently viewed series. The screen type (`mType` extra, 1
 * or other) picks the title, grid columns, request version and history key. `initView` binds
 * views, builds the header and list, then calls `loadSelectHead`. On success, that call fills the
 * header grids and hands the brand list to `updateBrandList`, which feeds both the adapter and the
 * letter index bar. `loadData` wires clicks, index jumps and scroll tracking. `onResume` rebuilds
 * the recently viewed row from stored data.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ReadTrackAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SelectHotBrandAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.TowWheeledSelectConditionAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.TowWheeledSelectConditionAdapter1;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledBrandAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledSelectSeriesAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for grid item clicks, the back button and pull-to-refresh.
 */
public class TwoWheeledActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;

    @BindView(R.id.recyclerView)
    EasyRecyclerView lv;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.indexBar)
    IndexBar bar;//字母索引栏

    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//索引栏按下时中间显示的字母

    private View hotHeaderView;

    private TwoWheeledBrandAdapter brandAdapter;

    private LinearLayoutManager listLayoutManager;

    @BindView(R.id.rl_decoration)
    RelativeLayout rl_decoration;

    @BindView(R.id.tv_letter)
    TextView tv_letter;//decoration中当前item对应的字母

    @BindView(R.id.txt_title)
    TextView txt_title;

    private Intent intent;

    private SelectHead selectHead;

    /**
     * Base endpoint; `loadSelectHead` adds `version` and `ref` as request parameters.
     */
    private String selectIndexUrl = "https://apis.cheshi.com/product/evbike-motor/select-index/";

    private String sortType = "new";
    private String version = "1";
    /**
     * Screen variant from the `mType` extra, defaulting to 1; it is also passed on to every screen
     * opened from here.
     */
    private int type = 1;

    private NoScrollGridView brandGrid,conditionGrid,condition1Grid;
    private HorizontalRecyclerView readTrackList;
    private HorizontalRecyclerView seriesList;
    private LinearLayout seriesLayout;
    private View readTrackContainer;
    private SelectHotBrandAdapter hotBrandAdapter;
    private TowWheeledSelectConditionAdapter conditionAdapter;
    private TowWheeledSelectConditionAdapter1 condition1Adapter;
    private ReadTrackAdapter readTrackAdapter;
    private TwoWheeledSelectSeriesAdapter seriesAdapter;
    private SelectHead.DataBean.HotBseriesBean selectedSeries;
    private LinearLayoutManager readTrackLayoutManager;
    private LinearLayoutManager seriesLayoutManager;
    /**
     * Replaced on every resume with the stored history list for the current type.
     */
    private List<Condition> readTrackConditions = new ArrayList<>();
    private SelectHead.DataBean.HotSignsBean selectedBrand;
    private SelectHead.DataBean.SelectTagsBean selectedTag;
    private Condition condition;

    /**
     * Holds "#" followed by one letter per `sign_list` entry in list order; it is cleared and
     * rebuilt on each successful load.
     */
    private List<String> indexLetters = new ArrayList<>();
    private List<SelectHead.DataBean.SignListBeanX> signList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_two_wheeled);

        ButterKnife.bind(this);

        // With no extra the screen behaves as type 1.
        type = getIntent().getIntExtra("mType",1);

        // The header is inflated once and its child views looked up here, so later loads only
        // refill adapters on the same views.
        hotHeaderView = View.inflate(activity,R.layout.layout_two_wheeled_hot,null);

        brandGrid = hotHeaderView.findViewById(R.id.gv_brand);
        conditionGrid = hotHeaderView.findViewById(R.id.gv_condition);
        condition1Grid = hotHeaderView.findViewById(R.id.gv_condition1);
        seriesList = hotHeaderView.findViewById(R.id.rv_series);
        seriesLayout = hotHeaderView.findViewById(R.id.ll_series);
        readTrackContainer = hotHeaderView.findViewById(R.id.ll_read);
        readTrackList = hotHeaderView.findViewById(R.id.rv_read);

        // The request version mirrors the type, e.g. type 2 sends version "2".
        version = type+"";
        // Type 1 gives a three-column second condition grid; any other type gives four.
        if (type == 1){
            txt_title.setText("电瓶车");
            condition1Grid.setNumColumns(3);
        }else {
            txt_title.setText("摩托车");
            condition1Grid.setNumColumns(4);
        }

        readTrackLayoutManager =  new LinearLayoutManager(activity);
        readTrackLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        seriesLayoutManager =  new LinearLayoutManager(activity);
        seriesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        readTrackList.setLayoutManager(readTrackLayoutManager);
        seriesList.setLayoutManager(seriesLayoutManager);

        //字母索引栏
        bar.setHintTextView(mTvSideBarHint).setNeedRealIndex(false);

        listLayoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(listLayoutManager);
        lv.setRefreshListener(this);
        brandAdapter = new TwoWheeledBrandAdapter(activity,type);
        // The brand adapter gets the type too, so rows can differ per variant.
        lv.setAdapterWithProgress(brandAdapter);

        // The header occupies adapter position 0, which is why index jumps add 1 and the scroll
        // handler subtracts 1 when mapping to `sign_list`.
        brandAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return hotHeaderView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // Runs last because the response callback uses the grids, header views and `brandAdapter`
        // set up above.
        loadSelectHead();

    }

    private void loadSelectHead() {
        // `extras` is reused across requests, so it is cleared first to drop parameters left from
        // earlier calls.
        extras.clear();
        extras.put("version",version);
        extras.put("ref","app");

        // Request code 150; the body is parsed into `SelectHead`, and either callback hides the
        // loading view.
        HttpLoader.get(selectIndexUrl, extras, SelectHead.class, 150, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError e) {
                MyToast.showShortToast(activity, "请检查您的网络");
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                selectHead = (SelectHead) response;
                // The hot-brand adapter is created only on the first success; later loads only
                // call `notifyDataSetChanged` on it.
                if (hotBrandAdapter == null){
                    hotBrandAdapter = new SelectHotBrandAdapter(activity, R.layout.layout_two_wheeled_hot_brand_item, selectHead.getData().getHot_signs());
                    brandGrid.setAdapter(hotBrandAdapter);
                }else {
                    hotBrandAdapter.notifyDataSetChanged();
                }
                // The series row shows only when hot series exist; a new adapter and click handler
                // are set on each load.
                if (selectHead.getData().getHot_bseries().size() > 0){
                    seriesLayout.setVisibility(View.VISIBLE);
                    seriesAdapter = new TwoWheeledSelectSeriesAdapter(activity,R.layout.two_wheeled_select_series_item,selectHead.getData().getHot_bseries(),0);
                    seriesList.setAdapter(seriesAdapter);
                    seriesAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                            // The tapped series' value becomes the `id` for the series detail
                            // screen.
                            selectedSeries = seriesAdapter.getItem(position);

                            intent = new Intent(activity, TwoWheeledCarSpecificsActivity.class);
                            intent.putExtra("id", selectedSeries.getValue());
                            intent.putExtra("mType", type);
                            activity.startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    });
                }else {
                    seriesLayout.setVisibility(View.GONE);
                }
                // Both condition grids read the same tag list. The first grid is filled only for
                // type 1, while the second is filled for every type with the type passed in. Only
                // the first grid is hidden when there are no tags.
                if (selectHead.getData().getSelect_tags().size() > 0){
                    conditionGrid.setVisibility(View.VISIBLE);
                    if (type == 1){
                        conditionAdapter = new TowWheeledSelectConditionAdapter(activity,R.layout.select_head_condition_item,selectHead.getData().getSelect_tags());
                        conditionGrid.setAdapter(conditionAdapter);
                    }
                    condition1Adapter = new TowWheeledSelectConditionAdapter1(activity,R.layout.select_head_condition_item,selectHead.getData().getSelect_tags(),type);
                    condition1Grid.setAdapter(condition1Adapter);
                }else {
                    conditionGrid.setVisibility(View.GONE);
                }
                // Runs after `selectHead` is set, since it reads `sign_list` from it.
                updateBrandList();
            }
        });
    }

    private void updateBrandList(){
        indexLetters.clear();
        signList = selectHead.getData().getSign_list();
        int size = signList.size();
        // "#" is first, so pressing it maps to the header and not to a brand letter.
        indexLetters.add("#");
        for (int i = 0; i < size; i++) {
            String letter = signList.get(i).getLetter();
            indexLetters.add(letter);
        }
        // Clearing before `addAll` replaces the rows, so a refresh does not append duplicates.
        brandAdapter.clear();
        brandAdapter.addAll(signList);
        brandAdapter.notifyDataSetChanged();

        bar.setIndexLetters(indexLetters).invalidate();

        // Hides the loading view only after the list and index bar have been refilled.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        brandGrid.setOnItemClickListener(this);
        conditionGrid.setOnItemClickListener(this);
        condition1Grid.setOnItemClickListener(this);
        // Only `onIndexPressed` does work here; releasing the bar does nothing.
        bar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                if (brandAdapter != null) {
                    // `getPositionByLetter` gives a data position, or -1 when no brand has that
                    // letter. Adding 1 skips the header: a letter at data position 2 scrolls to
                    // adapter position 3.
                    int selection = brandAdapter.getPositionByLetter(text);
                    if (selection != -1) {
                        listLayoutManager.scrollToPositionWithOffset(selection + 1, 0);

                    }

                    // "#" has no brand rows, so it scrolls to the header at position 0.
                    if (text.equals("#")) {
                        listLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }

            @Override
            public void onMotionEventEnd() {

            }
        });

        lv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (listLayoutManager != null) {
                    int index = listLayoutManager.findFirstVisibleItemPosition();
                    // The bar is given the raw adapter position of the first visible row, header
                    // included.
                    bar.setSelectedPosition(index).invalidate();
                    if (index >= 1) {//位置0是头部，之后是第index个分类
                        rl_decoration.setVisibility(View.VISIBLE);
                        // Example: first visible position 3 shows the letter of `sign_list` entry
                        // 2 in the pinned decoration.
                        tv_letter.setText(selectHead.getData().getSign_list().get(index - 1).getLetter());
                    } else {
                        rl_decoration.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; it closes the screen with the back animation.
        switch (v.getId()){
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on which header grid was tapped; each case opens a detail screen carrying
        // `mType`.
        switch (parent.getId()){
            case R.id.gv_brand:
                selectedBrand = hotBrandAdapter.getItem(position);

                intent = new Intent(activity,TwoWheeledBrandSpecificsActivity.class);
                intent.putExtra("mType", type);
                intent.putExtra("name", selectedBrand.getSignname());
                // The brand detail screen gets the brand's name and value as `name` and `id`.
                intent.putExtra("id", selectedBrand.getValue());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in,R.anim.open_out);
                break;
            case R.id.gv_condition:
                selectedTag = conditionAdapter.getItem(position);
                condition = new Condition();
                condition.setType(selectedTag.getType());
                condition.setValue(selectedTag.getValue());
                condition.setName(selectedTag.getTxt());

                intent = new Intent(activity,TwoWheeledConditionActivity.class);
                intent.putExtra("mType", type);
                // A `condition` extra is attached only when the tag value is not "0"; otherwise
                // the condition screen receives only `mType`.
                if (!selectedTag.getValue().equals("0")){
                    intent.putExtra("condition",condition);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.open_in,R.anim.open_out);
                break;
            case R.id.gv_condition1:
                // For type 1 the tapped position is shifted by five into the shared tag list, so
                // position 0 reads tag 5; for other types positions map directly.
                if (type == 1){
                    selectedTag = condition1Adapter.getItem(position + 5);
                }else {
                    selectedTag = condition1Adapter.getItem(position);
                }
                condition = new Condition();
                condition.setType(selectedTag.getType());
                condition.setValue(selectedTag.getValue());
                condition.setName(selectedTag.getTxt());

                intent = new Intent(activity,TwoWheeledConditionActivity.class);
                intent.putExtra("mType", type);
                // Same rule as the first grid: a tag whose value is "0" opens the condition screen
                // without a `condition` extra.
                if (!selectedTag.getValue().equals("0")){
                    intent.putExtra("condition",condition);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.open_in,R.anim.open_out);
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        // Sets a light-mode status bar with a white background.
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void onRefresh() {
        // Scrolls to the top before reloading, so the list starts at the header once new data
        // arrives.
        lv.setRefreshing(true);
        listLayoutManager.scrollToPositionWithOffset(0,0);
        loadSelectHead();
    }

    @Override
    public void onResume() {
        super.onResume();

        // History is kept per type: type 1 reads "TwoWheeledSeriesList_D", and other types read
        // "TwoWheeledSeriesList_MT".
        if (type == 1){
            readTrackConditions = ListDataSave.getList("TwoWheeledSeriesList_D", Condition.class);
        }else {
            readTrackConditions = ListDataSave.getList("TwoWheeledSeriesList_MT", Condition.class);
        }

        // The row is rebuilt on each resume so it reflects the stored list whenever the screen
        // returns; it is hidden when the list is empty.
        if (readTrackConditions.size() > 0){
            readTrackContainer.setVisibility(View.VISIBLE);
            readTrackAdapter = new ReadTrackAdapter(activity,R.layout.layout_read_track_item,readTrackConditions);
            readTrackList.setAdapter(readTrackAdapter);
            readTrackAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                    intent = new Intent(activity,TwoWheeledCarSpecificsActivity.class);
                    // The clicked history entry's value is sent as the series `id`, the same extra
                    // the hot-series row uses.
                    intent.putExtra("id",readTrackConditions.get(position).getValue());
                    intent.putExtra("mType", type);
                    activity.startActivity(intent);
                    overridePendingTransition(R.anim.open_in,R.anim.open_out);
                }
            });
        }else {
            readTrackContainer.setVisibility(View.GONE);
        }

    }
}
