/*
 * Lists anchor accounts in a recycler view; the adapter only creates holders and forwards the item
 * at each position to setData, which does all binding. Each row shows user and author names and
 * avatars, a works count, and a nested non-scrolling grid of that item's articles. Tapping a grid
 * cell opens WebVideoPlayActivity with channel "cheshihao" and the tapped article's id.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AnchorListBean;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.RoundImageView;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CarMarkAnchorListAdapter extends RecyclerArrayAdapter<AnchorListBean.DataBean>{
    public CarMarkAnchorListAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position), position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarMarkAnchorListHolder(parent);
    }

    /**
     * Views are looked up once in the constructor and reused each time the holder is rebound to
     * another item.
     */
    public class CarMarkAnchorListHolder extends BaseViewHolder<AnchorListBean.DataBean> {
        private RoundImageView headImage;
        private RoundImageView authorHeadImage;
        private TextView nameView;
        public TextView countView;
        public TextView authorView;
        public NoScrollGridView articleGrid;
        private CarMarkAnchorListChildAdapter childAdapter;
        public CarMarkAnchorListHolder(ViewGroup parent) {
            super(parent, R.layout.layout_car_mark_anchor_list_item);
            headImage = (RoundImageView) findView(R.id.iv_head);
            authorHeadImage = (RoundImageView) findView(R.id.iv_author_head);
            nameView = (TextView) findView(R.id.tv_name);
            countView = (TextView) findView(R.id.tv_count);
            authorView = (TextView) findView(R.id.tv_author);
            articleGrid = (NoScrollGridView) findView(R.id.gv_item);

        }

        @Override
        public void setData(final AnchorListBean.DataBean data, int pos) {
            nameView.setText(data.getUsername());
            // The count is the works value with a fixed suffix, so works 12 shows "12" followed by
            // that suffix.
            countView.setText(data.getWorks()+"内容");
            authorView.setText(data.getAuthor_name());
            headImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
            ImageLoader.getInstance().displayImage(data.getUser_img(),headImage, ImageLoaderUtils.buildDefaultOptions());
            authorHeadImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
            ImageLoader.getInstance().displayImage(data.getAuthor_img(),authorHeadImage,ImageLoaderUtils.buildDefaultOptions());
            // A new child adapter is built on every bind, so the grid always lists this item's
            // articles rather than those of the last item this holder showed.
            childAdapter = new CarMarkAnchorListChildAdapter(getContext(), R.layout.loyout_anchor_child_item,data.getArticle_list());
            articleGrid.setAdapter(childAdapter);
            articleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // The cell position indexes the same article list the child adapter was built
                // from, so cell 2 opens the id of element 2; prefixing "" turns the id into a
                // string extra.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), WebVideoPlayActivity.class);
                    intent.putExtra("channel", "cheshihao");
                    intent.putExtra("id",""+data.getArticle_list().get(position).getArticle_id());
                    getContext().startActivity(intent);
                }
            });
            // Returning false leaves touch events unconsumed, so the grid's own handling and its
            // item clicks still run.
            articleGrid.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }
}
