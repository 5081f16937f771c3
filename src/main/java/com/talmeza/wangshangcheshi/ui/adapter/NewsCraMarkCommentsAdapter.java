/*
 * Fills the rows of a news comment list, each showing a commenter's avatar, name, date, HTML body,
 * like count and nested replies. getView recycles rows through a ViewHolder stored as the view's
 * tag. It then attaches click handlers that send a like request, post a reply or show-all event on
 * the default EventBus, or open the commenter's profile. A successful like updates both the row's
 * views and the comment object in the list, so the row stays liked when it is redrawn.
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
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity1;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.CommentsEvent2;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class NewsCraMarkCommentsAdapter extends MyBaseAdapter {
    private Context context;
    private List<NewsComment1.DataBean.ListBean> comments;
    private String newsId;
    private int position;
    private final String newsUrl;
    private final String sessionId;
    /**
     * Shared by every like request; praiseComment clears and refills it before each post, so it
     * holds only the last request's fields.
     */
    public  HashMap<String, String> params = new HashMap<>();
    private static String zanOrCollectUrl = "https://apis.cheshi.com/user/person/zan-or-collect";

    /**
     * The context must be a NewDetaActivity1, or the cast below throws ClassCastException. The
     * session id is read once here, so later changes to it are not seen by this adapter.
     */
    public NewsCraMarkCommentsAdapter(Context context, List<NewsComment1.DataBean.ListBean> comments, String newsId, int position) {
        super(comments);
        this.context = context;
        this.comments = comments;
        this.position = position;
        this.newsId = newsId;
        newsUrl = ((NewDetaActivity1) context).newsUrl;
        sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
    }

    /**
     * Posts a like for one comment. On a response with code 200 it animates the like icon, shows
     * the selected icon and bumps the count. Any other code leaves the row unchanged with no
     * message, and a network error only shows a toast.
     */
    private void praiseComment(final NewsComment1.DataBean.ListBean comment, final ViewHolder holder) {
        params.clear();
        params.put("id", comment.getId() + "");
        params.put("action", "zan");
        params.put("type", "cheshihao_comments");
        // 290 is the request type handed to HttpLoader; neither callback here reads reqType.
        HttpLoader.post(zanOrCollectUrl, params, Status.class, 290, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int reqType, VolleyError error) {
                MyToast.showShortToast(context, "请检查网络");
            }
            @Override
            public void onGetResponseSuccess(int reqType, RBResponse response) {
                // The cast assumes the response was parsed into the Status class passed to the
                // post call.
                Status status = (Status) response;
                if (status.getCode() == 200) {
                    AnimationSet animationSet = new AnimationSet(true);
                    // Grows the icon from half size to full size around its own centre over 500
                    // ms.
                    ScaleAnimation animation = new ScaleAnimation(
                            0.5f, 1, 0.5f, 1,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(500);
                    animationSet.addAnimation(animation);
                    holder.ib_support.startAnimation(animation);
                    holder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.select_praise));
                    // The count shown is the old value plus one, e.g. ding 4 displays 5. The model
                    // is then updated so later getView calls show the same number.
                    holder.zan.setText(comment.getDing() + 1 + "");
                    comment.setDing(comment.getDing() + 1);
                    // Marks the comment liked, so the click handler shows the already-liked toast
                    // instead of sending another request.
                    comment.setIsding(1);
                }
            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no view to recycle. A recycled row keeps its
        // holder in its tag and must be fully reset below, since it still shows the previous
        // comment's state.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.news_comment_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the first row shows the latest-comments header above it; other rows hide the
        // header.
        if (position == 0) {
            viewHolder.tv_tag.setVisibility(View.VISIBLE);
            viewHolder.tv_num.setVisibility(View.VISIBLE);
            viewHolder.tv_tag_title.setText("最新评论");
        } else {
            viewHolder.tv_tag.setVisibility(View.GONE);
        }
        final NewsComment1.DataBean.ListBean comment = comments.get(position);
        // getReplys is assumed non-null. An empty list hides the nested reply list; otherwise a
        // fresh reply adapter is set on each bind.
        if (comment.getReplys().size() > 0) {
            viewHolder.nlv_all_reply.setVisibility(View.VISIBLE);
            viewHolder.nlv_all_reply.setAdapter(new NewsCarMarkCommentsReplyAdapter(context, R.layout.all_comment_reply_item, comment.getReplys(), comment.getId(), newsId));
        } else {
            viewHolder.nlv_all_reply.setVisibility(View.GONE);
        }
        viewHolder.tv_username.setText(comment.getUsername());
        viewHolder.tv_date.setText(comment.getDt());
        // The comment text is rendered as HTML, with img tags resolved by a URLImageGetter built
        // for tv_content.
        viewHolder.tv_content.setText(Html.fromHtml(comment.getComments(), new URLImageGetter(viewHolder.tv_content), null));
        viewHolder.zan.setText(comment.getDing() + "");
        // A zero count replaces the number with the like label text.
        if (comment.getDing() == 0) {
            viewHolder.zan.setText("赞");
        }
        // The show-all-replies link appears only with two or more replies. For example, 3 replies
        // gives the check_all_reply string followed by 3 and a count suffix.
        if (comment.getReplys().size() > 1) {
            viewHolder.tv_all_level.setVisibility(View.VISIBLE);
            viewHolder.tv_all_level.setText(context.getString(R.string.check_all_reply) + comment.getReplys().size() + "条评论 >");
        } else {
            viewHolder.tv_all_level.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(comment.getUser_img_url(), viewHolder.iv_head, ImageLoaderUtils.buildDefaultOptions());
        // The icon is set on every bind in both branches, so a recycled row never keeps the
        // previous comment's liked state.
        if (comment.getIsding() == 1) {
            viewHolder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.select_praise));
        } else {
            viewHolder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.normal_praise));
        }
        // A final copy lets the click listener pass this row's holder to praiseComment.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.ll_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isding 1 means already liked. The check runs at click time, so it sees a like
                // made after this row was bound.
                if (comment.getIsding() == 1) {
                    MyToast.showShortToast(context, "亲，您已赞过此条评论");
                } else {
                    praiseComment(comment, finalViewHolder);
                }
            }
        });
        viewHolder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply event carries the commenter's name and the comment id; the trailing 0
                // is passed to CommentsEvent2 as is.
                EventBus.getDefault().post(new CommentsEvent2(comment.getUsername(), comment.getId(), 0));
            }
        });
        viewHolder.tv_all_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show-all event carries only the comment id.
                EventBus.getDefault().post(new CommentsEvent2(comment.getId()));
            }
        });
        viewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the commenter's profile by user id; the cast to Activity two lines below
                // requires context to be an Activity.
                Intent intent = new Intent(context, HisPersonalCenterActivity.class);
                intent.putExtra("id", comment.getUserid());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        return convertView;
    }

    /**
     * Row views located by ButterKnife; the constructor fills every field through the generated
     * ViewBinding class.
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
