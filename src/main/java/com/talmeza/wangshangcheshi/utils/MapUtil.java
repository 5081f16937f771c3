/*
 * Shows a bottom sheet with three navigation apps and, when one is tapped, launches a driving
 * route to the latitude and longitude given to the constructor. Creating an instance shows the
 * dialog at once. bindView makes this instance the click listener of all four buttons, and onClick
 * either opens the chosen app or shows a short toast if its package is missing. It then tears the
 * dialog down. The button views and the dialog are static fields, so every instance shares them
 * and a newer instance overwrites them.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;

public class MapUtil implements View.OnClickListener {
    /**
     * Static, so these views are replaced whenever any instance's dialog binds its layout.
     */
    private static View baiduButton;
    private static View gaodeButton;
    private static View tengxunButton;
    private static View cancelButton;
    private FragmentActivity activity;
    private String destLatitude;
    private String destLongitude;
    /**
     * Static and shared. dismissMapDialog nulls it, so the next instance builds a fresh dialog.
     */
    private static BottomDialog bottomDialog;

    /**
     * The coordinates are put into the launch URIs exactly as given, with no parsing or checking.
     */
    public MapUtil(FragmentActivity context, String destLatitude, String destLongitude) {
        activity = context;
        this.destLatitude = destLatitude;
        this.destLongitude = destLongitude;
        showMapDialog();
    }

    private void openBaiduMap() {
        // Checks by package name first, so a missing app produces a toast instead of a launch
        // attempt.
        if (!AppInfoUtil.isAppInstalled(activity, "com.baidu.BaiduMap")) {
            MyToast.showShortToast(activity, "");
        } else {
            Intent intent = new Intent();
            // The destination goes in as latitude,longitude, coord_type names the coordinate
            // system the values are in, and src carries this app's package name.
            String uri = "baidumap://map/direction?destination=" + destLatitude + "," + destLongitude + "&mode=driving&coord_type=gcj02" + "&src=" + activity.getPackageName();
            intent.setData(Uri.parse(uri));
            activity.startActivity(intent);
        }
    }

    private void openGaodeMap() {
        if (!AppInfoUtil.isAppInstalled(activity, "com.autonavi.minimap")) {
            MyToast.showShortToast(activity, "");
        } else {
            StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/?sourceApplication=").append("amap");

            // dlat and dlon carry the destination; dev and style receive fixed constant values.
            stringBuffer.append("&dlat=").append(destLatitude)
                    .append("&dlon=").append(destLongitude)
                    .append("&dev=").append(0)
                    .append("").append(0)
                    .append("&style=").append(2);

            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            // setPackage limits the VIEW intent to that one app, so no other handler of the scheme
            // receives it.
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivity(intent);
        }
    }

    private void openTencentMap() {
        if (!AppInfoUtil.isAppInstalled(activity, "com.tencent.map")) {
            MyToast.showShortToast(activity, "");
        } else {
            // tocoord takes latitude first and longitude second, separated by a comma.
            StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive").append("&tocoord=").append(destLatitude).append(",").append(destLongitude).append("");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            // This intent has no package set, so any app registered for the scheme may handle it.
            activity.startActivity(intent);
        }
    }

    private void showMapDialog() {
        // Needs a non-null activity; the constructor assigns it before calling this method.
        bottomDialog = BottomDialog.create(activity.getSupportFragmentManager());
        bottomDialog.setLayoutRes(R.layout.layout_map_list)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        baiduButton = view.findViewById(R.id.tv_bai_du);
                        gaodeButton = view.findViewById(R.id.tv_gao_de);
                        tengxunButton = view.findViewById(R.id.tv_teng_xun);
                        cancelButton = view.findViewById(R.id.tv_cancel);
                        baiduButton.setOnClickListener(MapUtil.this);
                        gaodeButton.setOnClickListener(MapUtil.this);
                        tengxunButton.setOnClickListener(MapUtil.this);
                        cancelButton.setOnClickListener(MapUtil.this);
                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(true)
                .setTag("map")
                .show();
    }

    /**
     * The null check makes repeated calls harmless. Clearing activity drops this instance's
     * reference to it, so the open methods cannot be used afterwards.
     */
    public void dismissMapDialog() {
        if (null != bottomDialog) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
        activity = null;
    }

    @Override
    public void onClick(View v) {
        // Each case dismisses the dialog itself. An id that matches no case skips the switch but
        // still reaches the teardown below.
        switch (v.getId()) {
            case R.id.tv_bai_du:
                openBaiduMap();
                bottomDialog.dismiss();
                break;
            case R.id.tv_gao_de:
                openGaodeMap();
                bottomDialog.dismiss();
                break;
            case R.id.tv_teng_xun:
                openTencentMap();
                bottomDialog.dismiss();
                break;
            case R.id.tv_cancel:
                bottomDialog.dismiss();
                break;
        }
        // Runs for every click, so an instance handles exactly one choice. This dismisses the
        // dialog again, nulls the shared dialog and clears activity.
        dismissMapDialog();

    }
}
