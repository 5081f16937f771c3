/*
 * Binds one ranked car in a tag ranking list: price range, name, rank badge, a collapsible user
 * remark and the cover image. Tapping the row opens the car's detail page. The rank number comes
 * from the bind position, and the first three positions get their own colors.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TagRankInfo;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TagRankViewHolder extends BaseViewHolder<TagRankInfo.DataBean.CatelistBean> {
    private TextView name,price,rank;
    private ImageView image;
    private ExpandableTextView doc;
    private View docLayout;
    private View divider;
    private View item;

    public TagRankViewHolder(ViewGroup parent) {
        super(parent, R.layout.tag_rank_item);
        this.name = (TextView)findView(R.id.tv_name);
        this.image = (ImageView)findView(R.id.iv_img);
        this.price = (TextView)findView(R.id.tv_price);
        this.doc = (ExpandableTextView)findView(R.id.tv_doc);
        this.rank = (TextView)findView(R.id.tv_tag_rank);
        docLayout = findView(R.id.rl_doc);
        divider = findView(R.id.div);
        item = findView(R.id.rl_item);
    }

    @Override
    public void setData(final TagRankInfo.DataBean.CatelistBean bean, int pos) {
        // The range is built from the minimum and maximum prices followed by 万; values 12 and 18
        // give "12-18万".
        price.setText(""+bean.getMinmsrp()+"-"+bean.getMaxmsrp()+"万");
        name.setText(bean.getName());
        // An empty remark hides the remark area and its divider. Both branches set visibility so a
        // recycled row is correct either way, and the text view is still filled below.
        if (bean.getFell_my().equals("")){
            docLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }else {
            docLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The car id is passed as a string in the "id" extra. The cast in the transition
                // call requires an Activity context.
                Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                intent.putExtra("id",""+bean.getId());
                intent.putExtra("name",bean.getName());
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        doc.bind(bean);
        // The content is "username：remark", joined with a full-width colon, and it is set after
        // bind(bean).
        doc.setContent(bean.getUsername()+"："+bean.getFell_my());
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(bean.getImg_url(),image);
        // pos is zero-based, so pos 0 shows "TOP 1" and pos 3 shows "TOP 4".
        rank.setText("TOP "+(pos+1));
        // Positions 0 to 2 get distinct colors. Every other position is set to white, which also
        // clears a color left behind by a recycled top-three row.
        switch (pos){
            case 0:
                rank.setTextColor(getContext().getResources().getColor(R.color.color_f2382e));
                break;
            case 1:
                rank.setTextColor(getContext().getResources().getColor(R.color.color_FF8201));
                break;
            case 2:
                rank.setTextColor(getContext().getResources().getColor(R.color.color_0096FF));
                break;
            default:
                rank.setTextColor(getContext().getResources().getColor(R.color.white));
                break;
        }
    }
}
