/*
 * Binds one followed-feed article row: title, first picture, author avatar and name, date, and a
 * follow button. The follow button's look depends on login state, the item's is_focus flag and the
 * row position. setData sets every click listener again on each bind, so each handler closes over
 * the item currently shown. Follow toggles and likes go through AuthorAttentionUtil with the host
 * cast to MainActivity, so the holder must be shown inside MainActivity. The author area opens a
 * profile screen chosen by media type, and share only posts a HomeRefreshEvent on the default
 * EventBus for a subscriber to handle.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AttentionBean;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.HisPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.AuthorAttentionUtil;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LoginUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class NewsAttentionSingleHolder extends BaseViewHolder<AttentionBean.DataDTO.Data> {

    private ImageView imageView;
    private TextView authorText;
    private CircleImg headImage; // 头像
    private TextView attentionText; // 关注
    private TextView titleText;// 标题
    private TextView dateText; // 日期
    private View markTitleView;
    private TextView commentsText; //评论
    private TextView shareText; // 分享
    private TextView zanText; //赞
    /**
     * Used by the author-area click handler; it holds the last intent built and is overwritten on
     * each click.
     */
    private Intent intent;

    public NewsAttentionSingleHolder(ViewGroup parent) {
        super(parent, R.layout.layout_attention_single_item);
        imageView = (ImageView) findView(R.id.iv_img);
        authorText = (TextView) findView(R.id.tv_author);
        headImage = (CircleImg) findView(R.id.iv_head);
        attentionText = (TextView) findView(R.id.tv_attention);
        titleText = (TextView) findView(R.id.tv_title);
        dateText = (TextView) findView(R.id.tv_date);
        markTitleView = findView(R.id.mark_title);
        commentsText = (TextView) findView(R.id.tv_comments);
        shareText = (TextView) findView(R.id.tv_share);
        zanText = (TextView) findView(R.id.tv_zan);
    }

    @Override
    public void setData(AttentionBean.DataDTO.Data data, int lastValue, int position) {
        titleText.setText(data.getTitle());
        // The placeholder is set before loading so a recycled row never keeps the previous item's
        // picture; when piclist is empty the placeholder is what stays.
        imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));

        if (data.getPiclist().size() > 0) {
            ImageLoader.getInstance().displayImage(data.getPiclist().get(0), imageView);
        }
        // The avatar loads with the shared default options from ImageLoaderUtils, unlike the
        // article picture above, which uses the loader's plain call.
        ImageLoader.getInstance().displayImage(data.getAuthor_img(), headImage, ImageLoaderUtils.buildDefaultOptions());
        authorText.setText(data.getAuthor());
        dateText.setText(data.getStory_date());
        // Reset to visible on every bind because a recycled row may still be hidden by the
        // followed branch below.
        attentionText.setVisibility(View.VISIBLE);
        // 设置关注按钮
        if (LoginUtils.isLogin()) {
            if (data.getIs_focus() == 0) {
                attentionText.setText("+关注");
                attentionText.setTextColor(getContext().getResources().getColor(R.color.white));
                attentionText.setBackgroundResource(R.drawable.background_0096ff_4);
            } else {
                // Among followed items only position 0 shows the grey followed badge; at any other
                // position the button is removed from layout. Example: followed items at positions
                // 0 and 3 show the badge and no button respectively.
                if (position == 0) {
                    attentionText.setVisibility(View.VISIBLE);
                    attentionText.setText("已关注");
                    attentionText.setTextColor(getContext().getResources().getColor(R.color.color_8E8E93));
                    attentionText.setBackgroundResource(R.drawable.background_efeff4_4);
                } else {
                    attentionText.setVisibility(View.GONE);
                }

            }
        } else {
            // Logged-out users always see the follow style, whatever is_focus holds.
            attentionText.setText("+关注");
            attentionText.setTextColor(getContext().getResources().getColor(R.color.white));
            attentionText.setBackgroundResource(R.drawable.background_0096ff_4);
        }
        /**
         * 关注与取消关注
         */
        attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Media type "news" toggles with sortTypeFirst and "cheshihao_news" with
                // sortTypeSecond, both for the item's author id; any other type makes the tap do
                // nothing. getMedia_type() must be non-null here.
                if (data.getMedia_type().equals("news")) {
                    AuthorAttentionUtil.toggleFollow((MainActivity) getContext(), data.getAuthor_id(), CarMarkAttentionUtil.sortTypeFirst,
                            attentionText);
                } else if (data.getMedia_type().equals("cheshihao_news")) {
                    // 关注车标号
                    AuthorAttentionUtil.toggleFollow((MainActivity) getContext(), data.getAuthor_id(), CarMarkAttentionUtil.sortTypeSecond,
                            attentionText);
                }
            }
        });
        /**
         * 点击作者信息，进入个人主页
         */
        markTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same two media types as the follow handler: cheshihao_news opens
                // CarMarkPersonalCenterActivity and news opens HisPersonalCenterActivity, both
                // with the author id under "id". Any other type returns before startActivity, so
                // no screen opens.
                if (data.getMedia_type().equals("cheshihao_news")) {
                    intent = new Intent(getContext(), CarMarkPersonalCenterActivity.class);
                    intent.putExtra("id", data.getAuthor_id());
                } else if (data.getMedia_type().equals("news")) {
                    intent = new Intent(getContext(), HisPersonalCenterActivity.class);
                    intent.putExtra("id", data.getAuthor_id());
                } else {
                    return;
                }
                // The context is then cast to Activity to apply the open animations, so the holder
                // needs an Activity context.
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts the event, with code 1 and the whole item; any sharing work happens
                // in a subscriber.
                EventBus.getDefault().post(new HomeRefreshEvent(1,data));
            }
        });

        zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is turned into a string by concatenation and sent with the media
                // type, with zanText handed to the util as well.
                AuthorAttentionUtil.praise((MainActivity) getContext(), data.getId() + "", data.getMedia_type(), zanText);
            }
        });
    }


}
