/*
 * Binds one entry of a user's story list into a card row. The row shows a circular avatar, name,
 * date, text, share/like/comment counts and a cover image, and the story type decides which image
 * view shows the cover. Zero counts show a fixed label instead of a number. Taps on the row,
 * comments, share and like areas all go to onClick, which reads the bean stored by setData, so
 * setData must run before any tap. The bean's isIsding flag is the like state both methods share,
 * so a re-bound row keeps the like icon that onClick set.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.HisPersonalList;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ShareData;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class HisStoryHolder extends BaseViewHolder<HisPersonalList.DataBean> implements View.OnClickListener {
    private TextView nameText;
    private ImageView headImage;
    private TextView timeText;
    private TextView contentText;
    private TextView titleText;
    private ImageView storyImage;
    private ImageView videoImage;
    private TextView shareText;
    private TextView commentsText;
    private TextView zanText;
    private RelativeLayout itemLayout;
    private ImageView supportButton;
    private LinearLayout zanLayout;
    private LinearLayout shareLayout;
    private LinearLayout commentsLayout;
    /**
     * The bean from the last setData call; onClick reads it for navigation extras and mutates it
     * when liking.
     */
    private HisPersonalList.DataBean data;

    private HashMap extras = new HashMap();
    private ImageView placeholderImage;

    /**
     * The base class inflates layout_his_story_item; each child view is looked up once here and
     * kept in fields, so setData and onClick only touch cached references.
     */
    public HisStoryHolder(ViewGroup parent) {
        super(parent, R.layout.layout_his_story_item);

        nameText = (TextView) findView(R.id.tv_name);
        headImage = (ImageView) findView(R.id.iv_head);
        timeText = (TextView) findView(R.id.tv_time);
        contentText = (TextView) findView(R.id.tv_content);
        titleText = (TextView) findView(R.id.tv_title);
        storyImage = (ImageView) findView(R.id.iv_story);
        videoImage = (ImageView) findView(R.id.iv_video);
        shareText = (TextView) findView(R.id.tv_share);
        commentsText = (TextView) findView(R.id.tv_comments);
        zanText = (TextView) findView(R.id.tv_zan);
        itemLayout = (RelativeLayout) findView(R.id.rl_item);
        supportButton = (ImageView) findView(R.id.ib_support);
        zanLayout = (LinearLayout) findView(R.id.ll_zan);
        shareLayout = (LinearLayout) findView(R.id.ll_share);
        commentsLayout = (LinearLayout) findView(R.id.ll_comments);
    }

    @Override
    public void setData(final HisPersonalList.DataBean data) {
        this.data = data;

        // avatar shown as a circle
        Glide.with(AutomakerApplication.getContext())
                .asBitmap()
                .load(data.getAvator())
                .centerCrop()
                .into(new BitmapImageViewTarget(headImage) {
                    // Overriding setResource replaces Glide's plain bitmap display, so the decoded
                    // avatar is wrapped in a circular RoundedBitmapDrawable before it reaches
                    // headImage.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        headImage.setImageDrawable(circularBitmapDrawable);
                    }
                });
        nameText.setText(data.getUsername());
        timeText.setText(data.getAdd_date());
        titleText.setText(data.getContent());
        // The three count blocks follow one rule: a non-zero count is shown as digits, and zero
        // shows a fixed label. For example, share_num 3 shows "3" and share_num 0 shows the share
        // label.
        if (data.getShare_num() != 0) {
            shareText.setText(data.getShare_num() + "");
        } else
            shareText.setText("转发");

        if (data.getZan_num() != 0) {
            zanText.setText(data.getZan_num() + "");
        } else
            zanText.setText("点赞");

        if (data.getReplys_num() != 0) {
            commentsText.setText(data.getReplys_num() + "");
        } else
            commentsText.setText("评论");

        // "story" shows the cover in storyImage and "bbs" shows it in videoImage, each time hiding
        // the other view. Any other type changes neither view's visibility or image, so both keep
        // their state from the previous bind.
        if (data.getStory_type().equals("story")) {
            storyImage.setVisibility(View.VISIBLE);
            videoImage.setVisibility(View.GONE);
            Glide.with(AutomakerApplication.getContext())
                    .load(data.getTheme_pic())
                    .transform(new GlideRoundTransUtils(getContext()))
                    .placeholder(R.drawable.one)
                    .error(R.drawable.one)
                    .into(storyImage);
        } else if (data.getStory_type().equals("bbs")) {
            storyImage.setVisibility(View.GONE);
            videoImage.setVisibility(View.VISIBLE);
            Glide.with(AutomakerApplication.getContext())
                    .load(data.getTheme_pic())
                    .transform(new GlideRoundTransUtils(getContext()))
                    .placeholder(R.drawable.one)
                    .error(R.drawable.one)
                    .into(videoImage);
        }

        // All four areas share this holder as listener; onClick tells them apart by view id.
        itemLayout.setOnClickListener(this);
        commentsLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        // The bean's like flag picks the filled icon (his_zan_1) or the plain one (his_zan),
        // matching what onClick sets after a like.
        if (data.isIsding()) {
            supportButton.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.his_zan_1));
        } else {
            supportButton.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.his_zan));
        }


    }


    @Override
    public void onClick(View v) {
        // rl_item falls through to ll_comments, so tapping the row or the comment area opens the
        // same detail screen.
        switch (v.getId()) {
            case R.id.rl_item:
            case R.id.ll_comments:
                // "story" opens NewDetaActivity with the app story url and story id, and "bbs"
                // opens CommunityDetailsActivity with the share url. The transition animation then
                // runs after either branch, which relies on the context being an Activity because
                // of the cast.
                if (data.getStory_type().equals("story")) {
                    Intent intent = new Intent(getContext(), NewDetaActivity.class);
                    intent.putExtra("url", data.getApp_story_url());
                    intent.putExtra("id", data.getStory_id());
                    getContext().startActivity(intent);
                } else if (data.getStory_type().equals("bbs")) {
                    Intent intent = new Intent(getContext(), CommunityDetailsActivity.class);
                    intent.putExtra("url", data.getShare_url());
                    getContext().startActivity(intent);
                }

                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.ll_share:
                // shareText travels with the event so whoever handles the share can refresh the
                // count shown in this row.
                EventBus.getDefault().post(new ShareData(data, shareText));
                break;
            case R.id.ll_zan:
                // Only the first like counts. It sets the flag, raises the count by one (for
                // example 7 becomes 8) in both the label and the bean, and switches the icon. It
                // then posts a ShareData with no view. Once the flag is set, later taps only show
                // a short toast.
                if (!data.isIsding()) {
                    zanText.setEnabled(false);
                    data.setIsding(true);
                    zanText.setText((data.getZan_num() + 1) + "");
                    data.setZan_num(data.getZan_num() + 1);
                    supportButton.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.his_zan_1));
                    EventBus.getDefault().post(new ShareData(data, null));
                } else
                    MyToast.showShortToast(getContext(), "亲，您已赞过");
                break;

        }
    }


}
