/*
 * Fills a list of comments on a story, one row per top-level comment. The reader can praise a
 * comment, reply to it, open all its replies or open the author's page. getView reuses rows
 * through the ViewHolder stored as the row tag. It binds the comment's text, count and praise
 * icon, and nests a NewsCommentsReplyAdapter for the replies. Praising goes through praiseComment
 * and HttpLoader, and a success status updates both the row and the comment model so later rebinds
 * stay consistent. Reply and view-all clicks are posted on the default EventBus as CommentsEvent2
 * events instead of being handled here.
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
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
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

public class NewsCommentsAdapter extends MyBaseAdapter{

	private List<NewsComment1.DataBean.ListBean> comments;

	private Context context;
	private int     sourceType;
	private String storyId;
	/**
	 * Read once at construction, from the context that must be a NewDetaActivity.
	 */
	private final String deviceId;
	/**
	 * Read once at construction; it defaults to an empty string when no session_id is stored.
	 */
	private final String sessionId;

	public NewsCommentsAdapter(Context context,
							  List<NewsComment1.DataBean.ListBean> comments, String storyId,
							  int sourceType) {
		super(comments);
		this.context = context;
		this.comments = comments;
		this.sourceType=sourceType;
		this.storyId=storyId;
		// The context is cast, so building the adapter with any other kind of Context throws
		// ClassCastException.
		this.deviceId=((NewDetaActivity)context).deviceId;
		this.sessionId= SharedPreferencesUitl.getString(context, "session_id", "");

	}

	/**
	 * Request parameters reused by every praise request. They are cleared first so that no key
	 * from an earlier call remains.
	 */
	public HashMap<String, String> params = new HashMap<String, String>();

	/**
	 * Sends the praise request for one comment. The holder passed in is the row that is updated
	 * when the answer arrives.
	 */
	private void praiseComment(final NewsComment1.DataBean.ListBean comment, final ViewHolder holder) {
		params.clear();
		params.put("act", "dingcomment");
		params.put("story_id", storyId);
		params.put("comment_id", comment.getId()+"" );
		params.put("device_id", deviceId);
		params.put("session_id",sessionId);
		HttpLoader.post("https://api.carnews.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0",params, Status.class, 290,
				new HttpLoader.ResponseListener() {
					@Override
					public void onGetResponseError(int loader_id, VolleyError error) {
						MyToast.showShortToast(context, "请检查网络");
					}

					@Override
					public void onGetResponseSuccess(int loader_id, RBResponse response) {
						Status status = ( Status ) response;
						// Only a true status in the response data changes anything. A false status
						// leaves the row and the model untouched and shows no message.
						boolean isSuccess = status.getData().getStatus();
						if(isSuccess) {
							// 动画代码
							AnimationSet playTogether = new AnimationSet(true);// 创建一个动画合集
							// Grows the thumb icon from half size to full size about its own
							// centre, over 500 ms.
							ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
									0.5f);
							scaleAnimation.setDuration(500);
							playTogether.addAnimation(scaleAnimation);// 把动画加入集合
							holder.ib_support.startAnimation(scaleAnimation);// 给控件添加动画
							holder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.select_praise));
							// Example: a comment with 4 praises shows 5 at once. The model is set
							// to 5 and marked praised, so the next click shows the already-praised
							// toast instead of posting again.
							holder.zan.setText((comment.getDing()+1)+"");
							comment.setDing(comment.getDing()+1);
							comment.setIsding(1);
						}
					}
				});
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		// A recycled row already carries its holder as its tag, so only a new row is inflated and
		// bound.
		if (convertView == null){
			convertView = View.inflate(context, R.layout.news_comment_item, null);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = ( ViewHolder ) convertView.getTag();
		}


		// Only the first row shows the section header. Other rows hide it explicitly, because a
		// recycled first-row view would otherwise keep it visible.
		if (position == 0){//第一条
			mViewHolder.tv_tag.setVisibility(View.VISIBLE);
			mViewHolder.tv_num.setVisibility(View.VISIBLE);

			mViewHolder.tv_tag_title.setText("最新评论");
		} else {
			mViewHolder.tv_tag.setVisibility(View.GONE);
		}

		final NewsComment1.DataBean.ListBean comment = comments.get(position);

		List<NewsComment1.DataBean.ListBean.ReplysBean> replys=comment.getReplys();
		// getReplys must not be null. A new reply adapter is built on each bind, and it displays
		// only the newest reply.
		if(replys.size()>0){
			mViewHolder.nlv_all_reply.setVisibility(View.VISIBLE);
			NewsCommentsReplyAdapter adapter=new NewsCommentsReplyAdapter(context,
					R.layout.all_comment_reply_item,replys,comment.getId(),storyId);
			mViewHolder.nlv_all_reply.setAdapter(adapter);
		}else{
			mViewHolder.nlv_all_reply.setVisibility(View.GONE);
		}
		mViewHolder.tv_username.setText(comment.getUsername());
		mViewHolder.tv_date.setText(comment.getDt());
		mViewHolder.tv_content.setText(Html.fromHtml(comment.getComments(), new URLImageGetter(mViewHolder.tv_content), null));
		mViewHolder.zan.setText(comment.getDing()+"");
		// A count of zero shows a word label instead of the digit; for example, 0 shows the label
		// and 3 shows 3.
		if(comment.getDing()==0){
			mViewHolder.zan.setText("赞");
		}

		// With 3 replies the link reads the check_all_reply text followed by 3 and the suffix.
		// With 0 or 1 reply it is hidden.
		if (comment.getReplys().size() > 1) {//判断是否有多条回复 是否显示查看全部按钮
			mViewHolder.tv_all_level.setVisibility(View.VISIBLE);
			mViewHolder.tv_all_level.setText(context.getString(R.string.check_all_reply) + comment.getReplys().size() + "条评论 >");
		} else {
			mViewHolder.tv_all_level.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(comment.getUser_img_url(),mViewHolder.iv_head, ImageLoaderUtils.buildDefaultOptions());

		// The icon is always set from the model flag, so a recycled row never keeps the previous
		// comment's icon.
		if(comment.getIsding()==1){
			mViewHolder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.select_praise));
		}else{
			mViewHolder.ib_support.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.normal_praise));
		}

		// All listeners are replaced on every bind, so each click acts on the comment now shown at
		// this position.
		final ViewHolder finalMViewHolder = mViewHolder;
		mViewHolder.ll_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(comment.getIsding()==1){
					MyToast.showShortToast(context, "亲，您已赞过此条评论");
				}else{
					praiseComment(comment, finalMViewHolder);
				}
			}
		});

		mViewHolder.tv_reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Carries the author name and the comment id; the subscriber of the event acts on
				// it.
				EventBus.getDefault().post(new CommentsEvent2(comment.getUsername(),comment.getId(),0));
			}
		});
		mViewHolder.tv_all_level.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the comment id is sent for the view-all request.
				EventBus.getDefault().post(new CommentsEvent2(comment.getId()));
			}
		});
		mViewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the author's page with the user id as the id extra. The context is also
				// cast to Activity to set the transition animation.
				Intent intent=new Intent(context, HisPersonalCenterActivity.class);
				intent.putExtra("id",comment.getUserid());
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
			}
		});
		return convertView;
	}

	/**
	 * Row views, bound by ButterKnife from the news_comment_item layout when the holder is built.
	 */
	static class ViewHolder{
        @BindView(R.id.iv_head)
		CircleImg iv_head;

		@BindView(R.id.tv_username)
		TextView  tv_username;

		@BindView(R.id.tv_date)
		TextView  tv_date;

		@BindView(R.id.ib_support)
		ImageView ib_support;

		@BindView(R.id.zan)
		TextView  zan;


		@BindView(R.id.tv_content)
		TextView  tv_content;

		@BindView(R.id.tag)
		View      tv_tag;

		@BindView(R.id.tv_tag_title)
		TextView  tv_tag_title;

		@BindView(R.id.divider)
		View      divider;

		@BindView(R.id.tv_num)
		TextView  tv_num;

		@BindView(R.id.tv_all_level)
		TextView   tv_all_level;


		@BindView(R.id.nlv_all_reply)
		NestListView nlv_all_reply;

		@BindView(R.id.tv_reply)
		LinearLayout tv_reply;

		@BindView(R.id.ll_action)
		LinearLayout ll_action;

		public ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}


}
