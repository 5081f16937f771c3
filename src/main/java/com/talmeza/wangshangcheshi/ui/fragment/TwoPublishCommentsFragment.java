/*
 * Second page of a rating form: the user scores eight aspects, writes a most-liked and a
 * least-liked point plus optional notes per aspect, and publishes. createView inflates and binds
 * the layout and takes the host CarsPublishCommentsActivity's extras map as params, so whatever
 * the activity already put there is sent too. initData then attaches click and text listeners to
 * the bound views. A publish tap checks the stored session id, and submit validates and collects
 * the form and posts it. On success, submit closes the activity and opens MyPublishActivity.
 * dismissSelf and onDetach tell the host the page is no longer shown.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarsPublishCommentsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MyPublishActivity;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.ratingbar.BaseRatingBar;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.SoftKeyboardUtils;

import java.util.HashMap;

/**
 * Description: 第二页 发布点评
 */
public class TwoPublishCommentsFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher {


    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.et_satisfied)
    EditText et_satisfied;
    @BindView(R.id.et_no_satisfied)
    EditText et_no_satisfied;
    @BindView(R.id.rb_space)
    BaseRatingBar rb_space;
    @BindView(R.id.rl_space_tag)
    RelativeLayout rl_space_tag;
    @BindView(R.id.rl_space)
    View rl_space;
    @BindView(R.id.rb_power)
    BaseRatingBar rb_power;
    @BindView(R.id.rl_power_tag)
    RelativeLayout rl_power_tag;
    @BindView(R.id.rl_power)
    View rl_power;
    @BindView(R.id.rb_control)
    BaseRatingBar rb_control;
    @BindView(R.id.rl_control_tag)
    RelativeLayout rl_control_tag;
    @BindView(R.id.rl_control)
    View rl_control;
    @BindView(R.id.rb_oil)
    BaseRatingBar rb_oil;
    @BindView(R.id.rl_oil_tag)
    RelativeLayout rl_oil_tag;
    @BindView(R.id.rl_oil)
    View rl_oil;
    @BindView(R.id.rb_comfortableness)
    BaseRatingBar rb_comfortableness;
    @BindView(R.id.rl_comfortableness_tag)
    RelativeLayout rl_comfortableness_tag;
    @BindView(R.id.rl_comfortableness)
    View rl_comfortableness;
    @BindView(R.id.rb_appearance)
    BaseRatingBar rb_appearance;
    @BindView(R.id.rl_appearance_tag)
    RelativeLayout rl_appearance_tag;
    @BindView(R.id.rl_appearance)
    View rl_appearance;
    @BindView(R.id.rb_ratio)
    BaseRatingBar rb_ratio;
    @BindView(R.id.rl_ratio_tag)
    RelativeLayout rl_ratio_tag;
    @BindView(R.id.rl_ratio)
    View rl_ratio;
    @BindView(R.id.rb_trim)
    BaseRatingBar rb_trim;
    @BindView(R.id.rl_trim_tag)
    RelativeLayout rl_trim_tag;
    @BindView(R.id.rl_trim)
    View rl_trim;
    @BindView(R.id.but_publish)
    TextView but_publish;
    @BindView(R.id.et_space)
    EditText et_space;
    @BindView(R.id.et_power)
    EditText et_power;
    @BindView(R.id.et_control)
    EditText et_control;
    @BindView(R.id.et_oil)
    EditText et_oil;
    @BindView(R.id.et_comfortableness)
    EditText et_comfortableness;
    @BindView(R.id.et_ratio)
    EditText et_ratio;
    @BindView(R.id.et_appearance)
    EditText et_appearance;
    @BindView(R.id.et_trim)
    EditText et_trim;
    /**
     * Read from shared preferences on each publish tap and again after a re-login; an empty value
     * means not logged in.
     */
    String sessionId2;
    /**
     * Same map object as the host activity's extras, so each put here also changes the activity's
     * map.
     */
    private HashMap<String, String> params;


    /**
     * Each aspect has a rating text, starting as "", and a feedback text; submit fills both before
     * sending.
     */
    private String spaceRating = "", spaceFeedback;// 空间 X
    private String powerRating = "", powerFeedback;// 动力 X
    private String controlRating = "", controlFeedback;// 操控 X
    private String oilRating = "", oilFeedback;// 油耗 X
    private String comfortablenessRating = "", comfortablenessFeedback;// 舒适性 X
    private String appearanceRating = "", appearanceFeedback;// 外观 X
    private String trimRating = "", trimFeedback;// 内装 X
    private String ratioRating = "", ratioFeedback;// 性价比 X

    /**
     * Both must be non-empty after trimming, or submit stops with a toast.
     */
    private String satisfiedText = "", noSatisfiedText = "";// 最满意 && 最不满意

    @Override
    public void initData() {
        // Uses the views bound in createView, so it only works once createView has run. Seven tag
        // rows get this click listener, and all ten edit texts share one length watcher.
        but_publish.setOnClickListener(this);
        rl_power_tag.setOnClickListener(this);
        rl_control_tag.setOnClickListener(this);
        rl_oil_tag.setOnClickListener(this);
        rl_comfortableness_tag.setOnClickListener(this);
        rl_ratio_tag.setOnClickListener(this);
        rl_trim_tag.setOnClickListener(this);
        rl_appearance_tag.setOnClickListener(this);
        et_satisfied.addTextChangedListener(this);
        et_no_satisfied.addTextChangedListener(this);
        et_space.addTextChangedListener(this);
        et_power.addTextChangedListener(this);
        et_control.addTextChangedListener(this);
        et_oil.addTextChangedListener(this);
        et_comfortableness.addTextChangedListener(this);
        et_ratio.addTextChangedListener(this);
        et_appearance.addTextChangedListener(this);
        et_trim.addTextChangedListener(this);
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_two_publish_comment, null);
        ButterKnife.bind(this, rootView);
        rootView.setOnTouchListener(this);
        // The cast requires the host to be CarsPublishCommentsActivity.
        params = ((CarsPublishCommentsActivity) getActivity()).extras;
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // A tag row only reveals its section; tapping a row whose section is already visible
        // leaves it visible.
        switch (view.getId()) {
            case R.id.rl_power_tag:
                if (rl_power.getVisibility() == View.GONE) {
                    rl_power.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_control_tag:
                if (rl_control.getVisibility() == View.GONE) {
                    rl_control.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_oil_tag:
                if (rl_oil.getVisibility() == View.GONE) {
                    rl_oil.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_comfortableness_tag:
                if (rl_comfortableness.getVisibility() == View.GONE) {
                    rl_comfortableness.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_ratio_tag:
                if (rl_ratio.getVisibility() == View.GONE) {
                    rl_ratio.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_trim_tag:
                if (rl_trim.getVisibility() == View.GONE) {
                    rl_trim.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_appearance_tag:
                if (rl_appearance.getVisibility() == View.GONE) {
                    rl_appearance.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.but_publish:
                // An empty stored session id means no login, so the login screen opens instead of
                // submit.
                sessionId2 = SharedPreferencesUitl.getString(context, "session_id", "");
                if (sessionId2.isEmpty()) {// 未登录直接跳转登录界面
                    InspectionUtil.showLogin(getActivity());
                } else {
                    submit();
                }
                break;
        }
        // The scroll is posted to the main loop so it runs after a newly shown section is laid
        // out; scrolling at once would use the old content height.
        if (view.getId() != R.id.but_publish) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    sv.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Reused for the MyPublishActivity launch after a successful publish.
     */
    Intent intent;

    /**
     * Reads every field afresh on each call, so a resubmit after re-login sends the current form
     * contents.
     */
    final void submit() {
        satisfiedText = et_satisfied.getText().toString().trim();
        noSatisfiedText = et_no_satisfied.getText().toString().trim();
        // Text is trimmed first, so input made only of spaces counts as empty and blocks submit.
        if (satisfiedText.equals("")) {
            MyToast.showCustomToast(context, "请填写您最满意一点");
            return;
        } else if (noSatisfiedText.equals("")) {
            MyToast.showCustomToast(context, "请填写您最不满意一点");
            return;
        }
        // Per-aspect notes are optional and go out as empty strings when left blank.
        spaceFeedback = et_space.getText().toString().trim();
        powerFeedback = et_power.getText().toString().trim();
        controlFeedback = et_control.getText().toString().trim();
        oilFeedback = et_oil.getText().toString().trim();
        comfortablenessFeedback = et_comfortableness.getText().toString().trim();
        ratioFeedback = et_ratio.getText().toString().trim();
        appearanceFeedback = et_appearance.getText().toString().trim();
        trimFeedback = et_trim.getText().toString().trim();

        // Ratings are sent as text made by String.valueOf from each bar's current value.
        spaceRating = String.valueOf(rb_space.getRating());
        powerRating = String.valueOf(rb_power.getRating());
        controlRating = String.valueOf(rb_control.getRating());
        oilRating = String.valueOf(rb_oil.getRating());
        comfortablenessRating = String.valueOf(rb_comfortableness.getRating());
        appearanceRating = String.valueOf(rb_appearance.getRating());
        ratioRating = String.valueOf(rb_ratio.getRating());
        trimRating = String.valueOf(rb_trim.getRating());

        // put replaces any value already stored under these keys, so a repeated submit overwrites
        // the earlier entries in the shared map.
        params.put("session_id", sessionId2);
        params.put("space", spaceRating);// 空间 X
        params.put("power", powerRating);// 动力 X
        params.put("caokong", controlRating);// 操控 X
        params.put("oil", oilRating);// 油耗 X
        params.put("shushidu", comfortablenessRating);// 舒适性 X
        params.put("appearance", appearanceRating);// 外观 X
        params.put("internal", trimRating);// 内装 X
        params.put("cost", ratioRating);// 性价比 X
        params.put("feel_my", satisfiedText);// 满意一一最满意
        params.put("feel_bmy", noSatisfiedText);// 不满意一一最不满意
        params.put("feel_space", spaceFeedback);// 空间反馈
        params.put("feel_power", powerFeedback);// 动力反馈
        params.put("feel_caokong", controlFeedback);// 操控反馈
        params.put("feel_shushixing", comfortablenessFeedback);// 舒适反馈
        params.put("feel_waiguan", appearanceFeedback);// 外观反馈
        params.put("feel_neishi", trimFeedback);// 内装反馈
        params.put("feel_cost", ratioFeedback);// 性价比反馈
        params.put("feel_oil", oilFeedback);// 油耗反馈
        String rPath = "https://api.carmarket.example/services/mobile/api.php?api=mobile.app_v4.user&app_version=5.3.0";

        // The reply is parsed as Status and handed back with id 285.
        HttpLoader.post(rPath, params, Status.class, 285,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int method, RBResponse response) {
                        Status status = (Status) response;
                        // Code 202 triggers a re-login, then the session id is read again and
                        // submit runs again with the same form.
                        if (status.getCode() == 202) {
                            new ReLogin().relogin(context);
                            // The fresh id lands in sessionId2, which submit puts into params.
                            sessionId2 = SharedPreferencesUitl.getString(context, "session_id", "");
                            submit();
                        } else {
                            // Otherwise the reply's status flag decides: true shows the success
                            // toast with score and exp, false shows the reply's message.
                            if (status.getData().getStatus()) {
                                MyToast.showSignToast("发布成功", status.getData().getScore(), status.getData().getExp());
                                // After 1500 ms, closes this activity and opens MyPublishActivity
                                // with type 2, once the success toast has been shown; not when the
                                // page has left its activity meanwhile (closed or turned).
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        getActivity().finish();
                                        intent = new Intent(getActivity(), MyPublishActivity.class);
                                        intent.putExtra("type", 2);
                                        startActivity(intent);
                                    }
                                }, 1500L);
                            } else {
                                MyToast.showCustomToast(context, status.getData().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onGetResponseError(int method, VolleyError error) {

                    }
                });
    }


    /**
     * Hides the keyboard if it is shown, clears the host's second-page flag, then hides this
     * fragment with a transaction; hide keeps the fragment attached, unlike remove.
     */
    public void dismissSelf() {
        if (SoftKeyboardUtils.isSoftKeyboardShown(getActivity())) {
            SoftKeyboardUtils.hideSoftKeyboard(getActivity());
        }
        ((CarsPublishCommentsActivity) getActivity()).setSecondPageShown(false);
        ((CarsPublishCommentsActivity) context).getSupportFragmentManager().beginTransaction().hide(this).commit();
    }

    @Override
    public void onDetach() {
        // Clears the same host flag as dismissSelf when the fragment detaches by any path.
        super.onDetach();
        ((CarsPublishCommentsActivity) getActivity()).setSecondPageShown(false);
    }

    /**
     * Returning true makes the root consume touches that reach it, so they don't pass through to
     * views beneath this page.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Warns at 200 characters or more in any of the ten watched fields, e.g. when the 200th
        // character is typed. It only shows the toast and does not cut the text.
        if (editable.length() > 199) {
            MyToast.showCustomToast(context, "您已超过200字数限制");
        }
    }
}
