/*
 * Handles the select-car activity response, keeping its list in selectCarAdList for the dialog
 * binder and close listener, which read item 0 later. An empty list changes nothing. Otherwise
 * item 0's url becomes the fragment's selectCarUrl, a non-empty pic1 is loaded into ad_im, and a
 * non-empty pic opens a bottom dialog bound by SelectCarDialogBinder.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.view.View;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectCarAD;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;

import java.util.List;

class SelectCarAdResponseListener implements HttpLoader.ResponseListener {
    List<SelectCarAD.DataBean> selectCarAdList;
    final RecommendFragment1 fragment;

    SelectCarAdResponseListener(RecommendFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        this.selectCarAdList = ((SelectCarAD) response).getData();
        if (this.selectCarAdList.size() <= 0) return;
        // selectCarUrl is what the fragment opens when ad_im is tapped.
        this.fragment.selectCarUrl = this.selectCarAdList.get(0).getUrl();
        // An empty pic1 leaves ad_im without a new image.
        if (!(this.selectCarAdList.get(0).getPic1().equals(""))) {
            Glide.with(this.fragment.getActivity()).load(this.selectCarAdList.get(0).getPic1()).skipMemoryCache(true).into(this.fragment.ad_im);
        }
        // Without a dialog picture the side strip rl_ad shows at once; with one,
        // SelectCarDialogCloseListener shows it after the dialog closes.
        if (!(this.selectCarAdList.get(0).getPic1().equals("")) && (this.selectCarAdList.get(0).getPic().equals(""))) {
            this.fragment.rl_ad.setVisibility(View.VISIBLE);
        }
        if (!(this.selectCarAdList.get(0).getPic().equals(""))) {
            BottomDialog dialog1 = BottomDialog.create(this.fragment.getActivity().getSupportFragmentManager());
            dialog1.setDialogStyle(R.style.RightBottomDialog);
            dialog1.setLayoutRes(R.layout.home_ad_dialog_layout)                                                            //设置dialog布局文件
                    .setViewListener(new SelectCarDialogBinder(this, dialog1))
                    .setDimAmount(0.4f)
                    .setCancelOutside(false)                                                              //点击外部不关闭
                    .show();
            dialog1.setCancelable(false);
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }
}
