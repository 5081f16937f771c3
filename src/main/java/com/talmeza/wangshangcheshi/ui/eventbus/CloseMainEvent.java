/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class CloseMainEvent {
}
