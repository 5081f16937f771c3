/*
 * Hosts a ChoicenessFragment in the shopping_content container, created with an "inType" argument
 * of 1, and applies status bar padding to the fr frame. On the first initView the fragment is
 * added under a tag. If the field already holds a fragment, the transaction only shows it.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.ChoicenessFragment;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

/**
 * 精选
 *
 */

public class ChoicenessActivity extends BaseActivity {
    @BindView(R.id.fr)
    FrameLayout fr;

    private String fragmentTag = "ChoicenessActivity";
    private FragmentTransaction fragmentTransaction;
    private ChoicenessFragment fragment;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarPadding(this, fr);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // On a fresh instance fragment is null, so the add branch runs.
        if (fragment == null) {
            fragment = new ChoicenessFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("inType", 1);
            // The bundle carries inType 1 into the fragment as its arguments.
            fragment.setArguments(bundle); // 将Bundle设置给Fragment
            fragmentTransaction.add(R.id.shopping_content, fragment, fragmentTag);
        } else {
            fragmentTransaction.show(fragment);
        }
        // The add or show takes effect only through this commit.
        fragmentTransaction.commit();


    }

    @Override
    public void loadData() {

    }
}
