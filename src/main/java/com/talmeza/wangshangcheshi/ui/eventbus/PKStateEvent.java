/*
 * An empty type with no fields, so an instance carries no data.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class PKStateEvent {

}
