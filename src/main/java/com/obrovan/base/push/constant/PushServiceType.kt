/*
 * Lists the push channels, each pairing a short string key with an integer code; only VIVO
 * overrides toString, and defaultType points to GETUI.
 */
package com.obrovan.base.push.constant

import androidx.annotation.Keep

@Keep
enum class PushServiceType(val value: String, val v2: Int) {
 
    GETUI("getui", 2),
    VIVO("vivo",6){
        override fun toString(): String {
            return "ViPush"
        }
    },
    HUAWEI("hw",3),
    HONOR("honor",7),
    XIAOMI("xiaomi", 4),
    OPPO("oppo", 5),
    FCM("fcm",9),
    JIGUANG("jiguang",8);

    companion object {
        @kotlin.jvm.JvmField
        val defaultType = GETUI
    }
}
