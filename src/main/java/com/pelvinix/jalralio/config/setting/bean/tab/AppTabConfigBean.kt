/*
 * Groups tab settings: a regular and a test TabConfig alongside plain tab indexes and the live
 * square refresh time.
 */
package com.pelvinix.jalralio.config.setting.bean.tab

import androidx.annotation.Keep

@Keep
class AppTabConfigBean {

    /**
     * 测试用的 tab 设置
     */
    var android_tab_config_test: TabConfig? = null

    var android_tab_config: TabConfig? = null

    var app_tab_index = 0

    var moment_tab_index = 0


    /**
     * 直播广场刷新时间
     */
    var live_tab_refresh_time = 1
}
