/*
 * Shows the signed-in user's followed car models in a paged pull-to-refresh list and lets them
 * delete several at once. createView builds the list, registers for ConditionEvent and starts a
 * load. onRefresh and onLoadMore drive loadConcernModels through the shared page counter, and each
 * reply is appended to both dataList and the adapter. A ConditionEvent switches edit mode on or
 * off. In edit mode, row taps toggle selection, and the all and delete buttons work over dataList.
 * A successful delete removes the selected rows locally. refreshGeneration stamps each request so
 * that replies from before the latest refresh are ignored.
 */
package com.talmeza.wangshangcheshi.ui.fragment.concern;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ConcernModel;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CarModelHolder;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 说明: 关注车款界面
 */
public class CarModel extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, View.OnClickListener {
    private EasyRecyclerView recyclerView;

    private ConcernModelAdapter adapter;
    /**
     * Mirrors the adapter's rows in load order. Select-all, the delete-id builder and the
     * post-delete removal all walk this list, so every load appends here and to the adapter
     * together.
     */
    public List<ConcernModel.DataEntity> dataList = new ArrayList<>();
    private LinearLayout selectLayout;
    private TextView allButton, deleteButton;
    private ConcernModel concernModel;
    /**
     * Shared by the list and delete requests. Each request clears it first so that keys such as
     * page or id from the other request do not carry over.
     */
    private HashMap<String, String> params = new HashMap<>();

    private String sessionId3;
    /**
     * Page number the next loadConcernModels call sends. After onRefresh it is 2, and each
     * onLoadMore sends the current value before moving it up by one.
     */
    private int page = 1;
    /**
     * Counts refreshes; replies to requests made before the latest refresh are dropped.
     */
    private int refreshGeneration = 0;
    private FrameLayout loadingView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View emptyView;
    /**
     * 标识是否点击全选按钮, false表示没有全选,true表示已经全选
     */
    private boolean but_all_status = false;

    /**
     * Wires the list with a progress adapter, a load-more footer, a no-more footer and an empty
     * view, and hooks up refresh and the two edit buttons. It registers this fragment on EventBus,
     * which onDestroy undoes, then starts a page-1 load before returning the root view.
     */
    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_news, null);

        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);

        swipeRefreshLayout = recyclerView.getSwipeToRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ConcernModelAdapter(getActivity());

        recyclerView.setAdapterWithProgress(adapter);

        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);

        recyclerView.setRefreshListener(this);

        emptyView = View.inflate(context, R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(context.getString(R.string.empty_concern_model));
        recyclerView.setEmptyView(emptyView);

        loadingView = (FrameLayout) rootView.findViewById(R.id.loading_view);
        selectLayout = (LinearLayout) rootView.findViewById(R.id.ll_select);
        allButton = (TextView) rootView.findViewById(R.id.but_all);
        deleteButton = (TextView) rootView.findViewById(R.id.but_delete);

        sessionId3 = SharedPreferencesUitl.getString(context, "session_id", "");

        allButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        EventBus.getDefault().register(this);

        onRefresh();
        return rootView;
    }

    @Override
    public void initData() {
        // 对 recyclerView 的 item 进行监听
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A row's alter flag is set while edit mode is on. In that state a tap flips its
                // select flag and redraws. Otherwise the tap opens the detail screen with the
                // row's id and title and a custom transition.
                ConcernModel.DataEntity data = adapter.getItem(position);
                // 如果当前 item 已进入编辑状态,则点击选择或取消选择
                if (data.isAlter()) {
                    // 如果当前 item 选中,则取消选中,否则选中当前item
                    if (data.isSelect()) {
                        data.setSelect(false);
                    } else {
                        data.setSelect(true);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(context, CarModelSpecifisActivity1.class);
                    intent.putExtra("id", adapter.getItem(position).getId());
                    intent.putExtra("name", adapter.getItem(position).getTitle());
                    context.startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        this.sessionId3 = SharedPreferencesUitl.getString(context, "session_id", "");
        if (sessionId3.equals("")) {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);

            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        adapter.clear();
        dataList.clear();
        refreshGeneration++;
        page = 1;
        loadConcernModels();
        page = 2;
    }

    /**
     * Sends one request for the value page holds at call time, re-reading session_id first. With
     * no stored session it only clears the adapter and sends nothing.
     */
    public void loadConcernModels() {
        params.clear();
        sessionId3 = SharedPreferencesUitl.getString(context, "session_id", "");
        if (sessionId3.isEmpty()) {
            adapter.clear();
        } else {
            params.put("act", "getfocus");
            params.put("type", "model");
            params.put("session_id", sessionId3);
            params.put("page", page + "");
            // Both values are captured now because page and refreshGeneration may have changed by
            // the time the reply arrives.
            final int requestPage = page;
            final int generation = refreshGeneration;
            HttpLoader.get("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", params, ConcernModel.class, 273,
                    new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseError(int what, VolleyError error) {
                            // A failure only shows a toast; the list and page counter are left as
                            // they are.
                            MyToast.showShortToast(context, "请检查您的网络");
                        }

                        @Override
                        public void onGetResponseSuccess(int what, RBResponse response) {
                            // A reply from before the latest refresh would append stale rows to
                            // the reloaded list, so it is discarded.
                            if (generation != refreshGeneration) {
                                return;
                            }
                            concernModel = (ConcernModel) response;
                            // On code 202, ReLogin.relogin is called and the same page is
                            // requested again. page is swapped to requestPage for that call and
                            // restored afterwards, so later onLoadMore calls keep their place. For
                            // example, if page 2 was requested and page is now 3, the retry sends
                            // 2 and page returns to 3.
                            if (concernModel.getCode() == 202) {
                                ReLogin reLogin = new ReLogin();
                                reLogin.relogin(context);
                                int nextPage = page;
                                page = requestPage;
                                loadConcernModels();
                                page = nextPage;
                            } else {
                                // A visible select bar means edit mode is on, so new rows are
                                // marked alter and become selectable like the rows already shown.
                                if (selectLayout.getVisibility() == View.VISIBLE) {
                                    for (int i = 0; i < concernModel.getData().size(); i++) {
                                        concernModel.getData().get(i).setAlter(true);
                                    }
                                }
                                dataList.addAll(concernModel.getData());
                                loadingView.setVisibility(View.GONE);
                                adapter.addAll(concernModel.getData());
                            }
                        }
                    },
                    true);
        }
    }

    @Override
    public void onLoadMore() {
        loadConcernModels();
        page++;
    }

    /**
     * 删除关注车款网络请求
     *
     * @param ids: 需要删除的车款id 格式为: id_id_id
     */
    public void deleteConcernModels(String ids) {
        // The session id used here is the one read at the last load or resume; it is not re-read.
        params.clear();
        params.put("act", "delmycar");
        params.put("session_id", sessionId3);
        params.put("id", ids);
        params.put("type", "model");

        HttpLoader.post("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",
                params,
                Status.class,
                258,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int what, VolleyError error) {
                        MyToast.showShortToast(context, "请检查您的网络");
                    }

                    @Override
                    public void onGetResponseSuccess(int what, RBResponse response) {
                        Status status = (Status) response;
                        // 删除成功
                        if (status.getData().getStatus()) {
                            // Selected rows are removed from dataList through the iterator, which
                            // avoids a ConcurrentModificationException, and the same objects are
                            // removed from the adapter.
                            Iterator<ConcernModel.DataEntity> iterator = dataList.iterator();
                            while (iterator.hasNext()) {
                                ConcernModel.DataEntity data = iterator.next();
                                if (data.isSelect()) {
                                    iterator.remove();
                                    adapter.remove(data);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // When no rows remain, edit mode is left: the host activity's but_edit
                            // label goes back to 编辑 and the select bar is hidden.
                            if (dataList.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                TextView edit_liner = (TextView) getActivity().findViewById(R.id.but_edit);
                                edit_liner.setText("编辑");
                                selectLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                },
                false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_all: {
                // Each press flips but_all_status and sets every loaded row's select flag to the
                // new value.
                if (but_all_status == true) {
                    but_all_status = false;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(false);
                    }
                } else {
                    but_all_status = true;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            }

            case R.id.but_delete: {
                // Each selected id is appended with a trailing underscore, so ids 12 and 34 give
                // "12_34_". With nothing selected the string is empty and a prompt is shown
                // instead.
                StringBuilder builder = new StringBuilder();
                for (ConcernModel.DataEntity item : dataList) {
                    if (item.isSelect()) {
                        builder.append(item.getId() + "_");
                    }
                }
                String ids = builder.toString();
                if (ids.length() <= 1 || !ids.endsWith("_")) {
                    MyToast.showShortToast(context, "请选择");
                } else {
                    // The final underscore is cut, so "12_34_" is sent as "12_34", the id_id_id
                    // form that deleteConcernModels documents.
                    deleteConcernModels(ids.substring(0, ids.length() - 1));
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in createView so the bus no longer delivers ConditionEvent to
        // this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Text "1" enters edit mode: the select bar is shown, pull-to-refresh is disabled and every
     * row is marked alter. "0" reverses all three. Any other text leaves the bar and refresh
     * unchanged but still clears alter on every row, because the loop treats everything except "1"
     * as off.
     */
    public void onEventMainThread(ConditionEvent
                                          conditionEvent) {
        String text = conditionEvent.getText();
        if (text.equals("1")) {
            selectLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setEnabled(false);
        } else if (text.equals("0")) {
            selectLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(true);
        }
        for (int i = 0; i < dataList.size(); i++) {

            if (text.equals("1")) {
                dataList.get(i).setAlter(true);
            } else {
                dataList.get(i).setAlter(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Row adapter whose view holders are CarModelHolder instances built with the fragment's
     * context.
     */
    public class ConcernModelAdapter extends RecyclerArrayAdapter<ConcernModel.DataEntity> {

        public ConcernModelAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new CarModelHolder(parent, CarModel.this.context);
        }
    }
}
