/*
 * Edits the user's channel subscriptions in two grids: the user's own channels in a DragGrid and
 * the remaining channels below it, both loaded from ChannelManage in loadData. Tapping an item
 * adds its channel to the opposite adapter. After a short delay, a bitmap snapshot of the tapped
 * cell flies across a full-window overlay to the last visible cell of the other grid. Only when
 * that animation ends is the item removed from the source adapter. Leaving by the back key or the
 * back button writes both lists back through ChannelManage and sets result code 1.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ChannelItem;
import com.talmeza.wangshangcheshi.db.ChannelManage;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.adapter.DragAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.OtherAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.DragGrid;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;

import java.util.ArrayList;

/**
 * 订阅 Activity
 *
 */
public class ChannelActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	/** 用户栏目对应的频道 */
	DragAdapter userAdapter;
	/** 可选栏目对应的频道 */
	OtherAdapter otherAdapter;
	/** 用户栏目频道列表 */
	private DragGrid userGridView;
	/** 可选栏目频道列表 */
	private NoScrollGridView otherGridView;
	/** 标题 */
	private TextView titleView;
	/** 返回键 */
	private ImageButton backButton;
	/** 可选栏目的所有Item */
	ArrayList<ChannelItem.DataEntity> otherChannels = new ArrayList<>();
	/** 用户栏目的所有Item */
	ArrayList<ChannelItem.DataEntity> userChannels = new ArrayList<> ();
	/** 是否在移动，由于这边是动画结束后才进行的数据更替，所以要有个状态来标识一下 */
	boolean animating = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware Back key is handled here, so leaving that way saves exactly as the
		// on-screen back button does.
		if (event != null && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finishWithSave();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		// backButton is the only view that registers this listener, so any click here is a request
		// to leave.
		finishWithSave();
	}

	/**
	 * Saving comes before finish, so the stored channels match the grids at the moment of leaving.
	 */
	private void finishWithSave() {
		saveChannels();
		finish();
		overridePendingTransition(R.anim.back_in, R.anim.back_out);
		super.onBackPressed();
	}

	/**
	 * 保存用户频道到数据库
	 */
	private void saveChannels() {
		// Result code 1 is set on every save, so the caller receives it whenever this screen is
		// left through finishWithSave.
		setResult (1);
		// Stored channels are cleared before both lists are written back, so a moved item is not
		// also left in its old list.
		ChannelManage.getInstance(AutomakerApplication.getSQLHelper()).clearChannels();
		ChannelManage.getInstance(AutomakerApplication.getSQLHelper()).saveMyChannels(userAdapter.getItems());
		ChannelManage.getInstance(AutomakerApplication.getSQLHelper()).saveOtherChannels(otherAdapter.getItems());
	}

	/**
	 * 将view以LinearLayout.LayoutParams的形式添加进parent，返回该view
	 * @param parent 用来容纳View的容器
	 * @param view 必须实例化后的View
	 * @param x view的left
	 * @param y view的top
	 */
	private View addViewAt(ViewGroup parent, View view, int x, int y) {
		// The view is added first and then given LinearLayout margins, so x and y act as its left
		// and top offsets inside the overlay.
		parent.addView(view);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = x;
		layoutParams.topMargin = y ;
		view.setLayoutParams(layoutParams);
		return view;
	}

	/**
	 * 创建一个和屏幕一样大的layout
	 */
	private ViewGroup createAnimLayer() {
		// The overlay is added to the decor view at full size, so the moving snapshot can travel
		// from one grid to the other above all other content.
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		rootView.addView(animLayout);
		return animLayout;
	}

	private ImageView createViewSnapshot(View v) {
	        // Dropping any earlier cache before enabling it makes the snapshot show the cell's
	        // current contents; the bitmap is built while the cache is still enabled.
	        v.destroyDrawingCache();  // 首先销毁
	        v.setDrawingCacheEnabled(true);
	        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
	        v.setDrawingCacheEnabled(false);

	        ImageView iv = new ImageView(this);
	        iv.setImageBitmap(bitmap);
		return iv;
	}

	/**
	 * Moves the snapshot from startLocation to endLocation, in window coordinates, over 300 ms,
	 * then commits the move on the adapters. clickGridView is the grid that was tapped and decides
	 * which adapter loses the item.
	 */
	private void animateItemMove(final View animeView, int[] startLocation,
								 int[] endLocation, final ChannelItem.DataEntity item, final GridView clickGridView) {

		int[] initLocation =  new int[2];
		animeView.getLocationInWindow(initLocation);
		final ViewGroup animLayer = this.createAnimLayer();
		final View moveView = this.addViewAt(animLayer, animeView,
				initLocation[0], initLocation[1]);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
		translateAnimation.setDuration(300L);
		AnimationSet set = new AnimationSet(true);
		set.setFillAfter(false);
		set.addAnimation(translateAnimation);
		moveView.startAnimation(set);

		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The flag stays true from animation start to animation end, and onItemClick
				// ignores every tap while it is set.
				animating = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animLayer.removeView(moveView);
				// A tap from the user grid refreshes and re-enables the other adapter, which was
				// made non-editable when the item was added, and drops the selected item from the
				// user adapter; a tap from the other grid does the reverse.
				if (clickGridView instanceof DragGrid) {
					otherAdapter.setEditable(true);
					otherAdapter.notifyDataSetChanged();
					userAdapter.removeSelectedItem();
				} else {
					userAdapter.setEditable(true);
					userAdapter.notifyDataSetChanged();
					otherAdapter.removeSelectedItem();
				}
				animating = false;
			}
		});
	}

	/** GridView 的onItemClick事件 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			final int position, long id) {
		if (animating)
			return;
		switch (parent.getId()) {
		case R.id.userGridView:

			// 点击编辑部分，转移到可选频道部分
			if (position != 0 && position != 1) {
				final ImageView moveImageView = createViewSnapshot(view);// 通过渲染试图得到ImageView
				if (moveImageView != null) {
					TextView newTextView = (TextView) view
							.findViewById(R.id.text_item);
					final int[] startLocation = new int[2];
					newTextView.getLocationInWindow(startLocation);
					final ChannelItem.DataEntity channel = ((DragAdapter) parent
							.getAdapter()).getItem(position);// 点击项对应的频道
					// The target adapter is made non-editable and receives the channel before the
					// animation, so the end cell exists when its position is measured.
					otherAdapter.setEditable(false);
					otherAdapter.addItem(channel);
					// The 50 ms delay lets the other grid lay out the added item, whose last
					// visible child then gives the end point. Any exception, such as a null child,
					// is swallowed, and then neither the animation nor the selection step runs.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try {
								int[] endLocation = new int[2];
								// 获取终点
								View endView = otherGridView
										.getChildAt(otherGridView
												.getLastVisiblePosition());
								endView.getLocationInWindow(endLocation);
								animateItemMove(moveImageView, startLocation,
										endLocation, channel, userGridView);

								// The selected position tells the source adapter which item
								// removeSelectedItem should drop when the animation ends.
								userAdapter.setSelectedPosition(position);
							} catch (Exception e) {
							}
						}
					}, 50L);
				}
			}

			break;

		case R.id.otherGridView:
			
			// 点击可选频道部分，转移到编辑频道部分
			final ImageView moveImageView = createViewSnapshot(view);
			if (moveImageView != null) {
				TextView newTextView = (TextView) view
						.findViewById(R.id.text_item);
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);
				final ChannelItem.DataEntity channel = ((OtherAdapter) parent
						.getAdapter()).getItem(position);
				userAdapter.setEditable(false);
				userAdapter.addItem(channel);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						try {
							int[] endLocation = new int[2];
							// 获取终点
							View endView = userGridView
									.getChildAt(userGridView
											.getLastVisiblePosition());
							endView.getLocationInWindow(endLocation);
							animateItemMove(moveImageView, startLocation,
									endLocation, channel, otherGridView);
							otherAdapter.setSelectedPosition(position);
						} catch (Exception e) {
						}
					}
				}, 50L);
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.subscribe_activity);
		userGridView = findViewById(R.id.userGridView);
		otherGridView = findViewById(R.id.otherGridView);
		backButton = findViewById(R.id.iv_back);
		titleView = findViewById(R.id.tv_title_content);
		titleView.setText(getResources().getString(R.string.drawer_btn_rss));
	}

	@Override
	public void loadData() {
		backButton.setOnClickListener(this);
		// These casts need ChannelManage to return ArrayList instances; any other list type throws
		// ClassCastException here.
		userChannels = (ArrayList<ChannelItem.DataEntity>) ChannelManage.getInstance(AutomakerApplication.getSQLHelper()).loadMyChannels();
		otherChannels = (ArrayList<ChannelItem.DataEntity>) ChannelManage.getInstance(AutomakerApplication.getSQLHelper()).loadOtherChannels();
		userAdapter = new DragAdapter(this, userChannels);
		userGridView.setAdapter(userAdapter);
		otherAdapter = new OtherAdapter(this, otherChannels);
		otherGridView.setAdapter(otherAdapter);
		// 设置GRIDVIEW的ITEM的点击监听
		otherGridView.setOnItemClickListener(this);
		userGridView.setOnItemClickListener(this);
	}

}
