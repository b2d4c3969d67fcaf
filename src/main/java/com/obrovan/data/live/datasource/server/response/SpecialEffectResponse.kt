package com.obrovan.data.live.datasource.server.response

import json.JsonBean

/**
 * 特效动态、静态应答
 * */
class SpecialEffectResponse : JsonBean() {

    /**
     * 特效Id
     * */
    var gift_id: Int? = null

    /**
     * 特效动画配置文件路径
     * */
    var dynamic: String? = null

    /**
     * 特效静态图片路径
     * */
    var static: String? = null
}
