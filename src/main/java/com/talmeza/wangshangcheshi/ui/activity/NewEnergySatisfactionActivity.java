/*
 * Fetches a satisfaction ranking from a fixed address and shows it as a list with a footer.
 * initView sets up the RecyclerView and adapter, turns the "p" extra into a list index, starts the
 * request, and then inflates the footer view. On success the items and the footer are added, the
 * list scrolls to the chosen row and the loading view is hidden. On error the loading view is
 * hidden and a message is shown.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Conditions;
import com.talmeza.wangshangcheshi.bean.NewEnergySatisfactionBean;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.NewEnergySatisfactionAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

public class NewEnergySatisfactionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imgbtn_left)
    ImageButton ib_back;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.loading)
    View loading;

    private LinearLayoutManager layoutManager;
    private View bottomView;
    private NewEnergySatisfactionAdapter adapter;
    private Intent intent;
    /**
     * Zero-based target row: a "p" of 3 becomes 2, while 0 or a missing extra stays 0.
     */
    private int position;
    private NewEnergySatisfactionBean bean;
    public Conditions conditions;
    private String url = "https://apis.cheshi.com/product/satisfaction/rank";

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void loadData() {
        ib_back.setOnClickListener(this);
    }

    private void loadRanking(){
        // extras is shared across the activity; clearing it first means the request carries no
        // parameters left over from earlier use.
        extras.clear();
        HttpLoader.get(url, extras, NewEnergySatisfactionBean.class, 402, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // The loader was given NewEnergySatisfactionBean.class, so the response is cast
                // back to that type.
                bean = (NewEnergySatisfactionBean)response;

                adapter.addAll(bean.getData());
                // Added after the items, the footer ends the list; its view is the single
                // bottomView, which is read when the footer view is created rather than when this
                // callback runs.
                adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        return bottomView;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });
                // The last row gets a 600px offset so it sits below the top edge, and every other
                // row aligns to the top. For example, with 10 items and a "p" of 10, position 9
                // equals size - 1 and takes this branch.
                if (position == bean.getData().size() - 1) {
                    layoutManager.scrollToPositionWithOffset(position, 600);
                } else {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
                loading.setVisibility(View.GONE);
            }

            // On error the loading view is hidden and a short message is shown.
            @Override
            public void onGetResponseError(int requestCode, VolleyError volleyError) {
                loading.setVisibility(View.GONE);
                Toast.makeText(NewEnergySatisfactionActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_energy_satisfaction);
        ButterKnife.bind(this);

        txt_title.setText("新能源汽车口碑榜");

        intent = getIntent();
        position = intent.getIntExtra("p", 0);

        if (position >= 1) {
            position = position - 1;
        }

        layoutManager = new LinearLayoutManager(this);
        rl_list.setLayoutManager(layoutManager);
        adapter = new NewEnergySatisfactionAdapter(activity);
        rl_list.setAdapter(adapter);
        loadRanking();
        // Inflated without a parent; the footer's onCreateView returns this same view each time.
        bottomView = View.inflate(activity, R.layout.layout_new_energy_satisfaction_bottom_item, null);
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, NewEnergySatisfactionActivity.this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
