/*
 * Binds one ranked new-energy vehicle entry into a list row: spec and sales texts, a star rating
 * derived from the overall score, a rank badge chosen by position and an optional ad image. It
 * also wires three taps: expanding or collapsing the satisfaction breakdown, adding or removing
 * the model in the compare list, and opening an enquiry screen. The breakdown is fetched only on
 * the first expand and cached on the bean, where the expanded flag also lives. A recycled row
 * therefore rebuilds its state from whichever bean setData receives. The compare list is persisted
 * through ListDataSave under the "ModelList" key, which other screens read as well.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewEnergySatisfactionBean;
import com.talmeza.wangshangcheshi.bean.NewEnergySatisfactionDetailsBean;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.PKActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.adapter.NewEnergySatisfactionDetailsAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.ratingbar.BaseRatingBar;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.RoundCornersTransformation;

import java.util.List;

/**
 * One holder is reused across many beans as the list scrolls, so every view that one branch
 * changes is set again on the other branch in setData.
 */
public class NewEnergySatisfactionHolder extends BaseViewHolder<NewEnergySatisfactionBean.DataDTO> {
	private ImageView backgroundImage, titleImage, rankBackground;
	private TextView nameText, rankText, overallSatisfaction, satisfactionMom, msrp, autoType, dianHao, dianMoney,
			horsepower, horsepowerSecondary, endurance, enduranceSecondary, fastCharge, fastChargeSecondary,
			trickleCharge, trickleChargeSecondary, saleYear, saleNumber, saleYoy,
			shareYear, shareNumber, shareMom, detailsText, pkButton, queryButton;
	private ImageView adImage;
	private View detailsLayout;
	private BaseRatingBar ratingBar;
	private RecyclerView detailsRecycler;
	private ProgressBar loadProgress;
	/**
	 * Holds the parsed overall score; it is only used inside setData to pick the star rating.
	 */
	private float lastSatisfaction;//当前分数
	/**
	 * Shared by the three tap handlers and replaced on each tap, so it never carries extras from
	 * an earlier launch into a new one.
	 */
	private Intent intent;
	private List<PK.DataBean> pkModels;
	/**
	 * The bean most recently passed to setData; network callbacks compare against it by identity
	 * to tell whether the holder still shows the bean they were started for.
	 */
	private NewEnergySatisfactionBean.DataDTO boundData;

	/**
	 * Both arrows get bounds in the constructor because setCompoundDrawables draws a drawable with
	 * the bounds it already has; without setBounds the arrow would not appear.
	 */
	private Drawable downArrow;
	private Drawable upArrow;

	public NewEnergySatisfactionHolder(ViewGroup parent) {
		super(parent, R.layout.layout_new_energy_satisfaction_item);
		backgroundImage = findView(R.id.iv_bg);
		rankBackground = findView(R.id.iv_rank_bg);
		rankText = findView(R.id.tv_rank);
		titleImage = findView(R.id.iv_title);
		overallSatisfaction = findView(R.id.tv_overall_satisfaction);
		satisfactionMom = findView(R.id.tv_satisfaction_mom);
		msrp = findView(R.id.tv_msrp);
		autoType = findView(R.id.tv_auto_type);
		dianHao = findView(R.id.tv_dian_hao);
		dianMoney = findView(R.id.tv_dian_money);
		horsepower = findView(R.id.tv_horsepower);
		horsepowerSecondary = findView(R.id.tv_horsepower1);
		endurance = findView(R.id.tv_endurance);
		enduranceSecondary = findView(R.id.tv_endurance1);
		fastCharge = findView(R.id.tv_fast_charge);
		fastChargeSecondary = findView(R.id.tv_fast_charge1);
		trickleCharge = findView(R.id.tv_trickle_charge);
		trickleChargeSecondary = findView(R.id.tv_trickle_charge1);
		saleYear = findView(R.id.tv_sale_year);
		saleNumber = findView(R.id.tv_sale_number);
		saleYoy = findView(R.id.tv_sale_yoy);
		shareYear = findView(R.id.tv_share_year);
		shareNumber = findView(R.id.tv_share_number);
		shareMom = findView(R.id.tv_share_mom);
		adImage = findView(R.id.iv_ad);
		detailsLayout = findView(R.id.ll_details);
		detailsText = findView(R.id.tv_details);
		nameText = findView(R.id.tv_name);
		ratingBar = findView(R.id.rb_star);
		detailsRecycler = findView(R.id.rv_details);
		loadProgress = findView(R.id.pb_load);
		pkButton = findView(R.id.tv_pk);
		queryButton = findView(R.id.tv_query);
		// The compare list is read when the holder is built, and again on each compare tap, so a
		// tap works on the list as other screens left it.
		pkModels = ListDataSave.getList("ModelList", PK.DataBean.class);

		downArrow = getContext().getResources().getDrawable(R.drawable.down_arr);
		downArrow.setBounds(0, 0,
				downArrow.getMinimumWidth(), downArrow.getMinimumHeight());

		upArrow = getContext().getResources().getDrawable(R.drawable.up_arr);
		upArrow.setBounds(0, 0,
				upArrow.getMinimumWidth(), upArrow.getMinimumHeight());
	}

	/**
	 * Fetches the satisfaction breakdown for the bean's id. On success, if the holder still shows
	 * this bean, it fills the recycler, shows the details, hides the progress bar and switches the
	 * label to the collapse text with the up arrow.
	 */
	private void loadSatisfactionDetails(NewEnergySatisfactionBean.DataDTO bean, RecyclerView detailsRecycler,
								   TextView detailsText, View detailsLayout, int id) {
		String url = "https://apis.autoportal.example/product/satisfaction/get-series-item?id=" + bean.getId();

		HttpLoader.ResponseListener responseListener = new HttpLoader.ResponseListener() {
			@Override
			public void onGetResponseSuccess(int code, RBResponse response) {
				// The cast holds because the response class passed to HttpLoader.get below is
				// NewEnergySatisfactionDetailsBean.
				NewEnergySatisfactionDetailsBean energySatisfactionDetailsBean = (NewEnergySatisfactionDetailsBean) response;
				// The result is stored on the bean before the identity check, so the breakdown is
				// kept even when the row has been rebound; the next setData for this bean then
				// builds the adapter from the cache.
				bean.setData(energySatisfactionDetailsBean.getData());
				// If the holder now shows another bean, its views belong to that bean and must not
				// be touched.
				if (boundData != bean) {
					return;
				}

				detailsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
				NewEnergySatisfactionDetailsAdapter newEnergySatisfactionDetailsAdapter = new NewEnergySatisfactionDetailsAdapter(getContext(), R.layout.layout_new_energy_satisfaction_child, energySatisfactionDetailsBean.getData());
				detailsRecycler.setAdapter(newEnergySatisfactionDetailsAdapter);

				detailsLayout.setVisibility(View.VISIBLE);
				loadProgress.setVisibility(View.GONE);
				detailsText.setText("收起满意度细分项目");
				detailsText.setCompoundDrawables(null, null, upArrow, null);
			}

			@Override
			public void onGetResponseError(int code, VolleyError exception) {
				// Clearing the flag makes the next bind show the collapsed state, and because
				// getData() is still null the next tap starts a new fetch.
				bean.setExpandOrFold(false);
				if (boundData != bean) {
					return;
				}
				loadProgress.setVisibility(View.GONE);
				detailsLayout.setVisibility(View.GONE);
				detailsText.setText("展开满意度细分项目");
				detailsText.setCompoundDrawables(null, null, downArrow, null);
				Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
			}
		};

		HttpLoader.get(url, null, NewEnergySatisfactionDetailsBean.class, 403, responseListener);
	}

	@Override
	public void setData(NewEnergySatisfactionBean.DataDTO data, int i) {
		// Set first, so a fetch still running for the previous bean sees a mismatch and leaves
		// these views alone.
		boundData = data;
		nameText.setText(data.getName());
		overallSatisfaction.setText(data.getOverall_satisfaction());
		satisfactionMom.setText(data.getSatisfaction_mom());
		msrp.setText(data.getMinmsrp());

		autoType.setText(data.getAuto_type());
		dianHao.setText(data.getDian_hao());
		dianMoney.setText(data.getYuan());
		// A null value or the string "0" counts as missing: the main text shows "--" and the
		// secondary view is hidden. For example, "0" gives "--", and "450" is shown as is. The
		// same rule is repeated for the three fields below.
		if (data.getDiandongji_ml() != null && !data.getDiandongji_ml().equals("0")) {
			horsepowerSecondary.setVisibility(View.VISIBLE);
			horsepower.setText(data.getDiandongji_ml());
		} else {
			horsepowerSecondary.setVisibility(View.GONE);
			horsepower.setText("--");
		}
		if (data.getXuhanglicheng() != null && !data.getXuhanglicheng().equals("0")) {
			enduranceSecondary.setVisibility(View.VISIBLE);
			endurance.setText(data.getXuhanglicheng());
		} else {
			enduranceSecondary.setVisibility(View.GONE);
			endurance.setText("--");
		}
		if (data.getK_chongdian() != null && !data.getK_chongdian().equals("0")) {
			fastChargeSecondary.setVisibility(View.VISIBLE);
			fastCharge.setText(data.getK_chongdian());
		} else {
			fastChargeSecondary.setVisibility(View.GONE);
			fastCharge.setText("--");
		}
		if (data.getM_chongdian() != null && !data.getM_chongdian().equals("0")) {
			trickleChargeSecondary.setVisibility(View.VISIBLE);
			trickleCharge.setText(data.getM_chongdian());
		} else {
			trickleChargeSecondary.setVisibility(View.GONE);
			trickleCharge.setText("--");
		}

		saleYear.setText(data.getYear() + "年销量");
		shareYear.setText(data.getYear() + "年市场份额");
		saleNumber.setText(data.getSale());
		saleYoy.setText(data.getSale_yoy());
		shareNumber.setText(data.getShare());
		shareMom.setText(data.getShare_mom());
		// Hidden by default so a recycled row that showed an ad does not keep it; it is shown
		// again only when the ad has a non-empty URL.
		adImage.setVisibility(View.GONE);

		// Requires the score to be a decimal number string; trim removes surrounding spaces, so "
		// 72.5 " becomes 72.5, and Float.parseFloat throws on anything that is not a number.
		lastSatisfaction = Float.parseFloat(data.getOverall_satisfaction().trim());

		// map the overall satisfaction score to a star rating
		if (lastSatisfaction >= 90.0) {
			// Branches are checked top-down with inclusive lower bounds: 72.5 fails >= 90 and
			// passes >= 70, so it gets 4.5 stars; exactly 50.0 gets 3.5; 49.9 falls through to 3.
			ratingBar.setRating(5);
		} else if (lastSatisfaction >= 70.0) {
			ratingBar.setRating(4.5f);
		} else if (lastSatisfaction >= 60.0) {
			ratingBar.setRating(4.0f);
		} else if (lastSatisfaction >= 50.0) {
			ratingBar.setRating(3.5f);
		} else {
			ratingBar.setRating(3f);
		}

		// Only the first row (position 0) shows the header background.
		if (i == 0) {
			backgroundImage.setVisibility(View.VISIBLE);
		} else {
			backgroundImage.setVisibility(View.GONE);
		}

		// Rank is the position plus one; positions 0, 1 and 2 get their own badges, and every
		// later row shares rank4_bg.
		rankText.setText("" + (i + 1));
		if (i == 0) {
			rankBackground.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rank1_bg));
		} else if (i == 1) {
			rankBackground.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rank2_bg));
		} else if (i == 2) {
			rankBackground.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rank3_bg));
		} else {
			rankBackground.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rank4_bg));
		}

		GlideUtils.loadImageTransformed(data.getImgurl(), titleImage, new GlideRoundTransUtils(getContext(), (int) getContext().getResources().getDimension(R.dimen.base2dp), 547120));

		if (data.getAd() != null) {
			if (data.getAd().getUrl() != null && !data.getAd().getUrl().equals("")) {
				adImage.setVisibility(View.VISIBLE);
				GlideUtils.loadRoundedImage(data.getAd().getImg(), adImage, new RoundCornersTransformation(getContext(), (int) getContext().getResources().getDimension(R.dimen.base6dp), RoundCornersTransformation.CornerType.ALL), true);

				adImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						intent = new Intent(getContext(), StaticPageActivity.class);
						intent.putExtra("url", data.getAd().getUrl());
						intent.putExtra("imgurl", data.getAd().getImg());
						intent.putExtra("title", "");
						getContext().startActivity(intent);
						((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
					}
				});
			}
		}

		// Hidden on every bind, because the progress bar may still be visible from a fetch started
		// for the bean this holder showed before.
		loadProgress.setVisibility(View.GONE);
		// Uses the cached breakdown when the bean has one, otherwise clears the adapter so a
		// recycled row does not list another model's items.
		if (data.getData() != null) {
			detailsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
			detailsRecycler.setAdapter(new NewEnergySatisfactionDetailsAdapter(getContext(), R.layout.layout_new_energy_satisfaction_child, data.getData()));
		} else {
			detailsRecycler.setAdapter(null);
		}
		// Restores the expanded or collapsed look from the bean, not from the holder.
		if(data.isExpandOrFold()){
			detailsLayout.setVisibility(View.VISIBLE);
			detailsText.setText("收起满意度细分项目");
			detailsText.setCompoundDrawables(null, null, upArrow, null);
		} else {
			detailsLayout.setVisibility(View.GONE);
			detailsText.setText("展开满意度细分项目");
			detailsText.setCompoundDrawables(null, null, downArrow, null);
		}

		detailsText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is flipped before any view work, so the state is recorded even while a
				// fetch is pending.
				if(data.isExpandOrFold()){
					data.setExpandOrFold(false);
					detailsLayout.setVisibility(View.GONE);
					detailsText.setText("展开满意度细分项目");
					detailsText.setCompoundDrawables(null, null, downArrow, null);
				} else {
					data.setExpandOrFold(true);
					// With cached data the section opens at once; otherwise the label is switched
					// to a loading text without an arrow until the callback sets the final state.
					if(data.getData() != null) {
						detailsLayout.setVisibility(View.VISIBLE);
						detailsText.setText("收起满意度细分项目");
						detailsText.setCompoundDrawables(null, null, upArrow, null);
					} else {
						// details not loaded yet: fetch them first
						loadProgress.setVisibility(View.VISIBLE);
						detailsText.setText("加载中...");
						detailsText.setCompoundDrawables(null, null, null, null);

						// On success the callback shows the section; on error it resets the flag
						// and shows a toast.
						loadSatisfactionDetails(data, detailsRecycler, detailsText, detailsLayout, i);
					}
				}
			}
		});

		pkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-read on every tap so the toggle acts on the list as currently saved.
				pkModels = ListDataSave.getList("ModelList", PK.DataBean.class);
				// already in the compare list: drop it, save the list and stop here
				for (PK.DataBean model : pkModels) {
					// Ids are compared as ints, so getProduct_id() must parse with
					// Integer.valueOf. The method returns right after remove, so the loop's
					// iterator is not advanced after the list changes.
					if (model.getId() == Integer.valueOf(data.getProduct_id()).intValue()) {
						pkModels.remove(model);
						ListDataSave.saveList("ModelList", pkModels);
						return;
					}
				}
				// Only the add path opens the compare screen; removing stays on this screen.
				PK.DataBean pkModel = new PK.DataBean();
				// The title joins the series name and product name with two spaces.
				pkModel.setTitle(data.getName() + "  " + data.getProduct_name());
				pkModel.setId(Integer.valueOf(data.getProduct_id()));
				pkModel.setMsrp(data.getMinmsrp());
				// The new model goes to the front of the list before saving.
				pkModels.add(0, pkModel);

				ListDataSave.saveList("ModelList", pkModels);
				intent = new Intent(getContext(), PKActivity.class);
				getContext().startActivity(intent);
				((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
			}
		});

		queryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The event is posted before the enquiry screen opens. That screen receives the
				// same channel string, and the series and product ids are parsed to ints.
				CollectionActionUtils.postHomeEvent(getContext(), "w_xnykb_inquiry", data.getProduct_id());
				intent = new Intent(getContext(), EnquiryActivity1.class);
				intent.putExtra("channel", "w_xnykb_inquiry");
				intent.putExtra("bseries_id", Integer.valueOf(data.getSeries_id()));
				intent.putExtra("product_id", Integer.valueOf(data.getProduct_id()));
				getContext().startActivity(intent);
				((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
			}
		});
	}
}
