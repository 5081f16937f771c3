/*
 * Shows the user's saved news items in a paged list with pull-to-refresh, and lets them select and
 * delete items in an edit mode switched by the host MyCollectActivity. createView builds the views
 * and starts the first load through onRefresh. initData then wires the button clicks, the item
 * clicks and the activity's edit-mode callback. Each fetched page is added both to items and to
 * the adapter, and the selection and delete code walks items, so the two lists must stay in step.
 * Every request reuses the page counter, the shared params map and the session id read from
 * preferences.
 */
package com.talmeza.wangshangcheshi.ui.fragment.myCollect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CollectInformation;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.MyCollectActivity;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CollectInformationViewHolder;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CollectInformationFragment extends BaseFragment implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Prefix for the log lines written on request errors and on delete responses.
     */
    private static final String TAG9 = "CollectInformationFragment";
    /**
     * Mirror of the adapter's rows. The select-all, delete and edit-mode loops walk this list, so
     * each add or remove here is matched on the adapter.
     */
    public List<CollectInformation.DataEntity> items = new ArrayList<>();
    private EasyRecyclerView recyclerView;
    private CollectInformationAdapter adapter;
    private CollectInformation collectInformation;
    /**
     * Request parameters reused across calls: loadData overwrites its keys, and deleteSelected
     * clears the map first.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Number of the next page to request. onRefresh leaves it at 2, and each onLoadMore bumps it
     * after the request is built.
     */
    private int page = 1;
    /**
     * Session token, read again from preferences before every request. An empty value makes
     * loadData send nothing.
     */
    private String sessionId5;
    private FrameLayout loadingView;
    private LinearLayout selectLayout;
    private TextView allButton;
    private TextView deleteButton;
    /**
     * Ids of the checked items joined with underscores. The delete button builds it and
     * deleteSelected sends it.
     */
    private String selectedIds;
    /**
     * State of the select-all button. Each click flips it and applies the new value to every item,
     * whatever the user toggled one by one.
     */
    private boolean allSelected;
    private MyCollectActivity activity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View emptyView;

    @Override
    public void initData() {
        allButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CollectInformation.DataEntity dataEntity = adapter.getItem(position);
                // In edit mode (alter is set on each item by applyEditMode), a tap toggles the
                // item's check mark. Otherwise it opens the item's detail with its url, id, image,
                // share title and query url.
                if (dataEntity.isAlter()){
                    if (dataEntity.isSelect()){
                        dataEntity.setSelect(false);
                    } else {
                        dataEntity.setSelect(true);
                    }
                    // Redraws the whole list so the changed check mark shows.
                    adapter.notifyDataSetChanged();
                } else {
                    openNewsDetail(dataEntity.getUrl(), dataEntity.getId(), dataEntity.getImgurl(), dataEntity.getSharetitle(), dataEntity.getQueryUrl());
                }
            }
        });

        // 给activity设置回调接口，用于编辑模式的改变
        activity = (MyCollectActivity) context;
        // The activity calls applyEditMode with true on entering edit mode and with false on
        // leaving it.
        activity.setEditListener(new MyCollectActivity.Select1() {
            @Override
            public void applyEditMode(boolean isEdit) {
                if (isEdit) {
                    selectLayout.setVisibility(View.VISIBLE);
                    // 如果点击编辑为编辑模式，禁掉刷新
                    swipeRefreshLayout.setEnabled(false);
                    // Stops load-more so no page is appended while the user is selecting items.
                    adapter.stopMore();
                } else {
                    // Only leaving edit mode restarts the load-more stopped above; the host also
                    // calls this with false on every page swipe.
                    if (selectLayout.getVisibility() == View.VISIBLE) {
                        adapter.resumeMore();
                    }
                    selectLayout.setVisibility(View.GONE);
                    swipeRefreshLayout.setEnabled(true);
                }

                // Sets the editable flag on every loaded item, so a tap either toggles selection
                // or opens the detail.
                for (int i = 0; i < items.size(); i++) {
                    if (isEdit) {
                        items.get(i).setAlter(true);
                    } else {
                        items.get(i).setAlter(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View createView() {
        // rootView is the inherited field. Every view below must be assigned before onRefresh runs
        // at the end, because it uses adapter and loadingView.
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CollectInformationAdapter(getActivity());
        recyclerView.setAdapterWithProgress(adapter);
        // Reaching the end of the list with this footer calls onLoadMore on this fragment.
        // view_nomore is the footer used when there are no more pages.
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);
        // Kept so that edit mode can disable and re-enable pull-to-refresh.
        swipeRefreshLayout = recyclerView.getSwipeToRefresh();

        loadingView = (FrameLayout) rootView.findViewById(R.id.loading_view);
        selectLayout = (LinearLayout) rootView.findViewById(R.id.ll_select);
        allButton = (TextView) rootView.findViewById(R.id.but_all);
        deleteButton = (TextView) rootView.findViewById(R.id.but_delete);
        // Shown by the recycler view in place of the rows when the list is empty, with the
        // empty-collection message.
        emptyView = View.inflate(context, R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(context.getString(R.string.empty_collect));
        recyclerView.setEmptyView(emptyView);
        sessionId5 = SharedPreferencesUitl.getString(context, "session_id", "");

        // Starts loading page 1 as soon as the view is built.
        onRefresh();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_all:
                // 全选与反选
                if (allSelected) {
                    allSelected = false;
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSelect(false);
                    }
                } else {
                    allSelected = true;
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSelect(true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.but_delete:
                // Joins the checked ids with underscores: ids 3 and 7 give "3_7_", which the test
                // below trims to "3_7".
                StringBuilder sb = new StringBuilder();
                for (CollectInformation.DataEntity dataEntity : items) {
                    if (dataEntity.isSelect()) {
                        sb.append(dataEntity.getId()).append("_");
                    }
                }
                selectedIds = sb.toString();
                // With nothing checked the string is empty and fails this test, so a "please
                // select" toast appears instead of a request.
                if (selectedIds.length()>1 && selectedIds.endsWith("_")){
                    selectedIds = selectedIds.substring(0,selectedIds.length() - 1);
                    deleteSelected();
                } else {
                    MyToast.showShortToast(context, "请选择");
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        //加载更多
        loadData();
        page++;
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        page = 1;
        adapter.clear();
        items.clear();
        loadData();
        page = 2;
    }

    /**
     * Posts a getmylike request of type news for the current page and appends the returned items
     * to both items and the adapter.
     */
    public void loadData() {
        sessionId5 = SharedPreferencesUitl.getString(context, "session_id", "");
        // With no stored session no request is sent, but the loading view is still hidden below.
        if (!sessionId5.isEmpty()) {
            params.put("act", "getmylike");
            params.put("session_id", sessionId5);
            params.put("type", "news");
            params.put("page", "" + page);
            HttpLoader.post("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", params, CollectInformation.class, 259, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
                    LogUtils.error(TAG9 + requestCode);
                }

                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                    collectInformation = (CollectInformation) response;
                    // Code 202 makes it run ReLogin and then send the same request again, with the
                    // same page.
                    if (collectInformation.getCode() == 202) {
                        ReLogin reLogin = new ReLogin();
                        reLogin.relogin(context);
                        loadData();
                    } else {
                        // Both branches hand the page to the adapter, whether or not it is empty.
                        items.addAll(collectInformation.getData());
                        if (collectInformation.getData().size() > 0) {
                            adapter.addAll(collectInformation.getData());
                        } else {
                            adapter.addAll(collectInformation.getData());
                        }
                        // Only a non-empty page changes the edit controls.
                        updateEditButton();
                    }
                }
            }, false);
        }
        // Runs after post returns, whether or not a request was sent.
        loadingView.setVisibility(View.GONE);
    }

    /**
     * When the latest page has rows, resets the host activity: its but_edit label becomes 编辑,
     * checkboxVisible and normalMode are set to true, and the select bar is hidden.
     */
    private void updateEditButton() {
        if (collectInformation.getData().size() > 0) {
            TextView textView = (TextView) activity.findViewById(R.id.but_edit);
            textView.setText("编辑");
            activity.checkboxVisible = true;
            activity.normalMode = true;
            selectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a delmylike request with selectedIds. If the server reports success, removes the
     * checked items from both lists.
     */
    public void deleteSelected() {
        sessionId5 = SharedPreferencesUitl.getString(context, "session_id", "");
        // Cleared first so that no page key left by loadData is sent with the delete.
        params.clear();
        params.put("act", "delmylike");
        params.put("session_id", sessionId5);
        params.put("id", selectedIds);
        params.put("type", "news");
        HttpLoader.post("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", params, Status.class, 261, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                LogUtils.error(requestCode + TAG9);
                Status status = (Status) response;
                // Code 202 runs ReLogin and sends the same delete again.
                if (status.getCode() == 202) {
                    ReLogin reLogin = new ReLogin();
                    reLogin.relogin(context);
                    deleteSelected();
                } else {
                    if (status.getData().getStatus()) {
                        // Iterator.remove drops items from the list being walked without a
                        // ConcurrentModificationException, and each removed item is also removed
                        // from the adapter.
                        Iterator<CollectInformation.DataEntity> iterator = items.iterator();
                        while (iterator.hasNext()) {

                            CollectInformation.DataEntity dataEntity = iterator.next();
                            if (dataEntity.isSelect()) {
                                iterator.remove();
                                adapter.remove(dataEntity);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // When the last item is gone, edit mode is ended here: the edit label is
                        // reset, normalMode is set, the select bar is hidden and refresh is
                        // enabled again.
                        if (items.size() == 0) {
                            TextView textView = (TextView) getActivity().findViewById(R.id.but_edit);
                            textView.setText("编辑");
                            MyCollectActivity collectActivity = (MyCollectActivity) getActivity();
                            collectActivity.normalMode = true;
                            selectLayout.setVisibility(View.GONE);
                            swipeRefreshLayout.setEnabled(true);
                        }
                    }
                }
            }
        }, false);
    }

    /**
     * Adapter that makes a CollectInformationViewHolder for each row. List handling comes from
     * RecyclerArrayAdapter.
     */
    public class CollectInformationAdapter extends RecyclerArrayAdapter<CollectInformation.DataEntity> {
        public CollectInformationAdapter(Context context) {
            super(context);
        }


        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new CollectInformationViewHolder(viewGroup);
        }

    }
}
