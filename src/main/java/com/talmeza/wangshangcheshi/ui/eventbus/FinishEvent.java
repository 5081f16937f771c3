package com.talmeza.wangshangcheshi.ui.eventbus;

/**
 * Field-less marker; its type alone tells receivers what happened.
 */
public class FinishEvent {
}
