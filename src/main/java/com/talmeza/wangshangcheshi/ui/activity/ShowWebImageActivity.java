/*
 * Full-screen pager of images. The caller passes a comma-separated URL string and a start index,
 * and readIntentExtras splits the string into an array. loadData builds one fragment per page,
 * jumps to the start page and keeps a "current/total" label up to date. initView has to run before
 * loadData, because the array and the count it sets feed both the adapter and the label.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.cars.ImageDetailFragment;
import com.talmeza.wangshangcheshi.ui.view.HackyViewPager;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

public class ShowWebImageActivity extends BaseActivity {

    private HackyViewPager viewPager;
    private TextView pageIndicator;
    private String[] imageUrls;
    private int pageCount;
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_POSITION = "position";
    private int position;

    @Override
    public void initView() {
        setContentView(R.layout.web_image_activity);
        setGestureEnabled(false);
        readIntentExtras();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
    }

    /**
     * Reads the image URLs and the start position from the Intent extras.
     */
    private void readIntentExtras() {
        Intent intent=getIntent();
        String imageUrlStr=intent.getStringExtra(EXTRA_IMAGE_URLS);
        position=intent.getIntExtra(EXTRA_POSITION, 0);
        // The first character is dropped before splitting, so the extra must be non-null and
        // non-empty. For example, ",a.jpg,b.jpg" yields two URLs and a page count of 2.
        imageUrls = imageUrlStr.substring(1).split(",");
        pageCount = imageUrls.length;
    }

    @Override
    public void loadData() {
        pageIndicator = (TextView) findViewById(R.id.text_page);
        // The label is hidden for one page or fewer. Otherwise it counts from one, so start index
        // 2 of 5 pages reads "3/5".
        if (pageCount <= 1) {
            pageIndicator.setVisibility(View.GONE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setText((position + 1) + "/" + pageCount);
        }
        ImagePagerAdapter adapter=new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager = (HackyViewPager) findViewById(R.id.web_image_viewpager);
        viewPager.setAdapter(adapter);
        // The start index is not range-checked here; ViewPager clamps it to the available pages.
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int page) {
                // The pager reports zero-based pages, so one is added to match the label shown at
                // start.
                pageIndicator.setText((page + 1) + "/" + pageCount);
            }

            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * FragmentStatePagerAdapter keeps only nearby page fragments and saves the state of the
     * others, so each image fragment is rebuilt through getItem when needed.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public String[] urls;

        public ImagePagerAdapter(FragmentManager fm, String[] urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // A null array yields zero pages.
            return urls == null ? 0 : urls.length;
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(urls[position]);
        }
    }

}
