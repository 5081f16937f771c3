/*
 * Shows the user's comments on two tabbed pages, those published and those received as replies,
 * each a fragment in a ViewPager kept in step with a TabLayout. initView fills the shared titles
 * list and adds a custom tab per title. It puts a count badge on the reply tab when the launching
 * intent carries a "replysCount" of at least 1. loadData creates both fragments and the adapter
 * from titles and fragments, links pager and tabs both ways, and hides the badge once the reply
 * page is shown.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.adapter.MyFrPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.myComment.MyPublishCommentsFragment;
import com.talmeza.wangshangcheshi.ui.fragment.myComment.MyReplysCommentsFragment;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import java.util.ArrayList;

public class MyCommentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;

    @BindView(R.id.tabs_comments)
    TabLayout tabs_comments;

    @BindView(R.id.my_comment_pager)
    ViewPager my_comment_pager;

    private MyFrPagerAdapter pagerAdapter;

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    //评论页面Fragment
    private MyPublishCommentsFragment publishFragment;
    private MyReplysCommentsFragment replyFragment;

    /**
     * Null unless initView saw a positive reply count.
     */
    private BadgeView replyBadge;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        // Cleared so that a repeated call holds exactly the two new fragments rather than adding
        // them after old ones.
        fragments.clear();
        publishFragment = new MyPublishCommentsFragment();
        replyFragment = new MyReplysCommentsFragment();
        fragments.add(publishFragment);
        fragments.add(replyFragment);
        if (pagerAdapter == null) {
            pagerAdapter = new MyFrPagerAdapter(getSupportFragmentManager(), titles, fragments);
            my_comment_pager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // Pager swipes move the tab indicator here, and tab taps move the pager on the next line;
        // both links are needed for the two to stay in step.
        my_comment_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs_comments));
        tabs_comments.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(my_comment_pager));
        my_comment_pager.setCurrentItem(0);
        // This listener is kept apart from the one added above, so the tab sync still receives
        // page events.
        my_comment_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the reply page; opening it counts as having seen the replies, so
                // the badge is hidden.
                if (position == 1) {
                    if (replyBadge != null) {
                        replyBadge.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_comments);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        txt_title.setText(getString(R.string.me_my_comment));
        titles.clear();
        titles.add(UIUtils.getString2(R.string.me_my_publish));
        titles.add(UIUtils.getString2(R.string.me_my_reply));
        // A missing extra yields 0, which leaves the reply tab without a badge.
        int replysCount = getIntent().getIntExtra("replysCount", 0);
        for (int i = 0; i < titles.size(); ++i) {
            // Inflated without attaching, since the tab takes the view through setCustomView
            // below.
            RelativeLayout customView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_comments_layout, tabs_comments, false);
            TextView tabTitleTV = customView.findViewById(R.id.tab_title);
            ImageView tabIv = customView.findViewById(R.id.iv);
            tabTitleTV.setText(titles.get(i));
            // Example: with replysCount 3, tab 1 gets a badge reading 3 at the top right of its
            // icon; with 0, only an existing badge is hidden.
            if (i == 1) {
                if (replysCount < 1) {
                    if (replyBadge != null) {
                        replyBadge.setVisibility(View.GONE);
                    }
                } else {
                    replyBadge = new BadgeView(this);
                    replyBadge.setBadgeCount(replysCount);
                    replyBadge.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
                    replyBadge.setTargetView(tabIv);
                }
            }
            tabs_comments.addTab(tabs_comments.newTab().setCustomView(customView));
        }
    }

}
