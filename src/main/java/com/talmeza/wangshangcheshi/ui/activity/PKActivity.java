/*
 * Manages a car-model comparison screen with two lists, both backed by the list stored through
 * ListDataSave under the key "ModelList". The main swipeable list lets rows be ticked for
 * comparison, and an edit panel shows a second list where rows are ticked for bulk deletion.
 * refreshModels rebuilds all state from storage, ticking the first four rows, fills the list and
 * then requests hot recommendations for the first model. modelList, allModels and selectedModels
 * hold the same row objects after a refresh, so every add, delete or tick has to keep them and the
 * start-compare button in step. Starting a comparison joins the ticked ids and opens one of two
 * screens, and a FinishEvent posted on the EventBus triggers a reload.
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
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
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
 * Serves as the click listener for the buttons and as the row-click listener of the swipe list;
 * isNormalMode decides whether the compare list or the delete panel is active.
 */
public class PKActivity extends BaseActivity implements View.OnClickListener, SwipeItemClickListener {
    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.tv_recommend_name)
    TextView tv_recommend_name;
    @BindView(R.id.tv_null)
    View tv_null;
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.tv_add_car_model)
    TextView tv_add_car_model;
    @BindView(R.id.add_view)
    SwipeMenuRecyclerView add_view;
    @BindView(R.id.gv_recommend_car)
    NoScrollGridView gv_recommend_car;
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

    /**
     * Reused on each compare start: the first collects ids joined by underscores, the second joins
     * them by commas.
     */
    private StringBuilder compareIdBuilder;
    private StringBuilder compareIdListBuilder;
    private Intent intent;
    /**
     * Holds the same row objects as modelList after refreshModels; the compare start reads ticks
     * from here, so every removal from modelList must be mirrored in it.
     */
    private ArrayList<PK.DataBean> allModels = new ArrayList<>();
    /**
     * Rows currently ticked for comparison; the start-compare button is enabled only while this
     * holds two or more.
     */
    private ArrayList<PK.DataBean> selectedModels = new ArrayList<>();
    private String hotCarsUrl = "https://api.carportal.example/product/product/hot-cars";
    /**
     * Id sent with the hot-cars request; it stays empty only when the list is empty, otherwise
     * refreshModels sets it to the first model's id.
     */
    private String firstModelId = "";

    private String sessionId;
    /**
     * Models loaded from storage under "ModelList"; each change to it is saved back under the same
     * key.
     */
    private List<PK.DataBean> modelList;
    private PKAddAdapter addAdapter;
    private PKDeleteAdapter deleteAdapter;
    private PKRecommendAdapter recommendAdapter;
    private PKRecommendBean recommendBean;
    private LinearLayoutManager addLayoutManager;
    private LinearLayoutManager editLayoutManager;


    /**
     * True while the compare list is shown, false while the delete panel (fl_edit) is open.
     */
    private boolean isNormalMode = true;
    /**
     * Rows of deleteList ticked in the delete panel; the delete button is enabled while it holds
     * at least one.
     */
    private ArrayList<PK.DataBean> checkedForDelete = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
    }

    /**
     * Rows shown in the delete panel, reloaded from storage on entering edit mode; its tick flags
     * mark rows for deletion rather than for comparison.
     */
    private List<PK.DataBean> deleteList = new ArrayList<>();

    /**
     * Routes the buttons to onClick, which dispatches on the view id.
     */
    @Override
    public void loadData() {
        //返回
        iv_back.setOnClickListener(this);
        //编辑
        tv_ridht.setOnClickListener(this);
        tv_add_car_model.setOnClickListener(this);
        tv_null.setOnClickListener(this);
        //开始对比
        tv_start_contrast.setOnClickListener(this);
        //去选择
        tv_button.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);


    }

    /**
     * Gives every row of the compare list a single right-side delete item, base60dp wide and as
     * tall as the row.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.base60dp);

            SwipeMenuItem deleteItem = new SwipeMenuItem(PKActivity.this)
                    .setBackground(R.color.color_f03616)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setTextSize(16)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Handles a tap on that delete item by removing the row at its adapter position from
     * modelList, storage, allModels and the adapter, then updating the empty view and the compare
     * button.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // Kept before the removal so its tick can still be checked afterwards.
                PK.DataBean dataBean = modelList.get(adapterPosition);
                modelList.remove(adapterPosition);
                ListDataSave.saveList("ModelList", modelList);
                allModels.remove(adapterPosition);
                addAdapter.remove(adapterPosition);
                if (modelList.size() == 0) {
                    tv_null.setVisibility(View.VISIBLE);
                } else {
                    tv_null.setVisibility(View.GONE);
                }
                // Only a ticked row is in selectedModels, so only then is there anything to drop.
                if (dataBean.isSelect()) {
                    selectedModels.remove(dataBean);
                }
                // This path only disables the button, because removing a row can lower the ticked
                // count but never raise it.
                if (selectedModels.size() < 2) {
                    tv_start_contrast.setBackground(getDrawable(R.drawable.background_efeff4_1));
                    tv_start_contrast.setEnabled(false);
                    tv_start_contrast.setTextColor(getResources().getColor(R.color.color_8E8E93));
                }
            }
        }
    };


    /**
     * Binds views, registers with the EventBus (undone in onDestroy) and configures both lists,
     * ending with refreshModels, which needs the bound views and the swipe setup in place.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_pk);
        ButterKnife.bind(this);
        tv_title_content.setText(getString(R.string.contrast_car_model));
        EventBus.getDefault().register(this);
        addLayoutManager = new LinearLayoutManager(activity);
        editLayoutManager = new LinearLayoutManager(activity);
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        int dividerSize = (int) getResources().getDimension(R.dimen.base16dp);
        add_view.setSwipeMenuCreator(menuCreator);
        add_view.setSwipeMenuItemClickListener(menuItemClickListener);

        add_view.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.color_f0f0f0), 1, dividerSize, dividerSize));
        add_view.setFocusable(false);
        add_view.setLayoutManager(addLayoutManager);
        rl_edit.setLayoutManager(editLayoutManager);
        add_view.setSwipeItemClickListener(this);
        compareIdBuilder = new StringBuilder();
        compareIdListBuilder = new StringBuilder();


        refreshModels();
    }

    private long requestTime;

    private void requestClueList() {
        String burl = "https://crm.brandportal.example/clue/list";

        requestTime = System.currentTimeMillis();
        OkGo.<String>post(burl)
                .tag(activity)
                .params("validateType", 2)
                .params("size", 10)
                .params("sysTag", "demoagent")
                .params("agentName", "demoagent")
                .params("channel", "27")
                .params("startTime", "2022-04-01T00:00:00")
                .params("endTime", "2022-04-21T23:59:59")
                .params("timestamp", requestTime)
                .params("page", 1)
                .params("sign", md5(requestTime + "YOUR_SIGN_SECRET"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.error(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    /**
     * 刷新列表。
     */
    private void refreshModels() {
        // Reading from storage discards the in-memory ticks; they are recomputed below.
        modelList = ListDataSave.getList("ModelList", PK.DataBean.class);
        allModels.clear();
        selectedModels.clear();
        // Ticks the first four rows and unticks the rest; for example, six saved models leave
        // indices 0 to 3 ticked, so selectedModels holds four.
        for (int i = 0; i < modelList.size(); i++) {
            if (i < 4) {
                modelList.get(i).setSelect(true);
                selectedModels.add(modelList.get(i));
            } else {
                modelList.get(i).setSelect(false);
            }
        }
        allModels.addAll(modelList);
        updateEmptyView();
        addAdapter = new PKAddAdapter(activity, R.layout.layout_pk_item, modelList);
        add_view.setAdapter(addAdapter);

        // The button is enabled by list size: with two or more rows the loop above has ticked at
        // least two, which matches the rule in onItemClick.
        if (modelList.size() >= 2) {
            tv_start_contrast.setBackground(getDrawable(R.drawable.background_0096ff_1));
            tv_start_contrast.setEnabled(true);
            tv_start_contrast.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv_start_contrast.setBackground(getDrawable(R.drawable.background_efeff4_1));
            tv_start_contrast.setEnabled(false);
            tv_start_contrast.setTextColor(getResources().getColor(R.color.color_8E8E93));
            firstModelId = "";
        }
        // With a single model this overwrites the reset above, so the recommendation request uses
        // that model's id; an empty list keeps "".
        if (modelList.size() > 0) {
            firstModelId = modelList.get(0).getId() + "";
        }
        requestRecommend();
    }

    /**
     * 请求热门推荐。
     */
    private void requestRecommend() {
        // extras is cleared so that the id is the only parameter sent.
        extras.clear();
        extras.put("id", firstModelId);
        // Request code 323 is passed to both callbacks, which do not read it; a failure only shows
        // a network toast and leaves the grid as it was.
        HttpLoader.get(hotCarsUrl, extras, PKRecommendBean.class, 323, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(activity, "请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // Stored in recommendBean, which the compare start later checks for compare_url.
                recommendBean = (PKRecommendBean) response;
                tv_recommend_name.setText(recommendBean.getData().getName());
                recommendAdapter = new PKRecommendAdapter(activity, R.layout.loyout_pk_recommend_item,
                        recommendBean.getData().getList(), recommendBean.getData());
                gv_recommend_car.setAdapter(recommendAdapter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In edit mode the back button closes the delete panel and rebuilds the compare
            // adapter instead of leaving the screen.
            case R.id.imgbtn_left:
                if (isNormalMode) {
                    finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                } else {
                    fl_edit.setVisibility(View.GONE);
                    tv_ridht.setText("编辑");
                    isNormalMode = true;
                    addAdapter = new PKAddAdapter(activity, R.layout.layout_pk_item, modelList);
                    add_view.setAdapter(addAdapter);
                }

                break;
            // Both the add button and tv_button open model selection with type 1 under request
            // code 324.
            case R.id.tv_button:
            case R.id.tv_add_car_model:
                //去选择车型。
                intent = new Intent(activity, CommonBrandActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 324);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_ridht:
                //编辑。
                toggleEditMode();
                break;
            // Saves an empty list and leaves edit mode; refreshModels then shows the empty view,
            // disables comparing and requests recommendations with an empty id.
            case R.id.tv_all:
                //删除全部。
                deleteList.clear();
                modelList.clear();
                ListDataSave.saveList("ModelList", modelList);
                deleteAdapter.clear();
                fl_edit.setVisibility(View.GONE);
                tv_ridht.setText("编辑");
                isNormalMode = true;
                refreshModels();

                break;
            // Drops the ticked rows from deleteList, then removes every model with a matching id
            // from modelList, allModels and selectedModels.
            case R.id.tv_delete:
                //一键删除。
                deleteList.removeAll(checkedForDelete);
                // For example, with ids [5, 7, 9] and 7 checked, i=1 removes 7 and steps back to
                // 0, so the next pass checks 9 at index 1.
                for (int i = 0; i < modelList.size(); i++) {
                    for (int j = 0; j < checkedForDelete.size(); j++) {
                        if (modelList.get(i).getId() == checkedForDelete.get(j).getId()) {
                            PK.DataBean removed = modelList.remove(i);
                            allModels.remove(removed);
                            selectedModels.remove(removed);
                            // re-check the element that moved into index i
                            i--;
                            break;
                        }
                    }
                }
                // The remaining models are saved, and the panel is rebuilt on the shortened
                // deleteList.
                ListDataSave.saveList("ModelList", modelList);
                setupDeleteAdapter();
                if (selectedModels.size() < 2) {
                    tv_start_contrast.setBackground(getDrawable(R.drawable.background_efeff4_1));
                    tv_start_contrast.setEnabled(false);
                    tv_start_contrast.setTextColor(getResources().getColor(R.color.color_8E8E93));
                }
                // When nothing is left in the panel, it closes and the empty view is updated.
                if (deleteList.size() == 0) {
                    fl_edit.setVisibility(View.GONE);
                    tv_ridht.setText("编辑");
                    isNormalMode = true;
                    updateEmptyView();
                }
                // The rows left in the panel are the unticked ones, so the delete button returns
                // to disabled.
                tv_delete.setBackground(getDrawable(R.drawable.background_d0d0d0));
                tv_delete.setEnabled(false);
                break;
            case R.id.tv_start_contrast:
                //开始对比。
                compareIdBuilder.delete(0, compareIdBuilder.length());
                compareIdListBuilder.delete(0, compareIdListBuilder.length());
                // Collects the ids of ticked rows in allModels order; for example, ticked ids 12
                // and 34 give "12_34" and "12,34" once the trailing separator is dropped.
                for (PK.DataBean dataBean : allModels) {
                    if (dataBean.isSelect()) {
                        compareIdBuilder.append(dataBean.getId() + "_");
                        compareIdListBuilder.append(dataBean.getId() + ",");
                    }
                }
                // deleteCharAt changes the builder itself, so compareIdBuilder.toString() below
                // already lacks the trailing underscore. This step relies on the button being
                // enabled only while two or more rows are ticked, which keeps both builders
                // non-empty.
                String finalCompareIds = compareIdBuilder.deleteCharAt(compareIdBuilder.length() - 1).toString();
                String compareIds = compareIdListBuilder.deleteCharAt(compareIdListBuilder.length() - 1).toString();
                // recommendBean is only assigned in requestRecommend's success callback. Without
                // it, or with an empty compare_url, PKPageActivity opens; any other value opens
                // ParametersActivity.
                if (recommendBean == null || recommendBean.getData().getCompare_url().equals("")) {
                    intent = new Intent(activity, PKPageActivity.class);
                    intent.putExtra("url", "https://compare.carportal.example/protected/index.php?c=param/Index&a=Compare&f=app&prdids=" + compareIdBuilder.toString());
                    intent.putExtra("title", "对比");
                } else {
                    intent = new Intent(activity, ParametersActivity.class);
                    intent.putExtra("is_pk", true);
                    intent.putExtra("param_url", "https://compare.carportal.example/protected/index.php?c=param/Index&a=Compare&f=app&prdids=" + finalCompareIds);
                    intent.putExtra("space_url", "https://compare.carportal.example/protected/index.php?c=param/index&a=space&prdids=" + finalCompareIds);
                    intent.putExtra("id", compareIds);
                    intent.putExtra("param_desp_url", recommendBean.getData().getCompare_url() + finalCompareIds);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
        }
    }

    /**
     * Entering edit mode reloads deleteList and shows the delete panel with the delete button
     * disabled. Leaving it hides the panel and rebuilds the compare adapter from modelList.
     */
    private void toggleEditMode() {
        if (isNormalMode) {
            checkedForDelete.clear();
            deleteList.clear();
            if (checkedForDelete.size() >= 1) {
                tv_delete.setBackground(getDrawable(R.drawable.background_fa4907));
                tv_delete.setEnabled(true);
            } else {
                tv_delete.setBackground(getDrawable(R.drawable.background_d0d0d0));
                tv_delete.setEnabled(false);
            }
            // Replaces the cleared list with a fresh read from storage, so the panel lists what is
            // saved.
            deleteList = ListDataSave.getList("ModelList", PK.DataBean.class);
            // The stored flags are the compare ticks; none of the rows starts ticked for deletion.
            for (PK.DataBean dataBean : deleteList) {
                dataBean.setSelect(false);
            }


            isNormalMode = false;
            fl_edit.setVisibility(View.VISIBLE);
            tv_ridht.setText("完成");
            setupDeleteAdapter();
        } else {
            fl_edit.setVisibility(View.GONE);
            tv_ridht.setText("编辑");
            isNormalMode = true;
            addAdapter = new PKAddAdapter(activity, R.layout.layout_pk_item, modelList);
            add_view.setAdapter(addAdapter);
        }
    }

    /**
     * Creates a new adapter over deleteList on each call. A row tap flips that row's tick, swaps
     * its check icon in place and keeps checkedForDelete in step.
     */
    private void setupDeleteAdapter() {
        deleteAdapter = new PKDeleteAdapter(activity, R.layout.layout_pk_item, deleteList, false);
        rl_edit.setAdapter(deleteAdapter);

        deleteAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, View v, int position) {
                ImageView iv_img = v.findViewById(R.id.iv_img);
                // position indexes deleteList, the list this adapter was built on.
                PK.DataBean dataBean = deleteList.get(position);
                if (dataBean.isSelect()) {
                    dataBean.setSelect(false);
                    iv_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_normal1));
                    checkedForDelete.remove(dataBean);
                } else {
                    dataBean.setSelect(true);
                    iv_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_select1));
                    checkedForDelete.add(dataBean);
                }
                // The delete button is enabled while at least one row is ticked.
                if (checkedForDelete.size() >= 1) {
                    tv_delete.setBackground(getDrawable(R.drawable.background_fa4907));
                    tv_delete.setEnabled(true);
                } else {
                    tv_delete.setBackground(getDrawable(R.drawable.background_d0d0d0));
                    tv_delete.setEnabled(false);
                }
            }
        });
    }

    /**
     * 显示列表为空时的界面。
     */
    private void updateEmptyView() {
        // Besides toggling the empty view, this hides the edit button when there is nothing to
        // edit.
        if (modelList.size() == 0) {
            tv_null.setVisibility(View.VISIBLE);
            tv_ridht.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.GONE);
            tv_ridht.setVisibility(View.VISIBLE);
            tv_ridht.setText("编辑");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The EventBus calls this on the main thread for each posted FinishEvent, once the activity is
     * registered in initView, and it reloads everything from storage.
     */
    public void onEventMainThread(FinishEvent event) {
        refreshModels();
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, or null
     * if the MD5 algorithm is unavailable.
     */
    public String md5(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            hash = digest.digest();
            StringBuffer hex = new StringBuffer("");
            for (int i = 0; i < hash.length; i++) {
                // Java bytes are signed, so negative values are shifted into 0..255, and values
                // below 16 get a leading zero. For example, -1 becomes 255 ("ff") and 10 becomes
                // "0a", so every byte yields two digits.
                int b = hash[i];
                if (b < 0) {
                    b += 256;
                }
                if (b < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(b));
            }

            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * RecyclerView的Item的Click。
     */
    @Override
    public void onItemClick(View view, int adapterPosition) {
        // A tap on a compare row flips its tick, swaps the check icon on the tapped view directly
        // and updates selectedModels; unlike the swipe delete, this path can also enable the
        // start-compare button.
        ImageView iv_img = view.findViewById(R.id.iv_img);
        // adapterPosition indexes modelList, the list the add adapter is built on.
        PK.DataBean dataBean = modelList.get(adapterPosition);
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
            tv_start_contrast.setBackground(getDrawable(R.drawable.background_0096ff_1));
            tv_start_contrast.setTextColor(getResources().getColor(R.color.white));
            tv_start_contrast.setEnabled(true);
        } else {
            tv_start_contrast.setBackground(getDrawable(R.drawable.background_efeff4_1));
            tv_start_contrast.setEnabled(false);
            tv_start_contrast.setTextColor(getResources().getColor(R.color.color_8E8E93));
        }
    }
}
