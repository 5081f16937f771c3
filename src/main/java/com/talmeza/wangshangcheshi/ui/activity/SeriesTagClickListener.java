package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;

/**
 * Routes a tag click by the tag's type string. Types that match none of the four branches do
 * nothing.
 */
class SeriesTagClickListener implements CommonRecyclerAdapter.OnItemClickListener {
    final SeriesPageResponseListener this$1;

    SeriesTagClickListener(SeriesPageResponseListener this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        // The whole click is skipped while ButtonUtil.isRepeatClick() returns true.
        if (!ButtonUtil.isRepeatClick()) {
            // getType() must not return null, since equals is called on it.
            if (this$1.owner.allTagsList.get(position).getType().equals("rank")) {
                // Only the tag at position 0 opens the ranking screen, and only when the doc at
                // that index has link 1. All four extras come from rankInfoNewList entry 0.
                if (position == 0 && this$1.owner.docList.get(position).getLink() == 1) {
                    this$1.owner.intent = new Intent(this$1.owner.activity, RankInfoActivity.class);
                    this$1.owner.intent.putExtra("type", this$1.owner.rankInfoNewList.get(0).getType());
                    this$1.owner.intent.putExtra("level", this$1.owner.rankInfoNewList.get(0).getLevel());
                    this$1.owner.intent.putExtra("type_name", this$1.owner.rankInfoNewList.get(0).getType_name());
                    this$1.owner.intent.putExtra("level_name", this$1.owner.rankInfoNewList.get(0).getLevel_name());
                    // The stored activity context is cast to Activity for the transition, so it
                    // must be an Activity.
                    this$1.owner.activity.startActivity(this$1.owner.intent);
                    ((Activity) this$1.owner.activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            } else if (this$1.owner.allTagsList.get(position).getType().equals("custom_tags")) {
                this$1.owner.intent = new Intent(this$1.owner.activity, CarRecommendActivity.class);
                this$1.owner.intent.putExtra("custom_tag", this$1.owner.allTagsList.get(position).getNumber());
                this$1.owner.activity.startActivity(this$1.owner.intent);
                ((Activity) this$1.owner.activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (this$1.owner.allTagsList.get(position).getType().equals("shopping_guide")) {
                // An empty URL leaves this tag inert. A null URL throws.
                if (!this$1.owner.allTagsList.get(position).getUrl().equals("")) {
                    this$1.owner.intent = new Intent(this$1.owner.activity, StaticPageActivity.class);
                    this$1.owner.intent.putExtra("url", this$1.owner.allTagsList.get(position).getUrl());
                    this$1.owner.activity.startActivity(this$1.owner.intent);
                    ((Activity) this$1.owner.activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            } else if (this$1.owner.allTagsList.get(position).getType().equals("resale_vlaueshop")) {
                // This type shows a dialog built from the tag's data instead of opening a screen.
                this$1.owner.showHedgeRatioDialog(this$1.owner.allTagsList.get(position).getData());
            }
        }
    }
}
