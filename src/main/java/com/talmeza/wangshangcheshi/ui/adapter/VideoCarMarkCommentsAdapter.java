/*
 * Fills a list of top-level comments, one row per item, and handles the actions on each row.
 * getView reuses rows through a ButterKnife-bound ViewHolder kept in the row's tag. It then fills
 * the name, date, HTML content, like count and avatar, and nests a
 * VideoCarMarkCommentsReplyAdapter when the comment has replies. A like tap goes through
 * praiseComment, which on code 200 updates both the holder's views and the item, so the next
 * getView shows the same state. Reply and see-all taps are posted to EventBus as
 * VideoCommentsEvent2 for another component to handle, and an avatar tap opens the poster's
 * personal page.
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

public class VideoCarMarkCommentsAdapter extends MyBaseAdapter {
    /**
     * Request body for praiseComment. It is public and reused by every like request instead of
     * being built per call.
     */
    public HashMap<String, String> params = new HashMap<>();
    private Context context;
    private List<NewsComment1.DataBean.ListBean> comments;
    private int commentSource;
    private String channel;
    private final String appInfo;
    private final String sessionId;
    private static String zanUrl = "https://apis.cheshi.com/user/person/zan-or-collect";

    /**
     * comments goes to the base adapter and is also kept here. getView reads each item from this
     * list by position.
     */
    public VideoCarMarkCommentsAdapter(Context context, List<NewsComment1.DataBean.ListBean> comments, String channel, int commentSource) {
        super(comments);
        this.context = context;
        this.comments = comments;
        this.commentSource = commentSource;
        this.channel = channel;
        appInfo = AppInfoUtil.getAppInfo(context);
        sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
    }


    /**
     * Sends a like for one comment. When the server answers with code 200, it plays a scale-up on
     * the thumb icon, switches the icon to the selected image, and adds one to both the shown
     * count and the item's ding. Example: ding 7 shows 8, and the item becomes ding 8 with isding
     * 1. Any other code leaves the row unchanged, and a network error only shows a toast.
     */
    private void praiseComment(final NewsComment1.DataBean.ListBean item, final ViewHolder holder) {

        // Cleared first so keys from an earlier request do not carry into this one.
        params.clear();
        params.put("id", item.getId() + "");
        params.put("action", "zan");
        params.put("type", "cheshihao_comments");

        HttpLoader.post(zanUrl, params, Status.class, 310, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int CODE, VolleyError error) {
                MyToast.showShortToast(context, "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int CODE, RBResponse RB) {
                Status status = (Status) RB;
                if (status.getCode() == 200) {
                    //布局动画
                    AnimationSet as = new AnimationSet(true);
                    // Grows the icon from half size to full size around its own centre (pivot 0.5
                    // of its width and height) over 500 ms.
                    ScaleAnimation sa = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                                                           Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    //设置动画执行的时间
                    sa.setDuration(500);
                    as.addAnimation(sa);
                    holder.ib_support.startAnimation(sa);

                    holder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.select_praise));
                    // The view shows the old count plus one before the item is updated, so both
                    // end on the same value.
                    holder.zan.setText((item.getDing() + 1) + "");
                    item.setDing(item.getDing() + 1);
                    // Setting isding makes later clicks show a toast instead of sending another
                    // like, and makes rebinding draw the selected icon.
                    item.setIsding(1);
                }
            }
        });

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 处理ListView重用 findViewById(…)次数过多的问题
        ViewHolder holder;
        // A null convertView means there is no recycled row. One is inflated and its holder is
        // stored in the tag, so reused rows skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.news_comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first row shows the section header. Every other row hides tv_tag explicitly,
        // because a recycled row may still have it visible.
        if (position == 0) {
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_tag_title.setText("最新评论");
        }
        else {
            holder.tv_tag.setVisibility(View.GONE);
        }
        final NewsComment1.DataBean.ListBean item = comments.get(position);

        // getReplys must not be null here. An empty list hides the nested list. Otherwise a new
        // reply adapter is created on each bind and given this comment's id and channel.
        if (item.getReplys().size() > 0) {

            holder.nlv_all_reply.setVisibility(View.VISIBLE);
            holder.nlv_all_reply.setAdapter(new VideoCarMarkCommentsReplyAdapter(context, R.layout.all_comment_reply_item, item.getReplys(), item.getId(), channel));
        }
        else {
            holder.nlv_all_reply.setVisibility(View.GONE);
        }
        holder.tv_username.setText(item.getUsername());
        holder.tv_date.setText(item.getDt());

        // The comment text is HTML, and URLImageGetter supplies the drawables for img tags so
        // inline images appear inside tv_content.
        holder.tv_content.setText(Html.fromHtml(item.getComments(), new URLImageGetter(holder.tv_content), null));
        holder.zan.setText(item.getDing() + "");

        //查看更多评论
        if (item.getReplys().size() > 1) {
            // The see-all link appears only with two or more replies. With 3 replies, it shows the
            // check_all_reply string followed by 3 and a count suffix.
            holder.tv_all_level.setVisibility(View.VISIBLE);
            holder.tv_all_level.setText(context.getString(R.string.check_all_reply) + item.getReplys().size() + "条评论 >");
        }
        else {
            holder.tv_all_level.setVisibility(View.GONE);
        }

        // Starts an avatar load on every bind, because the image view may be reused from another
        // position.
        ImageLoader.getInstance().displayImage(item.getUser_img_url(), holder.iv_head, ImageLoaderUtils.buildDefaultOptions());
        // Captured by the like listener so that praiseComment updates this row's views.
        final ViewHolder finalHolder = holder;

        //点赞
        if (item.getIsding() == 1) {

            // The icon is set from isding on every bind, so a recycled row never keeps the
            // previous item's like state.
            holder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                                                                          R.drawable.select_praise));
        }
        else {
            holder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                                                                          R.drawable.normal_praise));
        }

        // Listeners are set again on every bind and replace those of the row's previous item, so
        // each one captures the current item.
        holder.ll_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An already-liked comment only gets a toast and no request.
                if (item.getIsding() == 1) {
                    MyToast.showShortToast(context, "亲，您已赞过此条评论");
                }
                else {
                    praiseComment(item, finalHolder);
                }
            }
        });

        holder.tv_reply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A reply to the top-level comment carries the author name, the comment id and 0.
                // The reply adapter puts the replied user's id in that third slot.
                EventBus.getDefault().post(new VideoCommentsEvent2(item.getUsername(), item.getId(), 0));
            }
        });

        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳个人中心
                Intent intent = new Intent(context, HisPersonalCenterActivity.class);
                // context must be an Activity or the cast on the next line throws. The result for
                // request code 1 goes to that activity.
                intent.putExtra("id", item.getUserid());
                ((Activity) context).startActivityForResult(intent, 1);
                ((Activity) context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });


        holder.tv_all_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This single-argument event carries only the comment id, and it is posted by the
                // see-all link.
                EventBus.getDefault().post(new VideoCommentsEvent2(item.getId()));
            }
        });


        return convertView;
    }

    /**
     * Its fields are filled by the binding class when ButterKnife.bind runs in the constructor
     * against the inflated row.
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
        /**
         * The layout id tag is bound to the field tv_tag as a plain View.
         */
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
