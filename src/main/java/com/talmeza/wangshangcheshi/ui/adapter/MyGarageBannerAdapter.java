/*
 * Builds the pages of a banner showing the user's garage: one card per car and a final page
 * offering to add a car. Each car card shows the series name, model, price, resale value, picture
 * and a status badge. createView inflates a page and stores its views in fields, and onBind fills
 * those fields, so it relies on createView having run for the page it binds. A tap on the add
 * entry checks the stored session and either starts one-key login or opens a page in
 * CommunityDetailsActivity. A tap on a status badge opens the car's go_url for two of the
 * statuses.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.banner.holder.BannerViewHolder;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MyGarage;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.List;

public class MyGarageBannerAdapter implements BannerViewHolder<MyGarage.DataDTO> {
    private TextView seriesNameView;
    private ImageView carImage;
    private TextView modelView;
    private TextView priceView;
    private TextView ratioView;
    private ImageView statusImage;
    private View noLayout;
    private View yesLayout;
    private TextView addView;
    /**
     * The last element of this list is never drawn as a car; its index marks the add page.
     */
    private final List<MyGarage.DataDTO> garageList;
    /**
     * This flag only decides whether the gift image appears on the add page.
     */
    private boolean showAddGift;
    private ImageView addGiftImage;
    private Activity activity;

    public MyGarageBannerAdapter(List<MyGarage.DataDTO> garageList,boolean showAddGift,Activity activity) {
        this.garageList = garageList;
        this.showAddGift = showAddGift;
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_garage_car_item,null);
        seriesNameView = (TextView) view.findViewById(R.id.tv_series_name);
        carImage = (ImageView) view.findViewById(R.id.iv_car_img);
        modelView = (TextView) view.findViewById(R.id.tv_model);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        ratioView = (TextView) view.findViewById(R.id.tv_ratio);
        statusImage = view.findViewById(R.id.iv_status);
        yesLayout = view.findViewById(R.id.rl_yes);
        noLayout = view.findViewById(R.id.ll_no);
        addView = view.findViewById(R.id.tv_add);
        addGiftImage = view.findViewById(R.id.iv_add_gift);
        return view;
    }

    @Override
    public void onBind(Context context, int i, MyGarage.DataDTO data) {
        // the last page is the "add a car" entry
        if(i == garageList.size() - 1){
            // Example: with three entries, pages 0 and 1 show cars, and page 2 shows the add page
            // without reading its data. Visibility is set both ways because a page view may be
            // bound again.
            yesLayout.setVisibility(View.GONE);
            noLayout.setVisibility(View.VISIBLE);
            if(showAddGift)
                addGiftImage.setVisibility(View.VISIBLE);
            else
                addGiftImage.setVisibility(View.GONE);

            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty session_id, which is also the default when none is stored, sends
                    // the user to one-key login instead of the page.
                    if(SharedPreferencesUitl.getString(context,"session_id","").equals("")){
                        LoginAuthUtils.startOneKeyLogin(activity,false);
                    }else {
                        Intent intent = new Intent(context, CommunityDetailsActivity.class);
                        intent.putExtra("url","https://a.autoportal.example/protected/?c=user/user&a=identify");
                        intent.putExtra("title","添加认证车");
                        // The page is started from the stored activity so its transition can be
                        // overridden right after.
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                }
            });
        }else {
            yesLayout.setVisibility(View.VISIBLE);
            noLayout.setVisibility(View.GONE);

            seriesNameView.setText(data.getSeries_name());
            modelView.setText(data.getProduct_name());
            // Only an exactly empty resale value hides the ratio view; any other text is shown as
            // it is.
            if("".equals(data.getResale_vlaueshop())){
                ratioView.setVisibility(View.GONE);
            }else {
                ratioView.setVisibility(View.VISIBLE);
                ratioView.setText(data.getResale_vlaueshop());
            }
            priceView.setText(data.getMarp());
            // The corner radius is the base2dp dimension in pixels, truncated to an int.
            GlideUtils.loadImageTransformed(data.getBseries_url(),carImage, new GlideRoundTransUtils(activity,(int)activity.getResources().getDimension(R.dimen.base2dp)));

            // Four status codes each select a badge, and any other code leaves the badge
            // unchanged. The status must be non-null, since equals is called on it.
            if(data.getStatus().equals("0"))
                statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.rzz));
            else if(data.getStatus().equals("1"))
                statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.yrz));
            else if(data.getStatus().equals("2"))
                statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.rzsb));
            else if(data.getStatus().equals("-1"))
                statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.wrz));

            statusImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only statuses "2" and "-1" react to a tap; "0", "1" and others do nothing.
                    if(data.getStatus().equals("2") || data.getStatus().equals("-1")){
                        Intent intent = new Intent(context, CommunityDetailsActivity.class);
                        intent.putExtra("url",data.getGo_url());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
