/*
 * Binds comparison rows for the delete list. Each row gets title and MSRP, and iv_img shows
 * check_select1 or check_normal1 according to isSelect. The iv_arr arrow shows unless the
 * four-argument constructor passes false. Tapping the arrow opens CarModelSpecifisActivity1 with
 * the car's id as a String and an empty name.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;

import java.util.List;

/**
 * Same row binding as PKAddAdapter. The check shows the item's own flag, which the screens clear
 * when they load the list for deletion.
 */
public class PKDeleteAdapter extends CommonRecyclerAdapter<PK.DataBean> {
    private Intent intent;
    /**
     * Defaults to true when the three-argument constructor is used.
     */
    private boolean arrowVisible = true; //是否显示 箭头

    public PKDeleteAdapter(Context context, int layoutId, List<PK.DataBean> datas) {
        super(context, layoutId, datas);
    }

    public PKDeleteAdapter(Context context, int layoutId, List<PK.DataBean> datas, boolean
            arrowVisible) {
        super(context, layoutId, datas);
        // Only this constructor can hide the arrow.
        this.arrowVisible = arrowVisible;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final PK.DataBean item, int position) {
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_price, item.getMsrp());
        // The icon follows the flag at bind time, so changing isSelect needs a refresh before the
        // row shows it.
        if (item.isSelect()) {
            helper.setImageDrawable(R.id.iv_img,
                    mContext.getResources().getDrawable(R.drawable.check_select1));
        } else {
            helper.setImageDrawable(R.id.iv_img,
                    mContext.getResources().getDrawable(R.drawable.check_normal1));
        }
        // setVisible is called both ways, so a recycled row always takes this adapter's setting.
        if (arrowVisible) {
            helper.setVisible(R.id.iv_arr, true);
        } else {
            helper.setVisible(R.id.iv_arr, false);
        }
        helper.setOnClickListener(R.id.iv_arr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CarModelSpecifisActivity1.class);
                // The id is passed as a String through concatenation, matching what PKAddAdapter
                // sends.
                intent.putExtra("id", "" + item.getId());
                intent.putExtra("name", "");
                mContext.startActivity(intent);
            }
        });
    }
}
