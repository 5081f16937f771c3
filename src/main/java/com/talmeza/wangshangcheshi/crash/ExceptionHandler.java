/*
 * Callback that receives a throwable and the thread it was raised on.
 */
package com.talmeza.wangshangcheshi.crash;

public interface ExceptionHandler {
	void handleException(Thread thread, Throwable throwable);
}
