package com.talmeza.wangshangcheshi.crash;

import android.widget.Toast;

import com.talmeza.wangshangcheshi.global.AutomakerApplication;

/**
 * Shows the formatted stack trace in a long toast, then kills the app's own process.
 */
public class CrashDeal implements ExceptionHandler {
	@Override
	public void handleException(Thread thread, Throwable ex) {
		String stackTraceAsString = CrashManager.formatThrowable(ex);
		Toast.makeText(AutomakerApplication.getContext(), stackTraceAsString, Toast.LENGTH_LONG).show();

		// 结束进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
