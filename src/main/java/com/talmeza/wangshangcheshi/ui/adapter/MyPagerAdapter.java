/*
 * Supplies one ViewPager page for each channel entry. getItem chooses a fragment class by the
 * channel's name and passes a Bundle holding the name as "url" and the txt as "title". An "ad"
 * channel gets the entry's url under "url" instead. Any name that no case matches falls back to
 * FragmentContent. Because this is a FragmentStatePagerAdapter, off-screen fragments may be
 * destroyed, and getItem is then called again when the page comes back.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.bean.ChannelItem;
import com.talmeza.wangshangcheshi.ui.fragment.ADPageFragment;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentAttentionContent;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentCarMarkContent;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentContent;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentHomeNewContent;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentHomeNewContent1;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentLiveContent;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentSmallVideoContent;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentVideoContent;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the caller's list itself rather than a copy. Changing that list changes the pages,
     * which the pager sees only after notifyDataSetChanged.
     */
    private ArrayList<ChannelItem.DataEntity> channels;

    public MyPagerAdapter(FragmentManager fm, ArrayList<ChannelItem.DataEntity> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return channels.size();
    }

    @Override
    public Fragment getItem(int pos) {
        Bundle data = new Bundle();
        data.putString("url", channels.get(pos).getName());
        data.putString("title", channels.get(pos).getTxt());
        // The comparisons are exact and case-sensitive and run in order. A null name throws here.
        if (channels.get(pos).getName().equals("live")) {
            return FragmentLiveContent.newInstance(data);
        }
        else if (channels.get(pos).getName().equals("video")) {
            return FragmentVideoContent.newInstance(data);
        } else if (channels.get(pos).getName().equals("focus")) {
            return FragmentAttentionContent.newInstance(data);
        } else if (channels.get(pos).getName().equals("smallvideo")) {
            return FragmentSmallVideoContent.newInstance(data);
        } else if (channels.get(pos).getName().equals("cheshihao")) {
            return FragmentCarMarkContent.newInstance(data);
        } else if (channels.get(pos).getName().equals("new")) {
            return FragmentHomeNewContent.newInstance(data);
        } else if (channels.get(pos).getName().equals("pingce")
                || channels.get(pos).getName().equals("daogou")) {
            // "pingce" and "daogou" share the same fragment type and differ only in the Bundle
            // they receive.
            return FragmentHomeNewContent1.newInstance(data);
        }else if (channels.get(pos).getName().equals("ad")) {
            // Replaces the "url" value put above, so the ad page gets the entry's link instead of
            // its name.
            data.putString("url", channels.get(pos).getUrl());
            return ADPageFragment.newInstance(data);
        }
        else {
            return FragmentContent.newInstance(data);
        }
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        // The tab title uses the name, not the txt that the fragments receive as "title".
        return channels.get(pos).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
