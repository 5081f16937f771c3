/*
 * Shows a series' coupon cards in a RecyclerView: each row is inflated from the layout id given to
 * the constructor and filled with a card's title and end time. Tapping a row opens
 * StaticPageActivity on that card's URL with the shared open animation. The card list is held by
 * reference, so callers change what is shown by changing that list and notifying the adapter.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;

import java.util.List;

/**
 * Coupon cards of a series: title and end time; a tap opens the coupon page.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {
    private Activity activity;
    private int layoutId;
    private List<CarSpecifics.DataBeanXX.SeriesinfoBean.CardList> cards;

    public CouponAdapter(Activity activity, int layoutId, List<CarSpecifics.DataBeanXX.SeriesinfoBean.CardList> cards) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.cards = cards;
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so its layout params apply, but with attachToRoot false
        // because RecyclerView attaches the row itself.
        return new CouponHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        // Final so the click listener captures this binding's card; a recycled holder gets a fresh
        // listener on each rebind, so a tap opens the card last bound to it.
        final CarSpecifics.DataBeanXX.SeriesinfoBean.CardList card = cards.get(position);
        holder.titleView.setText(card.getTitle());
        holder.timeView.setText(card.getEnd_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StaticPageActivity.class);
                intent.putExtra("url", card.getUrl());
                intent.putExtra("title", card.getTitle());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return cards == null ? 0 : cards.size();
    }

    static class CouponHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;

        CouponHolder(View itemView) {
            super(itemView);
            // The layout passed in must contain tv_title and tv_time, or these lookups return null
            // and binding throws NullPointerException.
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
