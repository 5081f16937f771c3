/*
 * Manages the saved two-wheeler models that the user can compare side by side. They are stored
 * under one of two ListDataSave keys chosen by the "mType" extra: 1 picks PK_D_ModelList and any
 * other value picks PK_MT_ModelList. refreshModels loads that list into modelList, ticks the first
 * four rows and mirrors them into allModels and selectedModels. Swipe delete, the edit panel and
 * the clear-all button change those lists and write modelList back under the same key. The compare
 * button is turned on with two or more ticked models and off below that, and a posted FinishEvent
 * reloads everything from storage.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.bean.PKRecommendBean;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.PKAddAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.PKDeleteAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.PKRecommendAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.FinishEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.decoration.DividerDecoration;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.greenrobot.event.EventBus;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 二轮车车型对比：添加、编辑、删除车型并发起对比
 */
public class PKTwoWheeledActivity extends BaseActivity implements View.OnClickListener, SwipeItemClickListener {

    /**
     * These views are assigned by PKTwoWheeledActivity_ViewBinding when ButterKnife.bind runs in
     * initView, so they are null before that call.
     */
    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.tv_null)
    View tv_null;
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.tv_add_car_model)
    TextView tv_add_car_model;
    @BindView(R.id.add_view)
    SwipeMenuRecyclerView add_view;
    @BindView(R.id.tv_start_contrast)
    TextView tv_start_contrast;
    @BindView(R.id.tv_button)
    TextView tv_button;
    @BindView(R.id.tv_ridht)
    TextView tv_ridht;

    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @BindView(R.id.fl_edit)
    FrameLayout fl_edit;
    @BindView(R.id.rl_edit)
    RecyclerView rl_edit;
    private LinearLayoutManager addLayoutManager;

    private Intent intent;
    private PKAddAdapter addAdapter;
    private PKDeleteAdapter deleteAdapter;
    private PKRecommendAdapter recommendAdapter;
    private ArrayList<PK.DataBean> allModels = new ArrayList<>();  // 保存 list 中的所有 model 以便在对比的时候查找被选中的 model
    private ArrayList<PK.DataBean> selectedModels = new ArrayList<>();  // 存放被选中的 model

    // 编辑模式下勾选待删除的 model
    private ArrayList<PK.DataBean> checkedForDelete = new ArrayList<>();
    private LinearLayoutManager editLayoutManager;
    private StringBuilder selectedIdBuilder;
    private String baseUrl;
    private StringBuilder builder;
    private PKRecommendBean recommendBean;
    /**
     * Taken from the "mType" extra, defaulting to 1; every load and save below picks its storage
     * key by comparing this with 1.
     */
    private int modelType;
    /**
     * List read from storage; it backs PKAddAdapter and is what each delete writes back, so its
     * order defines adapter positions.
     */
    private List<PK.DataBean> modelList;
    private String hotCarsUrl="https://api.example/product/product/hot-cars";
    private String sessionId;
    /**
     * Id of the first stored model as text, sent as "id" in the hot-cars request; with one stored
     * model it is first reset to "" and then set to that model's id.
     */
    private String firstId="";
    /**
     * True while the plain list is shown, false while the fl_edit delete panel is open.
     */
    private boolean normalMode=true;
    /**
     * Reloaded from storage whenever edit mode opens and handed to PKDeleteAdapter; here the
     * select flag means ticked for deletion, not ticked for comparison.
     */
    private List<PK.DataBean> editModels=new ArrayList<>();
    private long timestamp;
    /**
     * Gives every row of add_view a single right-side "删除" swipe item, as tall as the row and as
     * wide as the base60dp dimension.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            int height = getResources().getDimensionPixelSize(R.dimen.base60dp);
                SwipeMenuItem closeItem = new SwipeMenuItem(PKTwoWheeledActivity.this)
                        .setBackground(R.color.color_f03616)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(height)
                        .setTextSize(16)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            swipeRightMenu.addMenuItem(closeItem);

        }
    };

    private SwipeMenuItemClickListener menuClickListener = new SwipeMenuItemClickListener() {
        /**
         * Item的菜单被点击的时候
         */
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任意操作必须先关闭菜单，否则可能出现Item的错位。
            menuBridge.closeMenu();
            int direction=menuBridge.getDirection();
            int id=menuBridge.getAdapterPosition();
            menuBridge.getPosition();
            // Only a right menu is created, so this branch is the swipe delete: drop the row at
            // its adapter position from the lists and adapter, persist the shorter list, then
            // update the empty hint and compare button.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                PK.DataBean dataBean = modelList.get(id);
                modelList.remove(id);
                // The same mType test as the loaders, so the shortened list goes back to the key
                // it came from.
                if(modelType==1){
                ListDataSave.saveList("PK_D_ModelList", modelList);


                }else {
                    ListDataSave.saveList("PK_MT_ModelList", modelList);

                }
                allModels.remove(id);
                addAdapter.remove(id);
                if(modelList.size()==0){
                    tv_null.setVisibility(View.VISIBLE);
                }else {
                    tv_null.setVisibility(View.GONE);
                }
                // Only ticked rows were put in selectedModels, so unticked rows need no removal.
                if(dataBean.isSelect()){
                    selectedModels.remove(dataBean);
                }
                // A removal can only lower the ticked count, so this only ever turns the compare
                // button off.
                if(selectedModels.size()<2){
                    tv_start_contrast.setBackground(getDrawable( R.drawable.background_efeff4_1));
                    tv_start_contrast.setEnabled(false);
                    tv_start_contrast.setTextColor(getResources().getColor( R.color.color_8E8E93));

                }
            }
        }
    };

    /**
     * greenrobot EventBus calls this on the main thread for each FinishEvent posted while
     * registered, between initView and onDestroy.
     */
    public void onEventMainThread(FinishEvent event) {
       refreshModels();
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true,this);

        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so a destroyed activity no longer receives
        // FinishEvent.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks the views up under the
        // window decor view.
        setContentView(R.layout.activity_pk_two_wheeled);
        ButterKnife.bind(this);
        tv_title_content.setText(getString(R.string.contrast_car_model));
        EventBus.getDefault().register(this);
        modelType = getIntent().getIntExtra("mType",1);
        // Prefix of the comparison URL; the joined ids and a trailing slash are appended to it on
        // compare.
        baseUrl = getIntent().getStringExtra("param_url");
        addLayoutManager = new LinearLayoutManager(activity);
        editLayoutManager = new LinearLayoutManager(activity);
        sessionId = SharedPreferencesUitl.getString(activity,
                "session_id", "");
        int dividerHeight = (int) getResources().getDimension(R.dimen.base16dp);
        add_view.setSwipeMenuCreator(menuCreator);
        add_view.setSwipeMenuItemClickListener(menuClickListener);
        add_view.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.color_f0f0f0), 1, dividerHeight, dividerHeight));
        add_view.setFocusable(false);
        add_view.setLayoutManager(addLayoutManager);
        rl_edit.setLayoutManager(editLayoutManager);
        add_view.setSwipeItemClickListener(this);
        selectedIdBuilder = new StringBuilder();
        builder = new StringBuilder();
        // Runs last because it fills views and sets the adapter on add_view, which needs the
        // layout manager set above.
        refreshModels();

    }
    /**
     * Rebuilds normal-mode state from storage and creates a new PKAddAdapter each time. With six
     * stored models, rows 0 to 3 come back ticked and rows 4 and 5 unticked, so selectedModels
     * holds four.
     */
    private void refreshModels(){
        if (modelType==1) {
            modelList = ListDataSave.getList("PK_D_ModelList", PK.DataBean.class);// 获取 对比界面的车型 modelList
        }else {
            modelList = ListDataSave.getList("PK_MT_ModelList", PK.DataBean.class);// 获取 对比界面的车型 modelList

        }
        allModels.clear();
        selectedModels.clear();
        // Ticked flags from earlier sessions are overwritten; only list position decides the
        // initial ticks.
        for (int i = 0; i < modelList.size(); i++) {
            if (i < 4){
                modelList.get(i).setSelect(true);
                selectedModels.add(modelList.get(i));
            } else modelList.get(i).setSelect(false);

        }
        allModels.addAll(modelList);
        updateEmptyView();//当list的大小为0时，刷新tv_null 的提示显示效果，以便用户点击编辑
        addAdapter = new PKAddAdapter(activity, R.layout.layout_pk_item, modelList, false);
        add_view.setAdapter(addAdapter);
        // At least two rows means at least two are ticked by the loop above, so compare can start
        // enabled.
        if (modelList.size() >= 2) {
            tv_start_contrast.setBackground(getDrawable(R.drawable.background_0096ff_1));
            tv_start_contrast.setEnabled(true);
            tv_start_contrast.setTextColor(getResources().getColor(R.color.white));

        } else {
            tv_start_contrast.setBackground(getDrawable( R.drawable.background_efeff4_1));
            tv_start_contrast.setEnabled(false);
            tv_start_contrast.setTextColor(getResources().getColor(R.color.color_8E8E93));
            firstId = "";
        }
        if (modelList.size() > 0) {
            firstId = modelList.get(0).getId() + "";
        }
    }
    /**
     * Asks the hot-cars endpoint for models related to firstId using request code 323. Success
     * wraps the returned list in recommendAdapter, and failure shows a network toast.
     */
    private void requestRecommend(){
        extras.clear();
        extras.put("id", firstId);
        HttpLoader.get(hotCarsUrl, extras,   PKRecommendBean.class, 323, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int what, VolleyError volleyError) {
                MyToast.showShortToast(activity, "请检查您的网络");

            }

            @Override
            public void onGetResponseSuccess(int what, RBResponse response) {
                recommendBean=(PKRecommendBean) response;
                recommendAdapter = new PKRecommendAdapter(activity, R.layout.loyout_pk_recommend_item,recommendBean.getData().getList(),recommendBean.getData());

            }
        });

    }
    /**
     * Posts a paged clue-list query signed with the MD5 hex of the millisecond timestamp followed
     * by a fixed suffix; only the response body is logged.
     */
    private void requestClueList() {
         // Stored once, so the "timestamp" parameter and the value inside "sign" are the same
         // number.
         timestamp = System.currentTimeMillis();
        PostRequest<String> request = OkGo.<String>post("https://portal.example/clue/list")
                .tag(activity)
                //请求类型为字符串类型
                .params("validateType", 2)
                .params("size",10)
                .params("sysTag","sampleagent")
                .params("agentName","sampleagent")
                .params("channel","27")
                .params("startTime","2022-04-01T00:00:00")
                .params("endTime","2022-04-21T23:59:59")
                .params("timestamp",timestamp)
                .params("page",1)
                .params("sign",md5(timestamp+"SIGN_SALT_PLACEHOLDER"));

        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.error(response.body());
            }
        });
    }
    /**
     * Switches between the plain list and the delete panel. Entering clears the delete ticks,
     * reloads editModels and shows fl_edit with "完成". Leaving hides it and rebuilds the plain list
     * from modelList so that earlier deletions show.
     */
    private void toggleEditMode(){
        if(normalMode){
            checkedForDelete.clear();
            editModels.clear();
            // checkedForDelete was emptied just above, so the delete button starts disabled.
            if (checkedForDelete.size() >= 1) {
                tv_delete.setBackground(getDrawable( R.drawable.background_fa4907));
                tv_delete.setEnabled(true);

            } else {
                tv_delete.setBackground(getDrawable(R.drawable.background_d0d0d0));
                tv_delete.setEnabled(false);
            }
            if (modelType==1) {
                editModels = ListDataSave.getList("PK_D_ModelList", PK.DataBean.class);// 获取 对比界面的车型 modelList
            }else {
                editModels = ListDataSave.getList("PK_MT_ModelList", PK.DataBean.class);// 获取 对比界面的车型 modelList

            }
            // The stored flags are the compare ticks; none of the rows starts ticked for deletion.
            for (PK.DataBean dataBean : editModels) {
                dataBean.setSelect(false);
            }
            normalMode=false;
            fl_edit.setVisibility(View.VISIBLE);
            tv_ridht.setText("完成");
            setupDeleteAdapter();
           }
        else {

            fl_edit.setVisibility(View.GONE);
            tv_ridht.setText("编辑");
            normalMode=true;
            // A fresh adapter over modelList redraws rows that were removed while the panel was
            // open.
            addAdapter = new PKAddAdapter(activity, R.layout.layout_pk_item, modelList, false);
            add_view.setAdapter(addAdapter);

        }
    }
    /**
     * Puts a new PKDeleteAdapter over editModels on rl_edit. Each row click flips that row's flag
     * and icon and adds it to or drops it from checkedForDelete, and delete is enabled while one
     * or more rows are ticked.
     */
    private void setupDeleteAdapter() {

        deleteAdapter = new PKDeleteAdapter(activity, R.layout.layout_pk_item, editModels, false);
        rl_edit.setAdapter(deleteAdapter);
        deleteAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder itemViewHolder, View view, int position) {
                ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
                PK.DataBean dataBean = editModels.get(position);

                if (dataBean.isSelect()) {
                    dataBean.setSelect(false);
                    iv_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_normal1));
                    checkedForDelete.remove(dataBean);
                } else {
                    dataBean.setSelect(true);
                    iv_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_select1));
                    checkedForDelete.add(dataBean);
                }
                if (checkedForDelete.size() >= 1) {
                    tv_delete.setBackground(getDrawable( R.drawable.background_fa4907));
                    tv_delete.setEnabled(true);

                } else {
                    tv_delete.setBackground(getDrawable( R.drawable.background_d0d0d0));
                    tv_delete.setEnabled(false);
                }
            }
        });
    }
    /**
     * With no models, hides the edit toggle and shows the tv_null hint; otherwise shows the toggle
     * reset to "编辑".
     */
    private void updateEmptyView() {
        if (modelList.size() == 0) {
            tv_null.setVisibility(View.VISIBLE);
            tv_ridht.setVisibility(View.GONE);

        } else {
            tv_null.setVisibility(View.GONE);
            tv_ridht.setVisibility(View.VISIBLE);
            tv_ridht.setText("编辑");
        }

    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, 32
     * characters long, or null if no MD5 provider exists.
     */
    public String md5(String string) {

        byte[] hash;

        try {

            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();

            return null;

        }


        StringBuffer hex = new StringBuffer("");

        for (int i = 0; i < hash.length; i++) {

            // Java bytes are signed, so adding 256 maps a negative byte into 0 to 255; for example
            // -1 becomes 255 and prints as ff.
            int b1 = (hash[i] < 0) ? 256 + hash[i] : hash[i];

            // Pads values below 16 so each byte gives two digits; for example 10 becomes 0a
            // instead of a.
            if (b1 < 16)

                hex.append("0");


            hex.append(Integer.toHexString(b1));

        }


        return hex.toString();

    }

@Override
public void onClick(View view) {
    switch (view.getId()) {
        case R.id.imgbtn_left:
            // In edit mode, back closes the panel and restores the plain list instead of leaving
            // the screen.
            if(!normalMode){
                fl_edit.setVisibility(View.GONE);
                tv_ridht.setText("编辑");
                normalMode=true;
                addAdapter = new PKAddAdapter(activity, R.layout.layout_pk_item, modelList, false);
                add_view.setAdapter(addAdapter);

                break;

            }
            finish();
            overridePendingTransition(R.anim.back_in,
                    R.anim.back_out);
            break;
        // Both buttons open the brand chooser for this model type with source "pk" and request
        // code 324.
        case R.id.tv_add_car_model://跳转到品牌选择界面添加车型
        case R.id.tv_button://没有选择车型时跳转到品牌选择界面添加车型

            intent = new Intent(activity,TwoWheeledCommonBrandActivity.class);
            intent.putExtra("mType", modelType);
            intent.putExtra("source", "pk");
            startActivityForResult(intent, 324);
            overridePendingTransition(R.anim.open_in,
                    R.anim.open_out);
            break;

        case R.id.tv_start_contrast://开始对比
            // Reset so earlier compare clicks leave no ids behind.
            selectedIdBuilder.delete(0,selectedIdBuilder.length());
            // Ids are joined in list order with a trailing underscore each; ticked ids 5 and 9
            // give "5_9_".
            for (PK.DataBean dataBean : allModels) {
                if (dataBean.isSelect()) {
                    selectedIdBuilder.append(dataBean.getId() + "_");
                }
            }

            // Drops the last underscore, so "5_9_" becomes "5_9" and the URL ends with "5_9/".
            selectedIdBuilder.deleteCharAt(selectedIdBuilder.length() - 1);

            intent = new Intent(activity, PKPageActivity.class);
            intent.putExtra("url", baseUrl+selectedIdBuilder.toString()+"/");
            intent.putExtra("title","对比");

            startActivity(intent);
            overridePendingTransition(R.anim.open_in,
                    R.anim.open_out);
            break;
        case R.id.tv_ridht:
           toggleEditMode();
            break;
        // Clear all: empties every list, saves the empty list, leaves edit mode and shows the
        // empty hint.
        case R.id.tv_all:
            editModels.clear();
            modelList.clear();
            if (modelType==1) {
                ListDataSave.saveList("PK_D_ModelList", modelList);
            }else {
                ListDataSave.saveList("PK_MT_ModelList", modelList);

            }
            deleteAdapter.clear();
            allModels.clear();
            selectedModels.clear();
            addAdapter = new PKAddAdapter(activity, R.layout.layout_pk_item, modelList, false);
            add_view.setAdapter(addAdapter);
            tv_start_contrast.setBackground(getDrawable( R.drawable.background_efeff4_1));
            tv_start_contrast.setEnabled(false);
            tv_start_contrast.setTextColor(getResources().getColor(R.color.color_8E8E93));
            fl_edit.setVisibility(View.GONE);
            tv_ridht.setText("编辑");
            normalMode=true;
            updateEmptyView();
            break;
        case R.id.tv_delete:
            // editModels loses the ticked objects themselves, while modelList rows are matched by
            // getId against each ticked entry.
            editModels.removeAll(checkedForDelete);
            // 倒序遍历，删除元素后不会跳过或越界
            for (int i=modelList.size()-1;i>=0;i--){
                for (int j=0;j<checkedForDelete.size();j++){
                    if(modelList.get(i).getId()==(checkedForDelete.get(j).getId())){
                        PK.DataBean removed = modelList.remove(i);
                        allModels.remove(removed);
                        selectedModels.remove(removed);
                        // Once row i is removed, no further ticked entry is checked against it.
                        break;
                    }
                }

            }
            if (modelType==1) {
                ListDataSave.saveList("PK_D_ModelList", modelList);
            }else {
                ListDataSave.saveList("PK_MT_ModelList", modelList);

            }
            // Only lowers the button state; removing models cannot raise the ticked count.
            if(selectedModels.size()<2){
                tv_start_contrast.setBackground(getDrawable( R.drawable.background_efeff4_1));
                tv_start_contrast.setEnabled(false);
                tv_start_contrast.setTextColor(getResources().getColor( R.color.color_8E8E93));
            }
            // Rebuilds the delete list so the removed rows disappear from rl_edit.
            setupDeleteAdapter();
            // When no models are left to edit, return to normal mode and show the empty hint.
            if(editModels.size()==0){
                fl_edit.setVisibility(View.GONE);
                tv_ridht.setText("编辑");
                normalMode=true;
                updateEmptyView();
            }
            // The ticked rows were just removed, so delete goes back to disabled until the next
            // tick.
            tv_delete.setBackground(getDrawable( R.drawable.background_d0d0d0));
            tv_delete.setEnabled(false);
            break;
    }
}

    @Override
    public void loadData() {
        // This activity handles every button; onClick tells them apart by view id.
        iv_back.setOnClickListener(this);
        tv_ridht.setOnClickListener(this);
        tv_add_car_model.setOnClickListener(this);
        tv_null.setOnClickListener(this);
        tv_start_contrast.setOnClickListener(this);
        tv_button.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }


    /**
     * Row click in the plain list flips that model's compare tick and icon and keeps
     * selectedModels in step; compare is enabled while two or more are ticked.
     */
    @Override
    public void onItemClick(View view, int position) {
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        PK.DataBean dataBean = modelList.get(position);
        if (dataBean.isSelect()) {
            dataBean.setSelect(false);
            iv_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_normal1));
            selectedModels.remove(dataBean);
        } else {
            dataBean.setSelect(true);
            iv_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_select1));
            selectedModels.add(dataBean);
        }
        if (selectedModels.size() >= 2) {
            tv_start_contrast.setBackground(getDrawable( R.drawable.background_0096ff_1));
            tv_start_contrast.setTextColor(getResources().getColor(R.color.white));
            tv_start_contrast.setEnabled(true);

        } else {
            tv_start_contrast.setBackground(getDrawable( R.drawable.background_efeff4_1));
            tv_start_contrast.setEnabled(false);
            tv_start_contrast.setTextColor(getResources().getColor(R.color.color_8E8E93));

        }
    }

}
