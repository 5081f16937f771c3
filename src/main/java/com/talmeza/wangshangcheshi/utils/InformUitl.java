/*
 * Shows a bottom-sheet dialog for reporting one piece of content and posts the user's chosen
 * violation types and note to the server. Creating the object starts a fetch of the report-type
 * list right away. Only when that fetch succeeds is the dialog built, with one toggleable grid
 * cell per type. Pressing commit copies the note into detail and joins the checked types into
 * reportType. submitReport then reads those fields to build the request, so they must be set
 * before it runs.
 */
package com.talmeza.wangshangcheshi.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.InformTypeInfo;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.InformTypesAdapter;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformUitl {
    /**
     * The constructor always overwrites this default with its own source argument.
     */
    private String source = "news";
    /**
     * Comma-joined names of the checked types, rebuilt on each commit press; an empty value means
     * nothing was checked.
     */
    private String reportType = "";
    private String detail = "";
    private String typesUrl = "https://apis.carnews.example/index.php/user/person/get-report-types";
    private String reportUrl = "https://apis.carnews.example/index.php/user/person/user-report";
    private FragmentActivity activity;
    private String title;
    private String sourceId;
    /**
     * This holds a reference to the application's map, not a copy, so clearing or filling it here
     * changes the same map other code reads through AutomakerApplication.map.
     */
    private HashMap<String, String> params = AutomakerApplication.map;
    private BottomDialog dialog;

    /**
     * The dialog appears later and asynchronously, and only if the type list loads; on a load
     * error the user sees a retry toast and no dialog.
     */
    public InformUitl(FragmentActivity activity, String source, String sourceId, String title) {
        this.activity = activity;
        this.source = source;
        this.sourceId = sourceId;
        this.title = title;
        loadReportTypes();
    }


    /**
     * Sends whatever title, source, sourceId, reportType and detail hold at call time. On success
     * the server's message is shown as a toast; a network error shows a try-again toast.
     */
    private void submitReport() {
        // Clearing first removes keys left in the shared map by earlier requests.
        params.clear();

        params.put("report_title", title);
        params.put("report_source", source);
        params.put("report_type", reportType);
        params.put("source_id", sourceId);
        params.put("detail", detail);

        HttpLoader.post(reportUrl, params, InformTypeInfo.class, 420, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestType, RBResponse response) {
                InformTypeInfo informTypeInfo = (InformTypeInfo) response;
                MyToast.showToastMessage(informTypeInfo.getMessage());
            }

            @Override
            public void onGetResponseError(int requestType, VolleyError error) {
                MyToast.showShortToast(activity, "稍后重试");
            }
        });
    }

    private void loadReportTypes() {
        HttpLoader.get(typesUrl, null, InformTypeInfo.class, 419, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestType, RBResponse response) {
                // The server sends bare strings, so each one is wrapped in a TypeData that can
                // also carry a selected flag for the grid.
                List<String> data = ((InformTypeInfo) response).getData();
                final List<InformTypeInfo.TypeData> items = new ArrayList<>();

                for (String str : data) {
                    InformTypeInfo.TypeData typeData = new InformTypeInfo.TypeData();
                    typeData.setTxt(str);
                    items.add(typeData);
                }

                // The dialog is created only here, after the types have arrived; the error branch
                // never assigns it.
                dialog = BottomDialog.create(activity.getSupportFragmentManager());
                dialog.setLayoutRes(R.layout.layout_inform)
                        .setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v) {
                                TextView tv_title = v.findViewById(R.id.tv_title);
                                GridView gv_condition = v.findViewById(R.id.gv_condition);
                                EditText et_content = v.findViewById(R.id.et_content);
                                TextView tv_commit = v.findViewById(R.id.tv_commit);

                                tv_title.setText(title);
                                final InformTypesAdapter adapter = new InformTypesAdapter(activity.getApplicationContext(), R.layout.inform_type_item, items);
                                gv_condition.setAdapter(adapter);
                                gv_condition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Each tap flips the selected flag of the tapped type, so
                                        // a second tap unchecks it; notifyDataSetChanged then
                                        // redraws the grid to match.
                                        InformTypeInfo.TypeData typeData = items.get(position);
                                        if (typeData.isaBoolean()) {
                                            typeData.setaBoolean(false);
                                        } else {
                                            typeData.setaBoolean(true);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                                tv_commit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        detail = et_content.getText().toString();
                                        // Resetting here stops a repeated commit press from
                                        // appending to the previous press's selection.
                                        reportType = "";
                                        for (InformTypeInfo.TypeData bean : items) {
                                            if (bean.isaBoolean()) {
                                                reportType += bean.getTxt() + ",";
                                            }
                                        }
                                        LogUtils.error(title + "_" + source + "_" + sourceId);
                                        // Example: with "A" and "B" checked the string is "A,B,",
                                        // which passes and is trimmed below to "A,B". With nothing
                                        // checked it stays "", so a prompt to pick a type is shown
                                        // and the dialog stays open.
                                        if (!(reportType.length() > 1 && reportType.endsWith(","))) {
                                            MyToast.showToastMessage("请选择违规类型");
                                            return;
                                        }
                                        reportType = reportType.substring(0, reportType.length() - 1);

                                        // submitReport runs before dismiss. The dialog field is
                                        // already set at this point because it is assigned before
                                        // show is called.
                                        submitReport();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setDimAmount(0.35f)
                        .setCancelOutside(true)
                        .setTag("informShare")
                        .show();
            }

            @Override
            public void onGetResponseError(int requestType, VolleyError error) {
                MyToast.showShortToast(activity, "稍后重试");

            }
        });
    }

}
