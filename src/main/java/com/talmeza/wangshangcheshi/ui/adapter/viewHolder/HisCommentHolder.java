/*
 * Binds one HisPersonalList.DataBean comment entry into a row with these parts: a circular avatar,
 * name and time, an optional comment picture and HTML body, an "@author: title" line, a thumbnail
 * chosen by story type, and share, like and reply counters. setData stores the item in bean and
 * registers this holder as the click listener for the row, reply, share and like areas, so it must
 * run before any tap reaches onClick. Row and reply taps open a detail screen picked by the
 * comment type. A like updates bean and its counter in place and posts a ShareData event, and a
 * share posts ShareData with the share counter view.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.HisPersonalList;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.HisPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ShareData;
import com.talmeza.wangshangcheshi.ui.view.ClickableMovementMethod;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;

import de.greenrobot.event.EventBus;

/**
 * The holder is its own View.OnClickListener, so one onClick switch on view id serves every
 * tappable area registered in setData.
 */
public class HisCommentHolder extends BaseViewHolder<HisPersonalList.DataBean> implements View.OnClickListener {

    private TextView nameView;
    private ImageView headView;
    private TextView timeView;
    private TextView contentView;
    private TextView titleView;
    private ImageView storyImage;
    private ImageView videoImage;
    private ImageView playImage;
    private ImageView supportImage;
    private LinearLayout itemLayout, zanLayout, commentsLayout, shareLayout, bottomLayout;
    private TextView shareView, commentsView, zanView;
    private ImageView commentImage;
    /**
     * Holds the item from the latest setData call. onClick reads it, and the like branch changes
     * it, so the liked flag and count carry over to a later rebind of the same object.
     */
    private HisPersonalList.DataBean bean;

    public HisCommentHolder(ViewGroup parent) {
        super(parent, R.layout.layout_his_comment_item);
        nameView = findView(R.id.tv_name);
        headView = findView(R.id.iv_head);
        timeView = findView(R.id.tv_time);
        contentView = findView(R.id.tv_content);
        titleView = findView(R.id.tv_title);
        storyImage = findView(R.id.iv_story);
        videoImage = findView(R.id.iv_video);
        playImage = findView(R.id.iv_play);
        itemLayout = (LinearLayout) findView(R.id.ll_item);
        bottomLayout = (LinearLayout) findView(R.id.bottom);
        shareView = findView(R.id.tv_share);
        commentsView = findView(R.id.tv_comments);
        zanView = findView(R.id.tv_zan);
        supportImage = findView(R.id.ib_support);
        zanLayout = findView(R.id.ll_zan);
        shareLayout = findView(R.id.ll_share);
        commentsLayout = findView(R.id.ll_comments);
        commentImage = findView(R.id.iv_comment);
    }

    @Override
    public void setData(final HisPersonalList.DataBean item) {
        bean = item;
        // Glide decodes the avatar as a center-cropped bitmap. The custom target wraps it in a
        // circular RoundedBitmapDrawable instead of showing the square bitmap.
        Glide.with(getContext()).asBitmap().load(item.getAvator()).centerCrop().into(new BitmapImageViewTarget(headView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                headView.setImageDrawable(circularBitmapDrawable);
            }
        });
        nameView.setText(item.getUsername());
        timeView.setText(item.getAdd_date());
        // An empty picture URL hides the attachment. Otherwise the attachment is shown and loaded
        // with the rounding transform, and the same drawable serves as both placeholder and error
        // image.
        if (item.getComment_pic().equals("")) {
            commentImage.setVisibility(View.GONE);
        } else {
            commentImage.setVisibility(View.VISIBLE);
            Glide.with(AutomakerApplication.getContext())
                    .load(item.getComment_pic())
                    .transform(new GlideRoundTransUtils(getContext()))
                    .placeholder(R.drawable.one)
                    .error(R.drawable.one)
                    .into(commentImage);
        }
        // Each counter shows its number when nonzero and a fixed word label at zero. For example,
        // share_num 12 shows "12", while share_num 0 shows the label.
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
        if (item.getReplys_num() != 0) {
            commentsView.setText(item.getReplys_num() + "");
        } else {
            commentsView.setText("评论");
        }
        // Comments of type video_comment hide the share, like and reply bar. Every other type sets
        // it visible, which also restores it on a recycled row.
        if (item.getType().equals("video_comment")) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (item.getContent().equals("")) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            // The content is parsed as HTML, and img tags are fetched through a URLImageGetter
            // bound to contentView.
            contentView.setText(Html.fromHtml(item.getContent(), new URLImageGetter(contentView), null));
        }
        if (!item.getStory_author().equals("")) {
            // "@author" prefix opens the author's personal page when tapped
            SpannableString s = new SpannableString("@" + item.getStory_author());
            // The span covers only the "@author" text. For author "Li", the string "@Li" has
            // length 3, so the span runs from 0 to 3, and the ": " and title appended after it
            // stay plain.
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), HisPersonalCenterActivity.class);
                    intent.putExtra("id", item.getStory_uid());
                    getContext().startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getContext().getResources().getColor(R.color.color_1590e3));
                }
            }, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(s);
            titleView.append(": ");
            titleView.append(item.getTitle());
        } else {
            titleView.setText(item.getTitle());
        }
        titleView.setMovementMethod(ClickableMovementMethod.getInstance());
        // setMovementMethod, which lets the ClickableSpan receive taps, makes the TextView
        // focusable, clickable and long-clickable. These three calls must come after it to switch
        // those flags back off.
        titleView.setFocusable(false);
        titleView.setClickable(false);
        titleView.setLongClickable(false);
        // The story type picks the thumbnail. "story" shows storyImage alone, "video" shows
        // videoImage with the play overlay, and "bbs" shows videoImage without it. Any other value
        // leaves these three views as the previous bind set them.
        if (item.getStory_type().equals("story")) {
            storyImage.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.GONE);
            videoImage.setVisibility(View.GONE);
            Glide.with(AutomakerApplication.getContext())
                    .load(item.getTheme_pic())
                    .transform(new GlideRoundTransUtils(getContext()))
                    .placeholder(R.drawable.one)
                    .error(R.drawable.one)
                    .into(storyImage);
        } else if (item.getStory_type().equals("video")) {
            storyImage.setVisibility(View.GONE);
            playImage.setVisibility(View.VISIBLE);
            videoImage.setVisibility(View.VISIBLE);
            Glide.with(AutomakerApplication.getContext())
                    .load(item.getTheme_pic())
                    .transform(new GlideRoundTransUtils(getContext()))
                    .placeholder(R.drawable.one)
                    .error(R.drawable.one)
                    .into(videoImage);
        } else if (item.getStory_type().equals("bbs")) {
            storyImage.setVisibility(View.GONE);
            playImage.setVisibility(View.GONE);
            videoImage.setVisibility(View.VISIBLE);
            Glide.with(AutomakerApplication.getContext())
                    .load(item.getTheme_pic())
                    .transform(new GlideRoundTransUtils(getContext()))
                    .placeholder(R.drawable.one)
                    .error(R.drawable.one)
                    .into(videoImage);
        }

        itemLayout.setOnClickListener(this);
        commentsLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        // The like icon follows isIsding, which the like branch of onClick sets to true.
        if (item.isIsding()) {
            supportImage.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.his_zan_1));
        } else {
            supportImage.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.his_zan));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item:
            case R.id.ll_comments:
                // Row and reply taps share one branch. The comment type picks the screen and its
                // extras: story url and id, the bbs share url, or the video id. The transition
                // call after it casts the context to Activity, so the row needs an Activity
                // context.
                if (bean.getType().equals("story_comment")) {
                    Intent intent = new Intent(getContext(), NewDetaActivity.class);
                    intent.putExtra("url", bean.getApp_story_url());
                    intent.putExtra("id", bean.getStory_id());
                    getContext().startActivity(intent);
                } else if (bean.getType().equals("bbs_comment")) {
                    Intent intent = new Intent(getContext(), CommunityDetailsActivity.class);
                    intent.putExtra("url", bean.getShare_url());
                    getContext().startActivity(intent);
                } else if (bean.getType().equals("video_comment")) {
                    Intent intent = new Intent(getContext(), WebVideoPlayActivity.class);
                    intent.putExtra("id", bean.getStory_id());
                    getContext().startActivity(intent);
                }
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.ll_zan:
                // A like goes through only while isIsding is false. The flag is then set on bean,
                // the count rises by one, and the filled icon is shown before the event is posted.
                if (!bean.isIsding()) {
                    zanView.setEnabled(false);
                    bean.setIsding(true);
                    // The label uses the old count plus one before bean is updated. For zan_num 4,
                    // both the label and the stored count become 5.
                    zanView.setText(bean.getZan_num() + 1 + "");
                    bean.setZan_num(bean.getZan_num() + 1);
                    supportImage.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.his_zan_1));
                    // The event carries the bean with a null view, unlike the share tap, which
                    // passes shareView.
                    EventBus.getDefault().post(new ShareData(bean, null));
                } else {
                    // A repeat tap leaves the count unchanged and only shows a short toast.
                    MyToast.showShortToast(getContext(), "亲，您已赞过");
                }
                break;
            case R.id.ll_share:
                // A share posts the bean together with shareView, and the EventBus subscriber
                // handles the rest.
                EventBus.getDefault().post(new ShareData(bean, shareView));
                break;
        }
    }
}
