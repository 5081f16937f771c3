/*
 * Builds the more-filters panel with one row per MoreBean group. Row 0 is a button that opens
 * ConditionSignActivity with signBean, the applied conditions and the type. Every other row holds
 * a ConditionMoreGridAdapter grid of its options. Tapping an option flips its aBoolean flag and
 * restyles the tapped cell directly. When an option is selected, seat and displacement picks are
 * also logged through CollectionActionUtils. Each tap then posts a ConditionMoreEvent carrying the
 * option.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.Conditions;
import com.talmeza.wangshangcheshi.ui.activity.ConditionSignActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionMoreEvent;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConditionMoreAdapter extends CommonRecyclerAdapter<Conditions.DataBean.MoreBean> {
    /**
     * The option last tapped in any grid; each tap overwrites it.
     */
    private Conditions.DataBean.MoreBean.OptionBeanXXXX selectedOption;
    private Conditions.DataBean.SignBean signBean;
    /**
     * The applied conditions, passed by reference into each row's grid to mark chosen options and
     * sent to ConditionSignActivity as an extra.
     */
    private ArrayList<Condition> conditions;
    private String type;
    /**
     * Reassigned on each brand tap and used only to start the activity.
     */
    private Intent intent;

    public ConditionMoreAdapter(Context context, int layoutId, List<Conditions.DataBean.MoreBean> datas,
                                ArrayList<Condition> conditions, Conditions.DataBean.SignBean signBean, String type) {
        super(context, layoutId, datas);
        this.conditions = conditions;
        this.signBean = signBean;
        this.type = type;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final Conditions.DataBean.MoreBean item, final int position) {
        helper.setText(R.id.tv_type, item.getItem());

        // Row 0 is always treated as the brand entry whatever its data, so the group list must put
        // that entry first. Both branches toggle both views, so recycled rows switch layout
        // correctly.
        if (position == 0) {
            helper.setVisible(R.id.gv_condition, false);
            helper.setVisible(R.id.tv_brand, true);
            helper.setOnClickListener(R.id.tv_brand, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(mContext, ConditionSignActivity.class);
                    intent.putExtra("data", signBean);
                    // Condition must be Parcelable for this extra, which the method signature
                    // enforces at compile time.
                    intent.putParcelableArrayListExtra("conditionList", conditions);
                    intent.putExtra("type", type);
                    // The same type value is sent under both "type" and "mt".
                    intent.putExtra("mt", type);
                    // The transition call that follows casts mContext to Activity, so this adapter
                    // must be built with an Activity context; any other Context throws
                    // ClassCastException on tap.
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });
        } else {
            helper.setVisible(R.id.gv_condition, true);
            helper.setVisible(R.id.tv_brand, false);
            // A new grid adapter is made on every bind, and it recomputes each option's flag from
            // conditions.
            helper.setAdapter(R.id.gv_condition, new ConditionMoreGridAdapter(mContext, R.layout.condition_more_item, item.getOption(), conditions));
            helper.setOnItemClickListener(R.id.gv_condition, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the cell index inside the grid and shadows the row position
                    // of onUpdate.
                    selectedOption = item.getOption().get(position);

                    // Toggle: a selected option is cleared and styled grey-outlined with black
                    // text, otherwise it becomes selected with the blue style. Only the tapped
                    // view is restyled; the grid adapter is not notified.
                    TextView textView = (TextView) view.findViewById(R.id.tv_txt);
                    //回显
                    if (selectedOption.isaBoolean()) {
                        selectedOption.setaBoolean(false);

                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.background_stroke_e8e8eb));
                        textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    } else {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.background_e5f1ff));
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_0096FF));
                        selectedOption.setaBoolean(true);
                        // Analytics fire only when an option is selected, not when it is cleared.
                        // Type "p_12" is reported as a seat click and "prdpl" as a displacement
                        // click, with the option text as the value. getType() must be non-null
                        // here.
                        if (selectedOption.getType().equals("p_12")) {
                            CollectionActionUtils.postHomeEvent(mContext, "click_select_seat", selectedOption.getTxt());
                        } else if (selectedOption.getType().equals("prdpl")) {
                            CollectionActionUtils.postHomeEvent(mContext, "click_select_displacement", selectedOption.getTxt());
                        }
                    }
                    // Posted on both select and clear. Unlike the head adapter's delete events,
                    // which carry a row index and a null option, this carries -1 and the option
                    // itself. The option's flag tells receivers which way it changed.
                    EventBus.getDefault().post(new ConditionMoreEvent(-1, selectedOption));
                }
            });
        }

    }
}
