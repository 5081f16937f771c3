/*
 * Registers a JPush common service subclass that adds no behaviour.
 */
package com.talmeza.wangshangcheshi.jpush;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {

}
