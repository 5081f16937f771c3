/*
 * Lists the applied filter conditions as tags, each with a delete icon. Tapping the icon posts a
 * ConditionFilterEvent on the default EventBus with the row position and the filterType given at
 * construction. The adapter itself changes no data.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionFilterEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ConditionHeadAdapter extends CommonRecyclerAdapter<Condition> {

    private String filterType;

    public ConditionHeadAdapter(Context context, int layoutId, List<Condition> datas, String filterType) {
        super(context, layoutId, datas);
        this.filterType = filterType;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final Condition item, final int position) {
        helper.setText(R.id.tv_tex, item.getName())
                .setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured when the row was bound, so the event
                        // carries the bind-time index. The second argument is always null here.
                        EventBus.getDefault().post(new ConditionFilterEvent(position, null, filterType));
                    }
                });
    }
}
