/*
 * Shows a paged list of comments for the source id held by the host OwnersCommentsActivity1,
 * sorted by the "type" argument. createView binds the views, reads sid and type, sets up the
 * adapter with its load-more footer and starts the first request. onLoadMore then raises page and
 * requests again. loadComments fills the inherited extras map and appends each successful reply to
 * the adapter. page, extras and adapter are the state these methods share.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.OwnersComments;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.OwnersCommentsActivity1;
import com.talmeza.wangshangcheshi.ui.adapter.OwnersCommentsListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class OwnersCommentsFragment extends BaseFragment implements  RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;



    private OwnersCommentsListAdapter adapter;

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new OwnersCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int type;
    private String sid;

    private OwnersComments ownersComments;
    private void loadComments() {
        // Clearing first means only the four keys below are sent, whatever an earlier call left in
        // the shared map.
        extras.clear();
        extras.put("act", "getdianping");
        extras.put("sid", sid);
        extras.put("sort", type+"");
        extras.put("page",  String.valueOf(page));
        String rPath = "https://api.carmarket.example/services/mobile/api.php?api=mobile.app_v4.data&app_version=5.3.0";

        // The id passed along is 282 plus type, so type 0 sends 282 and type 1 sends 283.
        HttpLoader.get(rPath, extras, OwnersComments.class, 281+type+1,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int method, RBResponse response) {
                        ownersComments = (OwnersComments) response;
                        adapter.addAll(ownersComments.getData().getDianping());
                        // Every success sets a no-more footer: the no-data layout only when page 1
                        // came back empty, view_nomore in all other cases.
                        if (ownersComments.getData().getDianping().size() == 0 &&page == 1) {
                            adapter.setNoMore(R.layout.oc_no_data_loayout);
                        } else {
                            adapter.setNoMore(R.layout.view_nomore);
                        }
                    }

                    @Override
                    public void onGetResponseError(int method, VolleyError error) {
                        // On page 1 nothing is rolled back or paused, and only the toast shows.
                        if (page > 1) {
                            page--;
                            adapter.pauseMore();
                        }
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    @Override
    public void initData() {


    }

    @Override
    public View createView() {
        View view = View.inflate(context,R.layout.owners_comments1,null);
        ButterKnife.bind(this, view);
        // The host must be OwnersCommentsActivity1, or this cast throws ClassCastException. sid is
        // read once here and reused for every page.
        sid = ((OwnersCommentsActivity1)getActivity()).sourceId;
        Bundle bundle = getArguments();
        // A missing "type" key gives 0.
        type = bundle.getInt("type",0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OwnersCommentsListAdapter(context);
        mRecyclerView.setAdapterWithProgress(adapter);
        // Registers this fragment as the footer's listener, which is how onLoadMore gets called.
        adapter.setMore(R.layout.load_progress_foot, this);
        mRecyclerView.setRefreshing(false);
        loadComments();
        return view;
    }

    /**
     * Starts at 1, so the first request from createView asks for page 1.
     */
    private int page = 1;
    @Override
    public void onLoadMore() {
        // page is raised before the request, so the second call sends page 2. A failed request
        // steps it back.
        page++;
        loadComments();
    }
}
