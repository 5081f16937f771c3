/*
 * Pages through a list of URLs, handing each page a WebViewFragment whose arguments Bundle carries
 * its URL under "url". FragmentStatePagerAdapter calls getItem when it needs a page, so a fragment
 * is built only then.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.ui.fragment.WebViewFragment;

import java.util.ArrayList;

public class WebViewAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> urls;

    public WebViewAdapter(FragmentManager fm, ArrayList<String> urls) {
        super(fm);
        // The list is kept by reference, so later changes to it reach getCount and getItem, but
        // the pager only sees them after notifyDataSetChanged.
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes urls directly and must be within its bounds.
        Bundle bundle = new Bundle();
        bundle.putString("url", urls.get(position));
        return WebViewFragment.newInstance(bundle);
    }
}
