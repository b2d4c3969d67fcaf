/*
 * Serializable location holder: coordinates default to 0.0, text fields to null, and the hide and
 * refresh flags to false.
 */
package com.obrovan.data.member_info.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
open class ClientLocation : Serializable {

    var latitude = 0.0
    var longitude = 0.0
    var distance: String? = null // 距离区间
    var province: String? = null
    var city: String? = null
    var street: String? = null
    var district: String? = null
    var country: String? = null
    var hide = false // 是否隐藏经纬
    var refresh = false

    companion object
}
