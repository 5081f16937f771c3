/*
 * Binds one HisPersonalList.DataBean reply entry into a row with these parts: a circular avatar,
 * name and time, an optional comment picture and HTML body, an optional clickable "@author: "
 * prefix before an HTML title, and share, like and reply counters. setData stores the item in bean
 * and registers this holder for the row, reply, share and like areas, so it must run before any
 * tap reaches onClick. Row and reply taps open a screen chosen by the reply type. A like updates
 * bean and its counter in place and posts a ShareData event, and a share posts ShareData with the
 * share counter view.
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

public class HisCommentReplyHolder extends BaseViewHolder<HisPersonalList.DataBean> implements View.OnClickListener {

    private TextView nameView;
    private ImageView headView;
    private TextView timeView;
    private TextView contentView;
    private TextView titleView;
    private ImageView supportImage;
    private LinearLayout itemLayout, zanLayout, commentsLayout, shareLayout, bottomLayout;
    private TextView shareView, commentsView, zanView;
    private ImageView commentImage;
    /**
     * Holds the item from the latest setData call. onClick reads it and the like branch changes
     * it, so a rebind of the same object shows the liked state.
     */
    private HisPersonalList.DataBean bean;

    public HisCommentReplyHolder(ViewGroup parent) {
        super(parent, R.layout.layout_his_comment_reply_item);
        nameView = findView(R.id.tv_name);
        headView = findView(R.id.iv_head);
        timeView = findView(R.id.tv_time);
        contentView = findView(R.id.tv_content);
        titleView = findView(R.id.tv_title);
        itemLayout = (LinearLayout) findView(R.id.ll_item);
        bottomLayout = (LinearLayout) findView(R.id.bottom);
        shareView = findView(R.id.tv_share);
        commentsView = findView(R.id.tv_comments);
        zanView = findView(R.id.tv_zan);
        supportImage = findView(R.id.ib_support);
        zanLayout = findView(R.id.ll_zan);
        commentImage = findView(R.id.iv_comment);
        shareLayout = findView(R.id.ll_share);
        commentsLayout = findView(R.id.ll_comments);
    }

    @Override
    public void setData(HisPersonalList.DataBean data) {
        bean = data;
        // item is a final alias of data, so the anonymous ClickableSpan below can read story_uid
        // when it is tapped.
        final HisPersonalList.DataBean item = data;
        // Glide is bound to the application context here. The target wraps the center-cropped
        // bitmap in a circular drawable.
        Glide.with(AutomakerApplication.getContext()).asBitmap().load(data.getAvator()).centerCrop().into(new BitmapImageViewTarget(headView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                headView.setImageDrawable(circularBitmapDrawable);
            }
        });
        nameView.setText(data.getUsername());
        timeView.setText(data.getAdd_date());
        // An empty picture URL hides the attachment. Otherwise the attachment is loaded rounded,
        // with one drawable as both placeholder and error image.
        if (data.getComment_pic().equals("")) {
            commentImage.setVisibility(View.GONE);
        } else {
            commentImage.setVisibility(View.VISIBLE);
            Glide.with(AutomakerApplication.getContext())
                    .load(data.getComment_pic())
                    .transform(new GlideRoundTransUtils(getContext()))
                    .placeholder(R.drawable.one)
                    .error(R.drawable.one)
                    .into(commentImage);
        }
        // Counters show their number when nonzero and a fixed word label at zero. For example,
        // zan_num 3 shows "3", while zan_num 0 shows the label.
        if (data.getShare_num() != 0) {
            shareView.setText(data.getShare_num() + "");
        } else {
            shareView.setText("转发");
        }
        if (data.getZan_num() != 0) {
            zanView.setText(data.getZan_num() + "");
        } else {
            zanView.setText("点赞");
        }
        if (data.getReplys_num() != 0) {
            commentsView.setText(data.getReplys_num() + "");
        } else {
            commentsView.setText("评论");
        }
        // Only the video_comment_reply type hides the share, like and reply bar. Every other type
        // sets it visible again, which matters on a recycled row.
        if (data.getType().equals("video_comment_reply")) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (data.getContent().equals("")) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            // The body is parsed as HTML, and img tags are loaded through a URLImageGetter tied to
            // contentView.
            contentView.setText(Html.fromHtml(data.getContent(), new URLImageGetter(contentView), null));
        }
        if (!item.getStory_author().equals("")) {
            // "@author" prefix opens the author's personal page when tapped
            SpannableString s = new SpannableString("@" + item.getStory_author());
            // The span spans only "@author". For author "Wu", "@Wu" has length 3, so it covers 0
            // to 3, and the ": " and title appended after it are not clickable.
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
            // The title is parsed as HTML too, and its images go through a URLImageGetter bound to
            // contentView, not titleView.
            titleView.append(Html.fromHtml(item.getTitle(), new URLImageGetter(contentView), null));
        } else {
            titleView.setText(Html.fromHtml(item.getTitle(), new URLImageGetter(contentView), null));
        }
        titleView.setMovementMethod(ClickableMovementMethod.getInstance());
        // setMovementMethod makes the TextView focusable, clickable and long-clickable. These
        // resets must follow it to turn those flags off again.
        titleView.setFocusable(false);
        titleView.setClickable(false);
        titleView.setLongClickable(false);
        itemLayout.setOnClickListener(this);
        commentsLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        // The like icon follows isIsding, which the like branch of onClick sets to true.
        if (data.isIsding()) {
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
                // Row and reply taps share one branch keyed on the "_reply" types, each with its
                // own extras. The later cast of the context to Activity requires the row to live
                // under an Activity context.
                if (bean.getType().equals("story_comment_reply")) {
                    Intent intent = new Intent(getContext(), NewDetaActivity.class);
                    intent.putExtra("url", bean.getApp_story_url());
                    intent.putExtra("id", bean.getStory_id());
                    getContext().startActivity(intent);
                } else if (bean.getType().equals("bbs_comment_reply")) {
                    Intent intent = new Intent(getContext(), CommunityDetailsActivity.class);
                    intent.putExtra("url", bean.getShare_url());
                    getContext().startActivity(intent);
                } else if (bean.getType().equals("video_comment_reply")) {
                    Intent intent = new Intent(getContext(), WebVideoPlayActivity.class);
                    intent.putExtra("id", bean.getStory_id());
                    getContext().startActivity(intent);
                }
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.ll_zan:
                // A like goes through only while isIsding is false. It sets the flag on bean,
                // raises the count by one and shows the filled icon before posting.
                if (!bean.isIsding()) {
                    zanView.setEnabled(false);
                    bean.setIsding(true);
                    // The label is computed from the old count before bean is updated. For zan_num
                    // 7, both the label and the stored count become 8.
                    zanView.setText(bean.getZan_num() + 1 + "");
                    bean.setZan_num(bean.getZan_num() + 1);
                    supportImage.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.his_zan_1));
                    // Posts the bean with a null view, whereas the share tap passes shareView.
                    EventBus.getDefault().post(new ShareData(bean, null));
                } else {
                    MyToast.showShortToast(getContext(), "亲，您已赞过");
                }
                break;
            case R.id.ll_share:
                // A share posts the bean with shareView, and the EventBus subscriber takes it from
                // there.
                EventBus.getDefault().post(new ShareData(bean, shareView));
                break;
        }
    }
}
