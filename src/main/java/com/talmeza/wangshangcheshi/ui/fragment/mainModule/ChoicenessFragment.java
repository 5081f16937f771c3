/*
 * Shows a two-column grid of column articles, with a horizontal strip of column types above it.
 * Both are filled by HTTP requests that start when the view is created. The fields page and typeId
 * hold the query for the next articles request. Paging, pull-to-refresh and type taps change them
 * and then call loadChoiceness, which replaces the grid on page 1 and appends on later pages.
 * createView must run before initData, because it builds both adapters that initData attaches
 * click listeners to.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ChoicenessItem;
import com.talmeza.wangshangcheshi.bean.ChoicenessTypeItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.adapter.ChoicenessDataListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ChoicnessItemAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.decoration.SpaceDecoration;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;

public class ChoicenessFragment extends BaseFragment implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private String typeUrl = "https://apis.autoportal.example/news/hot-column-list/list";
    private String infoUrl = "https://apis.autoportal.example/news/hot-column-list/info-list";

    private ChoicenessDataListAdapter dataAdapter;
    private ChoicnessItemAdapter typeAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Page number of the latest articles request. Page 1 rebuilds the grid, higher pages append,
     * and a failed request rolls the number back.
     */
    private int page = 1;
    /**
     * Column type id sent with each articles request. "0" is the start value and also the value
     * restored when the selected type is tapped again.
     */
    private String typeId = "0";
    private Intent intent;
    private ChoicenessItem.DataDTO selectedItem;
    /**
     * Read from the "inType" argument: 0 hides the back button and any other value shows it.
     */
    private int inType;

    @BindView(R.id.ib_back) ImageButton ib_back;
    @BindView(R.id.rv_data) EasyRecyclerView rv_data;
    @BindView(R.id.rv_item) RecyclerView rv_item;
    @BindView(R.id.loading_view) View loading_view;
    @BindView(R.id.rl) View rl;

    /**
     * 获取专栏列表
     */
    private void loadChoiceness() {
        // The shared extras map is cleared first, so no parameter from an earlier request carries
        // over into this one.
        extras.clear();
        extras.put("page", page + "");
        extras.put("id", typeId);
        HttpLoader.get(infoUrl, extras, ChoicenessItem.class, 400, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int resultId, RBResponse mJavaBeanInfo) {
                ChoicenessItem choicenessItem = (ChoicenessItem) mJavaBeanInfo;
                // Only the first page replaces the grid; items from page 2 onward are appended
                // after the ones already shown.
                if(page == 1) {
                    dataAdapter.clear();
                }
                dataAdapter.addAll(choicenessItem.getData());
                dataAdapter.notifyDataSetChanged();
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }

            // On error the page number goes back to its last loaded value, and the refresh
            // spinner and loading view stop.
            @Override
            public void onGetResponseError(int resultId, VolleyError mError) {
                // Example: if page 3 fails, page returns to 2, so the next load-more asks for 3
                // again, and the load-more footer is paused. A failed first page leaves page at 1.
                if (page > 1) {
                    page--;
                    dataAdapter.pauseMore();
                }
                if (rv_data != null) {
                    rv_data.setRefreshing(false);
                }
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取栏目类型
     */
    private void loadTypes() {
        HttpLoader.get(typeUrl, null, ChoicenessTypeItem.class, 401, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int resultId, RBResponse mJavaBeanInfo) {
                ChoicenessTypeItem choicenessTypeItem = (ChoicenessTypeItem) mJavaBeanInfo;
                // The type strip is fully replaced on each success; a failed request leaves it as
                // it was.
                typeAdapter.clear();
                typeAdapter.replaceAll(choicenessTypeItem.getData());
            }
            @Override
            public void onGetResponseError(int resultId, VolleyError mError) {}
        });
    }

    @Override
    public void initData() {
        ib_back.setOnClickListener(this);
        dataAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedItem = dataAdapter.getItem(position);
                // Only types 0 and 1 open a screen. Any other type starts nothing, although the
                // transition animation call below still runs.
                if (selectedItem.getType() == 0) {
                    intent = new Intent(context, NewDetaActivity.class);
                    intent.putExtra("id", selectedItem.getId());
                    startActivity(intent);
                } else if (selectedItem.getType() == 1) {
                    intent = new Intent(context, WebVideoPlayActivity.class);
                    intent.putExtra("id", selectedItem.getId());
                    startActivity(intent);
                }
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        typeAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Tapping the already selected type clears it and sets typeId back to "0". Tapping
                // another type selects it through the adapter and uses its id. Either way the list
                // restarts at page 1.
                if (typeAdapter.getItem(position).isStatus()) {
                    typeAdapter.getItem(position).setStatus(false);
                    typeAdapter.notifyDataSetChanged();
                    typeId = "0";
                } else {
                    typeAdapter.selectItem(position);
                    typeId = typeAdapter.getItem(position).getId();
                }
                page = 1;
                loadChoiceness();
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_choiceness, null);
        ButterKnife.bind(this, rootView);

        // Without arguments, inType stays 0, but the back button keeps whatever visibility the
        // layout gives it.
        if (getArguments() != null) {
            inType = getArguments().getInt("inType", 0);
            if (inType == 0) {
                ib_back.setVisibility(View.GONE);
            } else {
                ib_back.setVisibility(View.VISIBLE);
            }
        }

        //设置专栏列表
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_data.setLayoutManager(gridLayoutManager);
        dataAdapter = new ChoicenessDataListAdapter(getActivity());
        rv_data.setAdapterWithProgress(dataAdapter);
        rv_data.addItemDecoration(new SpaceDecoration(UIUtils.dp2px(4.0F)));
        rv_data.setEmptyView(R.layout.layout_empty);

        // The footer layout triggers this fragment's onLoadMore, and setNoMore(null) sets no
        // end-of-list view.
        dataAdapter.setMore(R.layout.load_progress_foot, this);
        dataAdapter.setNoMore(null);

        rv_data.setRefreshListener(this);

        //设置栏目类别列表
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_item.setLayoutManager(layoutManager);

        typeAdapter = new ChoicnessItemAdapter(context, R.layout.fragment_choiceness_type_item, null);
        rv_item.setAdapter(typeAdapter);

        // Both requests start here, before initData adds the click listeners. The first articles
        // request uses page 1 and typeId "0".
        loadTypes();
        loadChoiceness();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // A tap that ButtonUtil reports as a repeated click is ignored, so a double tap does not
        // finish the activity twice.
        if (ButtonUtil.isRepeatClick()) return;
        switch (v.getId()) {
            case R.id.ib_back:
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before loading; the error callback undoes the increment.
        page++;
        loadChoiceness();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 but keeps the current typeId, so the selected type
        // stays in effect.
        rv_data.setRefreshing(true);
        page = 1;
        loadChoiceness();
    }
}
