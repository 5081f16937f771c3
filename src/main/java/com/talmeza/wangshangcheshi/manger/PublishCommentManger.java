/*
 * Posts a user's comment to a server and drives a loading dialog through the result. The
 * constructor fixes the target, reply and parent ids and picks the endpoint by type.
 * publishComment and publishVideoComment each refill the application-wide
 * AutomakerApplication.map, open a dialog kept in the dialog field, and post. The callback then
 * reports to an OnFinishListener, fills the dialog through showPublishResult, and closes it after
 * one second. showPublishResult reads that dialog field, so a publish call must run before it.
 */
package com.talmeza.wangshangcheshi.manger;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

public class PublishCommentManger {
	/**
	 * Default endpoint, replaced in the constructor only when type is "cheshihao".
	 */
	private String url = "https://apis.carsite.example/comments/index/add-comment";
	public Context context;
	private String sessionId;
	public String content;
	private Dialog dialog;
	private String targetId;
	private String replyUserId;
	private String parentCommentId;
	/**
	 * Sent as the "type" parameter by publishComment; publishVideoComment never sends it.
	 */
	private String type = "";

	public PublishCommentManger(Context context, String content,
			String targetId, String replyUserId, String parentCommentId, String type) {
		this.context = context;
		this.content = content;
		this.targetId = targetId;
		this.replyUserId = replyUserId;
		this.parentCommentId = parentCommentId;
		this.type = type;
		// type must be non-null here because equals is called on it.
		if (type.equals("cheshihao")) {
			url = "https://apis.carsite.example/comments/account/add";
		}
	}

	public void publishComment(final OnFinishListener l) {
		// Empty content sends nothing and only shows a toast asking for text; content must be
		// non-null since length() is called on it.
		if (content.length() > 0) {
			// The map is shared across the application, so it is cleared first to drop keys left
			// by an earlier request before this request's five are added.
			AutomakerApplication.map.clear();
			AutomakerApplication.map.put("story_id", targetId);
			AutomakerApplication.map.put("ruid", replyUserId);
			AutomakerApplication.map.put("cid", parentCommentId);
			AutomakerApplication.map.put("content", content);
			AutomakerApplication.map.put("type", type);
			// Kept in a field so both callbacks and showPublishResult can reach the same dialog.
			dialog = LoadingDialogUtils.createLoadingDialog(context, context
					.getResources().getString(R.string.publish_in_comment));
			HttpLoader.post(url, AutomakerApplication.map, Status.class, 289,
					new HttpLoader.ResponseListener() {

						@Override
						public void onGetResponseError(int requestType,
								VolleyError error) {
							// On failure the dialog swaps its animation for the fail drawable and
							// a failure message. It stays up one second, then closes, and the
							// listener gets false with comment id 0.
							ImageView iv = (ImageView) dialog
									.findViewById(R.id.animationIV);
							iv.setImageDrawable(context.getResources()
									.getDrawable(R.drawable.fail));
							TextView tipMsgTV = (TextView) dialog
									.findViewById(R.id.tipTextView);
							tipMsgTV.setText("发表失败");
							Handler h = new Handler();
							h.postDelayed(new Runnable() {

								@Override
								public void run() {
									if (dialog != null) {
										LoadingDialogUtils.closeDialog(dialog);
									}
								}
							}, 1000);
							l.onPublishFinished(false, 0);
						}

						@Override
						public void onGetResponseSuccess(int requestType,
								RBResponse response) {
							Status rb = (Status) response;
							// The listener hears the server's status flag and new comment id
							// before the dialog is updated.
							l.onPublishFinished(rb.getData().getStatus(),
									rb.getData().getComment_id());
							LogUtils.verbose(rb.getData().toString());
							showPublishResult(rb.getData().getMsg(), rb
									.getData().getScore(),
									rb.getData().getExp());
							LinearLayout ll_success = (LinearLayout) dialog
									.findViewById(R.id.ll_success);
							LinearLayout ll_load = (LinearLayout) dialog
									.findViewById(R.id.ll_load);
							// Swaps the loading layout for the success layout. The Handler built
							// here posts to the current thread's looper and closes the dialog 1000
							// ms later.
							ll_success.setVisibility(View.VISIBLE);
							ll_load.setVisibility(View.GONE);
							Handler h = new Handler();
							h.postDelayed(new Runnable() {

								@Override
								public void run() {
									if (dialog != null) {
										LoadingDialogUtils.closeDialog(dialog);
									}
								}
							}, 1000);
						}
					}, false);
		} else {
			MyToast.showShortToast(context, "请输入评论内容");
		}
	}

	/**
	 * 发布视频评论
	 */
	public void publishVideoComment(final OnFinishListener l) {
		if (content.length() > 0) {
			// Read on every call rather than cached, so each repost uses whatever id is stored at
			// that moment.
			sessionId = SharedPreferencesUitl.getString(context, "session_id",
					"");
			AutomakerApplication.map.clear();
			// Unlike publishComment, this request names its action in the map and carries
			// session_id, but sends no ruid or type.
			AutomakerApplication.map.put("act", "addvideocomment");
			AutomakerApplication.map.put("video_id", targetId);
			AutomakerApplication.map.put("cid", parentCommentId);
			AutomakerApplication.map.put("session_id", sessionId);
			AutomakerApplication.map.put("content", content);

			dialog = LoadingDialogUtils.createLoadingDialog(context, context
					.getResources().getString(R.string.publish_in_comment));
			HttpLoader.post("https://api.carsite.example/services/mobile/api.php?api=mobile.app_v4.data&app_version=5.3.0",
					AutomakerApplication.map, Status.class, 289,
					new HttpLoader.ResponseListener() {

						@Override
						public void onGetResponseError(int requestType,
								VolleyError error) {
							ImageView iv = (ImageView) dialog
									.findViewById(R.id.animationIV);
							iv.setImageDrawable(context.getResources()
									.getDrawable(R.drawable.fail));
							TextView tipMsgTV = (TextView) dialog
									.findViewById(R.id.tipTextView);
							tipMsgTV.setText("发表失败");
							Handler h = new Handler();
							h.postDelayed(new Runnable() {

								@Override
								public void run() {
									if (dialog != null) {
										LoadingDialogUtils.closeDialog(dialog);
									}
								}
							}, 1000);
							l.onPublishFinished(false, 0);
						}

						@Override
						public void onGetResponseSuccess(int requestType,
								RBResponse response) {
							Status rb = (Status) response;
							// On this path the listener is not called. This dialog closes; the
							// second call rebuilds the map from the session id read after relogin
							// and opens a new dialog, and that request reports the result.
							if (rb.getCode() == 202) {
								// 登录失效，重新登录后再次发布
								new ReLogin().relogin(context);
								LoadingDialogUtils.closeDialog(dialog);
								// Each further 202 response repeats this relogin and repost, and
								// the listener is called only once a non-202 response arrives.
								publishVideoComment(l);
							} else {
								// Any code other than 202 is treated like publishComment's success
								// path, including when the server's status flag is false.
								l.onPublishFinished(rb.getData().getStatus(), rb
										.getData().getComment_id());
								showPublishResult(rb.getData().getMsg(), rb
										.getData().getScore(),
										rb.getData().getExp());
								LinearLayout ll_success = (LinearLayout) dialog
										.findViewById(R.id.ll_success);
								LinearLayout ll_load = (LinearLayout) dialog
										.findViewById(R.id.ll_load);
								ll_success.setVisibility(View.VISIBLE);
								ll_load.setVisibility(View.GONE);
								Handler h = new Handler();
								h.postDelayed(new Runnable() {

									@Override
									public void run() {
										if (dialog != null) {
											LoadingDialogUtils.closeDialog(dialog);
										}
									}
								}, 1000);
							}
						}
					}, false);
		} else {
			MyToast.showShortToast(context, "请输入评论内容");
		}
	}

	/**
	 * @param score
	 *            积分
	 */
	public void showPublishResult(String msg, String score, String exp) {
		// All five views come from the current dialog, whose layout must contain these ids.
		TextView tv_x = (TextView) dialog.findViewById(R.id.tv_x);
		TextView tv_x1 = (TextView) dialog.findViewById(R.id.tv_x1);
		TextView tv_y = (TextView) dialog.findViewById(R.id.tv_y);
		TextView tv_y1 = (TextView) dialog.findViewById(R.id.tv_y1);
		TextView tiTextView = (TextView) dialog.findViewById(R.id.tiTextView);
		// Text is set before the zero checks, so a null score first becomes "+null" and is then
		// hidden. For example, score "5" and exp "0" show "+5" and hide both experience views.
		tv_x.setText("+" + score);
		tv_y.setText("+" + exp);
		tiTextView.setText(msg);
		if (score == null || score.equals("0")) {
			tv_x1.setVisibility(View.GONE);
			tv_x.setVisibility(View.GONE);
		}
		if (exp == null || exp.equals("0")) {
			tv_y1.setVisibility(View.GONE);
			tv_y.setVisibility(View.GONE);
		}
	}

	public interface OnFinishListener {
		/**
		 * CommentId is 0 whenever the request itself failed.
		 */
		public void onPublishFinished(boolean isSuccess, int CommentId);
	}
}
