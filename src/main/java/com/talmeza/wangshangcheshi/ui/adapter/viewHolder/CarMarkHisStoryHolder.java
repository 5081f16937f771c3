/*
 * Shows one article or video from a user's posting history, with its title, share, like and
 * comment counts, a cover image and a like icon. setData stores the bound item in currentData. One
 * onClick handler, registered on four layouts, reads that field to open the detail screen, post a
 * share event or record a like. A like changes the stored item in place, updates the views
 * directly, and posts a CarMarkShareData event through EventBus.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkHisPersonalList;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CarMarkShareData;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;

import de.greenrobot.event.EventBus;

public class CarMarkHisStoryHolder extends BaseViewHolder<CarMarkHisPersonalList.DataBean> implements View.OnClickListener {
    private RelativeLayout headLayout;           // 头布局
    private TextView contentView;                // 正文内容
    private TextView titleView;                  // 正文标题
    private ImageView storyImage, videoImage;    // 图片
    private TextView shareView;                  // 转发数
    private TextView commentsView;               // 评论数
    private TextView zanView;                    // 点赞数
    private RelativeLayout itemLayout;           // 文章条目跳转
    /**
     * Item from the latest bind. onClick reads it, and setData assigns it before registering any
     * listener.
     */
    private CarMarkHisPersonalList.DataBean currentData;
    private ImageView zanIcon;                   // 点赞
    private LinearLayout zanLayout;              // 点赞布局
    private ImageView playImage;                 // 播放图标
    private LinearLayout shareLayout;            // 转发布局
    private LinearLayout commentsLayout;         // 评论布局
    private View bottomView;                     // 底部布局

    public CarMarkHisStoryHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.layout_his_story_item);
        headLayout = (RelativeLayout) findView(R.id.rl_head);
        contentView = (TextView) findView(R.id.tv_content);
        titleView = (TextView) findView(R.id.tv_title);
        storyImage = (ImageView) findView(R.id.iv_story);
        videoImage = (ImageView) findView(R.id.iv_video);
        shareView = (TextView) findView(R.id.tv_share);
        commentsView = (TextView) findView(R.id.tv_comments);
        zanView = (TextView) findView(R.id.tv_zan);
        itemLayout = (RelativeLayout) findView(R.id.rl_item);
        zanIcon = (ImageView) findView(R.id.ib_support);
        zanLayout = (LinearLayout) findView(R.id.ll_zan);
        playImage = (ImageView) findView(R.id.iv_play);
        shareLayout = (LinearLayout) findView(R.id.ll_share);
        commentsLayout = (LinearLayout) findView(R.id.ll_comments);
        bottomView = findView(R.id.bottom);
        // The head and bottom sections are hidden once here; setData never shows them again.
        headLayout.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
    }

    @Override
    public void setData(CarMarkHisPersonalList.DataBean item) {
        currentData = item;
        titleView.setText(item.getTitle());
        // A zero count shows a word label instead of "0". The like and comment counts below follow
        // the same rule.
        if (item.getShare_num() != 0) {
            shareView.setText(item.getShare_num() + "");
        } else {
            shareView.setText("转发");
        }
        if (item.getZan_num() != 0) {
            zanView.setText(item.getZan_num() + "");
        } else {
            zanView.setText("点赞");
        }
        if (item.getPlnum() != 0) {
            commentsView.setText(item.getPlnum() + "");
        } else {
            commentsView.setText("评论");
        }

        // Two media types are handled here. News shows the plain cover. Video shows the video
        // cover with a play icon. Both branches load the first picture, so piclist must have at
        // least one entry. The Glide load is tied to the application context rather than the
        // Activity.
        if (item.getMedia_type().equals("cheshihao_news")) {
            storyImage.setVisibility(View.VISIBLE);
            videoImage.setVisibility(View.GONE);
            playImage.setVisibility(View.GONE);
            Glide.with(AutomakerApplication.getContext()).load(item.getPiclist().get(0))
                    .transform(new GlideRoundTransUtils(getContext()))
                    .placeholder((R.drawable.one)).error(R.drawable.one)
                    .into(storyImage);
        } else if (item.getMedia_type().equals("cheshihao_video")) {
            storyImage.setVisibility(View.GONE);
            videoImage.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.VISIBLE);
            Glide.with(AutomakerApplication.getContext()).load(item.getPiclist().get(0))
                    .transform(new GlideRoundTransUtils(getContext()))
                    .placeholder((R.drawable.one)).error(R.drawable.one)
                    .into(videoImage);
        }

        // Listeners are set again on each bind. All of them route to onClick, which chooses an
        // action by view id.
        itemLayout.setOnClickListener(this);
        commentsLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);

        // The like icon reflects is_zan. A value of 1 means already liked, which is the same test
        // onClick uses.
        if (item.getIs_zan() == 1) {
            zanIcon.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.his_zan_1));
        } else {
            zanIcon.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.his_zan));
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the row or on the comment area falls through to one case. It opens the news
            // detail page or the video player depending on media type, and both receive channel
            // "cheshihao".
            case R.id.rl_item:
            case R.id.ll_comments:
                if (currentData.getMedia_type().equals("cheshihao_news")) {
                    Intent intent = new Intent(getContext(), NewDetaActivity.class);
                    intent.putExtra("url",currentData.getUrl());
                    // The news screen gets the id as a string, while the video screen below gets
                    // it unconverted.
                    intent.putExtra("id",currentData.getId()+"");
                    intent.putExtra("channel","cheshihao");
                    getContext().startActivity(intent);
                } else if (currentData.getMedia_type().equals("cheshihao_video")) {
                    Intent intent = new Intent(getContext(), WebVideoPlayActivity.class);
                    intent.putExtra("channel","cheshihao");
                    intent.putExtra("id",currentData.getId());
                    getContext().startActivity(intent);
                }
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                break;
            case R.id.ll_share:
                // The share view is passed with the item so the event's receiver can reach the
                // count text.
                EventBus.getDefault().post(new CarMarkShareData(currentData,shareView));
                break;
            case R.id.ll_zan:
                // A like is only counted once; an item already liked shows a toast instead.
                if (currentData.getIs_zan() != 1) {
                    zanView.setEnabled(false);
                    currentData.setIs_zan(1);
                    // The text is computed from the old count plus one before the field is
                    // updated. For example, 5 shows "6" and stores 6, and a count of 0 replaces
                    // the word label with "1".
                    zanView.setText((currentData.getZan_num() + 1) + "");
                    currentData.setZan_num(currentData.getZan_num() + 1);
                    zanIcon.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.his_zan_1));
                    // This event carries the updated item with a null view, unlike the share
                    // event, which carries the share count view.
                    EventBus.getDefault().post(new CarMarkShareData(currentData,null));
                } else {
                    MyToast.showShortToast(getContext(), "亲，您已赞过");
                }
                break;
            default:break;
        }
    }
}
