/*
 * Declares no members; it only names a subtype of RBResponse.
 */
package com.talmeza.wangshangcheshi.bean;

public class NullData extends RBResponse {
}
