/*
 * Builds one pager page per list entry, titled by the entry's name. Each page gets the entry's
 * type, the user id and a per-page request code. Entries of type "cheshihao_smallvideo" get
 * FragmentCarMarkSmallVideoContent, and every other type gets CarMarkHisFragmentContent. The list
 * is held by reference, so its size at each getCount call sets the page count.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.bean.CarMarkPersonal;
import com.talmeza.wangshangcheshi.ui.fragment.CarMarkHisFragmentContent;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentCarMarkSmallVideoContent;

import java.util.List;

public class CarMarkPersonalPagerAdapter extends FragmentStatePagerAdapter {
    private List<CarMarkPersonal.DataBean.ListBean> dataList;
    private String uid;
    public CarMarkPersonalPagerAdapter(FragmentManager fm, List<CarMarkPersonal.DataBean.ListBean> dataList,String uid) {
        super(fm);
        this.dataList = dataList;
        this.uid = uid;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("type",dataList.get(position).getType());
        bundle.putString("uid",uid);
        // Offsetting by 353 gives each page a distinct code, so position 0 gets 353 and position 2
        // gets 355.
        bundle.putInt("requestCode",position+353);
        // Only an exact, case-sensitive match picks the small-video fragment.
        if (dataList.get(position).getType().equals("cheshihao_smallvideo"))
        {
            return FragmentCarMarkSmallVideoContent.newInstance(bundle);
        }else {
            return CarMarkHisFragmentContent.newInstance(bundle);
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
