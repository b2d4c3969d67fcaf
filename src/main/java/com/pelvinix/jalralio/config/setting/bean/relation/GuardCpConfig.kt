/*
 * Holds guard-couple gift settings read as a JsonBean: the gift's id and icon, plus two charge
 * prices.
 */
package com.pelvinix.jalralio.config.setting.bean.relation

import json.JsonBean

/**
 * 守护cp 礼物相关的基本配置
 */
class GuardCpConfig : JsonBean() {

    var guard_gift_id = 0

    var guard_gift_icon: String? = null


    /**
     * 送出守护礼物爱心一次的价格
     */
    var guard_gift_price:Int = 0

    /**
     * 守护解除临时收费价格
     */
    var guard_disconnection_price:Int = 0
}
