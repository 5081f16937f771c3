/*
 * Lets the user tick car filter conditions from a server-provided list and shows a live count of
 * matching cars. initView binds views, clears the shared AutomakerApplication.map, and starts two
 * requests: the condition list and a count with the current, initially empty, filters. The
 * condition response fills the ListView through ConditionAdapter. The adapter's listener replaces
 * filters, asks for a new count and publishes the same map object to AutomakerApplication.map,
 * which the result screen copies. Reset clears filters and check marks, and onDestroy clears the
 * shared map.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectCarConditionResult;
import com.talmeza.wangshangcheshi.bean.SelectCondition;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectCarConditionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.select_condintion_lv)
    ListView lv;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_resetting)
    TextView tv_resetting;
    @BindView(R.id.loading)
    FrameLayout pb_loading;

    /**
     * Query parameters for the count request; replaced by the adapter's map on each change and
     * emptied by reset or onDestroy.
     */
    private HashMap<String, String> filters = new HashMap<>();
    private SelectCondition condition;
    private SelectCarConditionResult carResult;
    private ConditionAdapter.ConditionValueListener conditionListener;
    private ConditionAdapter conditionAdapter;
    /**
     * Makes clearChecked run only for the first condition response.
     */
    private boolean firstLoad = true;

    /**
     * On error a network toast is shown and the loading overlay hidden; on success the response
     * becomes condition, the overlay is hidden and the list is rebuilt.
     */
    private void loadCondition() {
        HttpLoader.get("https://api.autosite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getcarcondition", null, SelectCondition.class, 151, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int id, VolleyError error) {
                MyToast.showShortToast(activity, "请检查您的网络");
                if (pb_loading != null) {
                    pb_loading.setVisibility(View.GONE);
                }

            }

            @Override
            public void onGetResponseSuccess(int id, RBResponse response) {
                // The cast holds because SelectCondition.class is the type passed to
                // HttpLoader.get for parsing.
                condition = (SelectCondition) response;
                if (firstLoad){
                    firstLoad = false;
                    clearChecked();
                }
                if (pb_loading != null) {
                    pb_loading.setVisibility(View.GONE);
                }
                refreshList();
            }
        });
    }

    private void loadCarList() {
        // filters is sent as the request parameters; with an empty map the count covers all cars.
        HttpLoader.get("https://api.autosite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getcarlistnew", filters, SelectCarConditionResult.class, 155, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int id, VolleyError error) {
                MyToast.showShortToast(activity, "请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int id, RBResponse response) {
                carResult = (SelectCarConditionResult) response;
                LogUtils.error("请求成功++++++");
                // The label is "共有" followed by the number and the select_result string resource.
                tv_result.setText("共有" + carResult.getData().getNum() + getString(R.string.select_result));
            }
        });
    }

    /**
     * Starts one thread per option, each loading the option's img and imgon URLs synchronously
     * through ImageLoader; for example 3 groups of 4 options start 12 threads.
     */
    private void preloadImages() {
        for (int i = 0; i < condition.getData().size(); i++) {
            for (int j = 0; j < condition.getData().get(i).getOption().size(); j++) {
                // Copies into final locals because the anonymous Runnable may only capture
                // effectively final variables; the thread reads condition when it runs, not when
                // it is created.
                final int a = i;
                final int b = j;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //加载图片
                        ImageLoader.getInstance().loadImageSync(condition.getData().get(a).getOption().get(b).getImg(), ImageLoaderUtils.buildDefaultOptions());
                        ImageLoader.getInstance().loadImageSync(condition.getData().get(a).getOption().get(b).getImgon(), ImageLoaderUtils.buildDefaultOptions());
                    }
                }).start();
            }
        }
    }

    /**
     * Walks every option of every group and resets its ischecx flag; does nothing while condition
     * is still null.
     */
    private void clearChecked() {
        if (condition != null) {
            int len = condition.getData().size();
            for (int i = 0; i < len; i++) {
                int len1 = condition.getData().get(i).getOption().size();
                for (int j = 0; j < len1; j++) {
                    if (condition.getData().get(i).getOption().get(j).ischecx()) {
                        condition.getData().get(i).getOption().get(j).setIschecx(false);
                    }
                }
            }
        }
    }

    public void refreshList() {
        // drop the first option of every condition group
        for (int i = 0; i < condition.getData().size(); i++) {
            condition.getData().get(i).getOption().remove(0);
        }
        // Runs after the removal above, so neither the preload threads nor the adapter see the
        // dropped options; a group with no options makes remove(0) throw
        // IndexOutOfBoundsException.
        preloadImages();
        // The adapter is created once; later calls only redraw it with the data it already holds.
        if (conditionAdapter == null) {
            // The raw cast requires getData to return an ArrayList, otherwise a ClassCastException
            // is thrown.
            conditionAdapter = new ConditionAdapter(activity, (ArrayList) condition.getData());
            lv.setAdapter(conditionAdapter);
        } else {
            conditionAdapter.notifyDataSetChanged();
        }
        // A new listener is built and set on each call, replacing the previous one.
        conditionListener = new ConditionAdapter.ConditionValueListener() {
            @Override
            public void onConditionChanged(Map<String, String> map) {
                // Keeps the adapter's map object itself, so its later changes are seen here.
                filters = (HashMap<String, String>) map;
                // The placeholder text stays until loadCarList's success callback overwrites it;
                // on error it remains.
                tv_result.setText("正在努力为您搜索...");
                loadCarList();
                // The application field now points at the same map object, so clearing filters
                // also clears what the result screen will read.
                AutomakerApplication.map = filters;
            }
        };
        conditionAdapter.setConditionValueListener(conditionListener);
    }

    @Override
    public void loadData() {
        // Registers this activity as the click handler; onClick tells the three views apart by id.
        tv_result.setOnClickListener(this);
        tv_resetting.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_result:
                // The result screen reads its filters from AutomakerApplication.map, not from
                // intent extras.
                startActivity(new Intent(this, SelectCarConditionResultActivity.class));
                this.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.imgbtn_left:
                this.finish();
                this.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_resetting:
                // Clears the shared map too when a change has already linked it to filters; then
                // the count is re-requested unfiltered and check marks are removed and redrawn.
                filters.clear();
                loadCarList();
                clearChecked();
                if (conditionAdapter != null) {
                    conditionAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        filters.clear();
        // Clears the shared filters so they do not carry into a later visit.
        AutomakerApplication.map.clear();
        conditionListener = null;
        super.onDestroy();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_car_condition);
        ButterKnife.bind(this);
        AutomakerApplication.map.clear();
        tv_title_content.setText(getString(R.string.condition_car));
        // Both requests run at once; the count with empty filters shows the total before any
        // condition is ticked.
        loadCondition();
        loadCarList();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }
}
