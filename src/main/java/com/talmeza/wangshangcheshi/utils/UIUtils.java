/*
 * Wraps the application-wide context and handler from AutomakerApplication for resource lookups,
 * dp/px conversion, inflating views and showing toasts. Work reaches the main thread by comparing
 * the caller's thread id with the id the application recorded, then either running it inline or
 * posting it to the application handler. The class also shows and hides the soft keyboard and
 * colours digits in text. It can swap the WindowManager held by a WebView internal callback
 * through reflection.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeza.wangshangcheshi.global.AutomakerApplication;

import java.lang.reflect.Field;
import java.math.BigDecimal;

public class UIUtils {

	public static String[] getStringArray2(int id){
		return getContext().getResources().getStringArray(id);
	}
	public static Context getContext(){
		return AutomakerApplication.getContext();
	}
	/**
	 * 把dip转换成像素
	 * @param dp
	 * @return
	 */
	public static int dp2px(float dp) {
		// Multiplies by the density and adds 0.5 before truncating, so the result rounds, e.g. 3
		// dp at density 1.5 gives 4.5 + 0.5, which is 5 px.
		Resources resources = getContext().getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		//间接乘以屏幕密度因子(0.75, 1, 1.5, 2)
		int px = (int) (dp * dm.density + 0.5f);// 四舍五入
		return px;
	}
	public static float px2dp(int px) {
		// Float division with no rounding, e.g. 30 px at density 2 gives 15.0.
		Resources resources = getContext().getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		//除以屏幕密度因子
		return px/dm.density;
	}

	public static int getDimensionPixelSize2(int id){
		return getContext().getResources().getDimensionPixelSize(id);
	}
	public static int getDensityDpi(){
		return getContext().getResources().getDisplayMetrics().densityDpi;
	}
	public static int getColor2(int id){
		return getContext().getResources().getColor(id);
	}
	public static ColorStateList getColorStateList2(int id){
		return getContext().getResources().getColorStateList(id);
	}
	public static String getString2(int id){
		return getContext().getResources().getString(id);
	}
	public static Drawable getDrawable2(int id){
		return getContext().getResources().getDrawable(id);
	}
	public static Handler getHandler(){
		return AutomakerApplication.getHandler();
	}
	public static int getMainThreadId(){
		return AutomakerApplication.getMainThreadId();
	}

	public static void runOnUiThread(Runnable r){
		// When called off the main thread, r is only queued, so its effects are not visible when
		// this method returns.
		if(isMainThread()){
			r.run();//直接运行
		}else{
			//运行时使用handler去运行
			getHandler().post(r);
		}
	}
	public static boolean isMainThread(){
		// Compares the calling thread's id from myTid, so it is correct only if getMainThreadId
		// holds the main thread's id obtained the same way.
		int pid = android.os.Process.myTid();
		return pid == getMainThreadId();
	}

	/**
	 * 在主线程显示Toast
	 */
	public static void showToast(final String str){
		// Off the main thread the toast is posted to the app handler, since a Toast needs a
		// looper thread.
		if(isMainThread()){
			Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
		}else{
			getHandler().post(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * 加载布局文件
	 * @param resId
	 * @return
	 */
	public static View inflate(int resId) {
		// Inflates with the application context and no parent, so the root view's layout_
		// attributes have no parent to apply to.
		return View.inflate(getContext(), resId, null);
	}

		//通过反射替换WebView内部sConfigCallback持有的WindowManager
		public static void fixWebViewWindowManager(WindowManager windowManager2) {
			// The chain of fields is resolved one level at a time: WebView's mWebViewCore gives
			// the core's type, its mBrowserFrame gives the frame type, and that type's static
			// sConfigCallback is read with get(null). Only that callback's mWindowManager is
			// overwritten. Any exception, such as a field not existing on this platform, is
			// swallowed and leaves everything unchanged.
			try {
				final Field webview_mWebViewCore_field = WebView.class.getDeclaredField("mWebViewCore");
				final Class<?> webviewcore_class = webview_mWebViewCore_field.getType();
				final Field webviewcore_mBrowserFrame_field = webviewcore_class.getDeclaredField("mBrowserFrame");
				final Class<?> broserFrame_class = webviewcore_mBrowserFrame_field.getType();
				final Field broserFrame_sConfigCallback_field = broserFrame_class.getDeclaredField("sConfigCallback");
				broserFrame_sConfigCallback_field.setAccessible(true);
				//进行重设置
				final Object configcallback_object = broserFrame_sConfigCallback_field.get(null);
				if(configcallback_object == null){
					return;
				}
				final Field configcallback_windowmanager_field = broserFrame_sConfigCallback_field.getType().getDeclaredField("mWindowManager");
				configcallback_windowmanager_field.setAccessible(true);
				configcallback_windowmanager_field.set(configcallback_object, windowManager2);

			} catch (Exception e) {
			}
		}


	/**
	 * 隐藏键盘
	 */
	public static void hideKeyboard(EditText input) {
		// After hiding the keyboard, the field is also made unfocusable, so showKeyboard must be
		// called to make it editable again.
		if (input == null || input.getContext() == null) return;
		Context context=input.getContext();//获取当前上下文
		//请求键盘解析服务
		InputMethodManager manager=(InputMethodManager)context.getSystemService(context.INPUT_METHOD_SERVICE);
		if (manager == null) return;
		manager.hideSoftInputFromWindow(input.getWindowToken(),0);//隐藏,获取输入框的token（隐藏服务）
		input.setFocusable(false);
		input.setFocusableInTouchMode(false);
		input.clearFocus();
	}

	/**
	 * 显示键盘
	 */
	public static void showKeyboard(EditText input) {
		// Focusability is restored and focus requested before asking the input method, since the
		// keyboard is shown for the focused view.
		input.setFocusable(true);
		input.setFocusableInTouchMode(true);
		input.requestFocus();
		//输入法
		InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);//显示输入法
	}

	/**
	 * 高亮显示字符串里的数字
	 * @param text
	 * @param textView
	 * @param context
	 * @param rid
	 */
	public static void highlightDigits(String text, TextView textView,Context context,int rid) {
		// Adds one span per matching character, because setting the same span object again would
		// move it rather than add a copy, e.g. in "共3辆" only "3" is coloured.
		char[] digits = text.toCharArray();
		SpannableString spannable = new SpannableString(text);
		for (int i = 0; i < digits.length; i++) {
			if (isValidDecimal(String.valueOf(digits[i]))) {
				ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(rid));
				spannable.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		textView.setText(spannable);
	}

	private static boolean isValidDecimal(String str) {
		try {
			// For a single character, only a digit parses, while ".", "-", "+" and letters throw
			// and give false.
			new BigDecimal(str);  //此处直接构造一个BigDecimal对象，若失败，即不是有效的数字
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
