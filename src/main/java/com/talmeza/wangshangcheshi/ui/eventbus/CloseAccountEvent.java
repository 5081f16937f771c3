/*
 * An empty marker type with no fields; only its class carries meaning.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class CloseAccountEvent {
}
