/*
 * Binds a two-sided comparison poll row: detail entry 0 is the left side and entry 1 the right,
 * each with a picture, a name and a vote URL. A vote is remembered per side in shared preferences
 * under "voteurlR" and "voteurlL", which hold only the URL last voted on. A side whose current URL
 * equals its stored one shows a disabled voted label. Otherwise the side shows the layout's
 * default text and a click handler. The handler stores the URL, then queues a Volley GET through
 * HttpLoader and marks the side voted when a response arrives.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsPKHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
    private ImageView imageR = findView(R.id.iv_imgR);
    private TextView pkNameView = findView(R.id.tv_pk_name);
    private ImageView imageL = findView(R.id.iv_imgL);

    private TextView voteRView = findView(R.id.tv_vote_R);
    private TextView voteLView = findView(R.id.tv_vote_L);

    /**
     * The default texts are read from the layout as soon as the views are found. This lets a
     * recycled holder restore them after "已投票" replaced them, so these initialisers must stay
     * below the findView lines for the vote views.
     */
    private final CharSequence defaultVoteRText = voteRView.getText();
    private final CharSequence defaultVoteLText = voteLView.getText();

    private TextView leftNameView = findView(R.id.tv_l);
    private TextView rightNameView = findView(R.id.tv_r);

    private CardView rightCard = findView(R.id.cd_r);
    private CardView leftCard = findView(R.id.cd_l);



    /**
     * These hold the bound item's URLs. The click listeners read the fields at click time, so they
     * always target the item currently bound.
     */
    private String voteUrlR;
    private String voteUrlL;

    /**
     * Only one URL per side is stored. Voting on another poll overwrites it, and an earlier poll
     * then shows its button enabled again.
     */
    private String savedVoteUrlR;
    private String savedVoteUrlL;

    public NewsPKHolder(ViewGroup parent) {
        super(parent, R.layout.layout_news_contrast_item);
    }

    @Override
    public void setData(final NewsItem.DataEntity.Data1Entity entity, int position) {
        pkNameView.setText(entity.getTitle());

        imageL.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        imageR.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));

        // Below Lollipop, compat padding and corner-overlap prevention are switched off for both
        // cards.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rightCard.setUseCompatPadding(false);
            rightCard.setPreventCornerOverlap(false);
            leftCard.setUseCompatPadding(false);
            leftCard.setPreventCornerOverlap(false);
        }
        // This guard only checks for a non-empty list, yet index 1 is read here and again below
        // for the name and vote URL. Each item bound here therefore needs at least two detail
        // entries.
        if (entity.getDetail().size() > 0) {

            ImageLoader.getInstance().displayImage(entity.getDetail().get(0).getImgurl(), imageL);
            ImageLoader.getInstance().displayImage(entity.getDetail().get(1).getImgurl(), imageR);
        }

        // These stored values are compared against the item's URLs below to choose between the
        // voted state and the clickable state for each side.
        savedVoteUrlR = SharedPreferencesUitl.getString(getContext(), "voteurlR", "");
        savedVoteUrlL = SharedPreferencesUitl.getString(getContext(), "voteurlL", "");

        // 第二个url是右边的  第一个是左边的
        voteUrlR = entity.getDetail().get(1).getVoteurl();

        leftNameView.setText(entity.getDetail().get(0).getName());
        rightNameView.setText(entity.getDetail().get(1).getName());

        voteUrlL = entity.getDetail().get(0).getVoteurl();
        // The two sides are checked independently, so voting on the left does not disable the
        // right.
        if (savedVoteUrlR.equals(voteUrlR)) {
            voteRView.setText("已投票");
            voteRView.setEnabled(false);
        } else {
            voteRView.setText(defaultVoteRText);
            voteRView.setEnabled(true);
            voteRView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is stored before the request is sent. If the request fails, the
                    // button stays enabled until the next bind, and then shows as voted.
                    SharedPreferencesUitl.putString2(getContext(), "voteurlR", voteUrlR);

                    // A StringRequest built with only a URL and listeners uses GET. The second
                    // addRequest argument is 1000 here and 1001 for the left side.
                    HttpLoader.addRequest(new StringRequest(voteUrlR, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            // On success the raw response is logged, and the button switches to
                            // the disabled voted label without waiting for a rebind.
                            LogUtils.error(response);
                            voteRView.setText("已投票");
                            voteRView.setEnabled(false);
                        }
                    }, new Response.ErrorListener() {

                        // Errors are ignored, which leaves the button enabled and its text
                        // unchanged.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    }), 1000);
                }
            });
        }
        if (savedVoteUrlL.equals(voteUrlL)) {
            voteLView.setText("已投票");
            voteLView.setEnabled(false);
        } else {
            voteLView.setText(defaultVoteLText);
            voteLView.setEnabled(true);
            voteLView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This mirrors the right side: save the URL under "voteurlL" first, then send
                    // the request.
                    SharedPreferencesUitl.putString2(getContext(), "voteurlL", voteUrlL);
                    HttpLoader.addRequest(new StringRequest(voteUrlL, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            LogUtils.error(response);
                            voteLView.setText("已投票");
                            voteLView.setEnabled(false);
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    }), 1001);
                }
            });
        }
    }
}
