/*
 * Shows the signed-in user's shopping cart of car series above a paged list of recommended cars.
 * An edit mode lets the user select cart entries to send to an enquiry, to collect or to remove.
 * Resume, unhide, login events and pull-to-refresh all call reload(), which resets edit state and
 * the page to 1. It then loads guest recommendations when sessionId is empty, or the cart plus
 * member recommendations otherwise. The selected series ids live in checkedIds, kept in step with
 * each item's checked flag, and are joined with "_" before being sent. A successful collect or
 * remove prunes those ids from the local list instead of fetching the cart again.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AddShoppingBean;
import com.talmeza.wangshangcheshi.bean.NewStatus;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.ShoppingCartListBean;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.ShoppingEnquiryActivity;
import com.talmeza.wangshangcheshi.ui.adapter.ShoppingCatrListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ShoppingCatrRecommendListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.LoginUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, as the load-more listener of the recommendation adapter, and as
 * the refresh listener of recommend_view.
 */
public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.ib_left)
    ImageButton ib_left;
    //标题栏
    @BindView(R.id.rl_title)
    View rl_title;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_num)
    TextView tv_num;
    //推荐车型与购物车布局
    @BindView(R.id.recommend_view)
    EasyRecyclerView recommend_view;
    @BindView(R.id.loading)
    View loading;
    /**
     * Inflated once and placed as the first item of recommend_view, so the cart list, empty
     * placeholder, login prompt and select-car link all scroll with the recommendations.
     */
    private View headView;
    //购物车车系列表
    private RecyclerView addRecyclerView;
    private View emptyView;
    private View selectCarView;
    private Intent intent;
    private LinearLayoutManager cartLayoutManager;
    private LinearLayoutManager recommendLayoutManager;
    private ShoppingCartListBean.DataBean cartData;
    /**
     * Replaced on every successful cart load and null until the first one; the select-all listener
     * and removeCheckedItems read it.
     */
    private List<ShoppingCartListBean.DataBean.ListBean> cartItems;
    private ShoppingCatrListAdapter cartAdapter;
    private ShoppingCatrRecommendListAdapter recommendAdapter;
    private String provinceId;
    private String cityId;
    /**
     * True while browsing. False in edit mode, where tapping a cart row toggles its selection
     * instead of opening details, and recommendation taps do nothing.
     */
    private boolean normalMode = true;
    @BindView(R.id.rl_edit)
    View rl_edit;
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    @BindView(R.id.tv_enquiry)
    TextView tv_enquiry;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    private String listUrl = "https://apis.carmarket.example/c4/shopping-car/list";
    private String likeUrl = "https://apis.carmarket.example/c4/shopping-car/like";
    private String likeGuestUrl = "https://apis.carmarket.example/c4/shopping-car/like-guest";
    /**
     * Series ids of the selected cart rows, in selection order; onClick joins them with "_" into
     * selectedIds.
     */
    private ArrayList<String> checkedIds = new ArrayList<>();
    //登录
    private View loginView;
    private View loginButton;
    /**
     * 1-based page of recommendations: onLoadMore increments it, reload resets it, and a page-1
     * response replaces the adapter contents instead of appending.
     */
    private int page =1;
    /**
     * Read from the arguments in createView: 0 hides the back button and shows the select-car
     * link, any other value does the reverse, and with no arguments the layout's own visibility
     * stays.
     */
    private int inType =0; //标记从哪打开的页面
    private String executeUrl = "https://apis.carmarket.example/c4/shopping-car/execute";
    private String removeUrl = "https://apis.carmarket.example/c4/shopping-car/remove";
    /**
     * Rebuilt from checkedIds on every click that passes the repeat guard, before the switch runs.
     */
    private String selectedIds;
    private String toCollectionUrl = "https://apis.carmarket.example/c4/shopping-car/tocollection";

    /**
     * Builds the page and its header separately, binds the annotated fields, and sets up
     * recommend_view with a progress adapter whose first item is that header.
     */
    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_shopping_cart, null);
        ButterKnife.bind(this, rootView);
        headView = View.inflate(context, R.layout.layout_shopping_cart_head, null);
        selectCarView = headView.findViewById(R.id.tv_select_car);
        addRecyclerView = headView.findViewById(R.id.add_view);
        emptyView = headView.findViewById(R.id.lv_null);
        loginView = headView.findViewById(R.id.lv_login);
        loginButton = headView.findViewById(R.id.tv_login);
        // Paired with unregister in onDestroy; this is what lets onEventMainThread receive
        // LoginEvent.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarPadding(getActivity(),rl_title);
        Utils.setStatusBarLightMode(true,getActivity());
        if(getArguments()!=null){
            inType =  getArguments().getInt("inType",0);
            if(inType==0){
                ib_left.setVisibility(View.GONE);
                selectCarView.setVisibility(View.VISIBLE);
            }else{
                ib_left.setVisibility(View.VISIBLE);
                selectCarView.setVisibility(View.GONE);
            }
        }
        cartLayoutManager=new LinearLayoutManager(context);
        recommendLayoutManager=new LinearLayoutManager(context);
        addRecyclerView.setLayoutManager(cartLayoutManager);
        recommend_view.setLayoutManager(recommendLayoutManager);
        // Both ids default to "0" when never stored; collectItems sends them with each request.
        provinceId = SharedPreferencesUitl.getString(context, "province", "0");
        cityId = SharedPreferencesUitl.getString(context, "city", "0");
        // Assigning inside the call makes recommendAdapter available to the setMore, setNoMore and
        // addHeader calls that follow.
        recommend_view.setAdapterWithProgress(recommendAdapter = new ShoppingCatrRecommendListAdapter(getActivity(),this));
        recommendAdapter.setMore(R.layout.load_progress_foot,this);
        recommendAdapter.setNoMore(R.layout.view_nomore);
        recommend_view.setRefreshListener(this);
        // The same headView instance is returned as-is, so onBindView has nothing to do; its child
        // views are updated directly through the fields.
        recommendAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headView;
            }

            @Override
            public void onBindView(View headerView) { }
        });
        return rootView;
    }

    @Override
    public void initData() {
        selectCarView.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_enquiry.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        ib_left.setOnClickListener(this);
        // Rebuilds the selection from scratch: checked puts every item's series id into
        // checkedIds, unchecked leaves it empty. It reads cartItems and cartAdapter, which only
        // loadCart sets.
        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing first means checking twice in a row never adds duplicate ids.
                checkedIds.clear();
                for (int i = 0; i < cartItems.size(); i++) {
                    if (isChecked) {
                        cartItems.get(i).setChecked(true);
                        checkedIds.add(cartItems.get(i).getBseries_id());
                    } else {
                        cartItems.get(i).setChecked(false);
                        checkedIds.remove(cartItems.get(i).getBseries_id());
                    }
                }
                cartAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The repeat-click guard runs before any other check, so a blocked tap does nothing at
        // all.
        // Keyed by the button, so the toast's own repeat check (keyed -1) still lets its message through.
        if(ButtonUtil.isRepeatClickId(v.getId())){
            return;
        }
        // Computed for every button, although only enquiry, collect and delete use it.
        selectedIds = StringUtils.joinWithSeparator(checkedIds,"_");
        switch (v.getId()){
            case R.id.tv_enquiry:
                // Each bulk action needs at least one selection; with none it only shows a toast
                // and stays in edit mode.
                if(checkedIds.size()==0){
                    MyToast.showCustomToast(context,"还未选择要询价的车哦(*￣︶￣)");
                    return;
                }
                intent = new Intent(context,ShoppingEnquiryActivity.class);
                intent.putExtra("bseries_id",selectedIds);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                // Edit mode ends as soon as the enquiry screen starts; collect and delete end it
                // only after a successful response, through removeCheckedItems.
                resetEditMode();
                break;
            case R.id.tv_collect:
                if(checkedIds.size()==0){
                    MyToast.showCustomToast(context,"还未选择要收藏的车哦(*￣︶￣)");
                    return;
                }
                collectItems(selectedIds);
                break;
            case R.id.tv_delete:
                if(checkedIds.size()==0){
                    MyToast.showCustomToast(context,"还未选择要移除的车哦(*￣︶￣)");
                    return;
                }
                removeItems(selectedIds);
                break;
            case R.id.tv_select_car:
                ((MainActivity) getActivity()).tabIndicator.setTabCurrenItem(1);
                break;
            case R.id.tv_edit:
                // cartAdapter only exists after a successful cart load, so edit mode cannot be
                // entered before one.
                if(cartAdapter==null||recommendAdapter==null){
                    return;
                }
                if(normalMode){
                    normalMode = false;
                    tv_edit.setText("完成");
                    rl_edit.setVisibility(View.VISIBLE);
                    cartAdapter.setNormalMode(false);
                    recommendAdapter.setNormalMode(false);
                    // Scrolls back to the header so the cart rows and their checkboxes are in
                    // view.
                    recommend_view.scrollToPosition(0);
                }else{
                    normalMode = true;
                    tv_edit.setText("管理");
                    rl_edit.setVisibility(View.GONE);
                    // If select-all was checked, this fires its listener, which unchecks every
                    // item and empties checkedIds.
                    cb_all.setChecked(false);
                    cartAdapter.setNormalMode(true);
                    recommendAdapter.setNormalMode(true);
                }
                cartAdapter.notifyDataSetChanged();
                recommendAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_login:
                InspectionUtil.showLogin(getActivity());
                break;
            case R.id.ib_left:
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.back_in,R.anim.back_out);
                break;
            default:
                break;
        }
    }

    /**
     * 加载购物车
     */
    private void loadCart() {
        // Unchecks select-all before fetching, so the new list starts with no selection.
        cb_all.setChecked(false);
        // Request id 385. Errors are ignored, so the previously shown cart stays on screen.
        HttpLoader.get(listUrl, null, ShoppingCartListBean.class, 385, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int id, RBResponse response) {
                ShoppingCartListBean bean = (ShoppingCartListBean) response;
                cartData = bean.getData();
                // The server count decides between the empty placeholder and the edit button, and
                // it is the number shown in tv_num.
                if(cartData.getCount()>0){
                    emptyView.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    tv_edit.setVisibility(View.GONE);
                }
                tv_num.setText(cartData.getCount()+"");
                cartItems = bean.getData().getList();
                // A new adapter is built on each load rather than refreshing the old one, so the
                // item listener is attached again below.
                cartAdapter = new ShoppingCatrListAdapter(context, R.layout.loyout_shopping_list_item, cartItems);
                addRecyclerView.setAdapter(cartAdapter);
                cartAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder h, View view, int p) {
                        ShoppingCartListBean.DataBean.ListBean item = cartAdapter.getItem(p);
                        if(normalMode){
                            intent = new Intent(context, CarSpecificsActivity.class);
                            // Cart rows open details by series id, while recommendation rows use
                            // getId().
                            intent.putExtra("id", item.getBseries_id());
                            context.startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }else{
                            // Toggles selection. Removing before adding keeps each id in
                            // checkedIds at most once.
                            if(item.isChecked()){
                                item.setChecked(false);
                                if(checkedIds.contains(item.getBseries_id())){
                                    checkedIds.remove(item.getBseries_id());
                                }
                            }else{
                                item.setChecked(true);
                                if(checkedIds.contains(item.getBseries_id())){
                                    checkedIds.remove(item.getBseries_id());
                                }
                                checkedIds.add(item.getBseries_id());
                            }
                            cartAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onGetResponseError(int id, VolleyError error) {

            }
        });
    }

    /**
     * 加载登录用户的推荐车型
     */
    private void loadRecommend(){
        // extras is shared by every request here, so it is cleared first to keep earlier
        // parameters out of this query.
        extras.clear();
        extras.put("page",page+"");
        // Request id 386, the same id the guest list uses.
        HttpLoader.get(likeUrl,extras,ShoppingCartListBean.class, 386, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int id, VolleyError error) {
                // The null check covers the bound loading view having already been cleared; the
                // overlay is hidden on both success and error.
                if(loading!=null){
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseSuccess(int id, RBResponse response) {
                ShoppingCartListBean bean = (ShoppingCartListBean) response;
                // Page 1 means a reload and replaces the list; later pages append to it.
                if(page==1){
                    recommendAdapter.clear();
                }
                recommendAdapter.addAll(bean.getData().getList());
                // The listener is set again for each page; it only acts in normal mode.
                recommendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int p) {
                        ShoppingCartListBean.DataBean.ListBean item = recommendAdapter.getItem(p);
                        if(normalMode){
                            intent = new Intent(context, CarSpecificsActivity.class);
                            intent.putExtra("id", item.getId());
                            context.startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    }
                });
                if(loading!=null){
                    loading.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * 加载推荐车型
     */
    private void loadGuestRecommend() {
        // Same paging as loadRecommend, against the guest endpoint. It leaves the loading overlay
        // alone, since reload hides it itself for guests.
        extras.clear();
        extras.put("page",page+"");
        HttpLoader.get(likeGuestUrl,extras,ShoppingCartListBean.class, 386, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int id, RBResponse response) {
                ShoppingCartListBean bean = (ShoppingCartListBean) response;
                if(page==1){
                    recommendAdapter.clear();
                }
                recommendAdapter.addAll(bean.getData().getList());
                recommendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int p) {
                        ShoppingCartListBean.DataBean.ListBean item = recommendAdapter.getItem(p);
                        if(normalMode) {
                            intent = new Intent(context, CarSpecificsActivity.class);
                            intent.putExtra("id", item.getId());
                            context.startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    }
                });
            }

            @Override
            public void onGetResponseError(int id, VolleyError error) {

            }
        });
    }

    /**
     * 恢复管理模式
     */
    private void resetEditMode(){
        // Needs both adapters to exist. It is called after an enquiry or a successful collect or
        // remove, which are only reachable once cartAdapter is set.
        normalMode = true;
        tv_edit.setText("管理");
        rl_edit.setVisibility(View.GONE);
        cb_all.setChecked(false);
        cartAdapter.setNormalMode(true);
        recommendAdapter.setNormalMode(true);
        cartAdapter.notifyDataSetChanged();
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * 移除选中的商品
     */
    private void removeItems(String ids){
        // ids is the "_"-joined selection. Local rows are pruned only when the server reports
        // success, and the server's message is shown either way.
        extras.clear();
        extras.put("ids",ids);
        HttpLoader.post(removeUrl, extras, AddShoppingBean.class, 384,new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int id, RBResponse response) {
                AddShoppingBean bean = (AddShoppingBean) response;
                if(bean.isStatus()){
                    removeCheckedItems();
                }
                MyToast.showCustomToast(getActivity(),bean.getMessage());
            }

            @Override
            public void onGetResponseError(int id, VolleyError error) {

            }
        },false);

    }

    /**
     * 移除选中商品本地列表
     */
    private void removeCheckedItems() {
        // Walks backwards so that removing index i does not shift rows not yet checked, and the
        // break stops at the first matching id. Example: items [A,B,C] with checkedIds [C,A]
        // removes C at index 2, then A at index 0, leaving [B].
        for (int i = cartItems.size() - 1; i >= 0; i--) {
            for (int j = 0; j < checkedIds.size(); j++) {
                if (cartItems.get(i).getBseries_id().equals(checkedIds.get(j))) {
                    cartAdapter.remove(cartItems.get(i));
                    cartItems.remove(i);
                    break;
                }
            }
        }
        if(cartItems.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }
        // Leaves edit mode before checkedIds is cleared.
        resetEditMode();
        checkedIds.clear();
        // After local pruning, the count follows the list size instead of the server's count.
        tv_num.setText(cartItems.size()+"");
    }

    /**
     * 收藏选中的商品
     */
    private void collectItems(String ids){
        // On success, collecting also drops the rows from the cart locally, the same as delete;
        // the region ids read in createView go with the request.
        extras.clear();
        extras.put("ids", ids);
        extras.put("cityid", cityId);
        extras.put("provinceid", provinceId);
        HttpLoader.post(toCollectionUrl,extras,NewStatus.class, 387, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int id, RBResponse response) {
                NewStatus status = (NewStatus) response;
                if(status.isStatus()){
                    removeCheckedItems();
                }
                MyToast.showCustomToast(getActivity(),status.getMessage());
            }
            @Override
            public void onGetResponseError(int id, VolleyError error) {

            }
        },false);
    }
    /**
     * 加入购物车
     */
    public void addToCart(String ids) {
        // Signed-out users only get the login prompt. A successful add reloads the cart alone,
        // leaving the recommendations and the page as they are.
        if(LoginUtils.isLogin()){
            extras.clear();
            extras.put("act", "add");
            extras.put("ids", ids);
            HttpLoader.post(executeUrl, extras, AddShoppingBean.class, 384, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int id, RBResponse response) {
                    AddShoppingBean bean = (AddShoppingBean) response;
                    if (bean.isStatus()) {
                        loadCart();
                    }
                    MyToast.showCustomToast(getActivity(), bean.getMessage());
                }

                @Override
                public void onGetResponseError(int id, VolleyError error) {
                }
            },false);
        }else{
            InspectionUtil.showLogin(getActivity());
        }
    }
    /**
     * Resets edit mode, selection and paging, then chooses the data path by sessionId. Empty means
     * guest: show the login prompt, empty the cart and load guest recommendations. Otherwise load
     * the cart and member recommendations together.
     */
    private void reload(){
        normalMode =true;
        page=1;
        tv_edit.setVisibility(View.GONE);
        tv_edit.setText("管理");
        tv_num.setText("0");
        rl_edit.setVisibility(View.GONE);
        cb_all.setChecked(false);
        checkedIds.clear();
        // cartAdapter stays null until the first cart load, while recommendAdapter exists from
        // createView on.
        if(cartAdapter!=null){
            cartAdapter.setNormalMode(true);
            recommendAdapter.setNormalMode(true);
        }
        if(sessionId.equals("")) {
            loginView.setVisibility(View.VISIBLE);
            if(loading!=null){
                loading.setVisibility(View.GONE);
            }
            if(cartAdapter!=null){
                cartAdapter.clear();
            }
            loadGuestRecommend();
        }else{
            loginView.setVisibility(View.GONE);
            loadCart();
            loadRecommend();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reads sessionId from preferences again before reloading, because the login state may
        // have changed while the fragment was hidden.
        if(!hidden){
            sessionId = SharedPreferencesUitl.getString(context,"session_id","");
            reload();
        }
    }

    //订阅登录事件
    public void onEventMainThread(LoginEvent event) {
        sessionId = SharedPreferencesUitl.getString(context,"session_id","");
        if(!sessionId.equals("")){
            reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        page+=1;
        if(!sessionId.equals("")) {
            loadRecommend();
        }else {
            loadGuestRecommend();
        }
    }

    @Override
    public void onRefresh() {
        reload();
    }
}
