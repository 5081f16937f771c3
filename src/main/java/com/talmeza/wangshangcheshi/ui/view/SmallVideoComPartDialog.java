/*
 * Shows one video comment and its replies in a full-height bottom sheet, and lets the user reply
 * to that comment in a second bottom dialog. The constructor inflates the layout, starts
 * loadComment and shows the sheet. The load's success callback fills the header views and builds a
 * new reply adapter from the result. Tapping publish routes through showCommentDialog, which asks
 * for login when userId is empty and otherwise opens the reply dialog. A successful publish calls
 * loadComment again, so the count and list refresh. Closing clears activity and the sheet and
 * cancels request 325.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CommentInfo;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.manger.PublishCommentManger;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CommentsListAdapter;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class SmallVideoComPartDialog implements View.OnClickListener {
    private CircleImg head;
    private TextView username;
    private View get_all_replay_layout;
    private TextView txt_title;
    private TextView tv_content;
    private ImageButton Backup;
    private ScrollViewWithListView lv_all_reply;
    private CommentsListAdapter replyAdapter;
    private TextView tv_date;
    private View rl, on_publish;

    private FragmentActivity activity;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Last offset reported by onSlide, read by onStateChanged to decide whether a settling sheet
     * should be dismissed.
     */
    private float slideOffset;
    private TextView zan;

    private String videoInfoUrl = "https://apis.carsite.example/comments/index/video-info";
    /**
     * One shared map, cleared and refilled on every load, so keys from an earlier request never
     * carry over.
     */
    public HashMap<String, String> requestParams = new HashMap<String, String>();
    private String videoId, commentId, userId, deviceId;
    private CommentInfo.DataBean commentData;
    private CommentInfo commentInfo;
    private BottomDialog publishDialog;
    private EditText et_comments;
    private String pendingText;
    private PublishCommentManger publishManager;
    private TextView tv_publish;

    public SmallVideoComPartDialog(FragmentActivity activity, String videoId, String commentId, String userId, String deviceId) {
        this.activity = activity;
        this.videoId = videoId;
        this.commentId = commentId;
        this.deviceId = deviceId;
        this.userId = userId;
        initView();
    }

    /**
     * Fetches the comment by comment_id, video id and device_id under request id 325, the same id
     * onClick cancels when the sheet closes.
     */
    private void loadComment() {
        requestParams.clear();
        requestParams.put("comment_id", "" + commentId);
        requestParams.put("id", videoId);
        requestParams.put("device_id", deviceId);
        HttpLoader.get(videoInfoUrl, requestParams, CommentInfo.class, 325, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int id, VolleyError error) {
                MyToast.showShortToast(activity, "请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int id, RBResponse response) {
                // The cast holds because CommentInfo.class is passed to HttpLoader.get as the
                // response type.
                commentInfo = (CommentInfo) response;
                // Hides the loading view once data arrives; the null check covers a layout without
                // that view.
                if (get_all_replay_layout != null) get_all_replay_layout.setVisibility(View.GONE);
                commentData = commentInfo.getData();
                // Title is the reply count followed by a fixed suffix, so three replies show "3"
                // plus that suffix.
                txt_title.setText(commentData.getReplys().size() + "条回复");
                username.setText(commentData.getUsername());
                // Comment text is HTML; URLImageGetter loads any inline images into tv_content.
                tv_content.setText(Html.fromHtml(commentData.getComments(), new URLImageGetter(tv_content), null));
                tv_date.setText(commentData.getDt());
                zan.setText("" + commentData.getDing());
                // The listener reads commentData when clicked, so it opens the profile URL from
                // the most recent load.
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        intent = new Intent(activity, CommunityDetailsActivity.class);
                        intent.putExtra("url", commentData.getU_member_url());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
                ImageLoader.getInstance().displayImage(commentData.getUser_img_url(), head, ImageLoaderUtils.buildDefaultOptions());
                // A new adapter is built on each load, including reloads after publishing, so the
                // list always matches the latest reply list.
                replyAdapter = new CommentsListAdapter(activity, R.layout.all_comment_reply_item, commentData.getReplys(), commentData.getId(), videoId);
                lv_all_reply.setAdapter(replyAdapter);
            }
        });
    }

    private int getScreenHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Called from the publish dialog's bindView. commentId is the loaded comment's id and
     * comment_id is whatever showCommentDialog got (0 from the publish button); both go to
     * PublishCommentManger in the order comment_id, commentId.
     */
    private void setupPublishView(View view, final String videoId, final String commentId, final String comment_id, final String name) {
        et_comments = (EditText) view.findViewById(R.id.et_comments);
        tv_publish = (TextView) view.findViewById(R.id.tv_publish);
        // An empty name gives the generic hint; otherwise the hint names the user being replied
        // to.
        if ("".equals(name)) {
            et_comments.setHint(activity.getString(R.string.edit_content));
        } else {
            et_comments.setHint("回复 " + name + "的评论：");
        }

        et_comments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text disables publish and shows the grey background; any text enables it with
            // the blue one. Until the first edit, the button keeps its state from the layout.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tv_publish.setBackground(activity.getResources().getDrawable(R.drawable.background_d5d5d5));
                    tv_publish.setEnabled(false);
                } else {
                    tv_publish.setBackground(activity.getResources().getDrawable(R.drawable.background_1590e3));
                    tv_publish.setEnabled(true);
                }
            }
        });

        // Posting defers focusing and opening the keyboard until the field has been attached to
        // the window.
        et_comments.post(new Runnable() {
            @Override
            public void run() {
                et_comments.setFocusable(true);
                et_comments.setFocusableInTouchMode(true);
                et_comments.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_comments, 0);
            }
        });


        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap on the same view id within ButtonUtil's repeat window.
                if (ButtonUtil.isRepeatClickId(v.getId())) {
                    return;
                }
                // The publish dialog is closed and torn down before sending, and its reference is
                // nulled so release() does not touch it again.
                publishDialog.dismiss();
                publishDialog.onDestroy();
                publishDialog.fragmentManager = null;
                publishDialog = null;
                // Blocks further publish taps while the request runs; clickability comes back only
                // on failure.
                tv_publish.setClickable(false);
                publishManager = new PublishCommentManger(activity, et_comments.getText().toString(), videoId, comment_id, commentId, "video");
                publishManager.publishComment(new PublishCommentManger.OnFinishListener() {
                    @Override
                    public void onPublishFinished(boolean success, int error) {
                        if (success) {
                            // A successful publish reloads the whole comment so the new reply and
                            // the updated count appear.
                            loadComment();
                        } else {
                            tv_publish.setClickable(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the reply dialog with a 0.4 dim, dismissal on outside touch and the tag "comment";
     * the views are wired in bindView.
     */
    private void showPublishDialog(final String name, final String videoId, final String commentId, final String comment_id) {
        publishDialog = BottomDialog.create(activity.getSupportFragmentManager());
        publishDialog.setLayoutRes(R.layout.publish_news_comment)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        setupPublishView(v, videoId, commentId, comment_id, name);
                    }
                }).setDimAmount(0.4f)   //设置dimAmount
                .setCancelOutside(true)     //设置是否点击外部取消
                .setTag("comment")
                .show();
    }

    /**
     * All views are looked up before loadComment runs, because its success callback writes
     * straight into them.
     */
    private void initView() {
        slideOffset = 0;
        View view = View.inflate(activity, R.layout.layout_small_video_com_par, null);
        head = (CircleImg) view.findViewById(R.id.iv_head);
        username = (TextView) view.findViewById(R.id.tv_username);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        Backup = (ImageButton) view.findViewById(R.id.imgbtn_left);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        lv_all_reply = (ScrollViewWithListView) view.findViewById(R.id.lv_all_reply);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        rl = view.findViewById(R.id.rl);
        zan = (TextView) view.findViewById(R.id.zan);
        get_all_replay_layout = view.findViewById(R.id.loading);
        on_publish = view.findViewById(R.id.on_publish);
        loadComment();
        Backup.setOnClickListener(this);
        on_publish.setOnClickListener(this);
        rl.setOnClickListener(this);
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.RightDialog);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // The behaviour is taken from the content view's parent, which exists only after
        // setContentView.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // The peek height equals the screen height, so the collapsed state already fills the
        // screen.
        behavior.setPeekHeight(getScreenHeight());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hidden is turned back into collapsed. Dismissal happens instead when the sheet
                // starts settling after a drag to an offset of -0.28 or lower, for example a
                // release at -0.3.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (BottomSheetBehavior.STATE_SETTLING == newState && slideOffset <= -0.28) {
                    bottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                SmallVideoComPartDialog.this.slideOffset = slideOffset;
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Dismisses and destroys an open reply dialog, then drops the sheet and activity references.
     */
    public void release() {
        if (publishDialog != null) {
            publishDialog.dismiss();
            publishDialog.onDestroy();
            publishDialog = null;
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog = null;
            activity = null;
        }

    }

    /**
     * An empty userId sends the user to login instead of opening the reply dialog. The int ids are
     * turned into strings before they are passed on.
     */
    public void showCommentDialog(String name, int commentId, int comment_id) {
        if (userId.equals("")) {
            InspectionUtil.showLogin(activity);
        } else {
            showPublishDialog(name, "" + videoId, "" + commentId, "" + comment_id);
        }
    }

    /**
     * Lets the caller supply the id after a login, so the next publish tap passes the empty-id
     * check.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // The back button and rl share the close path; on_publish opens a reply to the loaded
        // comment.
        switch (v.getId()) {
            case R.id.imgbtn_left:
            case R.id.rl:
                // The null check makes a repeated close a no-op, since the first close nulls
                // bottomSheetDialog.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    activity = null;
                    bottomSheetDialog = null;
                    // Cancels request 325, the id loadComment uses, when the sheet is closed.
                    HttpLoader.cancelRequest(325);
                }
                break;
            case R.id.on_publish:
                // Before the first load succeeds there is no comment to reply to, so the tap is
                // ignored.
                if (commentData == null) {
                    break;
                }
                showCommentDialog(commentData.getUsername(), commentData.getId(), 0);
                break;
        }
    }
}
