/*
 * Lists car-mark authors with avatar, name, summary and a follow button. The mode given to the
 * constructor decides, per created holder, whether the button is shown at all. When shown, its
 * look depends on login state and the item's is_focus flag. A tap passes the author id and bound
 * row position to CarMarkAttentionUtil.followCarMark.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkAuthor;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkAuthorActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.RoundImageView;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LoginUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CarMarkAuthorAdapter extends RecyclerArrayAdapter<CarMarkAuthor.DataBean>{
    /**
     * Zero hides the follow button; any other value shows it.
     */
    private int attentionMode = 0;
    public CarMarkAuthorAdapter(Context context,int status) {
        super(context);
        attentionMode = status;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position), position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarMarkAuthorHolder(parent);
    }

    public class CarMarkAuthorHolder extends BaseViewHolder<CarMarkAuthor.DataBean> {
        private RoundImageView headImage;
        private TextView attentionView;
        private TextView nameView;
        public TextView desView;
        public CarMarkAuthorHolder(ViewGroup parent) {
            super(parent, R.layout.layout_car_mark_author_item);
            headImage = (RoundImageView) findView(R.id.iv_head);
            attentionView = (TextView) findView(R.id.tv_attention);
            nameView = (TextView) findView(R.id.tv_name);
            desView = (TextView) findView(R.id.tv_des);
            // Visibility is fixed once per holder at creation, not per bind, so the mode has to be
            // set before any holder exists; the constructor does this right after super.
            if (attentionMode==0)
            {
                attentionView.setVisibility(View.GONE);
            }else {
                attentionView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setData(final CarMarkAuthor.DataBean data, final int pos) {
            nameView.setText(data.getUsername());
            desView.setText(data.getSummary());
            headImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
            ImageLoader.getInstance().displayImage(data.getUser_img(),headImage, ImageLoaderUtils.buildDefaultOptions());

            // Logged out, or logged in with is_focus 0, the button is enabled with the follow
            // look. Logged in with any other is_focus, it is disabled and greyed with the followed
            // text. Every branch sets enabled state, text, colour and background, so a recycled
            // holder keeps nothing from its previous row.
            if (LoginUtils.isLogin())
            {
                if (data.getIs_focus()==0)
                {
                    attentionView.setEnabled(true);
                    attentionView.setText("+关注");
                    attentionView.setTextColor(getContext().getResources().getColor(R.color.white));
                    attentionView.setBackground(getContext().getResources().getDrawable(R.drawable.background_0096ff_1));
                }else {
                    attentionView.setEnabled(false);
                    attentionView.setText("已关注");
                    attentionView.setTextColor(getContext().getResources().getColor(R.color.color_c7c7cc));
                    attentionView.setBackground(getContext().getResources().getDrawable(R.drawable.background_efeff4_1));
                }
            }else {
                attentionView.setEnabled(true);
                attentionView.setText("+关注");
                attentionView.setTextColor(getContext().getResources().getColor(R.color.white));
                attentionView.setBackground(getContext().getResources().getDrawable(R.drawable.background_0096ff_1));
            }

            // The host context is cast to CarMarkAuthorActivity on each tap, so the adapter works
            // only inside that activity; another context throws ClassCastException. The pos passed
            // is the one bound in this setData call.
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarMarkAttentionUtil.followCarMark((CarMarkAuthorActivity)getContext(),data.getId(),"1",pos, CarMarkAttentionUtil.sortTypeSecond);
                }
            });
        }
    }
}
