/*
 * Shows the user's reviews, fetched from the server, in a ListView with loading and empty
 * overlays. initView sets the title and the empty-state icon and text, and loadData wires the back
 * button and item clicks and then starts loadComments. When the server reports code 202, the
 * response callback logs in again and retries. Otherwise it fills the list and picks which overlay
 * stays visible. Tapping a row opens its URL in a web page titled "我的点评".
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MyCommentOn;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.MyCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

public class MyCommentsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title_content)
    TextView tv_title_content;
    @BindView(R.id.iv_back)
    ImageButton iv_back;
    @BindView(R.id.lv_mycomments)
    ListView lv_mycomments;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.empty)
    FrameLayout empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private MyCommentsAdapter adapter;
    private String sessionId;
    private MyCommentOn comments;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void loadData() {
        iv_back.setOnClickListener(this);
        loadComments();
        lv_mycomments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openWebPage(adapter.getItem(position).getUrl(), "我的点评");
            }
        });
    }

    private void loadComments() {
        // Read again on every call, so a retry after re-login sends whatever session id is stored
        // at that moment; if none is stored, the empty string is sent.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        // extras is reused across requests, so it is cleared to keep earlier parameters out of
        // this one.
        extras.clear();
        extras.put("act", "getmydianping");
        extras.put("session_id", sessionId);
        HttpLoader.get("https://api.carportal.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",
                extras, MyCommentOn.class, 294, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // A failed request shows the empty view and hides the spinner, the same screen as
                // an empty list.
                empty.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                comments = (MyCommentOn) response;
                // 202: 登录已失效，重新登录后再次请求
                if (comments.getCode() == 202) {
                    new ReLogin().relogin(activity);
                    loadComments();
                } else {
                    if (comments.getData() != null && comments.getData().size() > 0) {
                        // The adapter is created on the first non-empty response and bound to that
                        // response's list.
                        if (adapter == null) {

                            adapter = new MyCommentsAdapter(activity, comments.getData());
                            lv_mycomments.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        empty.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }
                    // Hidden after every outcome except 202, which leaves the spinner up for the
                    // retry.
                    loading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.me_comments_activity);
        ButterKnife.bind(this);
        tv_title_content.setText("我的点评");
        Drawable drawable = getResources().getDrawable(R.drawable.empty_comments);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its natural
        // size first.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_empty.setCompoundDrawables(null, drawable, null, null);
        tv_empty.setText("您还没有发布过点评 快去发布吧！");
    }

}
