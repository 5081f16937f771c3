/*
 * Shows the applied filter conditions as chips, each with a delete icon that posts a
 * ConditionMoreEvent with the chip's position and a null option. Custom price ranges are rendered
 * as readable ranges in 万. Conditions of type "sort" collapse to zero size, and all others show
 * their name.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionMoreEvent;
import com.talmeza.wangshangcheshi.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ConditionMoreHeadAdapter extends CommonRecyclerAdapter<Condition> {
    /**
     * Stays true with the three-argument constructor; only the four-argument constructor can
     * change it.
     */
    private boolean showDelete = true;

    public ConditionMoreHeadAdapter(Context context, int layoutId, List<Condition> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final Condition item, final int position) {

        View b = helper.getView(R.id.ll_bg);
        ViewGroup.LayoutParams bLayoutParams = b.getLayoutParams();

        // Chip height in pixels from base27dp, truncated to int when it is applied below.
        float v = mContext.getResources().getDimension(R.dimen.base27dp);

        //为自定义价格区间添加单位
        if (item.getName().equals("自定义") && item.getType().equals("price")) {
            // A custom price value must be "min_max" with two integers. Without an underscore,
            // s1[1] throws; non-numeric parts make parseInt throw.
            String value = item.getValue();
            String[] s1 = value.split("_");
            LogUtils.error("" + s1.length);
            int s2 = Integer.parseInt(s1[0]);
            int s3 = Integer.parseInt(s1[1]);

            // The max is capped at 100, and 100 means no upper limit. For example, "0_150" becomes
            // 0 and 100 and shows 不限价格; "20_100" shows 20万以上; "0_15" shows 15万以下; "10_20" shows
            // 10-20万.
            if (s3 >= 100) {
                s3 = 100;
            }
            if (s3 == 100 && s2 == 0) {
                helper.setText(R.id.tv_tex, "不限价格");
            } else if (s3 == 100) {
                helper.setText(R.id.tv_tex, s2 + "万以上");
            } else if (s2 == 0) {
                helper.setText(R.id.tv_tex, s3 + "万以下");
            } else {
                helper.setText(R.id.tv_tex, s2 + "-" + s3 + "万");
            }
            b.setVisibility(View.VISIBLE);
            bLayoutParams.height = (int) v;
            bLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (item.getType().equals("sort")) {
            // Sort conditions stay in the list but take no space: the chip is hidden and sized 0
            // by 0, and tv_tex is left unset.
            b.setVisibility(View.GONE);
            bLayoutParams.height = 0;
            bLayoutParams.width = 0;

        } else {
            helper.setText(R.id.tv_tex, item.getName());
            b.setVisibility(View.VISIBLE);
            bLayoutParams.height = (int) v;
            bLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The delete listener is attached even when the icon is hidden. It sends the bind-time
        // position.
        helper.setVisible(R.id.iv_delete, showDelete);
        helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //EventBus触发监听事件
                EventBus.getDefault().post(new ConditionMoreEvent(position,null));
            }
        });
    }

    public ConditionMoreHeadAdapter(Context context, int layoutId, List<Condition> datas, boolean showDelete) {
        super(context, layoutId, datas);
        this.showDelete = showDelete;
    }
}
