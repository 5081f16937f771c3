/*
 * Binds a single-picture feed item with an author header into a recycled list row. It resets the
 * picture to a placeholder, loads the first URL of the picture list if there is one, and fills the
 * author avatar, name and detail line. The follow button state depends on login and the item's
 * focus flag. Tapping the button follows the author through CarMarkAttentionUtil, and tapping the
 * header opens CarMarkPersonalCenterActivity.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LoginUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsMarkSingleHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
    private ImageView image = findView(R.id.iv_img);
    private View markTitleView = findView(R.id.mark_title);
    private TextView titleView = findView(R.id.tv_sing_name);
    private TextView authorView = findView(R.id.tv_author);
    private CircleImg headImg = findView(R.id.iv_head);
    private TextView attentionView = findView(R.id.tv_attention);
    private TextView dosView = findView(R.id.tv_dos);

    public NewsMarkSingleHolder(ViewGroup parent) {
        super(parent, R.layout.layout_news_mark_single_item);
    }

    @Override
    public void setData(final NewsItem.DataEntity.Data1Entity entity, final int position) {
        titleView.setText(entity.getTitle());
        // The reset keeps a recycled row from showing the previous item's picture when this item's
        // picture list is empty. Only the first URL is used; any further entries are ignored.
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        // Unlike the avatar below, this load passes no display options, so the loader's global
        // defaults apply.
        if (entity.getPiclist().size() > 0)
            ImageLoader.getInstance().displayImage(entity.getPiclist().get(0), image);

        ImageLoader.getInstance().displayImage(entity.getAuthor_img(), headImg, ImageLoaderUtils.buildDefaultOptions());
        authorView.setText(entity.getAuthor());
        dosView.setText(entity.getAuthor_detail());

        // Logged-out users always see the enabled blue follow label, whatever is_focus holds.
        // Logged-in users see it only when is_focus is 0; any other value disables the button and
        // greys out the followed label.
        if (LoginUtils.isLogin()) {
            if (entity.getIs_focus() == 0) {
                attentionView.setEnabled(true);
                attentionView.setText("关注");
                attentionView.setTextColor(getContext().getResources().getColor(R.color.color_0096FF));
            } else {
                attentionView.setEnabled(false);
                attentionView.setText("已关注");
                attentionView.setTextColor(getContext().getResources().getColor(R.color.color_c7c7cc));
            }
        } else {
            attentionView.setEnabled(true);
            attentionView.setText("关注");
            attentionView.setTextColor(getContext().getResources().getColor(R.color.color_0096FF));
        }


        // The handler is rebuilt on each bind so it captures this row's author id and position. It
        // needs the context to be a MainActivity for the cast to succeed.
        attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarMarkAttentionUtil.followCarMark((MainActivity) getContext(), entity.getAuthor_id(), "1", position, CarMarkAttentionUtil.sortTypeFirst);
            }
        });
        // Passes the author id and sortTypeFirst as the channel to the personal centre, then
        // applies the open_in/open_out animation, which requires an Activity context.
        markTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), CarMarkPersonalCenterActivity.class);
                i.putExtra("id", entity.getAuthor_id());
                i.putExtra("channel", CarMarkAttentionUtil.sortTypeFirst);
                getContext().startActivity(i);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });

    }
}
