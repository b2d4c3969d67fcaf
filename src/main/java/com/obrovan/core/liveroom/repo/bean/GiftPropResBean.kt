/*
 * JSON bean whose gold_mic_source maps string keys to MicSourceBean and is assignable only inside
 * this class.
 */
package com.obrovan.core.liveroom.repo.bean

import com.obrovan.data.live.config.MicSourceBean

import json.JsonBean

class GiftPropResBean : JsonBean() {
    var gold_mic_source: Map<String, MicSourceBean>? = null
        private set
}
