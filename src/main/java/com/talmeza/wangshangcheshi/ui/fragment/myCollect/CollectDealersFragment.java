/*
 * Placeholder fragment: initData does nothing and createView returns no view.
 */
package com.talmeza.wangshangcheshi.ui.fragment.myCollect;

import android.view.View;

import com.talmeza.wangshangcheshi.ui.base.BaseFragment;

public class CollectDealersFragment extends BaseFragment {

    @Override
    public void initData() {

    }

    @Override
    public View createView() {
        return null;
    }
}
