/*
 * Fills the related-reading list under a video. The first row shows a section header and the last
 * row hides its divider. Each row shows the title, the first picture and the first detail's
 * category name, and it shows a time only when the item's image type is "video".
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.VideoAboutItem;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class VideoAboutReadAdapter extends CommonAdapter<VideoAboutItem.DataBean> {
	private Context context;

	public VideoAboutReadAdapter(Context context, int layoutId,
			List<VideoAboutItem.DataBean> lists) {
		super(context, layoutId, lists);
		this.context = context;

	}

	@Override
	public void onUpdate(BaseAdapterHelper helper, VideoAboutItem.DataBean item, int position) {
		// Only position 0 shows the header, so with five items just the top row carries it.
		if (position == 0)
			helper.setVisible(R.id.tag_title, true);
		else
			helper.setVisible(R.id.tag_title, false);
		// The divider is hidden under the last row only. With five items, position 4 hides it.
		if (position==mData.size()-1) {
			helper.setVisible(R.id.div, false);
		}else {
			helper.setVisible(R.id.div,true);
		}
		// piclist and detail must each hold at least one element, because get(0) is read without a
		// check and an empty list throws IndexOutOfBoundsException.
		helper.setText(R.id.tv_tag_title, context.getResources().getString(R.string.search_about_recommend))
		      .setText(R.id.tv_sing_name, item.getTitle())
		      .setImageLoad(new UniversalImageLoad())
		      .setImageUrl(R.id.iv_video, item.getPiclist().get(0))
		      .setText(R.id.tv_pub_date, item.getDetail().get(0).getCategoryName());
		// equals is called on the item's type, so a null type throws. Non-video rows are set to an
		// empty string so that a recycled row cannot keep a previous time.
		if(item.getImageType().equals("video")){
			helper.setText(R.id.tv, item.getDetail().get(0).getTime());
		} else {
			helper.setText(R.id.tv, "");
		}
	}
}
