/*
 * Banner page holder for PingCe entries. createView inflates layout_practical_endurance_item and
 * stores its seven TextViews in fields, and onBind writes the entry's values into them with unit
 * suffixes. The fields hold the views from the most recent createView, so onBind writes into
 * whichever page was created last.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ms.banner.holder.BannerViewHolder;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;

public class ShiCeBannerAdapter implements BannerViewHolder<CarSpecifics.DataBeanXX.SeriesinfoBean.PingCe> {
    private TextView outdoorTempText, inCarTempText, realityLcText, avgSpeedText, avgSpeedTownText, currentDrainText, fuzhongText;
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_practical_endurance_item, null);
        outdoorTempText = view.findViewById(R.id.tv_outdoor_temperature);
        inCarTempText = view.findViewById(R.id.tv_in_car_temperature);
        realityLcText = view.findViewById(R.id.tv_reality_lc);
        avgSpeedText = view.findViewById(R.id.tv_average_speed);
        avgSpeedTownText = view.findViewById(R.id.tv_average_speed_town);
        currentDrainText = view.findViewById(R.id.tv_current_drain);
        fuzhongText = view.findViewById(R.id.tv_fz);
        return view;
    }
    @Override
    public void onBind(Context context, int position, CarSpecifics.DataBeanXX.SeriesinfoBean.PingCe data) {
        // getWendu1 goes to the in-car field and getWendu2 to the outdoor field; each value is
        // concatenated with its unit, so 25 becomes "25℃".
        inCarTempText.setText(data.getWendu1()+"℃");
        outdoorTempText.setText(data.getWendu2()+"℃");
        realityLcText.setText(data.getLicheng()+"km");
        avgSpeedText.setText(data.getSudu1()+"km/h");
        avgSpeedTownText.setText(data.getSudu2()+"km/h");
        // getNenghao2 gets the "度" suffix and getFuzhong gets "kg", with the value printed as
        // returned.
        currentDrainText.setText(data.getNenghao2()+"度");
        fuzhongText.setText(data.getFuzhong()+"kg");
    }
}
