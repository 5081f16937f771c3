/*
 * Renders a ranked list of users, numbering each row from its adapter position and styling the top
 * three rows with their own colors and a badge image. OnBindViewHolder passes the position into
 * the two-argument setData, which is how the holder learns the rank. Each row also shows a name,
 * an optional index line, an avatar, and a follow button. The button's look depends on login state
 * and the item's is_focus flag. Tapping it hands the user id and the row position to
 * CarMarkAttentionUtil.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkRankInfoBean;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.RoundImageView;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LoginUtils;

public class CarMarkRankListAdapter extends RecyclerArrayAdapter<CarMarkRankInfoBean.DataBean.ListBean> {
    public CarMarkRankListAdapter(Context context) {
        super(context);
    }

    /**
     * Calls the two-argument setData, which receives the position used both for the rank number
     * and for the follow callback.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position),position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarMarkRankViewHolder(parent);
    }


    public class CarMarkRankViewHolder extends BaseViewHolder<CarMarkRankInfoBean.DataBean.ListBean>  {
        private TextView rankText;
        private RoundImageView headImage;
        private ImageView headBgImage;
        private TextView attentionButton;
        private TextView nameText;
        public TextView desText;

        public CarMarkRankViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_car_mark_rank_item);
            rankText = findView(R.id.tv_tag_rank);
            headImage = findView(R.id.iv_head);
            headBgImage = findView(R.id.iv_head_bg);
            attentionButton = findView(R.id.tv_attention);
            nameText = findView(R.id.tv_name);
            desText = findView(R.id.tv_des);
        }

        @Override
        public void setData(final CarMarkRankInfoBean.DataBean.ListBean bean,final int positionPos) {
            // Rank is position plus one: position 0 shows "1" and position 9 shows "10".
            rankText.setText((positionPos+1)+"");
            // Positions 0, 1 and 2 each get their own color and a visible badge drawable. Every
            // other position gets grey text and a hidden badge, which also clears any badge a
            // recycled row had shown.
            switch (positionPos){
                case 0:
                    rankText.setTextColor(getContext().getResources().getColor(R.color.color_f2382e));
                    headBgImage.setVisibility(View.VISIBLE);
                    headBgImage.setImageDrawable(getContext().getDrawable(R.drawable.tag_rank1));
                    break;
                case 1:
                    rankText.setTextColor(getContext().getResources().getColor(R.color.color_FF8201));
                    headBgImage.setVisibility(View.VISIBLE);
                    headBgImage.setImageDrawable(getContext().getDrawable(R.drawable.tag_rank2));
                    break;
                case 2:
                    rankText.setTextColor(getContext().getResources().getColor(R.color.color_0096FF));
                    headBgImage.setVisibility(View.VISIBLE);
                    headBgImage.setImageDrawable(getContext().getDrawable(R.drawable.tag_rank3));
                    break;
                default:
                    rankText.setTextColor(getContext().getResources().getColor(R.color.color_787878));
                    headBgImage.setVisibility(View.GONE);
                    break;
            }

            nameText.setText(bean.getUsername());

            // A null or empty index hides the description line. Otherwise the line is shown with
            // the "指数：" prefix, so index "85" displays as 指数：85.
            if(bean.getIndex() == null || bean.getIndex().equals("")){
                desText.setVisibility(View.GONE);
            }else{
                desText.setText("指数："+bean.getIndex());
                desText.setVisibility(View.VISIBLE);
            }

            // Resets the avatar to a local placeholder before the async load, so a recycled row
            // does not keep the previous user's photo while the new one loads.
            headImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(bean.getPhoto(), headImage, ImageLoaderUtils.buildDefaultOptions());

            // When logged in, is_focus 0 gives an enabled blue "+关注" button and any other value
            // gives a disabled grey "已关注" button. When logged out, the button is always the
            // enabled "+关注" style regardless of is_focus. Every branch sets enabled state, text,
            // color and background, so recycled rows are fully restyled.
            if(LoginUtils.isLogin()){
                if(bean.getIs_focus() == 0){
                    attentionButton.setEnabled(true);
                    attentionButton.setText("+关注");
                    attentionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                    attentionButton.setBackground(getContext().getResources().getDrawable(R.drawable.background_0096ff_1));
                }else{
                    attentionButton.setEnabled(false);
                    attentionButton.setText("已关注");
                    attentionButton.setTextColor(getContext().getResources().getColor(R.color.color_c7c7cc));
                    attentionButton.setBackground(getContext().getResources().getDrawable(R.drawable.background_efeff4_1));
                }
            }else{
                attentionButton.setEnabled(true);
                attentionButton.setText("+关注");
                attentionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                attentionButton.setBackground(getContext().getResources().getDrawable(R.drawable.background_0096ff_1));
            }

            // The listener is reset on every bind so it carries this row's user id and position.
            // The context is cast to Activity, so the list must be hosted in an Activity. The "1"
            // and sortTypeSecond arguments are passed to CarMarkAttentionUtil as they stand.
            attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarMarkAttentionUtil.followCarMark((Activity) getContext(), bean.getId(), "1", positionPos, CarMarkAttentionUtil.sortTypeSecond);
                }
            });
        }

    }
}
