/*
 * Binds one of the current user's forum replies. Every row shows the logged-in user's avatar and
 * name, both read from shared preferences when the holder is created. The reply text gets an image
 * marker when it has an attachment. Below it, a quoted earlier reply takes precedence; failing
 * that, the row shows the thread it replied to.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MyReplys;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

public class MyReplysHolder extends BaseViewHolder<MyReplys.DataBean.PostListBean> {
    private TextView dateText;
    private TextView contentText;
    private TextView nameText;
    private ImageView headImage;
    private LinearLayout postLayout;
    private LinearLayout replyLayout;
    private TextView typeText;
    private TextView titleText;
    private TextView authorText;
    private TextView messageText;
    /**
     * Read once in the constructor, so a holder keeps the values that were stored when it was
     * created.
     */
    private final String userName;
    private final String userHeadPhone;

    public MyReplysHolder(ViewGroup itemView) {
        super(itemView, R.layout.layout_my_replys_item);
        dateText = (TextView) findView(R.id.tv_data);
        contentText = (TextView) findView(R.id.tv_content);
        nameText = (TextView) findView(R.id.tv_name);
        headImage = (ImageView) findView(R.id.iv_head);
        postLayout = (LinearLayout) findView(R.id.ll_post);
        replyLayout = (LinearLayout) findView(R.id.ll_reply);
        typeText = (TextView) findView(R.id.tv_type);
        titleText = (TextView) findView(R.id.tv_title);
        authorText = (TextView) findView(R.id.tv_author);
        messageText = (TextView) findView(R.id.tv_message);
        // Both keys fall back to an empty string when nothing is stored.
        userName = SharedPreferencesUitl.getString(getContext(), "user_name", "");
        userHeadPhone = SharedPreferencesUitl.getString(getContext(), "user_head_phone", "");
    }

    @Override
    public void setData(final MyReplys.DataBean.PostListBean data, int position) {
        // The avatar always comes from userHeadPhone, not from the bean, and is cropped into a
        // circle the same way as in the other holders.
        Glide.with(getContext())
                .asBitmap()
                .load(userHeadPhone)
                .centerCrop()
                .into(new BitmapImageViewTarget(headImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        headImage.setImageDrawable(circularBitmapDrawable);
                    }
                });
        nameText.setText(userName);
        dateText.setText(data.getDate());
        // An empty attachment shows the message alone; anything else appends " [图片]" after it. For
        // example, "hi" with an attachment becomes "hi [图片]".
        if (data.getAttachment().equals("")) {
            contentText.setText(data.getMessage());
        } else {
            contentText.setText(data.getMessage() + " [图片]");
        }

        // lastInfo wins when both are present. If both are null, neither layout's visibility is
        // touched.
        if (data.getLastInfo() != null) {

            postLayout.setVisibility(View.GONE);
            replyLayout.setVisibility(View.VISIBLE);
            authorText.setText(data.getLastInfo().getAuthor());
            // The quoted message is prefixed with a full-width colon, and gets the same image
            // marker when its photo field is non-empty.
            if (data.getLastInfo().getPhoto().equals(""))
                messageText.setText(" ：" + data.getLastInfo().getMessage());
            else
                messageText.setText(" ：" + data.getLastInfo().getMessage() + " [图片]");

        } else if (data.getThreadInfo() != null) {
            postLayout.setVisibility(View.VISIBLE);
            replyLayout.setVisibility(View.GONE);
            // The type label is a fixed prefix here; the thread subject follows in titleText.
            typeText.setText("评论帖子：");
            titleText.setText(data.getThreadInfo().getSubject());
        }
    }

}
