/*
 * Fills a list with the user's comments, showing each comment's title and a review-status label.
 * getView inflates me_comments_item only for new rows and stores a ButterKnife-bound MViewHolder
 * in the view's tag. It reuses both when the framework passes back a recycled view.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MyCommentOn;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;

import java.util.List;

/**
 * Description ://我的评论
 */
public class MyCommentsAdapter extends MyBaseAdapter<MyCommentOn.DataBean> {

    private Context context;
    public MyCommentsAdapter(Context context, List list) {
        super(list);
        this.context = context;
    }

    @Override
    public MyCommentOn.DataBean getItem(int position) {
        // The cast is needed because the constructor takes a raw List, so the caller must fill it
        // with DataBean items.
        return (MyCommentOn.DataBean)list.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MViewHolder holder;
        if(view == null){
            view = View.inflate(context, R.layout.me_comments_item, null);
            holder = new MViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (MViewHolder)view.getTag();
        }

        MyCommentOn.DataBean item = getItem(i);
        if(item != null){
            holder.tv_comments_title.setText(item.getTitle());
            // The status string picks one of three labels: "yes" and "no" each get their own. Any
            // other value, null included, gets the third, because the literal is the receiver of
            // equals.
            if("yes".equals(item.getIschecked()))
                holder.tv_type.setText("已发布");
            else if("no".equals(item.getIschecked()))
                holder.tv_type.setText("审核未通过");
            else
                holder.tv_type.setText("审核中");
        }
        return view;
    }


    /**
     * The holder is static so it holds no reference to the adapter. Its annotated fields are
     * filled by ButterKnife.bind in the constructor.
     */
    static class MViewHolder{
        @BindView(R.id.tv_comments_title)
        TextView tv_comments_title;

        @BindView(R.id.tv_text)
        TextView tv_text;

        @BindView(R.id.v_divider)
        View v_divider;

        @BindView(R.id.tv_type)
        TextView tv_type;

        public MViewHolder(View view){
            ButterKnife.bind(this, view);
        }

    }
}
