/*
 * Hosts a single "collect information" page in a ViewPager under a tab strip, and drives that
 * page's edit mode from a title-bar button. initView finds the views, hooks up clicks and the page
 * listener, then calls setupPager, which creates the fragment and adapter and hides the loading
 * overlay. Edit mode lives in two flags, normalMode and checkboxVisible, which move together on
 * each toggle or page settle. The page learns of each change through editListener.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.KeyEvent;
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
import com.talmeza.wangshangcheshi.ui.fragment.myCollect.CollectInformationFragment;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager pager;
    private PagerSlidingTabStrip tabStrip;
    private MyFrPagerAdapter pagerAdapter;
    private FrameLayout loadingView;
    private ImageButton backButton;
    private TextView editButton;
    private CollectInformationFragment collectFragment;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int itemCount;
    /**
     * Static, so one listener is shared by all instances and outlives any single activity.
     */
    public static Select selectListener;
    public Select1 editListener;
    // 布尔值作为控制编辑模式的开关
    public boolean normalMode = true;
    /**
     * Value passed to applyEditMode on the next toggle; after each toggle it equals normalMode
     * again.
     */
    public boolean checkboxVisible = true;

    @Override
    public void loadData() {
    }

    public void setEditListener(Select1 editListener) {
        this.editListener = editListener;
    }

    public void setSelectListener(Select selectListener) {
        MyCollectActivity.selectListener = selectListener;
    }

    public interface Select {
        void applySelectMode(boolean isVisibleChrckBox);
    }


    public interface Select1 {
        void applyEditMode(boolean isVisibleChrckBox);
    }

    private void setupPager() {
        titles.add(UIUtils.getString2(R.string.collect_Information));
        collectFragment = new CollectInformationFragment();
        fragments.add(collectFragment);
        // setupPager runs once from initView, so the adapter is normally built here; the else
        // branch only refreshes an existing adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new MyFrPagerAdapter(getSupportFragmentManager(), titles, fragments);
            pager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // Linked after the adapter is attached, so the strip has pages to build its tabs from.
        tabStrip.setViewPager(pager);
        pager.setCurrentItem(0);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_edit:
                // Counts the fragment's items, so the fragment must already exist; setupPager
                // creates it at the end of initView.
                itemCount = collectFragment.items.size();
                if (itemCount == 0) {
                    MyToast.showShortToast(getApplicationContext(), "没有可编辑的数据");
                } else {
                    // Example: from normal mode, the first press sends true and leaves normalMode
                    // and checkboxVisible false, with the button reading "cancel". The second
                    // press sends false and sets both flags back to true.
                    if (normalMode) {

                        {
                            normalMode = false;
                            editButton.setText(R.string.cancel);
                            editListener.applyEditMode(checkboxVisible);
                            checkboxVisible = false;
                        }

                    } else {
                        normalMode = true;
                        editListener.applyEditMode(checkboxVisible);
                        checkboxVisible = true;
                        editButton.setText(R.string.editor);
                    }
                }
                break;
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves with the same reverse animation as the title-bar back button, and it
        // is consumed so the default handling does not also run.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_layout);

        pager = findViewById(R.id.pager);
        tabStrip = findViewById(R.id.tabs);
        loadingView = findViewById(R.id.first_loading);
        backButton = findViewById(R.id.imgbtn_left);
        backButton.setVisibility(View.VISIBLE);
        editButton = findViewById(R.id.but_edit);
        editButton.setVisibility(View.VISIBLE);
        LinearLayout ll_right = findViewById(R.id.rl_right);
        ll_right.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        //设置ViewPager切换监听
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 切换页面时退出编辑模式
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    normalMode = true;
                    editListener.applyEditMode(false);
                    checkboxVisible = true;
                    editButton.setText(R.string.editor);
                }
            }
        });
        setupPager();
    }

}
