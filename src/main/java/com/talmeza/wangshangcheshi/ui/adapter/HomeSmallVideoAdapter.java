/*
 * Binds NewsDetail video entries to RecyclerView cards: title, author and view-count text, a
 * circular author avatar and a cover picture, all loaded with GlideUtils. Each bind also restyles
 * the rounded container with a black background and a corner radius taken from the base3dp
 * dimension.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.RoundRectLayout;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import java.util.List;

public class HomeSmallVideoAdapter extends CommonRecyclerAdapter<NewsDetail> {
    public HomeSmallVideoAdapter(Context context, int layoutResId, List<NewsDetail> data) {
        super(context, layoutResId, data);
    }

    /**
     * These three fields only hold the views of the row currently being bound; each onUpdate
     * overwrites them.
     */
    private CircleImg headImage;//头像
    private RoundRectLayout roundLayout;
    private ImageView videoImage;

    @Override
    public void onUpdate(BaseAdapterHelper holder, NewsDetail item, int position) {
        holder.setText(R.id.tv_video_title,item.getTitle()).setText(R.id.tv_author,item.getAuthor()).
                setText(R.id.tv_pv,item.getPv());

        headImage = (CircleImg) holder.getView(R.id.iv_head);
        roundLayout = (RoundRectLayout)holder.getView(R.id.rrl);
        GlideUtils.loadImage(item.getAuthor_img(),headImage);
        roundLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_black));
        // getDimension returns pixels as a float, and the cast truncates them, so 7.5 becomes 7.
        roundLayout.setCornerRadius((int) mContext.getResources().getDimension(R.dimen.base3dp));
        videoImage = (ImageView) holder.getView(R.id.iv_video);
        // The cover is loaded only when piclist holds at least one entry, and only index 0 is
        // used.
        if(item.getPiclist().size() > 0){
            GlideUtils.loadImage(item.getPiclist().get(0),videoImage);
        }

    }


}
