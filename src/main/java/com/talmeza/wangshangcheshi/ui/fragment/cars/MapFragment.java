/*
 * Shows a category's pictures in a swipeable pager, fetching them from the server in pages of 60
 * and keeping a run of consecutive loaded pages in one list. cursorPage tracks the lowest page
 * held and loadedPage the highest. When the user lands five items from either end, the
 * neighbouring page is prepended or appended, and the pager position is shifted so the same
 * picture stays on screen. MapEvent posts on EventBus report the shown picture, the category count
 * and whether loading has settled.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PhotoData1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.MapEvent;
import com.talmeza.wangshangcheshi.ui.view.ChildViewPager;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Random;

public class MapFragment extends BaseFragment {

	private ImagePagerAdapter imageAdapter;
	/**
	 * Request types passed to loadPage and matched in its success handler; loadPage is also called
	 * with 2 (reset to page one) and 4 (first entry at a given picture), which take the last two
	 * branches there.
	 */
	private int TYPE_NEXT = 1;
	private int TYPE_PREV = -1;
	private int TYPE_LAST = 3;
	private int TYPE_JUMP = -2;
	/**
	 * The same list object is handed to ImagePagerAdapter, so every add or clear here reaches the
	 * pager once notifyDataSetChanged runs.
	 */
	ArrayList<PhotoData1.DataBean.PiclistBean> photos=new ArrayList<>();
	private String picClassId,shopId,carId,productId;
	private ChildViewPager viewPager;
	private ProgressBar loadingBar;
	private PhotoData1 photoData;
	private int page = 1;
	/**
	 * page is the page that held the starting picture, cursorPage the lowest page now held and
	 * loadedPage the highest; loadArguments sets all three to the same value.
	 */
	private int loadedPage = 1;
	private int currentIndex;
    private int cursorPage = 1;// 界面显示的页数
	private String photoListUrl = "https://apis.autoportal.example/pic/index/getcate-piclist";
	/**
	 * pagerPosition is the picture's index across all pages; -1 means no start position was given.
	 */
	private int pagerPosition,tab=0;
	private int totalCount;
	private int pageSize = 60;
	private boolean needsLoad=true;
	private int totalPages;
	private boolean visible=true;
	private ArrayList<PhotoData1.DataBean.PiclistBean> pageList;
	private void loadArguments() {
		shopId = getArguments().getString("sid");
		picClassId = getArguments().getString("picclassid");
		page = getArguments().getInt("page",1);
		pagerPosition = getArguments().getInt("pagerPosition",-1);
		currentIndex = getArguments().getInt("currentIndex", 0);
		tab = getArguments().getInt("tab",0);
		totalCount = getArguments().getInt("count",0);
		carId = getArguments().getString("cid");
		productId = getArguments().getString("prdid");
		cursorPage = loadedPage = page;
	}

	public static Fragment newInstance(Bundle bundle) {
		Fragment mFragment = new MapFragment();
		mFragment.setArguments(bundle);
		return mFragment;
	}
public void loadPage(final int type,int requestPage){
	// The shared parameter map is cleared so values from an earlier request don't carry over.
	extras.clear();
	extras.put("pagesize", ""+pageSize);
	extras.put("page",""+requestPage);
	extras.put("picclassid", picClassId);
	extras.put("sid", shopId);
	extras.put("prdid", productId);
	extras.put("cid", carId);
	int unique = new Random().nextInt(100);
	HttpLoader.get(photoListUrl, extras, PhotoData1.class, unique, new HttpLoader.ResponseListener() {
		@Override
		public void onGetResponseSuccess(int requestCode, RBResponse response) {
			if (MapFragment.this.loadingBar != null) {
				MapFragment.this.loadingBar.setVisibility(View.GONE);
			}
			photoData= (PhotoData1) response;
			totalCount=photoData.getData().getCatecount();
			pageList=photoData.getData().getPiclist();
			if (type==TYPE_NEXT) {//滑到尾部，加载下一页
				photos.addAll(pageList);
				imageAdapter.notifyDataSetChanged();
				viewPager.setCurrentItem(viewPager.getCurrentItem(),false);
			}else if(type==TYPE_PREV){//滑到顶部，加载上一页
				photos.addAll(0,pageList);
				imageAdapter.notifyDataSetChanged();
				// The prepended page pushes the picture the user was on (index 5, which triggered
				// this load) to index 60 + 5 = 65.
				viewPager.setCurrentItem(pageSize+5,false);
				//请求最后一页页底不足5张时，预取前一页
				if (totalCount-(cursorPage-1)*pageSize<=5&&cursorPage>1){
					--cursorPage;
					loadPage(TYPE_LAST,cursorPage);
				}
			}else if(type==TYPE_LAST){//请求前一页最后一页页底不足5张时，预取前一页
				photos.addAll(0,pageList);
				imageAdapter.notifyDataSetChanged();
				viewPager.setCurrentItem(totalCount,false);
			}else if (type==TYPE_JUMP) {//从图片浏览界面进入，加载前一页
				photos.addAll(0,pageList);
				imageAdapter.notifyDataSetChanged();
				// Example: pagerPosition 125 with page 3 is local index 125 - 120 = 5; after page
				// 2's 60 pictures are prepended it sits at 65.
				viewPager.setCurrentItem(pagerPosition-(page-1)*pageSize+pageSize,false);
			}else if (type==2){//与上车图片列表联动
                photos.clear();
				photos.addAll(pageList);
				imageAdapter.notifyDataSetChanged();
				viewPager.setCurrentItem(0,false);
			}else{//从图片列表界面点击进入，加载第一页
				photos.clear();
				photos.addAll(pageList);
				imageAdapter.notifyDataSetChanged();
				LogUtils.error(pagerPosition+"位置");
				viewPager.setCurrentItem(pagerPosition-(page-1)*pageSize,false);
				if (photos.size()>0){
					EventBus.getDefault().post(new MapEvent(photos.get(pagerPosition-(page-1)*pageSize),photoData.getData().getCatecount(),true));
				}
				//图片列表界面进入时，按图片起始页计算总页数
				if(totalCount%pageSize==0) {
					totalPages = (int) Math.floor(totalCount / pageSize);
				}else {
					totalPages = (int) Math.floor(totalCount / pageSize)+1;
				}
				// Within five of the entry page's start the previous page is prepended; within
				// five of its end, if more pages exist, the next page is appended.
				if((pagerPosition-(page-1)*pageSize)<=5&&cursorPage>1){//起始页前面不足5张
					--cursorPage;
					loadPage(TYPE_JUMP,cursorPage);
				}else if((pagerPosition-(page-1)*pageSize)>=pageSize-5&&loadedPage<(totalPages)){	// 起始页后面不足5张
					++loadedPage;
					loadPage(TYPE_NEXT,loadedPage);
				}
			}
			// Sent after every successful response, after any event a branch above has posted.
			EventBus.getDefault().post(new MapEvent(null,0,true));
		}
		@Override
		public void onGetResponseError(int requestCode, VolleyError error) {
			if (MapFragment.this.loadingBar != null) {
				MapFragment.this.loadingBar.setVisibility(View.GONE);
			}
				MyToast.showShortToast(context, "当前网络异常,请检查网络");
			// A failed neighbour page gives its page back so a later fetch requests it again.
			if (!photos.isEmpty()) {
				if (type==TYPE_NEXT&&loadedPage==requestPage) {
					--loadedPage;
				} else if ((type==TYPE_PREV||type==TYPE_LAST||type==TYPE_JUMP)&&cursorPage==requestPage) {
					++cursorPage;
				}
			}
		}
	});
}

	//进入界面
	public void selectPosition(boolean isfirst,int pos){
		// Moves the pager to an outside selection: isfirst returns to the first picture, otherwise
		// pos is taken as a 1-based picture number and its page becomes the only page held.
		visible=isfirst;
		EventBus.getDefault().post(new MapEvent(null,0,false));
        LogUtils.error("滑2");
		if (isfirst) {
			if (page==1&&photos.size()>0){
				viewPager.setCurrentItem(0);
				imageAdapter.notifyDataSetChanged();
				EventBus.getDefault().post(new MapEvent(null,0,true));
			}else {
				page=loadedPage=cursorPage=1;
				EventBus.getDefault().post(new MapEvent(null,0,true));
                LogUtils.error("滑3");
				loadPage(2,page);//调页，与上车图片列表联动
			}
			LogUtils.error("第一");
		} else {
			// Example: pos 120 is the last picture of page 2; if photos already holds exactly 120
			// pictures and page 2 is the highest loaded, the pager just moves to index 119,
			// otherwise page 2 is fetched alone.
			if (pos%pageSize==0){
				if (loadedPage==(int)Math.floor(pos/pageSize)&&photos.size()==pos){
					viewPager.setCurrentItem(pos-1);
					EventBus.getDefault().post(new MapEvent(null,0,true));
				}else {
					EventBus.getDefault().post(new MapEvent(null,0,false));
                    LogUtils.error("滑4");
					page=loadedPage=cursorPage=(int)Math.floor(pos/pageSize);
					photos.clear();
					imageAdapter.notifyDataSetChanged();
					loadPage(TYPE_PREV,cursorPage);//调页，向上滑一页，进入整倍数张列表
                    LogUtils.error("请求最后一页数据");
				}
			}else {
				if (loadedPage==((int)Math.floor(pos/pageSize)+1)&&photos.size()==pos){
					viewPager.setCurrentItem(pos-1);
					EventBus.getDefault().post(new MapEvent(null,0,true));
				}else {
					EventBus.getDefault().post(new MapEvent(null,0,false));
					LogUtils.error("滑5");
					page=loadedPage=cursorPage=(int)Math.floor(pos/pageSize)+1;
					photos.clear();
					imageAdapter.notifyDataSetChanged();
					loadPage(TYPE_PREV,cursorPage);//调页，向上滑一页，进入整倍数张列表
					LogUtils.error("请求最后一页数据");
				}
			}
			LogUtils.error("最后");
		}
	}

	@Override
	public void initData() {

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Both branches compute the page count rounded up, so appending stops at the last
				// page; index 5 and size - 5 are the points that trigger prepending and appending.
				if (totalCount%pageSize==0){
					if (position==5&&cursorPage>1){//第一张小于5后，上一页图片自动加载在前面
						--cursorPage;
						loadPage(TYPE_PREV, cursorPage);
					}else if (position==(photos.size()-5)&&loadedPage<(int)Math.floor(totalCount/pageSize)){//最后一张小于5张时，下一页图片自动加载在后面
						++loadedPage;
						loadPage(TYPE_NEXT,loadedPage);
					}
				}else {
					if (position==5&&cursorPage>1){//第一张小于5后，上一页图片自动加载在前面
						--cursorPage;
						loadPage(TYPE_PREV, cursorPage);
					}else if (position==(photos.size()-5)&&loadedPage<((int)Math.floor(totalCount/pageSize)+1)){//最后一张小于5张时，下一页图片自动加载在后面
						++loadedPage;
						loadPage(TYPE_NEXT,loadedPage);
					}
				}
                // The category count comes from the most recent response kept in photoData.
                EventBus.getDefault().post(new MapEvent(photos.get(position),photoData.getData().getCatecount(),true));
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public View createView() {
		MapFragment.this.rootView = View.inflate(MapFragment.this.context, R.layout.image_detail_pager2,null);
		viewPager = (ChildViewPager) MapFragment.this.rootView.findViewById(R.id.pager);
		loadingBar = rootView.findViewById(R.id.loading);
    	loadingBar.setVisibility(View.VISIBLE);
		// Arguments are read here only while attached; setUserVisibleHint reads them again before
		// its load.
		if (isAdded()) loadArguments();
		imageAdapter = new ImagePagerAdapter(getChildFragmentManager(), photos);
		viewPager.setAdapter(imageAdapter);
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// needsLoad limits this first load to once per fragment instance.
		if (isVisibleToUser&& needsLoad){
			needsLoad=false;
            LogUtils.error("滑1");
			loadArguments();
			// A page is fetched here only when a start position was passed, using type 4.
			if(pagerPosition!=-1){//与图片列表联动
				EventBus.getDefault().post(new MapEvent(null,0,false));
				loadPage(4, page);
			}
		}
	}

	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<PhotoData1.DataBean.PiclistBean> pictures;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<PhotoData1.DataBean.PiclistBean> pictures) {
			super(fm);
			this.pictures = pictures;
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			try {
				super.finishUpdate(container);
			} catch (NullPointerException nullPointerException) {
				// Catch the NullPointerException thrown by
				// FragmentStatePagerAdapter's finishUpdate
			}
		}

		@Override
		public int getCount() {
			return pictures == null ? 0 : pictures.size();
		}

		@Override
		public Fragment getItem(int position) {
        	// Reads the outer photos list, which is the same object as pictures.
        	return ImageDetailFragment.newInstance(photos.get(position).getImgurl());
		}
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild its pages on every notifyDataSetChanged, which
			// is needed because prepending a page shifts all existing positions.
			return PagerAdapter.POSITION_NONE;
		}

	}

}
