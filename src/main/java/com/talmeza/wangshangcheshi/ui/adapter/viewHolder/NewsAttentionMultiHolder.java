/*
 * Binds one item of a followed-authors news feed: a title, up to three pictures, the author
 * header, a follow button and tap handlers. The follow button's look depends on login state, the
 * item's follow flag and the p argument. Follow and praise taps go to AuthorAttentionUtil through
 * the hosting MainActivity. A share tap is posted as a HomeRefreshEvent, and a tap on the author
 * header opens a profile screen chosen by media type.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.talmeza.wangshangcheshi.utils.RoundedCornersTransform;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class NewsAttentionMultiHolder extends BaseViewHolder<AttentionBean.DataDTO.Data> {

	/**
	 * Shared by the header tap handler and replaced on each tap.
	 */
	private Intent intent;
	private ImageView image1, image2, image3;
	private TextView authorText, attentionText, titleText, dateText, commentsText, shareText, zanText;
	private CircleImg headImage;
	private View markTitleLayout;//按作者跳转个人页
	
	public NewsAttentionMultiHolder(ViewGroup parent) {
		super(parent, R.layout.layout_attention_news_item);
		
		image1 = findView(R.id.iv_img1);
		image2 = findView(R.id.iv_img2);
		image3 = findView(R.id.iv_img3);
		
		authorText = findView(R.id.tv_author);
		headImage = findView(R.id.iv_head);
		
		attentionText = findView(R.id.tv_attention);
		
		titleText = findView(R.id.tv_title);
		dateText = findView(R.id.tv_date);
		
		markTitleLayout = findView(R.id.mark_title);
		
		commentsText = findView(R.id.tv_comments);
		shareText = findView(R.id.tv_share);
		zanText = findView(R.id.tv_zan);
	}
	
	@Override
	public void setData(final AttentionBean.DataDTO.Data data, int count, int p) {
		titleText.setText(data.getTitle());
		
		// All three images are reset to the placeholder first, so a recycled row does not keep an
		// earlier item's pictures when this item has fewer.
		image1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
		image2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
		image3.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));

		// Indexes 1 and 2 are loaded only when the piclist holds them; missing ones keep the
		// placeholder.
		if(data.getPiclist().size() > 0) {
			// outer images get rounded corners only on their outer side
			RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), 4.0f);
			roundedCornersTransform.setSquareCorners(true, false, true, false);
			Glide.with(getContext()).asBitmap()
					.load(data.getPiclist().get(0))
					.transform(roundedCornersTransform)
					.placeholder(R.drawable.one)
					.error(R.drawable.one)
					.into(image1);
			if(data.getPiclist().size() > 1) {
				// The middle picture is loaded with Universal Image Loader and default options,
				// without the corner transform used on the outer two.
				ImageLoader.getInstance().displayImage(data.getPiclist().get(1), image2, ImageLoaderUtils.buildDefaultOptions());
			}
			if(data.getPiclist().size() > 2) {
				RoundedCornersTransform roundedCornersTransform1 = new RoundedCornersTransform(getContext(), 4.0f);
				roundedCornersTransform1.setSquareCorners(false, true, false, true);
				Glide.with(getContext()).asBitmap()
						.load(data.getPiclist().get(2))
						.transform(roundedCornersTransform1)
						.placeholder(R.drawable.one)
						.error(R.drawable.one)
						.into(image3);
			}
		}
		
		ImageLoader.getInstance().displayImage(data.getAuthor_img(), headImage, ImageLoaderUtils.buildDefaultOptions());
		authorText.setText(data.getAuthor());
		dateText.setText(data.getStory_date());
		// Made visible again on every bind, because the followed branch with p other than 0 hides
		// it on a recycled row.
		attentionText.setVisibility(View.VISIBLE);
		if(LoginUtils.isLogin()){
			// An is_focus of 0 means not followed, so the blue "+关注" button is shown. Any other
			// value counts as followed.
			if(data.getIs_focus() == 0) {
				attentionText.setText("+关注");
				attentionText.setTextColor(getContext().getResources().getColor(R.color.white));
				attentionText.setBackgroundResource(R.drawable.background_0096ff_4);
			} else {
				if(p == 0) {
					attentionText.setVisibility(View.VISIBLE);
					attentionText.setText("已关注");
			    	attentionText.setTextColor(getContext().getResources().getColor(R.color.color_8E8E93));
			    	attentionText.setBackgroundResource(R.drawable.background_efeff4_4);
				} else{
					attentionText.setVisibility(View.GONE);
				}
			}
		} else{
	    	// Logged-out users always see the follow prompt, whatever is_focus holds.
	    	attentionText.setText("+关注");
	    	attentionText.setTextColor(getContext().getResources().getColor(R.color.white));
	    	attentionText.setBackgroundResource(R.drawable.background_0096ff_4);
		}
		
		attentionText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The media type picks the sort type passed along. Types other than "news" and
				// "cheshihao_news" do nothing, and the cast requires the holder to be shown inside
				// MainActivity.
				if(data.getMedia_type().equals("news")) {
					AuthorAttentionUtil.toggleFollow(((MainActivity)getContext()), data.getAuthor_id(), CarMarkAttentionUtil.sortTypeFirst, attentionText); 
				} else if(data.getMedia_type().equals("cheshihao_news")) {
					AuthorAttentionUtil.toggleFollow(((MainActivity)getContext()), data.getAuthor_id(), CarMarkAttentionUtil.sortTypeSecond, attentionText); 
				}
			}
		});
		
		markTitleLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both profile screens receive the author id under the "id" extra; the media type
				// chooses which screen opens.
				if(data.getMedia_type().equals("cheshihao_news")) {
					intent = new Intent(getContext(),CarMarkPersonalCenterActivity.class);
					intent.putExtra("id", data.getAuthor_id());
				} else if(data.getMedia_type().equals("news")) {
					intent = new Intent(getContext(), HisPersonalCenterActivity.class);
					intent.putExtra("id", data.getAuthor_id());
				}
				getContext().startActivity(intent);
				((Activity)getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
			}
		});
		

		shareText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sharing is handed off as an event carrying code 1 and the whole item.
				EventBus.getDefault().post(new HomeRefreshEvent(1, data));
			}
		});
		
		zanText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The item id is passed as a string, together with the media type and the view
				// that shows the result.
				AuthorAttentionUtil.praise(((MainActivity) getContext()), data.getId() + "", data.getMedia_type(), zanText);
			}
		});
	}

}
