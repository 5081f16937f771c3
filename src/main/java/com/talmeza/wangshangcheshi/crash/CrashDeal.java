/*
 * Crash handler that shows the formatted stack trace in a long Toast, waits for the Toast to be
 * seen, then kills the app process.
 */
package com.talmeza.wangshangcheshi.crash;

import android.os.Looper;
import android.widget.Toast;

import com.talmeza.wangshangcheshi.global.AutomakerApplication;

public class CrashDeal implements ExceptionHandler {
	@Override
	public void handleException(Thread thread, Throwable ex) {
		final String stackTraceAsString = CrashManager.formatThrowable(ex);
		new Thread() {
			@Override
			public void run() {
				// A Toast needs a Looper on the thread that shows it, so this worker prepares and
				// runs its own; loop() keeps the thread alive until the process is killed.
				Looper.prepare();
				Toast.makeText(AutomakerApplication.getContext(), stackTraceAsString, Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		}.start();
		// 等待长 Toast 显示完毕（约 3.5 秒）
		try {
			Thread.sleep(3500);
		} catch (InterruptedException ignored) {
		}

		// 结束进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
