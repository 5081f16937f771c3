/*
 * Runs the search screen: typing in the box fetches suggestion entries into a list under it.
 * Submitting by the keyboard search action, the button or an EventBus SearchWord event saves the
 * query to a history of up to five entries in SharedPreferences. It then swaps the page area from
 * the default fragment to a new result fragment. When the box is empty, the hint from the
 * launching intent stands in for the query. pendingText is shared between code that fills the box
 * itself and the text watcher, so those fills skip the suggestion request.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SearchSuggest;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.SuggestSearchCarAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.SearchWord;
import com.talmeza.wangshangcheshi.ui.fragment.search.DefaultSearchFragment;
import com.talmeza.wangshangcheshi.ui.fragment.search.ResultSearchFragment;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * @说明：搜索界面
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_et_input)
    EditText search_et_input;       //搜索文本输入框
    @BindView(R.id.search_btn)
    Button search_btn;              //搜索按钮
    @BindView(R.id.search_page)
    FrameLayout search_page;        //搜索主页面
    @BindView(R.id.iv_deleteText)
    ImageView iv_DeleteText;        //清空输入

    /**
     * Created once and reused each time the default page is shown again.
     */
    public DefaultSearchFragment defaultSearchFragment;   //默认搜索页面
    /**
     * Holds the latest result fragment; a new one is built on each search, and once it is non-null
     * the clear button switches back to the default page.
     */
    private ResultSearchFragment resultSearchFragment;    //搜索结果页面
    private Intent intent;
    private SuggestSearchCarAdapter suggestAdapter;

    @BindView(R.id.ll_suggest)
    LinearLayout ll_suggest;        //搜索建议区域
    @BindView(R.id.lv)
    ListView lv;                    //搜索建议

    @BindView(R.id.ib_back)
    ImageButton ib_back;

    /**
     * A non-empty value tells the next onTextChanged call that the text was set by code; that call
     * resets it to "" and skips loading suggestions.
     */
    private String pendingText = "";//待处理数据

    /**
     * Used both as the SharedPreferences file name and as the key of the comma-joined history
     * string inside it.
     */
    public static final String SEARCH_HISTORY = "search_history";
    private String query;                   //搜索内容
    private String keyword;                 //搜索关键字
    /**
     * Passed to each new result fragment under "currentItem" as its starting tab.
     */
    public int currentItem = 0;             //当前选中的Tab
    /**
     * Read from the "search_hint" intent extra and may be null; it stands in for the query
     * whenever the box is empty.
     */
    private String searchHint;              //搜索框提示文字
    @BindView(R.id.iv_ad_top)
    public ADImageView iv_ad_top;           //广告区域
    @BindView(R.id.iv_ad_bottom)
    public ADImageView iv_ad_bottom;        //广告区域

    public String SUGGEST_URL = "https://apis.carsite.example/c4/search-common/getsuggest";

    /**
     * @说明：加载搜索建议
     */
    private void loadSuggestions(String code) {
        // params is shared by every call, so clearing it drops the previous code before the new
        // one is added.
        params.clear();
        params.put("code", code);
        // requestCount is pre-incremented before 304 is added, so the first call is tagged 305,
        // the next 306, and so on.
        HttpLoader.get(SUGGEST_URL, params, SearchSuggest.class, (++requestCount) + 304, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int nTag, RBResponse bean) {
                SearchSuggest bean1 = (SearchSuggest) bean;
                List<SearchSuggest.DataBean> suggests = bean1.getData();

                // Each response builds a fresh adapter, replacing whatever list was shown for
                // earlier input.
                suggestAdapter = new SuggestSearchCarAdapter(activity, R.layout.search_suggest_item, suggests);
                lv.setAdapter(suggestAdapter);

                // The suggestion area is shown only when the response holds at least one entry.
                if (suggests.size() > 0) {
                    ll_suggest.setVisibility(View.VISIBLE);
                } else {
                    ll_suggest.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int nTag, VolleyError error) {
                MyToast.showShortToast(activity, "请检查您的网络");
            }
        });
    }

    private int requestCount = 0;
    private HashMap<String, String> params = new HashMap<String, String>();


    /**
     * @说明：隐藏搜索建议
     */
    private void hideSuggestions() {
        // The keyboard can only be hidden through a focused view's window token, so this step is
        // skipped when nothing has focus.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Clearing focus also fires the focus listener set in initView, which hides the suggestion
        // area too.
        search_et_input.clearFocus();
        ll_suggest.setVisibility(View.GONE);
    }

    /**
     * @说明：默认搜索
     */
    private void showDefaultSearchFragment() {
        if (defaultSearchFragment == null) {
            defaultSearchFragment = new DefaultSearchFragment();
        }

        // replace removes whatever fragment occupies search_page, so a shown result page goes away
        // here.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_page, defaultSearchFragment, "defaultSearchFragment").commit();
        ll_suggest.setVisibility(View.GONE);
    }

    /**
     * @说明：搜索结果
     */
    private void showResultFragment() {
        // A blank box falls back to searchHint. pendingText is set first so that the setText below
        // does not trigger a suggestion request.
        if (search_et_input.getText().toString().trim().equals("")) {
            keyword = searchHint;
            pendingText = "1";
            search_et_input.setText(searchHint);
        } else {
            keyword = search_et_input.getText().toString().trim();
        }

        // A new fragment is built each time so its arguments carry the current keyword and tab.
        resultSearchFragment = new ResultSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", keyword);
        bundle.putInt("currentItem", currentItem);
        resultSearchFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.search_page, resultSearchFragment, "resultSearchFragment").commit();
    }

    /**
     * @说明：保存搜索历史
     */
    private void saveSearchHistory() {
        if (search_et_input.getText().toString().trim().equals("")) {
            query = searchHint;
        } else {
            query = search_et_input.getText().toString().trim();//获取用户输入内容
        }
        // Nothing is saved when the box is empty and no hint was given.
        if (query == null || query.length() < 1) {
            return;
        }

        // 获得SharedPreferences
        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        String s = sp.getString(SEARCH_HISTORY, "");
        // The stored value is entries each followed by a comma, for example "a,b,c,".
        String[] s1 = s.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(s1));  //s1是String[]数组。
        if (list.size() > 0) {

            // Moves an existing copy of the query to the front instead of storing it twice. For
            // example, stored "a,b,c,d,e," with query "c" leaves [a,b,d,e], and after "c" is put
            // first the result is "c,a,b,d,e,".
            for (int i = 0; i < list.size(); i++) {
                if (query.equals(list.get(i))) {
                    list.remove(i);
                    break;
                }
            }

            // Caps the history at five. With [a,b,c,d,e] and a new query "f", "e" is dropped and
            // "f,a,b,c,d," is saved.
            if (list.size() > 4) {
                list.remove(list.size() - 1);
            }

            list.add(0, query);
        }

        if (list.size() > 0) {

            StringBuilder text = new StringBuilder();

            for (int i = 0; i < list.size(); i++) {
                text.append(list.get(i)).append(",");
            }

            sp.edit().putString(SEARCH_HISTORY, text.toString()).commit();
        } else {
            // Reached only when the split yields no elements; the query is then saved alone.
            sp.edit().putString(SEARCH_HISTORY, query + ",").commit();
        }
    }

    /**
     * @说明：取消搜索
     */
    public void onCancle(View view) {
        finish();
        // Plays the back animations for the closing screen.
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events arrive after destroy.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @说明：处理搜索词事件
     */
    public void onEventMainThread(SearchWord event) {
        // Putting the word in pendingText before setText makes the text watcher skip the
        // suggestion request; an empty word does nothing.
        pendingText = event.getWord();
        if (!pendingText.equals("")) {
            search_et_input.setText(pendingText);
            // The box now holds the word, so the result page and the history both use it rather
            // than the hint.
            showResultFragment();
            saveSearchHistory();
            hideSuggestions();
        }
    }

    @Override
    public void loadData() {
        //建议项点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Items exist only after loadSuggestions has set suggestAdapter, so it is non-null
                // here.
                SearchSuggest.DataBean data = (SearchSuggest.DataBean) suggestAdapter.getItem(position);
                intent = new Intent(activity, CarSpecificsActivity.class);
                // Opens the details screen for the tapped suggestion's id.
                intent.putExtra("id", data.getId());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });


        //清空输入
        iv_DeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also runs onTextChanged with empty text, which hides
                // suggestions, and afterTextChanged hides this button.
                search_et_input.setText("");
                hideSuggestions();

                // Switches back only after at least one search; before that the default page is
                // already shown.
                if (resultSearchFragment != null) {
                    showDefaultSearchFragment();
                }
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
        // Fills the @BindView fields, which every listener below depends on.
        ButterKnife.bind(this);

        {
            // Cancels any pending HttpLoader request tagged 296.
            HttpLoader.cancelRequest(296);  //取消请求
        }

        setGestureEnabled(false);
        // Lets onEventMainThread receive SearchWord events until onDestroy.
        EventBus.getDefault().register(this);

        //默认显示
        showDefaultSearchFragment();

        {
            searchHint = getIntent().getStringExtra("search_hint");
            if (searchHint != null) {
                search_et_input.setHint(searchHint);
            }
        }

        //确定搜索
        search_et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // With an empty box and no hint nothing happens, but returning true still
                    // consumes the search action.
                    if (search_et_input.getText().toString().equals("") && searchHint == null) {

                    } else {
                        // History is saved before showResultFragment, which may put the hint into
                        // the box.
                        hideSuggestions();
                        saveSearchHistory();
                        showResultFragment();
                    }
                    return true;
                }
                return false;
            }
        });

        //点击按钮确认搜索
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same empty-box-without-hint check as the keyboard search action.
                if (search_et_input.getText().toString().equals("") && searchHint == null) {

                } else {
                    hideSuggestions();
                    saveSearchHistory();
                    showResultFragment();
                }
            }
        });

        //文本焦点监听
        search_et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Regaining focus with text already in the box reloads suggestions for that
                    // text.
                    if (!search_et_input.getText().toString().equals("")) {
                        loadSuggestions(search_et_input.getText().toString().trim());
                    }
                } else {
                    ll_suggest.setVisibility(View.GONE);
                }
            }
        });

        //文本内容变化监听
        search_et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only user edits load suggestions; a programmatic setText arrives with
                // pendingText set and merely resets it.
                if (pendingText.equals("")) {
                    if (!s.toString().equals("")) {
                        loadSuggestions(s.toString().trim());
                    } else {
                        ll_suggest.setVisibility(View.GONE);
                    }
                } else {
                    pendingText = "";
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box has text.
                if (s.length() == 0) {
                    iv_DeleteText.setVisibility(View.GONE);
                } else {
                    iv_DeleteText.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent and asks for light mode.
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
    }

}
