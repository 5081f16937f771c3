/*
 * Shows a list of dealers for one product in one province and city, fetched in a single GET
 * request, and reports the tapped dealer's name and id through a static listener. createView reads
 * the product, province and city ids from the arguments and finds the list view, so it must run
 * before initData, which starts loadDealers and wires the item clicks. The listener is set through
 * setDealerListener and cleared again in onDestroyView.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.DealerList;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.DealerCListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;

import java.util.List;

/**
 * 经销商
 */
public class CarDealersListFragment extends BaseFragment {
    /**
     * Holds the last parsed response; its data list, with one extra entry appended, is the list
     * the adapter is built on.
     */
    private DealerList dealerList;
    private String prdId;
    /**
     * These empty defaults are replaced in createView by the "provinceid" and "cityid" argument
     * values.
     */
    private String provinceId = "";
    private String cityId = "";
    private TextView titleText, finishText;
    private ListView dealerListView;
    private DealerCListAdapter dealerAdapter;

    /**
     * Static, so every instance shares one listener; item clicks call it, so it must be set before
     * a row is tapped.
     */
    public static CarDealersListData dealerListener;

    @Override
    public View createView() {

        // Reuses the cars_slidingmenu layout, hiding its finish text and giving it a dealer title.
        View dealersList = View.inflate(context, R.layout.cars_slidingmenu, null);

        dealerListView = dealersList.findViewById(R.id.lv_condition);
        finishText = dealersList.findViewById(R.id.tv_c_finish);
        finishText.setVisibility(View.GONE);
        titleText = dealersList.findViewById(R.id.tv_c_dra_title);
        titleText.setText("选择经销商");
        prdId = getArguments().getString("prdid");
        provinceId = getArguments().getString("provinceid");
        cityId = getArguments().getString("cityid");
        return dealersList;
    }

    @Override
    public void initData() {
        loadDealers();

        dealerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A ListView only holds child views for visible rows, so this loop clears the mark
                // on the rows now on screen.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).findViewById(R.id.iv_selected)
                            .setVisibility(View.GONE);
                }
                // The flag is cleared on every item, including off-screen ones, so only the tapped
                // item keeps it true.
                for (int i = 0; i < dealerAdapter.getCount(); i++) {
                    dealerAdapter.getItem(i).setIschecx(false);
                }
                // position is an adapter index but getChildAt counts visible children, so the
                // first visible position is subtracted; tapping item 12 while item 10 is the top
                // row gives child 2.
                parent.getChildAt(position - dealerListView.getFirstVisiblePosition())
                        .findViewById(R.id.iv_selected)
                        .setVisibility(View.VISIBLE);
                dealerAdapter.getItem(position).setIschecx(true);

                dealerListener.onDealerSelected(dealerAdapter.getItem(position).getName(), dealerAdapter.getItem(position).getId());
            }
        });
    }


    private void loadDealers() {
        // extras is a map inherited from BaseFragment and shared between requests, so it is
        // cleared before keys are added.
        extras.clear();
        extras.put("act", "getsellerlist");
        extras.put("id", prdId);
        extras.put("provid", provinceId);
        extras.put("cityid", cityId);
        // A page size of 2000 asks for all dealers in one page; this fragment never requests a
        // second page.
        extras.put("pagesize", "2000");
        extras.put("type", "model");
        HttpLoader.get("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", extras, DealerList.class,
                267, new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode,
                                                     RBResponse response) {
                        dealerList = (DealerList) response;

                        // An entry named "其他" with id "0" is appended after the fetched dealers,
                        // so it is always the last row.
                        List<DealerList.DataEntity> data = dealerList.getData();
                        DealerList.DataEntity dataEntity = new DealerList.DataEntity();
                        dataEntity.setId("0");
                        dataEntity.setName("其他");
                        data.add(dataEntity);

                        // The first response builds the adapter; a later response only calls
                        // notifyDataSetChanged on the existing one.
                        if (dealerAdapter == null) {
                            dealerAdapter = new DealerCListAdapter(
                                    context, data);
                            dealerListView.setAdapter(dealerAdapter);
                        } else {
                            dealerAdapter.notifyDataSetChanged();
                        }
                    }

                    // Errors are ignored, so the list simply stays empty.
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }


                }, false);
    }


    /**
     * 接口回调
     */
    public interface CarDealersListData {
        /**
         * Receives the chosen dealer's name and id; the appended "其他" entry reports id "0".
         */
        public void onDealerSelected(String name, String id);
    }

    /**
     * 关联数据
     *
     * @param listener
     */

    public void setDealerListener(CarDealersListData listener) {
        // Assigns the shared static field, so the listener set last replaces any earlier one for
        // all instances.
        dealerListener = listener;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the static reference when the view goes away stops it from holding the listener
        // afterwards.
        dealerListener = null;
    }

}
