/*
 * Shows one author's short videos in a two-column staggered grid that loads from a remote list
 * endpoint one page at a time. createView binds the views, builds the adapter, reads the author,
 * type and request code from the arguments and fetches page 1. Scrolling to the end calls
 * onLoadMore, which bumps page and fetches again. Each successful page is added both to the
 * adapter and to videoList, and a tap hands that whole list, the tapped position and the current
 * page to the vertical video player.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkSmallVideoItem;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.VerticalVideoActivity;
import com.talmeza.wangshangcheshi.ui.adapter.NewsSmallVideoListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.WeakDataHolder;

import java.util.ArrayList;
import java.util.List;

/**车标小视频
 */


public class FragmentCarMarkSmallVideoContent extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener{
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv_item_news;
    @BindView(R.id.loading_view)
    FrameLayout loading_view;
    /**
     * 没有数据布局
     */
    @BindView(R.id.no_data)
    View no_data;
   @BindView(R.id.tv_data)
    TextView tv_data;
    private NewsSmallVideoListAdapter adapter;
    private String type;
    private int page=1;
    private String authorId;
    /**
     * Grows alongside the adapter with the same items in the same order, and it is the list handed
     * to the player.
     */
    private List<NewsDetail> videoList  = new ArrayList<>();
    private String category;
    private int requestCode;
    public String url ="https://apis.cheshi.com/user/person/cheshihao-list";
    private CarMarkSmallVideoItem response;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FragmentCarMarkSmallVideoContent();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData() {
        // Uses adapter, so it relies on createView having created it first.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), VerticalVideoActivity.class);
                // The list goes through WeakDataHolder under the key "videoUrlList" instead of the
                // intent, and page and author_id are sent with it, so the player gets the paging
                // state as it stands at tap time.
                WeakDataHolder.getInstance().put("videoUrlList", videoList);
                intent.putExtra("page", page);
                intent.putExtra("position", position);
                intent.putExtra("author_id", authorId);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);

            }
        });
    }
    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_small_video, null);
        ButterKnife.bind(this, rootView);
        tv_data.setVisibility(View.VISIBLE);
        tv_data.setText("暂无数据");
        lv_item_news.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        lv_item_news.setAdapterWithProgress(adapter=new NewsSmallVideoListAdapter(getActivity(), 0));
        // setMore registers this fragment as the load-more listener with a footer layout, and
        // setNoMore(null) gives no end-of-list view.
        adapter.setMore(R.layout.load_progress_foot,this);
        adapter.setNoMore(null);
        lv_item_news.setEnabled(false);
        type=getArguments().getString("type");
        authorId=getArguments().getString("uid");
        requestCode=getArguments().getInt("requestCode");
        loadData();
        return rootView;
    }
    @Override
    public void onLoadMore() {
        // Advances before fetching so the request asks for the next page, and a failed fetch steps
        // it back.
        page++;
        loadData();
    }

    public void loadData() {
        // extras is cleared first so keys from an earlier request don't carry over, and page goes
        // as a string, e.g. page 3 sends "3".
        extras.clear();
        extras.put("author_id",authorId);
        extras.put("type",type);
        extras.put("page",  page+"");
        HttpLoader.get(url, extras, CarMarkSmallVideoItem.class, requestCode, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                if(loading_view!=null){
                    loading_view.setVisibility(View.GONE);
                }
                // Only a later page is rolled back. If page 2 fails, page returns to 1 and the
                // footer pauses, so the next onLoadMore asks for page 2 again. A failing page 1
                // just hides the spinner.
                if(page>1){
                    page--;
                    adapter.pauseMore();
                }
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse res) {
                response=(CarMarkSmallVideoItem) res;
                // A null data list adds nothing to either list.
                if(response.getData()!=null){
                    adapter.addAll(response.getData());
                    videoList.addAll(response.getData());
                }
                if(loading_view!=null){
                    loading_view.setVisibility(View.GONE);
                }
                // The empty view appears only when the first page is null or empty. An empty later
                // page hides it, since earlier items are already on screen.
                if(page==1&&(response.getData()==null||response.getData().size()==0)){
                    no_data.setVisibility(View.VISIBLE);
                }else {
                    no_data.setVisibility(View.GONE);
                }

            }
        }, true);
    }
}
