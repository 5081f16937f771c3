/*
 * Fills one gas station row with name, address, distance and prices taken from the first entry of
 * its oil price list. It uses the three-argument setData, whose context the distance tap casts to
 * GasSearchActivity. The saving shown is the official price minus the Yfq price, formatted to two
 * decimals. Tapping the distance builds a MapUtil from the station's latitude and longitude as
 * strings.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.GasStation;
import com.talmeza.wangshangcheshi.ui.activity.GasSearchActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.MapUtil;

import java.text.DecimalFormat;

public class GasSearchHolder extends BaseViewHolder<GasStation.DataBean.ListBean> {

    private TextView tvName;
    private TextView tvAddress;
    private TextView tvPriceYh;
    private TextView tvPriceGun;
    private TextView tvPriceYfq;
    /**
     * Overwritten on every bind.
     */
    private double priceDiff;
    private TextView tvDistance;
    /**
     * Assigned only in the distance click listener; nothing else in this holder reads it.
     */
    private MapUtil mapUtil;
    private View divider;

    public GasSearchHolder(ViewGroup parent) {
        super(parent, R.layout.layout_gas_search_item);
        tvName = findView(R.id.tv_name);
        tvAddress = findView(R.id.tv_address);
        tvPriceYh = findView(R.id.tv_price_yh);
        tvPriceGun = findView(R.id.tv_price_gun);
        tvPriceYfq = findView(R.id.tv_price_y_fq);
        tvDistance = findView(R.id.tv_distance);
        divider = findView(R.id.dv);
    }

    @Override
    public void setData(GasStation.DataBean.ListBean listBean, int n, Context context) {
        tvName.setText(listBean.getGasName());
        tvAddress.setText(listBean.getGasAddress());
        // Only index 0 is read, so the oil price list must not be empty or this throws
        // IndexOutOfBoundsException.
        tvPriceYfq.setText(listBean.getOilPriceList().get(0).getPriceYfq() + "");
        tvPriceGun.setText("国标价¥" + listBean.getOilPriceList().get(0).getPriceOfficial());
        // Both prices go through toString() and Double.valueOf, so a non-numeric value throws
        // NumberFormatException. For example 7.85 - 7.35 formats below as "0.50".
        priceDiff = Double.valueOf(listBean.getOilPriceList().get(0).getPriceOfficial().toString()) - Double.valueOf(listBean.getOilPriceList().get(0).getPriceYfq().toString());
        /*设置保留几位小数*/
        DecimalFormat fnum = new DecimalFormat("0.00");
        tvPriceYh.setText("已降¥" + fnum.format(priceDiff));

        tvDistance.setText(listBean.getGasAddressDistance() + "km");
        tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context passed to setData must be a GasSearchActivity, and the coordinates
                // become strings by concatenating with "".
                mapUtil = new MapUtil(((GasSearchActivity) context),
                        listBean.getGasAddressLatitude() + "", listBean.getGasAddressLongitude() + "");
            }
        });
    }
}
