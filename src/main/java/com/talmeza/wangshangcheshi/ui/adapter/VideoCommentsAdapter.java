/*
 * Backs the latest-comments list with a hand-written getView that inflates news_comment_item only
 * when no view is recycled, binds its views through the Butter Knife ViewHolder, and keeps the
 * holder in the view's tag. Each bind fills text, avatar, like icon and nested replies through
 * VideoCommentsReplyAdapter, and sets fresh listeners. Reply and "all replies" taps post
 * VideoCommentsEvent2 on the EventBus, and the avatar opens HisPersonalCenterActivity. A like tap
 * calls likeComment, which posts with this adapter's own params map and, on success, updates the
 * row's holder and the comment bean. Device and session ids are read once in the constructor.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.HisPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent2;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class VideoCommentsAdapter extends MyBaseAdapter {
    /**
     * Reused for every like request and cleared at the start of each, so keys from an earlier
     * request are never sent again.
     */
    public HashMap<String, String> params = new HashMap<>();
    private final String deviceId;
    private final String sessionId;
    private Context context;
    private List<NewsComment1.DataBean.ListBean> comments;
    private int commentType;
    private String videoId;

    /**
     * The same list is handed to MyBaseAdapter and kept here for getView's lookups, so both see
     * the same comments.
     */
    public VideoCommentsAdapter(Context context, List<NewsComment1.DataBean.ListBean> comments, String videoId, int commentType) {
        super(comments);
        this.context = context;
        this.comments = comments;
        this.commentType = commentType;
        this.videoId = videoId;
        deviceId = AppInfoUtil.getDeviceId(context);
        sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
    }

    /**
     * Sends the like for one comment; the row's holder is passed in so the response updates that
     * row's icon and count.
     */
    private void likeComment(final NewsComment1.DataBean.ListBean comment, final ViewHolder holder) {
        params.clear();
        params.put("act", "dingVideoComment");
        params.put("video_id", videoId);
        params.put("comment_id", comment.getId() + "");
        params.put("device_id", deviceId);
        params.put("session_id", sessionId);
        HttpLoader.post("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0",
                params, Status.class, 310, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int srcid, VolleyError error) {
                MyToast.showShortToast(context, "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int srcid, RBResponse result) {
                Status code = (Status) result;
                // Success is read from the status flag inside the response data, not from a code;
                // when it is false nothing changes and no message is shown.
                if (code.getData().getStatus()) {
                    AnimationSet animationSet = new AnimationSet(true);
                    // Scales the icon from half size to full size around its own center over 500
                    // ms.
                    ScaleAnimation sa = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    sa.setDuration(500);
                    animationSet.addAnimation(sa);
                    holder.ib_support.startAnimation(sa);
                    holder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.select_praise));
                    // The displayed count is the old value plus one, set before the bean is
                    // updated, e.g. 7 shows "8" and is stored as 8; updating the bean first would
                    // display 9.
                    holder.zan.setText((comment.getDing() + 1) + "");
                    comment.setDing(comment.getDing() + 1);
                    // Marking the bean as liked makes the click handler show a toast instead of
                    // sending a second request.
                    comment.setIsding(1);
                }
            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        //声明一个ViewHolder
        final ViewHolder holder;
        //第一次加载执行
        if (convertView == null) {            //加载item的布局
            // Inflation happens only when no recycled view is given; the new holder binds its
            // views once and is reused through the tag on later calls.
            convertView = View.inflate(context, R.layout.news_comment_item, null);
            holder = new ViewHolder(convertView);

            //将holder对象和convertview关联在一起,并存储在convertview中
            convertView.setTag(holder);

            //非第一次加载直接从convertview中将关联的holder拿回来使用
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first row shows the "最新评论" header and the tv_num view; later rows hide the
        // header again, since their view may be a recycled first row.
        if (position == 0) {

            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_num.setVisibility(View.VISIBLE);

            holder.tv_tag_title.setText("最新评论");

        } else {
            holder.tv_tag.setVisibility(View.GONE);

        }

        final NewsComment1.DataBean.ListBean comment = comments.get(position);


        // A new VideoCommentsReplyAdapter is built on every bind, so the nested list always shows
        // this comment's replies and not those of the row's previous comment.
        if (comment.getReplys().size() > 0) {
            holder.nlv_all_reply.setVisibility(View.VISIBLE);
            holder.nlv_all_reply.setAdapter(new VideoCommentsReplyAdapter(context, R.layout.all_comment_reply_item, comment.getReplys(), comment.getId(), videoId));
        } else {
            holder.nlv_all_reply.setVisibility(View.GONE);
        }

        holder.tv_username.setText(comment.getUsername());
        holder.tv_date.setText(comment.getDt());
        holder.tv_content.setText(Html.fromHtml(comment.getComments(), new URLImageGetter(holder.tv_content), null));
        holder.zan.setText(comment.getDing() + "");
        // Two or more replies show the link with the count, e.g. 4 replies gives the
        // check_all_reply text plus "4条评论 >"; with zero or one reply it is hidden.
        if (comment.getReplys().size() > 1) {
            holder.tv_all_level.setVisibility(View.VISIBLE);
            holder.tv_all_level.setText(context.getString(R.string.check_all_reply) + comment.getReplys().size() + "条评论 >");
        } else {
            holder.tv_all_level.setVisibility(View.GONE);
        }
        // Uses the global Universal Image Loader instance, which must be initialized before this
        // call or displayImage throws.
        ImageLoader.getInstance().displayImage(comment.getUser_img_url(), holder.iv_head, ImageLoaderUtils.buildDefaultOptions());

        // Both icon states are set on every bind so a recycled row never keeps another comment's
        // liked icon.
        if (comment.getIsding() == 1) {
            holder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.select_praise));
        } else {
            holder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.normal_praise));
        }


        // The listener hands this row's holder to likeComment so the response updates the views it
        // was clicked in.
        final ViewHolder finalHolder = holder;
        // Listeners are replaced on every bind, so a recycled view always acts on the comment now
        // shown rather than the one bound before.
        holder.ll_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment.getIsding() == 1) {
                    MyToast.showShortToast(context, "亲，您已赞过此条评论");
                } else {
                    likeComment(comment, finalHolder);
                }
            }
        });


        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the commenter's name, comment id and a fixed 0 for whichever subscriber
                // opens the reply input.
                EventBus.getDefault().post(new VideoCommentsEvent2(comment.getUsername(), comment.getId(),0));
            }
        });
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HisPersonalCenterActivity.class);
                intent.putExtra("id", comment.getUserid());
                ((Activity) context).startActivityForResult(intent, 1);
                ((Activity) context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });

        holder.tv_all_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the comment id is sent, for a subscriber that opens the full reply list.
                EventBus.getDefault().post(new VideoCommentsEvent2(comment.getId()));

            }
        });

        return convertView;
    }


    /**
     * The fields are filled by VideoCommentsAdapter$ViewHolder_ViewBinding when the constructor
     * calls ButterKnife.bind, so each id must exist in news_comment_item.
     */
    static class ViewHolder {
        @BindView(R.id.iv_head)
        CircleImg iv_head;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.ib_support)
        ImageView ib_support;
        @BindView(R.id.zan)
        TextView zan;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tag)
        View tv_tag;
        @BindView(R.id.tv_tag_title)
        TextView tv_tag_title;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_all_level)
        TextView tv_all_level;
        @BindView(R.id.nlv_all_reply)
        NestListView nlv_all_reply;
        @BindView(R.id.tv_reply)
        LinearLayout tv_reply;
        @BindView(R.id.ll_action)
        LinearLayout ll_action;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
