/*
 * Shows a paged list of authors fetched from authorsUrl, adding each page's authors to the end of
 * the adapter's list. createView binds the views, registers with EventBus, builds the adapter and
 * requests page 1. After that, onLoadMore raises page and requests the next one, and a failed
 * later page is stepped back. initData uses the adapter built in createView, so it must run after
 * it; it opens an author's personal center on tap. Follow-state events from the bus update
 * matching rows in place, and onDestroy unregisters and drops the handler's pending work.
 */
package com.talmeza.wangshangcheshi.ui.fragment.carMarkAuthor;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkAuthor;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CarMarkAuthorAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 车系号作者的所有作者
 */

public class AllAuthorFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * The list is fed only by loadAuthors through authorAdapter; with refreshing disabled in
     * createView, rows are appended and never cleared.
     */
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv_item_news;

    /**
     * Hidden once the request finishes, whether it succeeds or fails.
     */
    @BindView(R.id.loading)
    FrameLayout loading;

    @BindView(R.id.empty)
    FrameLayout empty;

    /**
     * Hidden in createView and not shown again anywhere in this class.
     */
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private LinearLayoutManager layoutManager;
    /**
     * Rebuilt on every item click, so it holds only the most recent jump.
     */
    private Intent jumpIntent;

    //车系号作者的数据模型
    private CarMarkAuthor authorData;
    //车系号作者的recyclerview的adapter模型
    private CarMarkAuthorAdapter authorAdapter;
    //页面
    private int page = 1;
    //地址
    private String authorsUrl = "https://apis.carnews.example/news/media-account/authors";
    //面向用户的处理器（主线程）
    private Handler uiHandler;

    /**
     * 接口回调实现加载更多（上拉）
     */
    @Override
    public void onLoadMore() {
        // Raising page before the request makes the footer fetch the next page: from page 1 this
        // requests page=2. A failure undoes the increment inside loadAuthors.
        page++;
        loadAuthors();
    }

    /**
     * 设置一些监听（RecyclerView的每个item的点击事件）
     */
    @Override
    public void initData() {
        // authorAdapter is assigned only in createView, so this would throw if initData ran before
        // it.
        authorAdapter
                .setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes the adapter's data list, and the id from that row
                        // becomes the extra that the personal center receives.
                        CarMarkAuthor.DataBean data = authorAdapter.getItem(position);
                        jumpIntent = new Intent(getContext(), CarMarkPersonalCenterActivity.class);
                        jumpIntent.putExtra("id", data.getId());
                        jumpIntent.putExtra("channel", CarMarkAttentionUtil.sortTypeSecond);
                        getContext().startActivity(jumpIntent);
                        // Called right after startActivity so the custom open animations replace
                        // the default transition.
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
    }

    /**
     * 创建视图
     */
    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_car_mark_author, null);
        // Binding must come before any use of lv_item_news or tv_empty below, because they stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        //注册使用eventbus
        EventBus.getDefault().register(this);
        //初始化处理器
        uiHandler = new Handler();
        //初始化数据（sessionId）
        sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
        //初始化参数（竖向，正序）
        layoutManager = new LinearLayoutManager(getActivity());

        //设置recyclerview显示方向以及布局管理
        lv_item_news.setLayoutManager(layoutManager);
        //初始化recyclerview的adapter模型
        authorAdapter = new CarMarkAuthorAdapter(getActivity(), 1);
        // The adapter is built with 1 here, while MyFocusAuthorFragment passes 0 for the same
        // argument.
        lv_item_news.setAdapterWithProgress(authorAdapter);
        //        加载更多
        authorAdapter.setMore(R.layout.load_progress_foot, this);
        //        没有更多
        authorAdapter.setNoMore(null);
        //设置刷新
        lv_item_news.setEnabled(false);
        tv_empty.setVisibility(View.GONE);
        //加载作者列表
        loadAuthors();
        //返回rootView
        return rootView;
    }

    /**
     * 加载车系号作者数据
     */
    private void loadAuthors() {
        // extras is reused across requests, so it is cleared first; otherwise a key left by an
        // earlier request would be sent again. Only page is sent, as a string.
        extras.clear();
        extras.put("page", "" + page);
        HttpLoader.get(authorsUrl, extras, CarMarkAuthor.class, 375,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // On failure a later page steps back and the footer asks for it again;
                        // the loading view is hidden.
                        if (page > 1) {
                            // Example: if loading page 3 fails, page returns to 2, so the next
                            // load-more asks for 3 again. A failed page 1 stays at 1 because there
                            // is no earlier page to fall back to.
                            page--;
                            authorAdapter.pauseMore();
                        }
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        // The listener receives the base response type, and the cast holds because
                        // CarMarkAuthor.class was passed as the type to parse. Each page's rows go
                        // to the end of the list, page 1 included, since nothing clears the
                        // adapter here.
                        authorData = (CarMarkAuthor) response;
                        //添加进当前的RecyclerView模型中
                        authorAdapter.addAll(authorData.getData());
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Unregistering stops the bus from delivering events to this destroyed fragment, and
        // clearing the handler drops any posted update that has not run yet.
        super.onDestroy();
        //取消使用eventbus
        EventBus.getDefault().unregister(this);
        //清空处理器中的回调和消息
        uiHandler.removeCallbacksAndMessages(null);
        //将处理器置空
        uiHandler = null;
    }

    /**
     * 订阅消息（作者关注和取消关注）
     */
    public void onEventMainThread(final HomeRefreshEvent refreshEvent) {
        // Only events whose type is 4 are handled; any other type is ignored.
        if (refreshEvent.getType() == 4) {
            String str = refreshEvent.getSubtitle();
            final String subtitle = str;

            // The background thread only posts back to uiHandler, which was made on the thread
            // that ran createView. The list is therefore read and changed on that thread, not on
            // the new one.
            new Thread() {
                @Override
                public void run() {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // With a non-empty subtitle, every row whose id equals it is updated,
                            // so duplicate ids all change; rows with a null id are skipped.
                            if (!subtitle.equals("")) {
                                // isLoading true marks the author as followed (is_focus 1) and
                                // false as not followed (0). Afterwards notifyItemChanged redraws
                                // just that row rather than the whole list.
                                boolean b = refreshEvent.isLoading();
                                List<CarMarkAuthor.DataBean> lists = authorAdapter.getAllData();
                                for (int j = 0; j < lists.size(); j++) {
                                    String zhid = lists.get(j).getId();
                                    if (zhid != null && zhid.equals(subtitle)) {
                                        //直接修改作者的关注状态
                                        if (b) {
                                            lists.get(j).setIs_focus(1);
                                        } else {
                                            lists.get(j).setIs_focus(0);
                                        }
                                        //通知修改了哪里
                                        authorAdapter.notifyItemChanged(j);
                                    }
                                }
                            }
                        }
                    });
                }
            }.start();
        }
    }
}
