/*
 * Supplies the pages of a banner that rotates through user comments on a car model. The banner
 * calls createView to inflate one comment layout and keep references to its views, then onBind to
 * fill those views with one comment's user, date, model, pros, cons, like count and avatar.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ms.banner.holder.BannerViewHolder;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @Package com.talmeza.wangshangcheshi.ui.adapter
 * Description: 车型详情页的网友口碑数据轮播adapter
 */
public class CarSpecificsBannerAdapter implements BannerViewHolder<CarSpecifics.DataBeanXX.RemarkInfoBean.ListBean> {
    /**
     * These fields hold the views from the most recent createView, and onBind writes into them, so
     * each onBind must follow the createView of the page it is filling.
     */
    private CircleImg headImage;
    private TextView username;
    private TextView date;
    private TextView carModelText;
    private TextView zanText;
    private TextView goodText;
    private TextView badText;

    @Override
    public View createView(Context context) {
        // Inflated without a parent, so the banner decides where the view is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_owners_comment_item, null);
        headImage = view.findViewById(R.id.iv_head);
        username = view.findViewById(R.id.tv_username);
        carModelText = view.findViewById(R.id.tv_car_model);
        goodText = view.findViewById(R.id.tv_good);
        badText = view.findViewById(R.id.tv_bad);
        date = view.findViewById(R.id.tv_date);
        zanText = view.findViewById(R.id.zan);

        return view;
    }

    @Override
    public void onBind(Context context, int position, CarSpecifics.DataBeanXX.RemarkInfoBean.ListBean listBean) {
        username.setText(listBean.getUsername());
        // Fell_bmy fills the "bad" text view and fell_my fills the "good" one.
        badText.setText(listBean.getFell_bmy());
        goodText.setText(listBean.getFell_my());
        date.setText(listBean.getDt());
        carModelText.setText(listBean.getPrdname());
        // Appending an empty string turns the like count into text before it is set.
        zanText.setText(listBean.getDing()+"");
        // The avatar is loaded by Universal Image Loader with the shared default display options.
        ImageLoader.getInstance().displayImage(listBean.getUser_img(), headImage, ImageLoaderUtils.buildDefaultOptions());
    }
}
