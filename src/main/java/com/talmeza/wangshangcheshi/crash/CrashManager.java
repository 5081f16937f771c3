/*
 * Lazily created singleton that takes throwables through a callback passed to Cockroach.install
 * and hands them to one replaceable ExceptionHandler on the main thread. setExceptionHandler
 * stores the handler and then installs the callback; each throwable is posted to the main Looper,
 * where whatever handler is set at that moment is called. stop calls Cockroach.uninstall.
 */
package com.talmeza.wangshangcheshi.crash;

import android.os.Handler;
import android.os.Looper;

public class CrashManager {
	private static CrashManager instance;
	private ExceptionHandler exceptionHandler;

	public static CrashManager getInstance() {
		if (instance == null) {
			instance = new CrashManager();
		}
		return instance;
	}
	/**
	 * Builds the message line and then one line per stack frame; a null message is appended as the
	 * text "null", and causes are not included.
	 */
	public static String formatThrowable(Throwable throwable) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(throwable.getMessage() + "\n");
		StackTraceElement[] stackElements = throwable.getStackTrace();
		for (int i = 0; i < stackElements.length; i++) {
			stringBuffer.append(stackElements[i].toString() + "\n");
		}
		return stringBuffer.toString();
	}
	private void registerCrashHandler() {
		Cockroach.install(new ExceptionHandler() {
			@Override
			public void handleException(final Thread thread,
					final Throwable throwable) {
				// 在主线程中交给设置的处理器处理
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// The field is read when the Runnable runs, so a handler set after the
						// post still applies; with no handler set, the throwable is dropped.
						if (exceptionHandler != null) {
							// Exceptions thrown by the handler are caught here, so they do not
							// escape the Runnable posted to the main thread.
							try {
								exceptionHandler.handleException(thread,
										throwable);
							} catch (final Exception e) {
								String message = "An exception is thrown when an exception is handled, " + formatThrowable(e);
							}
						}
					}
				});
			}
		});
	}

	public void setExceptionHandler(ExceptionHandler exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
		// Installs again on every call, not only the first.
		registerCrashHandler();
	}
	public void stop() {
		Cockroach.uninstall();
	}
	
}
