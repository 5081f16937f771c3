/*
 * Builds a viewer page whose only content is an ImageView. newInstance stores the image address
 * under "url" in the arguments, and createView reads it back and hands it to GlideUtils to load.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

/**
 * One page of the image viewers: the picture at "url", scaled to fit the screen.
 */
public class ImageDetailFragment extends BaseFragment {

    public static Fragment newInstance(String imageUrl) {
        Fragment fragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Expects the fragment to come from newInstance, because that is what sets the arguments
        // read here.
        GlideUtils.loadImage(getArguments().getString("url"), imageView);
        return imageView;
    }

    @Override
    public void initData() {
    }
}
