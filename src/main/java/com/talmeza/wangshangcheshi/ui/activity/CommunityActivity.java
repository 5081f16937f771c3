/*
 * Shows a screen of three swipeable pages under a tab strip. loadData sets up the back and search
 * buttons and then calls initTabs. initTabs attaches a CommunityAdapter to the ViewPager and
 * builds a MagicIndicator navigator whose tab count and labels come from the same titles array.
 * loadData relies on initView having run first, so that ButterKnife has filled the view fields it
 * touches. Tapping a tab moves the pager, and ViewPagerHelper keeps the indicator in step when the
 * user swipes instead.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.adapter.CommunityAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CommunityActivity extends BaseActivity {
	@BindView(R.id.tabs)
	MagicIndicator tabs;
	@BindView(R.id.pager)
	ViewPager pager;
	@BindView(R.id.iv_sch)
	ImageView iv_sch;
	@BindView(R.id.ib_back)
	ImageButton ib_back;
	/**
	 * Created on the first initTabs call and kept, so a later call refreshes this adapter rather
	 * than setting a new one on the pager.
	 */
	private CommunityAdapter adapter;
	private Intent intent;
	/**
	 * Sent as the "url" extra when the search icon opens CommunityDetailsActivity.
	 */
	private String searchUrl = "http://bbs.carsite.example/community/?c=CommunityMobile&a=Search";
	/**
	 * The length of this array sets the number of tabs, and position indexes into it for each tab
	 * label, so the tab strip has exactly three entries.
	 */
	private String[] titles = {"论坛", "圈子", "排行"};
	private String[] englishTitles = {"Index", "Club", "Rank"};

	private void initTabs() {
		if (adapter == null) {
			adapter = new CommunityAdapter(getSupportFragmentManager(), titles, englishTitles);
			pager.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		tabs.setBackgroundColor(Color.parseColor("#FFFFFF"));
		CommonNavigator commonNavigator = new CommonNavigator(AutomakerApplication.getContext());
		// Adjust mode shares the indicator's width among the tabs instead of letting it scroll.
		commonNavigator.setAdjustMode(true);
		CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return titles.length;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				// MODE_EXACTLY draws the line at the fixed width set below, 15dp wide and 2dp
				// high, rather than at the width of the title.
				linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
				linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15));
				linePagerIndicator.setColors(getResources().getColor(R.color.color_0096FF));
				return linePagerIndicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int position) {
				SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
				simplePagerTitleView.setText(titles[position]);
				simplePagerTitleView.setNormalColor(Color.parseColor("#787878"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
				// The selected title grows from 16 to 18 and darkens, which marks the current page
				// alongside the line.
				simplePagerTitleView.setmSelectedSize(18);
				simplePagerTitleView.setmNormalSize(16);
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// position is final, so each title's listener keeps its own index and
						// jumps straight to that page.
						pager.setCurrentItem(position);
					}
				});
				return simplePagerTitleView;
			}
		};
		commonNavigator.setAdapter(commonNavigatorAdapter);
		tabs.setNavigator(commonNavigator);
		// This runs after setNavigator, so page-scroll and selection events reach the navigator
		// that was just built.
		ViewPagerHelper.bind(tabs, pager);
		pager.setCurrentItem(0);
		// With three pages, a limit of 2 keeps every page alive, whichever page is showing.
		pager.setOffscreenPageLimit(2);
	}

	@Override
	public void loadData() {
		ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// This is called right after finish so the closing uses the back animations
				// instead of the default transition.
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});
		iv_sch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared intent field is rebuilt on every tap. It carries the search address,
				// an empty title and type 1.
				intent = new Intent(activity, CommunityDetailsActivity.class);
				intent.putExtra("url", searchUrl);
				intent.putExtra("title", "");
				intent.putExtra("type", 1);
				startActivity(intent);
				overridePendingTransition(R.anim.open_in, R.anim.open_out);
			}
		});
		initTabs();
	}

	@Override
	public void initView() {
		setContentView(R.layout.fragment_select_car_layout);
		ButterKnife.bind(this);
	}

	@Override
	protected void setStatusBar() {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
		Utils.setStatusBarLightMode(true, this);
	}
}
