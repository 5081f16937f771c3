/*
 * Binds a feed item that carries up to three pictures and an author header into a recycled list
 * row. setData first resets every picture slot to a placeholder and then loads whatever the item's
 * picture list supplies. It then fills the author name, avatar and detail line, and sets the
 * follow button from the login state and the item's focus flag. It also attaches two click
 * handlers: the follow button calls CarMarkAttentionUtil with the row position, and the header
 * area opens CarMarkPersonalCenterActivity for the author.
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
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LoginUtils;
import com.talmeza.wangshangcheshi.utils.RoundedCornersTransform;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsMarkMultiHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
    private ImageView image1 = findView(R.id.iv_img1);
    private ImageView image2 = findView(R.id.iv_img2);
    private ImageView image3 = findView(R.id.iv_img3);
    private TextView multiNameView = findView(R.id.tv_multiname);
    private TextView authorView = findView(R.id.tv_author);
    private CircleImg headImg = findView(R.id.iv_head);
    private TextView attentionView = findView(R.id.tv_attention);
    private TextView dosView = findView(R.id.tv_dos);
    private View markTitleView = findView(R.id.mark_title);


    /**
     * BaseViewHolder inflates the layout in this super call. The findView field initialisers run
     * only after it returns, so the view lookups need this constructor to pass the right layout.
     */
    public NewsMarkMultiHolder(ViewGroup parent) {
        super(parent, R.layout.layout_news_mark_multi_item);
    }

    @Override
    public void setData(final NewsItem.DataEntity.Data1Entity entity, final int position) {
        multiNameView.setText(entity.getTitle());

        // Holders are reused, so all three slots go back to the placeholder first. Without this,
        // an item with one picture would still show the previous item's second and third pictures.
        image1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        image2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        image3.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        // An empty list leaves all three placeholders. With two URLs, slots one and two load and
        // slot three keeps the placeholder.
        if (entity.getPiclist().size() > 0) {
            // The first and third slots both use a radius argument of 4 but pass opposite flag
            // sets to setSquareCorners (true,false,true,false and false,true,false,true). Each
            // outer picture therefore gets a different corner set squared.
            RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), 4);
            transform.setSquareCorners(true, false, true, false);
            Glide.with(getContext()).asBitmap().load(entity.getPiclist().get(0)).transform(transform).placeholder(R.drawable.one).error(R.drawable.one).into(image1);
            if (entity.getPiclist().size() > 1) {
                // The middle picture goes through Universal Image Loader with the shared default
                // options and no corner transform.
                ImageLoader.getInstance().displayImage(entity.getPiclist().get(1), image2, ImageLoaderUtils.buildDefaultOptions());
            }

            if (entity.getPiclist().size() > 2) {
                RoundedCornersTransform transform1 = new RoundedCornersTransform(getContext(), 4);
                transform1.setSquareCorners(false, true, false, true);
                Glide.with(getContext()).asBitmap().load(entity.getPiclist().get(2)).transform(transform1).placeholder(R.drawable.one).error(R.drawable.one).into(image3);
            }
        }

        ImageLoader.getInstance().displayImage(entity.getAuthor_img(), headImg, ImageLoaderUtils.buildDefaultOptions());
        authorView.setText(entity.getAuthor());
        dosView.setText(entity.getAuthor_detail());

        // When logged out, is_focus is ignored and the enabled blue follow label is shown. When
        // logged in, is_focus 0 gives the enabled blue label and any other value gives a disabled
        // grey followed label.
        if(LoginUtils.isLogin()){
            if(entity.getIs_focus()==0){
                attentionView.setEnabled(true);
                attentionView.setText("关注");
                attentionView.setTextColor(getContext().getResources().getColor(R.color.color_0096FF));
            }else{
                attentionView.setEnabled(false);
                attentionView.setText("已关注");
                attentionView.setTextColor(getContext().getResources().getColor(R.color.color_c7c7cc));
            }
        }else{
            attentionView.setEnabled(true);
            attentionView.setText("关注");
            attentionView.setTextColor(getContext().getResources().getColor(R.color.color_0096FF));
        }

        // The listener is replaced on every bind so the captured entity and position belong to the
        // current row. The cast requires the holder's context to be a MainActivity, otherwise the
        // click throws ClassCastException.
        attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarMarkAttentionUtil.followCarMark((MainActivity) getContext(),entity.getAuthor_id(),"1",position,CarMarkAttentionUtil.sortTypeFirst);
            }
        });
        // Opens the author's personal centre with the author id and sortTypeFirst as the channel.
        // The transition call then casts the context to Activity.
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
