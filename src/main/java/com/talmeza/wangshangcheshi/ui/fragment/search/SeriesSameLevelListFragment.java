/*
 * Shows a grid of same-level car series passed in through the arguments and opens a series detail
 * screen when one is tapped. The list comes from the "list" parcelable argument and, when it is
 * not empty, backs the grid's adapter. If a pager was passed to the constructor, it receives the
 * root view for position 1.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchComposite;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.SearchSameCarSeriesAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.AutoHeightViewPager;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;

import java.util.ArrayList;

/**
 * When Android recreates a fragment it uses the no-argument constructor, so a fragment restored
 * that way has no pager.
 */
@SuppressLint("ValidFragment")
public class SeriesSameLevelListFragment extends BaseFragment {

    @BindView(R.id.gv_series)
    NoScrollGridView gv_series;
    private Intent intent;
    private SearchSameCarSeriesAdapter adapter;
    private ArrayList<SearchComposite.DataBeanX.BseriesListBean.BseriesListDataBean> seriesList;
    private int pageNumber = 1;
    private String label;
    /**
     * Set only through the constructor, and null after the system recreates the fragment; the
     * check in createView allows for that.
     */
    private AutoHeightViewPager pager;

    public SeriesSameLevelListFragment() {
    }

    /**
     * @param pager 绑定的ViewPager
     */
    public SeriesSameLevelListFragment(AutoHeightViewPager pager) {
        this.pager = pager;
    }

    public static Fragment newInstance(Bundle bundle, AutoHeightViewPager pager) {
        Fragment fragment = new SeriesSameLevelListFragment(pager);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        gv_series.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private SearchComposite.DataBeanX.BseriesListBean.BseriesListDataBean data;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                data = (SearchComposite.DataBeanX.BseriesListBean.BseriesListDataBean) adapter.getItem(position);
                intent = new Intent(context, CarSpecificsActivity.class);
                // Only the series id is passed to the detail activity.
                intent.putExtra("id", data.getId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.layout_gridview, null);
        ButterKnife.bind(this, rootView);
        seriesList = getArguments().getParcelableArrayList("list");

        // With an empty list no adapter is set, and the grid stays blank.
        if (seriesList.size() > 0) {
            if (adapter == null) {
                adapter = new SearchSameCarSeriesAdapter(context, R.layout.search_comp_car_series_item, seriesList);
                gv_series.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        if (pager != null) {
            // Gives the pager this root view as the view for position 1.
            pager.setViewForPosition(rootView, 1);
        }
        return rootView;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
