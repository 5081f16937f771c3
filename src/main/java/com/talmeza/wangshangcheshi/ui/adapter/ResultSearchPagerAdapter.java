/*
 * Pages search results across tabs and creates a fresh search fragment for each page, carrying the
 * query under "q" and a request code of 103 plus the page index. Page count and titles come from
 * the titles array, but the fragment behind each index is fixed in getItem. The array's order must
 * therefore be composite, news, picture, video, forum. FragmentStatePagerAdapter can destroy
 * off-screen pages and call getItem again, which builds a new Bundle each time.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.ui.fragment.search.CompositeResultSearchFragment;
import com.talmeza.wangshangcheshi.ui.fragment.search.ForumSearchFragment;
import com.talmeza.wangshangcheshi.ui.fragment.search.NewsSearchFragment;
import com.talmeza.wangshangcheshi.ui.fragment.search.PictureSearchFragment;
import com.talmeza.wangshangcheshi.ui.fragment.search.VideoSearchFragment;

public class ResultSearchPagerAdapter extends FragmentStatePagerAdapter {


    private String[] titles;
    private String query;

    public ResultSearchPagerAdapter(FragmentManager fm, int behavior,String[] titles,String query) {
        super(fm, behavior);
        this.titles  = titles;
        this.query = query;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("q",query);
        // The five known pages get codes 103 to 107, one per page; a default page still gets 103
        // plus its own index.
        bundle.putInt("requestCode", position + 103);
        switch (position){
            case 0:
                return CompositeResultSearchFragment.newInstance(bundle);
            case 1:
                return NewsSearchFragment.newInstance(bundle);
            case 2:
                return PictureSearchFragment.newInstance(bundle);
            case 3:
                return VideoSearchFragment.newInstance(bundle);
            case 4:
                return ForumSearchFragment.newInstance(bundle);
            // Any index above 4, reachable only when titles has more than five entries, shows the
            // news page again.
            default:
                return    NewsSearchFragment.newInstance(bundle);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}
