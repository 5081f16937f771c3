/*
 * Shows search suggestions for the "key" argument in a list and opens car details for a tapped
 * suggestion. createView binds the list and sends the request at once. The success callback fills
 * the adapter, and initData connects item clicks to openCarDetail. An empty suggestion list posts
 * an empty SearchWord on EventBus; a failed request shows a network toast.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SearchSuggest;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.SuggestSearchCarAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.SearchWord;
import com.talmeza.wangshangcheshi.utils.MyToast;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SuggestSearchFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private String keyword;
    @BindView(R.id.lv)
    ListView lv;
    private Intent intent;
    public String suggestUrl = "https://apis.example/c4/search-common/getsuggest";
    private SuggestSearchCarAdapter adapter;

    /**
     * Each detail screen receives the suggestion's id and name as extras and opens with the
     * open_in/open_out transition on the host activity.
     */
    private void openCarDetail(Class<?> activity, String id, String name) {
        intent = new Intent(context, activity);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_suggest_search, null);
        ButterKnife.bind(this, rootView);
        keyword = getArguments().getString("key", "");
        requestSuggestions(keyword);
        return rootView;
    }

    @Override
    public void initData() {
        lv.setOnItemClickListener(this);
    }

    private void requestSuggestions(final String query) {
        // The shared extras map is cleared so that only the code parameter goes with this request.
        extras.clear();
        extras.put("code", query);
        HttpLoader.get(suggestUrl, extras, SearchSuggest.class, 304, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError volleyError) {
                MyToast.showShortToast(context,"请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                SearchSuggest response1 = (SearchSuggest) response;

                List<SearchSuggest.DataBean> list = response1.getData();
                // The adapter is built from the first response; later responses hand it their list
                // and set it on the list view, which is a new one when the view was created again.
                if (adapter == null) {
                    adapter = new SuggestSearchCarAdapter(context, R.layout.search_suggest_item, list);
                    lv.setAdapter(adapter);
                } else {
                    adapter.setData(list);
                    lv.setAdapter(adapter);
                }
                // An empty result posts a SearchWord carrying an empty string to its EventBus
                // subscribers.
                if (list.size() == 0) {
                    EventBus.getDefault().post(new SearchWord(""));
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps on the lv list open a detail screen; any other parent falls to default and
        // does nothing.
        switch (parent.getId()) {
            case R.id.lv:
                SearchSuggest.DataBean data = adapter.getItem(position);
                // The id is turned into a string by concatenation before it is passed on.
                String data_id = data.getId();
                openCarDetail(CarSpecificsActivity.class, "" + data_id, data.getName());
                break;
            default:
                break;

        }
    }
}
