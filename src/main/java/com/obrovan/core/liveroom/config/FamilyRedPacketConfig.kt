/*
 * Nests popup and floating button settings under a main switch that defaults to 1 and a day count
 * after registration; both nested objects stay null unless set.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class FamilyRedPacketConfig : JsonBean() {

    class Dialog : JsonBean() {

        var every_day_show_count = 0//每天显示次数

        var delay_show_time = 5 //延迟出现时间
    }

    class FloatButton : JsonBean() {

        var bubble_interval_time = 3 //气泡显示间隔
    }

    var switch = 1 //总开关

    var end_day_after_register = 0//注册多少天后按钮消失

    var dialog: Dialog? = null //弹窗配置

    var float_button: FloatButton? = null //浮窗按钮配置

}
