/*
 * Empty subclass of JPush's JCommonService; it inherits all behavior unchanged.
 */
package com.brivitia.clubmemberpro.myreceiver

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
