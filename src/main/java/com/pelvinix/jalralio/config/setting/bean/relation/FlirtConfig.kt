package com.pelvinix.jalralio.config.setting.bean.relation

import json.JsonBean

/**
 * flirt 效果相关配置
 * android_open 是否开启效果
 */
class FlirtConfig : JsonBean() {

    /**
     * 默认开启
     */
    var android_open = true

    /**
     * flirt礼物收费价格
     */
    var ligar_gift_price = 16 * 50;


}
