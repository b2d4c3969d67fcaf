/*
 * Holds the three texts the BlesssedBag feature shows: message, popup and button wording, each
 * null until set.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class BlesssedBagConfigBean : JsonBean() {

    /***消息的文案*/
    var im_title: String? = null

    /****弹窗的文案*/
    var price_content: String? = null

    /****按钮的文案*/
    var but_content: String? = null

}
