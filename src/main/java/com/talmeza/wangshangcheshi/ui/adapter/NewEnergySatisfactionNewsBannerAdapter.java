/*
 * Supplies the view for each news page of the banner. createView inflates the page layout and
 * keeps its child views in fields. onBind then writes into whichever views the most recent
 * createView call stored. Each page shows a title, an author, a read count and a rounded
 * thumbnail, and a video icon appears only for "video" items.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.banner.holder.BannerViewHolder;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewEnergySatisfactionDetailsBean;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

public class NewEnergySatisfactionNewsBannerAdapter implements BannerViewHolder<NewEnergySatisfactionDetailsBean.DataDTO.ItemNews> {
    /**
     * Reassigned on every createView, so the fields always point at the newest page's views.
     */
    private ImageView imageView;
    private TextView titleText;
    private TextView readCountText;
    private TextView authorText;
    private ImageView videoIcon;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.layout_new_energy_satisfaction_child_news, null);
        imageView = (ImageView) view.findViewById(R.id.iv_img);//图像
        titleText = (TextView) view.findViewById(R.id.tv_title);//标题
        videoIcon = (ImageView) view.findViewById(R.id.iv_video);//视频图标
        authorText = (TextView) view.findViewById(R.id.tv_author);//作者
        readCountText = (TextView) view.findViewById(R.id.tv_read_count);//阅读量

        return view;
    }


    @Override
    public void onBind(Context context, int position, NewEnergySatisfactionDetailsBean.DataDTO.ItemNews item) {
        titleText.setText(item.getTitle());
        authorText.setText(item.getAuthor());
        // Formats the count with a leading slash and the 浏览 suffix, so 120 views gives "/ 120浏览".
        readCountText.setText("/ " + item.getViews() + "浏览");
        // Rounds the thumbnail's corners using the base2dp dimension and the default shape of
        // GlideRoundTransUtils.
        GlideUtils.loadImageTransformed(item.getThumb(), imageView, new GlideRoundTransUtils(context, (int) context.getResources().getDimension(R.dimen.base2dp), GlideRoundTransUtils.defaultShape));
        // A null type throws NullPointerException here; every type other than "video" hides the
        // icon.
        if (item.getType().equals("video")) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
    }
}
