/*
 * Binds one owner review (reviewer, avatar, date, model, price, purchase city and time, fuel
 * figure, good and bad points, like count) into a list row and wires two taps. Tapping the like
 * count sends a GET carrying the review id. A true status in the reply scales the counter in,
 * swaps its left icon, shows the count plus one and marks the entity, so later taps only show a
 * toast. Tapping the comment area opens the detail screen with the review id. The like count's
 * layout icons are captured once in the constructor and restored on every bind, since a successful
 * like replaces them on a view that is reused for other rows.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.OwnersComments;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.OwnersCommentsDetailsActivity;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OwnersComListHolder extends BaseViewHolder<OwnersComments.DataEntity.DianpingEntity> {
    private CircleImg avatar;
    private TextView username, date, zanCount, goodText, badText;
    private TextView price, model, actualOil, buyCity;
    private LinearLayout commentsLayout;
    private TextView buyTime;
    private Intent intent;
    /**
     * Compound drawables (left, top, right, bottom) as the layout defines them, kept so setData
     * can undo the liked icon when this view is reused for another review.
     */
    private Drawable[] zanDrawables;

    public OwnersComListHolder(ViewGroup parent) {
        super(parent, R.layout.owners_comment_item);
        avatar = findView(R.id.iv_head);
        username = findView(R.id.tv_username);
        date = findView(R.id.tv_date);
        zanCount = findView(R.id.zan);
        goodText = findView(R.id.tv_good);
        badText = findView(R.id.tv_bad);
        price = findView(R.id.tv_price);
        model = findView(R.id.tv_model);
        actualOil = findView(R.id.tv_actualoil);
        buyCity = findView(R.id.tv_buy_city);
        commentsLayout = findView(R.id.ll_comments);
        buyTime = findView(R.id.tv_buy_time);
        // Read here, before any bind, so the array holds the layout's icons and not one set by an
        // earlier like.
        zanDrawables = zanCount.getCompoundDrawables();
    }

    @Override
    public void setData(final OwnersComments.DataEntity.DianpingEntity entity) {
        username.setText(entity.getUsername());
        badText.setText(entity.getBad());
        goodText.setText(entity.getGood());
        date.setText(entity.getDate());
        model.setText(entity.getPrdtitle());
        price.setText(entity.getPrice());
        buyCity.setText(entity.getBuy_city());
        buyTime.setText(entity.getBuy_car());
        actualOil.setText(entity.getActualoil());
        // Appending an empty string turns the count into text; a bare int passed to setText would
        // be looked up as a string resource id.
        zanCount.setText(entity.getZan() + "");
        // Restoring all four icons on every bind clears a liked icon left over from whichever
        // review this recycled view showed before.
        zanCount.setCompoundDrawables(zanDrawables[0], zanDrawables[1], zanDrawables[2], zanDrawables[3]);

        ImageLoader.getInstance().displayImage(entity.getAvatar(), avatar, ImageLoaderUtils.buildDefaultOptions());

        zanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClick becomes true only after a confirmed like below, so a network error or a
                // false status leaves the review tappable again.
                if (entity.isClick()) {
                    MyToast.showShortToast(getContext(), "亲，您已赞过此条评论");
                } else {
                    HttpLoader.get("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=zandianping&id=" + entity.getId(), null, Status.class, 282, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseError(int requestCode, VolleyError error) {
                            MyToast.showShortToast(getContext(), "请检查网络");
                        }

                        @Override
                        public void onGetResponseSuccess(int requestCode, RBResponse response) {
                            Status status = (Status) response;
                            // Only a true status changes the row; a false one leaves the count,
                            // icon and flag as they were and shows no message.
                            boolean zantype = status.getData().getStatus();
                            if (zantype) {
                                AnimationSet set = new AnimationSet(true);
                                // Scales from half size to full on both axes, pivoting on the
                                // view's own center (0.5 of its width and height), over 500 ms.
                                ScaleAnimation anim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                                anim.setDuration(500);
                                set.addAnimation(anim);
                                zanCount.startAnimation(anim);
                                Drawable dr = getContext().getResources().getDrawable(R.drawable.select_praise);
                                // setCompoundDrawables draws nothing for a drawable without
                                // bounds, so the icon is first sized to its minimum width and
                                // height.
                                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                                zanCount.setCompoundDrawables(dr, null, null, null);
                                // Shows the server count plus one, e.g. a zan of 7 displays 8; the
                                // entity's own count is left unchanged.
                                zanCount.setText((entity.getZan() + 1) + "");
                                entity.setClick(true);
                            }

                        }
                    });
                }
            }
        });
        commentsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getContext(), OwnersCommentsDetailsActivity.class);
                intent.putExtra("id", entity.getId());
                // The cast that follows requires the holder's context to be an Activity; any other
                // context throws ClassCastException after the screen has been started.
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }
}
