/*
 * Shows the details of one owner's car review and lets the user like it. initView binds the
 * layout, reads the review id from the launching intent and starts a GET request. When that
 * request succeeds, its first result is stored in comment and used to fill the header, the eight
 * aspect ratings, the per-aspect texts and the like count; the loading view is then hidden. The
 * like handler set up in loadData reads the same comment field. It does nothing until the details
 * have arrived, then posts a like and updates the count on screen when the server reports success.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.OwnersCommentsDetails;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.ratingbar.BaseRatingBar;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OwnersCommentsDetailsActivity extends BaseActivity {
	@BindView(R.id.imgbtn_left)
	ImageButton iv_back;
	@BindView(R.id.txt_title)
	TextView tv_title_content;
	@BindView(R.id.iv_head)
	CircleImg iv_head;
	@BindView(R.id.tv_username)
	TextView tv_username;
	@BindView(R.id.tv_date)
	TextView tv_date;
	@BindView(R.id.tv_car_model)
	TextView tv_model;
	@BindView(R.id.tv_price)
	TextView tv_price;
	@BindView(R.id.tv_actualoil)
	TextView tv_actualoil;
	@BindView(R.id.tv_buy_city)
	TextView tv_buy_city;
	@BindView(R.id.tv_buy_time)
	TextView tv_buy_time;
	@BindView(R.id.tv_good)
	TextView tv_good;
	@BindView(R.id.tv_bad)
	TextView tv_bad;
	@BindView(R.id.rb_space)
	BaseRatingBar rb_space;
	@BindView(R.id.rb_appearance)
	BaseRatingBar rb_appearance;
	@BindView(R.id.rb_comfortableness)
	BaseRatingBar rb_comfortableness;
	@BindView(R.id.rb_control)
	BaseRatingBar rb_control;
	@BindView(R.id.rb_oil)
	BaseRatingBar rb_oil;
	@BindView(R.id.rb_ratio)
	BaseRatingBar rb_ratio;
	@BindView(R.id.rb_trim)
	BaseRatingBar rb_trim;
	@BindView(R.id.rb_power)
	BaseRatingBar rb_power;
	@BindView(R.id.loading)
	View loading;
	@BindView(R.id.tv_space_describe)
	TextView tv_space_describe;
	@BindView(R.id.tv_control_describe)
	TextView tv_control_describe;
	@BindView(R.id.tv_power_describe)
	TextView tv_power_describe;
	@BindView(R.id.tv_oil_describe)
	TextView tv_oil_describe;
	@BindView(R.id.tv_comfortableness_describe)
	TextView tv_comfortableness_describe;
	@BindView(R.id.tv_appearance_describe)
	TextView tv_appearance_describe;
	@BindView(R.id.tv_trim_describe)
	TextView tv_trim_describe;
	@BindView(R.id.tv_ratio_describe)
	TextView tv_ratio_describe;
	@BindView(R.id.rl_zan)
	View rl_zan;
	@BindView(R.id.iv_zan)
	ImageView iv_zan;
	@BindView(R.id.tv_zan)
	TextView tv_zan;

	public String commentId;
	/**
	 * Base address for the details request; the act and id query parameters are supplied through
	 * extras in loadDetails.
	 */
	private String detailApiUrl = "https://api.carsite.example/services/product/api.php?api=product.dianping.H5Dianping";
	private OwnersCommentsDetails detailsResponse;
	/**
	 * First entry of the details response; stays null until loadDetails succeeds, and the like
	 * handler checks for that.
	 */
	private OwnersCommentsDetails.DataBean comment;


	/**
	 * Closes the screen and replaces the default exit transition with the back_in/back_out
	 * animations.
	 */
	@OnClick(R.id.imgbtn_left)
	void back() {
		finish();
		overridePendingTransition(R.anim.back_in, R.anim.back_out);
	}

	@Override
	public void loadData() {
		rl_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// details not loaded yet
				if (comment == null) {
					return;
				}
				// The clicked flag is set only after a like succeeds on this screen, so a repeated
				// tap shows a toast instead of sending a second request.
				if (comment.isClick()){
					MyToast.showShortToast(activity,"亲，您已赞过此条评论");
				}else{
					String url = "https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=zandianping&id=" + comment.getId();
					HttpLoader.post(url, null, Status.class, 282, new HttpLoader.ResponseListener() {
						@Override
						public void onGetResponseError(int requestCode, VolleyError error) {
							MyToast.showShortToast(activity, "请检查网络");
						}

						@Override
						public void onGetResponseSuccess(int requestCode, RBResponse response) {
							Status status = (Status) response;
							// Only a true server status changes the UI; a false status leaves the
							// icon, the count and the flag untouched, so the user can try again.
							if (status.getData().getStatus()){
								AnimationSet set = new AnimationSet(true);
								// Scales the icon from half size to full size around its own
								// centre over 500 ms, as a pop effect for the new like.
								ScaleAnimation animation = new ScaleAnimation(0.5f, 1, 0.5f, 1,
										Animation.RELATIVE_TO_SELF, 0.5f,
										Animation.RELATIVE_TO_SELF, 0.5f);
								animation.setDuration(500);
								set.addAnimation(animation);
								iv_zan.startAnimation(animation);
								iv_zan.setImageDrawable(getResources().getDrawable(R.drawable.select_praise));
								// The left-to-right evaluation adds before concatenating: a count
								// of 4 gives 4+1 = 5 and shows "5个赞". The stored count itself is
								// not increased.
								tv_zan.setText(comment.getDing()+1+"个赞");
								// Needed because a count of zero left this view invisible when the
								// details were filled in.
								tv_zan.setVisibility(View.VISIBLE);
								comment.setClick(true);
							}
						}
					});
				}
			}
		});
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_owners_comments_details);
		ButterKnife.bind(this);
		// The review id comes from the "id" extra of the launching intent and is sent as the id
		// parameter of the details request.
		commentId = getIntent().getStringExtra("id");

		tv_title_content.setText("点评详情");

		// The fetch starts here, so comment remains null until its response comes back.
		loadDetails();

	}

	private void loadDetails() {
		// extras is a shared map, so it is cleared first; otherwise parameters left over from an
		// earlier request would be sent along with this one.
		extras.clear();
		extras.put("act", "getDetailDianping");
		extras.put("id", commentId);

		HttpLoader.get(detailApiUrl, extras, OwnersCommentsDetails.class, 281, new HttpLoader.ResponseListener() {

			@Override
			public void onGetResponseSuccess(int requestCode, RBResponse response) {
				detailsResponse = (OwnersCommentsDetails) response;
				// An empty data list fills nothing and leaves the loading view showing, and
				// comment stays null, so likes stay disabled.
				if (detailsResponse.getData().size() > 0) {
					comment = detailsResponse.getData().get(0);

					ImageLoader.getInstance().displayImage(comment.getAvatar(), iv_head, ImageLoaderUtils.buildDefaultOptions());
					tv_username.setText(comment.getUsername());
					tv_date.setText(comment.getDt());
					tv_model.setText(comment.getPrdname());
					tv_price.setText(comment.getPrice());
					tv_actualoil.setText(comment.getActualoilconsumption());
					tv_buy_city.setText(comment.getBuyArea());
					tv_buy_time.setText(comment.getBuycar());
					tv_good.setText(comment.getFell_my());
					tv_bad.setText(comment.getFell_bmy());

					rb_space.setRating(comment.getSpace());
					rb_appearance.setRating(comment.getApperance());
					rb_comfortableness.setRating(comment.getComfortableness());
					rb_control.setRating(comment.getManeuverability());
					rb_oil.setRating(comment.getOilconsumption());
					rb_ratio.setRating(comment.getCostefficient());
					rb_trim.setRating(comment.getInternal());
					rb_power.setRating(comment.getPower());

					// Each aspect's text view is hidden with GONE when its text is empty, so blank
					// aspects take no room; the same pattern repeats for all eight aspects.
					if (comment.getFell_kj().equals("")) {
						tv_space_describe.setVisibility(View.GONE);
					} else {
						tv_space_describe.setVisibility(View.VISIBLE);
						tv_space_describe.setText(comment.getFell_kj());
					}
					if (comment.getFell_ck().equals("")) {
						tv_control_describe.setVisibility(View.GONE);
					} else {
						tv_control_describe.setVisibility(View.VISIBLE);
						tv_control_describe.setText(comment.getFell_ck());
					}
					if (comment.getFell_dl().equals("")) {
						tv_power_describe.setVisibility(View.GONE);
					} else {
						tv_power_describe.setVisibility(View.VISIBLE);
						tv_power_describe.setText(comment.getFell_dl());
					}
					if (comment.getFell_yh().equals("")) {
						tv_oil_describe.setVisibility(View.GONE);
					} else {
						tv_oil_describe.setVisibility(View.VISIBLE);
						tv_oil_describe.setText(comment.getFell_yh());
					}
					if (comment.getFell_ssx().equals("")) {
						tv_comfortableness_describe.setVisibility(View.GONE);
					} else {
						tv_comfortableness_describe.setVisibility(View.VISIBLE);
						tv_comfortableness_describe.setText(comment.getFell_ssx());
					}
					if (comment.getFell_wg().equals("")) {
						tv_appearance_describe.setVisibility(View.GONE);
					} else {
						tv_appearance_describe.setVisibility(View.VISIBLE);
						tv_appearance_describe.setText(comment.getFell_wg());
					}
					if (comment.getFell_ns().equals("")) {
						tv_trim_describe.setVisibility(View.GONE);
					} else {
						tv_trim_describe.setVisibility(View.VISIBLE);
						tv_trim_describe.setText(comment.getFell_ns());
					}
					if (comment.getFell_xjb().equals("")) {
						tv_ratio_describe.setVisibility(View.GONE);
					} else {
						tv_ratio_describe.setVisibility(View.VISIBLE);
						tv_ratio_describe.setText(comment.getFell_xjb());
					}

					// With zero likes the count uses INVISIBLE rather than GONE, which keeps its
					// space reserved for when a successful like later reveals it.
					if (comment.getDing() == 0) {
						tv_zan.setVisibility(View.INVISIBLE);
					} else {
						tv_zan.setVisibility(View.VISIBLE);
						tv_zan.setText(comment.getDing() + "个赞");
					}

					// The loading view is hidden only after a non-empty result has filled the
					// screen.
					loading.setVisibility(View.GONE);
				}
			}

			// Failures are ignored here, so the loading view stays visible and comment stays null.
			@Override
			public void onGetResponseError(int requestCode, VolleyError error) {

			}
		});
	}

	/**
	 * Gives this screen a white status bar instead of the base activity's default.
	 */
	@Override
	protected void setStatusBar() {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
	}

}
