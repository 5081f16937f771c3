package com.talmeza.wangshangcheshi.bean;

/**
 * Plain base class of the beans that HttpLoader hands to its ResponseListener.
 */
public class RBResponse {
}
