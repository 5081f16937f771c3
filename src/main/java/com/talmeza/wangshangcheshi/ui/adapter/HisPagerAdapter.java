/*
 * Builds the tabbed pages of a user's profile, one page per tag, each titled with the tag's name.
 * Each page is a fragment given the tag type, the user id and a request code; tags of type
 * smallvideo get FragmentHisSmallVideoContent and all others get HisFragmentContent. As a
 * FragmentStatePagerAdapter it can destroy and later recreate page fragments, so getItem builds a
 * new fragment with fresh arguments on every call.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.bean.HisPersonalMessage;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentHisSmallVideoContent;
import com.talmeza.wangshangcheshi.ui.fragment.HisFragmentContent;

import java.util.List;

/**
 * viewpager的适配器
 */

public class HisPagerAdapter extends FragmentStatePagerAdapter {

    private List<HisPersonalMessage.DataBean.TagListBean> tagList;
    private String uid;

    public HisPagerAdapter(FragmentManager fm, List<HisPersonalMessage.DataBean.TagListBean> tagList, String uid) {
        super(fm);
        this.tagList = tagList;
        this.uid = uid;
    }

    @Override
    public int getCount() {
        return tagList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tagList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString("type", tagList.get(position).getType());
        args.putString("uid", uid);
        // Request codes start at 353 and follow tab order, so position 0 gets 353 and position 2
        // gets 355, and no two pages share a code.
        args.putInt("requestCode", position + 353);
        if (tagList.get(position).getType().equals("smallvideo")) {
            return FragmentHisSmallVideoContent.newInstance(args);
        } else {
            return HisFragmentContent.newInstance(args);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


}
