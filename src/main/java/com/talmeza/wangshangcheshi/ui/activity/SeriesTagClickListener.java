/*
 * Handles taps on the series tag list by branching on the tapped tag's type string. rank opens
 * RankInfoActivity, custom_tags opens CarRecommendActivity, shopping_guide opens
 * StaticPageActivity, and resale_vlaueshop shows the owner's hedge ratio dialog, while any other
 * type does nothing. The tag data comes from the owner, reached through the response listener, and
 * launches reuse the owner's shared intent field. They start from owner.activity, which is cast to
 * Activity so the open_in/open_out transition can be set.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;

class SeriesTagClickListener implements CommonRecyclerAdapter.OnItemClickListener {
    final SeriesPageResponseListener responseListener;

    SeriesTagClickListener(SeriesPageResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        // Repeated taps are ignored, because the whole dispatch runs only when
        // ButtonUtil.isRepeatClick() returns false.
        if (!ButtonUtil.isRepeatClick()) {
            if (responseListener.owner.allTagsList.get(position).getType().equals("rank")) {
                // A rank tag opens rankings only when it sits at position 0 and the first docList
                // entry has link equal to 1. The extras come from the first entry of
                // rankInfoNewList, not from the tag.
                if (position == 0 && responseListener.owner.docList.get(position).getLink() == 1) {
                    responseListener.owner.intent = new Intent(responseListener.owner.activity, RankInfoActivity.class);
                    responseListener.owner.intent.putExtra("type", responseListener.owner.rankInfoNewList.get(0).getType());
                    responseListener.owner.intent.putExtra("level", responseListener.owner.rankInfoNewList.get(0).getLevel());
                    responseListener.owner.intent.putExtra("type_name", responseListener.owner.rankInfoNewList.get(0).getType_name());
                    responseListener.owner.intent.putExtra("level_name", responseListener.owner.rankInfoNewList.get(0).getLevel_name());
                    responseListener.owner.activity.startActivity(responseListener.owner.intent);
                    ((Activity) responseListener.owner.activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            } else if (responseListener.owner.allTagsList.get(position).getType().equals("custom_tags")) {
                responseListener.owner.intent = new Intent(responseListener.owner.activity, CarRecommendActivity.class);
                responseListener.owner.intent.putExtra("custom_tag", responseListener.owner.allTagsList.get(position).getNumber());
                responseListener.owner.activity.startActivity(responseListener.owner.intent);
                ((Activity) responseListener.owner.activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (responseListener.owner.allTagsList.get(position).getType().equals("shopping_guide")) {
                // A tag whose URL is an empty string opens nothing.
                if (!responseListener.owner.allTagsList.get(position).getUrl().equals("")) {
                    responseListener.owner.intent = new Intent(responseListener.owner.activity, StaticPageActivity.class);
                    responseListener.owner.intent.putExtra("url", responseListener.owner.allTagsList.get(position).getUrl());
                    responseListener.owner.activity.startActivity(responseListener.owner.intent);
                    ((Activity) responseListener.owner.activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            } else if (responseListener.owner.allTagsList.get(position).getType().equals("resale_vlaueshop")) {
                // The tag's data goes to the owner for display, and no activity is launched.
                responseListener.owner.showHedgeRatioDialog(responseListener.owner.allTagsList.get(position).getData());
            }
        }
    }
}
