/*
 * Binds a user's comment replies to rows showing author, floor number, date and comment text, all
 * set as plain text.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MyComments1;

import java.util.List;

public class CommentsReplyAdapter extends CommonAdapter<MyComments1.DataBean.ReplysBean> {
    private Context context;

    public CommentsReplyAdapter(Context context, int layoutId, List<MyComments1.DataBean.ReplysBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MyComments1.DataBean.ReplysBean item, int i) {
        // The level gets the suffix 楼, so level 3 reads 3楼; the comment text is not parsed as HTML
        // here.
        helper.setText(R.id.tv_user_name, item.getUsername())
                .setText(R.id.tv_level, item.getLevel() + "楼")
                .setText(R.id.tv_dt, item.getDt())
                .setText(R.id.tv_comments, item.getComments());

    }
}
