/*
 * Lets the user pick up to five car-purchase purposes from a list fetched from the server, and
 * reports the choice to a listener after each tap. A tap toggles an item's checked flag, tick icon
 * and text colour, and adds it to or removes it from selectedAims. updateSelection then joins the
 * names and ids and passes them to dataCallback. The finish button hands its own view to
 * finishCallback. Both callbacks are static fields set through instance setters and cleared when
 * the view is destroyed, so they must be set before the first tap or click.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.ShoppingAim;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarsShoppingAimAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 选车条件二级界面购车目的
 */

public class ShoppingAimFreagment extends BaseFragment {
    private TextView titleView;
    private ListView listView;
    private TextView finishButton;
    CarsShoppingAimAdapter aimAdapter;
    /**
     * Static, so one pair of callbacks is shared by every instance; the setters below write these
     * same fields.
     */
    public static ShoppingAimData dataCallback;
    public static ShoppingAimDataFinish finishCallback;
    /**
     * Holds the chosen items in tap order; removal matches the item object the adapter returns for
     * the tapped row.
     */
    private CopyOnWriteArrayList<ShoppingAim.DataEntity> selectedAims=new CopyOnWriteArrayList<>();

    public interface ShoppingAimData {
        void onAimsSelected(String shoppingAim, String shoppingAimId);
    }

    public interface ShoppingAimDataFinish {
        void onFinish(TextView tv_finish);
    }

    /**
     * Joins selected names with "、" and ids with commas, then trims the trailing separator.
     * Example: names A and B with ids 3 and 7 give "A、B" and "3,7"; with nothing selected both
     * strings are empty.
     */
    private void updateSelection() {
        StringBuilder aim_Name = new StringBuilder();
        StringBuilder conidtion_id = new StringBuilder();
        String name = "";
        String id = "";
        for (ShoppingAim.DataEntity condition : selectedAims){
            aim_Name.append(condition.getName()).append("、");
        }
        name = aim_Name.toString();
        if (name.length() > 1 && name.endsWith("、")) {
            name = name.substring(0, name.length()-1);
        }
        for (ShoppingAim.DataEntity condition:selectedAims){
            conidtion_id.append(condition.getId()).append(",");
        }
        id = conidtion_id.toString();
        if (id.length() > 1 && id.endsWith(",")) {
            id = id.substring(0, id.length() - 1);
        }
        dataCallback.onAimsSelected(name, id);
    }

    @Override
    public void initData() {
        loadAims();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               TextView tv_condition_type= (TextView) view.findViewById(R.id.tv_condition_type);
               // The row's views are changed directly so the tap shows at once, while the checked
               // flag is kept on the data item.
               if (aimAdapter.getItem(position).ischecx()){
                   aimAdapter.getItem(position).setIschecx(false);
                   view.findViewById(R.id.iv_selected).setVisibility(View.GONE);
                   tv_condition_type.setTextColor(getResources().getColor(R.color.color_333333));
                   selectedAims.remove(aimAdapter.getItem(position));
               }else {
                   // With five already selected, tapping an unchecked item leaves the selection
                   // unchanged, though updateSelection still reports the current choice.
                   if (selectedAims.size()>=5){
                       listView.setItemsCanFocus(false);
                   }else {
                       listView.setItemsCanFocus(true);
                       aimAdapter.getItem(position).setIschecx(true);
                       view.findViewById(R.id.iv_selected).setVisibility(View.VISIBLE);
                       tv_condition_type.setTextColor(getResources().getColor(R.color.color_1b6fb2));
                       selectedAims.add(aimAdapter.getItem(position));
                   }
               }
                updateSelection();
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCallback.onFinish(finishButton);
            }
        });
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.cars_slidingmenu, null);
        listView = (ListView) view.findViewById(R.id.lv_condition);
        finishButton = (TextView) view.findViewById(R.id.tv_c_finish);
        titleView = (TextView) view.findViewById(R.id.tv_c_dra_title);
        titleView.setText("购车目的");
        return view;
    }

    public void setDataCallback(ShoppingAimData dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setFinishCallback(ShoppingAimDataFinish finishCallback) {
        this.finishCallback = finishCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static callbacks here drops the references to the listeners; taps after
        // this need new callbacks set.
        dataCallback = null;
        finishCallback = null;
    }

    public void loadAims() {
        extras.clear();
        extras.put("act", "getpurposelist");
        String url = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0";
        HttpLoader.get(url, extras, ShoppingAim.class, 0x11e, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int code, RBResponse response) {
                ShoppingAim shoppingAim = (ShoppingAim) response;
                List<ShoppingAim.DataEntity> data = shoppingAim.getData();
                // The adapter is built from the first response; later responses only refresh the
                // existing adapter.
                if (aimAdapter==null){
                    aimAdapter = new CarsShoppingAimAdapter(context, data);
                    listView.setAdapter(aimAdapter);
                }else{
                    aimAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetResponseError(int code, VolleyError error) {

            }
        });
    }
}
