/*
 * Hosts the shopping cart fragment in its own container and passes the fragment an "inType"
 * argument of 1.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.ShoppingCartFragment;

public class ShoppingCartActivity extends BaseActivity {
    private ShoppingCartFragment cartFragment;
    private FragmentTransaction fragmentTransaction;
    private String fragmentTag = "ShoppingCartActivity";

    @Override
    protected void setStatusBar() {}

    @Override
    public void initView() {
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);

        Bundle bundle;
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // On a fresh activity this field is still null, so a new fragment is created and given its
        // arguments before the transaction. replace swaps out whatever already sits in the
        // container and registers the new fragment under the tag; otherwise the existing fragment
        // is only shown.
        if (cartFragment == null) {
            cartFragment = new ShoppingCartFragment();
            bundle = new Bundle();
            bundle.putInt("inType", 1);
            cartFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.shopping_content, cartFragment, fragmentTag);
        } else {
            fragmentTransaction.show(cartFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void loadData() {

    }
}
