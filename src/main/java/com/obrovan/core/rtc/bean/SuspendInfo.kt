package com.obrovan.core.rtc.bean

/**
 * A channel ban notice: the message, the ban period and the image shown while banned.
 */
class SuspendInfo {
    var msg: String? = null
    var ban_peroid: Long = 0L
    var img_url: String? = null

    override fun toString(): String = "SuspendInfo(msg=$msg, ban_peroid=$ban_peroid, img_url=$img_url)"
}
