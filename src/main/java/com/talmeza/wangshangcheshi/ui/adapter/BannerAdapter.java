/*
 * Feeds a ViewPager banner from a list of focus entries: each page is inflated with a rounded
 * image, and a tap opens a screen chosen by the entry's type string. Ad entries flagged for
 * exposure are reported when their page is built. The adapter adds pages to the container and
 * removes them itself, and a null list yields zero pages.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private Context context;
    private List<NewsItem.DataEntity.FocusEntity> items;
    /**
     * Holds the image view of the most recently instantiated page only; each instantiateItem call
     * overwrites it.
     */
    private View imageView;
    public BannerAdapter(Context context, List<NewsItem.DataEntity.FocusEntity> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        if(items != null){
            return items.size();
        }else{
            return 0;
        }
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, since instantiateItem returns the inflated view.
        return view == object;
    }
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent so it can be attached explicitly by addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        imageView = view.findViewById(R.id.iv);
        if(items.get(position) != null) {
            // Reporting happens when the page is built, so it runs again whenever the pager
            // recreates this page after destroying it.
            if(items.get(position).getType().equals("ad") && items.get(position).isIs_exposure()){
                ADExposureUrlUtils.reportExposure(context,items.get(position).getPvurl());
            }
            // The image load uses a rounding transform with value 4 and the same placeholder
            // drawable for both loading and failure.
            Glide.with(context).load(items.get(position).getSmall()).transform(new GlideRoundTransUtils(context,4)).placeholder(R.drawable.one).error(R.drawable.one).into((ImageView) imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch on type: "ad" opens a static page with share data, "video" passes
                    // only the id, and "live" passes only the url. Any other type opens the news
                    // detail with url, share title, id and share images. Each branch casts the
                    // context to Activity for the transition, so the adapter must be built with an
                    // Activity.
                    if(items.get(position).getType().equals("ad")){
                        Intent intent = new Intent(context, StaticPageActivity.class);
                        intent.putExtra("url",items.get(position).getUrl());
                        intent.putExtra("title",items.get(position).getTitle());
                        intent.putExtra("imgurl",items.get(position).getSharePic());
                        intent.putExtra("share_logo",items.get(position).getShare_logo());
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    }else if(items.get(position).getType().equals("video")){
                        Intent intent = new Intent(context, WebVideoPlayActivity.class);
                        // The id is turned into a string by concatenation, so the receiving screen
                        // gets it as a String extra.
                        intent.putExtra("id",items.get(position).getId()+"");
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    } else if(items.get(position).getType().equals("live")) {
                        //直播
                        Intent intent = new Intent(context, LiveWebViewActivity.class);
                        intent.putExtra("url",items.get(position).getUrl());
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    }else{
                        Intent intent = new Intent(context, NewDetaActivity.class);
                        intent.putExtra("url",items.get(position).getUrl());
                        intent.putExtra("title",items.get(position).getSharetitle());
                        intent.putExtra("id",items.get(position).getId()+"");
                        intent.putExtra("imgurl",items.get(position).getSharePic());
                        intent.putExtra("share_logo",items.get(position).getShare_logo());
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    }
                if(items.get(0).isIs_exposure()){
                    ADExposureUrlUtils.reportExposure(context,items.get(0).getPvurl());
                }
                }
            });
        }
        // PagerAdapter leaves adding the page to the adapter; destroyItem removes this same view
        // when the pager lets the page go.
        container.addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view is removed from the container.
        container.removeView((View) object);
    }
}
