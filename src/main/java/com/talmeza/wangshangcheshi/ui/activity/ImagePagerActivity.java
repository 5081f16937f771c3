/*
 * Shows a full-screen pager of photos for the detail object passed in the intent under
 * "DETAIL_INFO". initView reads that object, fills in the price and page indicator, and wires the
 * page and click listeners. loadData calls requestPhotos, which builds query parameters from the
 * same object and fetches the photo list in one request. On success, populateAdapter appends the
 * entries to photoList, the list the pager adapter shares. Page changes update the indicator, the
 * caption and curIndex, and the download button saves the image at curIndex.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.PhotoData;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.cars.ImageDetailFragment;
import com.talmeza.wangshangcheshi.ui.view.HackyViewPager;
import com.talmeza.wangshangcheshi.utils.ImageUtil;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ImagePagerActivity extends BaseActivity implements View.OnClickListener {
	private ImagePagerAdapter myAdapter;
	private HackyViewPager mPager;
	private int pagerPosition;
	private TextView titleView;
	private ImageButton backButton;
	private Button downloadButton;
	private Button  consultButton;
	private TextView priceview;
	private int curIndex;
	private NewsDetail curBean;
	/**
	 * Nothing here changes startPage, so the caption branch in populateAdapter depends only on
	 * whether any photos arrived.
	 */
	public int startPage = 1;
	private HashMap<String, String> params = new HashMap<>();
	private PhotoData mPhotoData;
	/**
	 * The adapter keeps this same list instance, so appending to it and calling
	 * notifyDataSetChanged is enough to show new pages.
	 */
	private ArrayList<PhotoData.DataEntity> photoList = new ArrayList<>();
	@Override
	public void initView() {
		setContentView(R.layout.image_detail_pager);

		setGestureEnabled(false);//不能拖动关闭页面



		mPager =  findViewById(R.id.pager);

		//是否显示顶部和底部区域
		findViewById(R.id.top).setVisibility(View.VISIBLE);
		findViewById(R.id.bottom).setVisibility(View.VISIBLE);
		consultButton = findViewById(R.id.zixun);
		priceview = findViewById(R.id.tv_price);
		backButton = findViewById(R.id.back);
		downloadButton =  findViewById(R.id.downloads);
		titleView = (TextView) findViewById(R.id.title);
		// Always 0: the indicator starts at page 1, and populateAdapter returns the pager to the
		// first page after each load.
		pagerPosition = 0;

		// The intent must carry this extra; the price, indicator, request parameters and consult
		// link all read curBean.
		curBean = getIntent().getParcelableExtra("DETAIL_INFO");

		priceview.setText(curBean.getMsrp());
		final TextView indicator = findViewById(R.id.indicator);
		// The indicator is 1-based: with a total of 12 photos, it starts as page 1 of 12.
		indicator.setText(getString(R.string.viewpager_indicator, pagerPosition + 1, curBean.getTotalNum()));

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Position is zero-based, so selecting index 2 of 12 shows page 3 of 12.
				String text = getString(R.string.viewpager_indicator, position + 1, curBean.getTotalNum());
				indicator.setText(text);
				// The caption comes from the loaded list, so a page can only be selected once its
				// entry exists in photoList.
				titleView.setText(photoList.get(position).getTxt());
				curIndex = position;

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});

		downloadButton.setOnClickListener(this);
		consultButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

	}

	@Override
	public void loadData() {
		requestPhotos();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		StatusBarUtil.setColor(ImagePagerActivity.this, getResources().getColor(R.color.black));
	}

	public void requestPhotos(){
		params.put("act", "getpiclist");
		params.put("sid", curBean.getBseries_id());
		params.put("picclassid", curBean.getPicclassid());
		params.put("prdid", curBean.getPrdid());
		// The page size is set to the total photo count, so a single request returns the whole
		// set; "" + turns the number into a string.
		params.put("pagesize",curBean.getTotalNum()+"");

		// The response is parsed as PhotoData, and the cast in the success callback relies on that
		// class.
		HttpLoader.get("https://api.autonews.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", params, PhotoData.class, 280, new HttpLoader.ResponseListener() {
			@Override
			public void onGetResponseSuccess(int what, RBResponse respString) {
				mPhotoData = (PhotoData) respString;
				populateAdapter();

			}

			// On error nothing is updated, and the pager keeps whatever pages it already had.
			@Override
			public void onGetResponseError(int what, VolleyError e) {

			}
		});
	}


	private void populateAdapter() {
		if (mPhotoData.getData().size() > 0) {
			photoList.addAll(mPhotoData.getData());
		}
		// The page-change listener fires only when the page changes, so the caption for the page
		// shown first is set here.
		if (startPage == 1 && photoList.size() > 0) {
			titleView.setText(photoList.get(curIndex).getTxt());

		}
		// The first successful load creates the adapter over photoList; later loads only notify it
		// of the appended items.
		if (myAdapter == null) {
			myAdapter = new ImagePagerAdapter(getSupportFragmentManager(), photoList);
			mPager.setAdapter(myAdapter);
		} else {
			myAdapter.notifyDataSetChanged();
		}
		mPager.setCurrentItem(pagerPosition);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {			
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.back_in, R.anim.back_out);
			break;
		case R.id.downloads:
			// The image is saved off the UI thread, and it is the image at the page index current
			// when the thread runs.
			new Thread(new Runnable() {

				@Override
				public void run() {

					// A click before any photos have loaded saves nothing.
					if(mPhotoData != null && mPhotoData.getData().size() > 0){
						ImageUtil.saveImageWithPermission(mPhotoData.getData().get(curIndex).getImgurl(), ImagePagerActivity.this);

					}

				}
			}).start();
			break;
			case R.id.zixun:
				System.out.println(curBean.getQueryUrl());
				openWebPage(curBean.getQueryUrl(), "询最低价");
		default:
			break;
		}
	}
	/**
	 * Each page is an ImageDetailFragment built from that entry's image URL; the state-pager base
	 * class keeps only nearby fragments alive.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter  {

		public ArrayList<PhotoData.DataEntity> list;

		@Override
		public int getCount() {
			// A null list yields zero pages instead of failing.
			return list == null ? 0 : list.size();
		}

		public ImagePagerAdapter(FragmentManager fm, ArrayList<PhotoData.DataEntity> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {

			String url = list.get(position).getImgurl();
			return ImageDetailFragment.newInstance(url);
		}

	}


}
