/*
 * Full-screen dealer picker shown over one of three host activities, chosen by the "position"
 * argument: 1 means EnquiryActivity1, 2 means YHEnquiryActivity, and any other value means
 * EnquiryActivity. The adapter reads the host's dealers list. Each tap toggles a dealer's state
 * flag, adds or removes its seller id in the host's selectedDealerIds, and rewrites the host's
 * tv_dealer_num count. Both header buttons only hide the fragment. When it is shown again,
 * onHiddenChanged rebuilds the adapter so the list reflects the host's current data.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryDealer;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.YHEnquiryActivity;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryDealerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

public class EnquiryDealerFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.tv_dealer_query)
    TextView tv_dealer_query;
    @BindView(R.id.rl_dealers)
    RecyclerView rl_dealers;

    private EnquiryDealerAdapter adapter;
    /**
     * Only the host field that matches position is assigned and the other two stay null, so every
     * later branch must test position the same way.
     */
    private EnquiryActivity enquiryActivity;
    private EnquiryActivity1 enquiryActivity1;
    private YHEnquiryActivity yhEnquiryActivity;
    /**
     * Host mode, read once from the arguments in createView. A missing key gives 0, which selects
     * EnquiryActivity.
     */
    private int position;

    @Override
    public void initData() {
        imgbtn_left.setOnClickListener(this);
        tv_dealer_query.setOnClickListener(this);
        // The root also gets the touch listener, so touches on empty areas are consumed here.
        rootView.setOnTouchListener(this);
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_enquiry_dealer, null);
        ButterKnife.bind(this, rootView);
        txt_title.setText("选择报价经销商");
        position = getArguments().getInt("position", 0);
        // Adjusts the header for the status bar and calls setStatusBarLightMode with true. Only
        // hideFragment in mode 1 calls it again with false.
        StatusBarUtil.setStatusBarPadding(getActivity(), ll);
        Utils.setStatusBarLightMode(true, getActivity());
        // These casts throw ClassCastException if the hosting activity is not the type that
        // position names.
        if (position == 1) {
            enquiryActivity1 = (EnquiryActivity1) getActivity();
        } else if (position == 2) {
            yhEnquiryActivity = (YHEnquiryActivity) getActivity();
        } else
            enquiryActivity = (EnquiryActivity) getActivity();

        rl_dealers.setLayoutManager(new LinearLayoutManager(context));
        setupAdapter();
        return rootView;
    }

    // 消费所有触摸事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each touch as handled, so it is not passed on to views beneath this
        // one.
        return true;
    }

    //初始化适配器
    private void setupAdapter() {
        // The three branches differ only in which host they read. Each creates a new adapter over
        // that host's own dealers list, so calling this again, as onHiddenChanged does, shows the
        // current state flags.
        if (position == 1) {
            adapter = new EnquiryDealerAdapter(context, R.layout.layout_enquiry_dealer_item,
                    enquiryActivity1.dealers,
                    position);
            rl_dealers.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                    // Inside the listener, position is the tapped row index, which shadows the
                    // host-mode field of the same name.
                    EnquiryDealer.DataBean dealer = adapter.getItem(position);
                    // The flag and the id collection are changed together, so the row's selected
                    // look and the host's selection stay in step.
                    if (dealer.isState()) {
                        dealer.setState(false);
                        enquiryActivity1.selectedDealerIds.remove(dealer.getSellerid());
                    } else {
                        dealer.setState(true);
                        enquiryActivity1.selectedDealerIds.add(dealer.getSellerid());
                    }
                    String text = "已选 " + enquiryActivity1.selectedDealerIds.size() + " 家经销商";
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_f2382e));
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                    // The span runs from index 2 to four characters before the end, colouring the
                    // count and the spaces around it. For 3 dealers the text has 9 characters and
                    // span 2 to 5 covers " 3 ". For 12 it has 10 characters and span 2 to 6 covers
                    // " 12 ". The last four characters stay plain.
                    spannableStringBuilder.setSpan(colorSpan, 2, text.length() - 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    enquiryActivity1.tv_dealer_num.setText(spannableStringBuilder);
                    // Only the tapped row is redrawn, since no other row's state changed.
                    adapter.notifyItemChanged(position);

                }
            });
        } else if (position == 2) {
            adapter = new EnquiryDealerAdapter(context, R.layout.layout_enquiry_dealer_item,
                    yhEnquiryActivity.dealers,
                    position);
            rl_dealers.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                    EnquiryDealer.DataBean dealer = adapter.getItem(position);
                    // Same toggle as the EnquiryActivity1 branch, applied to YHEnquiryActivity's
                    // list, selection and count.
                    if (dealer.isState()) {
                        dealer.setState(false);
                        yhEnquiryActivity.selectedDealerIds.remove(dealer.getSellerid());
                    } else {
                        dealer.setState(true);
                        yhEnquiryActivity.selectedDealerIds.add(dealer.getSellerid());
                    }
                    String text = "已选 " + yhEnquiryActivity.selectedDealerIds.size() + " 家经销商";
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_f2382e));
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                    spannableStringBuilder.setSpan(colorSpan, 2, text.length() - 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    yhEnquiryActivity.tv_dealer_num.setText(spannableStringBuilder);
                    adapter.notifyItemChanged(position);

                }
            });
        } else {
            adapter = new EnquiryDealerAdapter(context, R.layout.layout_enquiry_dealer_item,
                    enquiryActivity.dealers,
                    position);
            rl_dealers.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                    EnquiryDealer.DataBean dealer = adapter.getItem(position);
                    // Same toggle again, applied to EnquiryActivity's list, selection and count.
                    if (dealer.isState()) {
                        dealer.setState(false);
                        enquiryActivity.selectedDealerIds.remove(dealer.getSellerid());
                    } else {
                        dealer.setState(true);
                        enquiryActivity.selectedDealerIds.add(dealer.getSellerid());
                    }
                    String text = "已选 " + enquiryActivity.selectedDealerIds.size() + " 家经销商";
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_f2382e));
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                    spannableStringBuilder.setSpan(colorSpan, 2, text.length() - 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    enquiryActivity.tv_dealer_num.setText(spannableStringBuilder);
                    adapter.notifyItemChanged(position);

                }
            });
        }
    }

    //隐藏Fragment
    public void hideFragment() {
        // Hides this fragment through the host's fragment manager. Only mode 1 also calls
        // setStatusBarLightMode with false.
        if (position == 1) {
            ((EnquiryActivity1) context).getSupportFragmentManager().beginTransaction().hide(this).commit();
            Utils.setStatusBarLightMode(false, getActivity());

        } else if (position == 2) {
            ((YHEnquiryActivity) context).getSupportFragmentManager().beginTransaction().hide(this).commit();
        } else {
            ((EnquiryActivity) context).getSupportFragmentManager().beginTransaction().hide(this).commit();
        }
    }

    @Override
    public void onClick(View view) {
        // The back and query buttons both just hide the fragment, and any other id is ignored.
        switch (view.getId()) {
            case R.id.imgbtn_left:
                hideFragment();
                break;
            case R.id.tv_dealer_query:
                hideFragment();
                break;
        }
    }

    // Fragment 重新显示时刷新列表
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On each reshow, mode 1 repeats the light status bar call that hideFragment undid, and
        // every mode rebuilds the adapter.
        if (!hidden) {
            if (position == 1)
                Utils.setStatusBarLightMode(true, getActivity());
            setupAdapter();
        }
    }
}
