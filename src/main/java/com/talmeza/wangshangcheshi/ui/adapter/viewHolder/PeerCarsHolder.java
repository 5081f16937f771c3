/*
 * Binds one peer car (name, MSRP, optional price cut, rounded image) into a list row and wires two
 * buttons. The compare button opens the parameters screen in compare mode, with URLs that join the
 * holder's series id and the row's product id. The query button records an inquiry event and opens
 * the enquiry form for the row's series. The series id comes from the constructor and is shared by
 * every row this holder binds.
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
import com.talmeza.wangshangcheshi.bean.PeerCarsItem;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.ParametersActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;

public class PeerCarsHolder extends BaseViewHolder<PeerCarsItem.DataBean> {
    private ImageView carImage;
    private TextView carName, msrp, reducePrice, queryButton, pkButton;
    private Intent intent;
    /**
     * Series of the car being viewed; it is paired with each row's product id in the comparison
     * URLs.
     */
    private String seriesId;

    public PeerCarsHolder(ViewGroup parent, String seriesId) {
        super(parent, R.layout.peer_cars_item);
        this.seriesId = seriesId;
        carImage = findView(R.id.iv_pc);
        msrp = findView(R.id.tv_msrp);
        carName = findView(R.id.tv_name);
        pkButton = findView(R.id.tv_pk);
        reducePrice = findView(R.id.tv_reduce_price);
        queryButton = findView(R.id.tv_query);
    }

    @Override
    public void setData(final PeerCarsItem.DataBean item) {
        carName.setText(item.getName());
        msrp.setText(item.getMsrp());
        // An empty price cut hides the label; visibility is set on both branches so a reused view
        // does not keep a previous row's state. getReduce_price must not be null, or equals
        // throws.
        if (item.getReduce_price().equals("")) {
            reducePrice.setVisibility(View.GONE);
        } else {
            reducePrice.setVisibility(View.VISIBLE);
            reducePrice.setText(item.getReduce_price());
        }
        // Rounds corners through the transform with a value of 2; the same drawable serves as the
        // placeholder while loading and as the image after a failed load.
        Glide.with(getContext()).load(item.getImgurl()).transform(new GlideRoundTransUtils(getContext(), 2)).placeholder(R.drawable.one).error(R.drawable.one).into(carImage);
        pkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getContext(), ParametersActivity.class);
                intent.putExtra("is_pk", true);
                // Both URLs carry the pair as seriesId_prdid, e.g. series 12 and product 345 give
                // 12_345.
                intent.putExtra("param_url", "https://a.autoportal.example/protected/index.php?c=param/Index&a=Compare&f=app&prdids=" + seriesId + "_" + item.getPrdid());
                intent.putExtra("param_desp_url", "https://a.autoportal.example/pk/summary/" + seriesId + "_" + item.getPrdid());
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the screen opens, under the same channel string the
                // intent carries.
                CollectionActionUtils.postHomeEvent(getContext(), "w_cx_tongjiche_inquiry", item.getBseries_id());
                Intent intent = new Intent(getContext(), EnquiryActivity.class);
                intent.putExtra("channel", "w_cx_tongjiche_inquiry");
                // Integer.valueOf throws NumberFormatException if the row's series id is not a
                // decimal integer, and then no screen opens.
                intent.putExtra("bseries_id", Integer.valueOf(item.getBseries_id()));
                getContext().startActivity(intent);
            }
        });
    }
}
