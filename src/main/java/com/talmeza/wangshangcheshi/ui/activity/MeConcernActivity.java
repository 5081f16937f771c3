/*
 * Shows the user's followed car series and car models as two swipeable tabs, and shares one edit
 * button between them. Pressing the button switches between editing and normal mode, and posts a
 * ConditionEvent "1" (enter editing) or "0" (leave editing) on the EventBus for the fragments to
 * act on. Edit mode is reset to normal on every resume and whenever a tab switch settles. The edit
 * button is hidden when no session id is stored.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gxz.PagerSlidingTabStrip;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.adapter.MyFrPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionEvent;
import com.talmeza.wangshangcheshi.ui.fragment.concern.CarModel;
import com.talmeza.wangshangcheshi.ui.fragment.concern.CarSeries;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 我的关注
 */

public class MeConcernActivity extends BaseActivity implements View.OnClickListener{
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private FrameLayout loadingLayout;// 首次加载动画
    private MyFrPagerAdapter pagerAdapter;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * True means the list is in normal mode and the button offers "edit"; false means editing is
     * on and the button offers "cancel".
     */
    public boolean editMode = true;
    public TextView editButton;
    private int selectedCount;
    private CarModel carModelFragment;
    private CarSeries carSeriesFragment;
    private ImageButton backButton;
    private String sessionId;

    /**
     * Builds the fresh fragments in a fixed order, series first and model second, which onClick
     * relies on when it maps pager index 0 to carSeriesFragment. The adapter is created on the
     * first call; later calls only notify it of the changed lists.
     */
    private void loadFragments() {
        titles.clear();
        fragments.clear();
        titles.add(UIUtils.getString2(R.string.concern_series));
        titles.add(UIUtils.getString2(R.string.concern_model));
        carSeriesFragment = new CarSeries();
        carModelFragment = new CarModel();
        fragments.add(carSeriesFragment);
        fragments.add(carModelFragment);
        if (pagerAdapter == null) {
            pagerAdapter = new MyFrPagerAdapter(getSupportFragmentManager(),titles,fragments);
            viewPager.setAdapter(pagerAdapter);
        }else {
            pagerAdapter.notifyDataSetChanged();
        }
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // The first-load placeholder is hidden once the pager has content.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_edit:
                int currentItem = viewPager.getCurrentItem();
                if (currentItem == 0) {
                    // The count is the size of the visible tab's dataList. If it is zero, a toast
                    // is shown and the mode and button text stay as they are.
                    selectedCount = carSeriesFragment.dataList.size();
                } else {
                    selectedCount = carModelFragment.dataList.size();
                }
                if (selectedCount ==0) {
                    MyToast.showShortToast(activity,"没有可编辑的数据");
                } else {
                    if (editMode) {
                        editMode = false;
                        editButton.setText(R.string.cancel);
                        ConditionEvent conditionEvent = new ConditionEvent("1");
                        EventBus.getDefault().post(conditionEvent);
                    } else {
                        editMode = true;
                        ConditionEvent conditionEvent = new ConditionEvent("0");
                        EventBus.getDefault().post(conditionEvent);
                        editButton.setText(R.string.editor);
                    }
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty stored session id hides the edit button. The edit state is also forced back to
        // normal here, and "0" is broadcast, so the fragments never come back to the foreground
        // still in edit mode.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        if (sessionId.equals("")){
            editButton.setVisibility(View.GONE);
        }else {
            editButton.setVisibility(View.VISIBLE);
        }
        editButton.setOnClickListener(this);
        editMode = true;
        editButton.setText(R.string.editor);
        ConditionEvent conditionEvent = new ConditionEvent("0");
        EventBus.getDefault().post(conditionEvent);
    }

    @Override
    public void loadData() {
        // Applies the same session-id check as onResume before building the tabs.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        if (sessionId.isEmpty()){
            editButton.setVisibility(View.GONE);
        }else {
            editButton.setVisibility(View.VISIBLE);
        }

        loadFragments();
        // The page listener is set on the tab strip, which is bound to the pager in loadFragments
        // above.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Changing tabs leaves edit mode, so neither list stays in edit mode after the
                // switch.
                if (state == ViewPager.SCROLL_STATE_SETTLING){
                    ConditionEvent conditionEvent = new ConditionEvent("0");
                    EventBus.getDefault().post(conditionEvent);
                    editMode = true;
                    editButton.setText(R.string.editor);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
        });
    }

    /**
     * Hides the right-hand header area and shows the back and edit buttons; loadData and onResume
     * later hide the edit button again if no session id is stored.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_layout);
        viewPager = (ViewPager)findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        loadingLayout = (FrameLayout)findViewById(R.id.first_loading);
        editButton = (TextView) findViewById(R.id.but_edit);
        backButton = (ImageButton)findViewById(R.id.imgbtn_left);
        backButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        ((LinearLayout)findViewById(R.id.rl_right)).setVisibility(View.GONE);
    }
}
