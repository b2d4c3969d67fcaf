/*
 * Base for JSON-mapped live room types whose subclasses supply the room id, live id, channel id
 * and mode, with an overridable room type.
 */
package com.obrovan.data.live.bean

import json.JsonBean

abstract class AbsLiveRoom : JsonBean() {

    open fun getRoomType(): String = ""
    /**
     * 房间id
     */
    abstract fun getRoomId(): String
    /**
     * 直播id
     * */
    abstract fun getLiveId(): String
    /**
     * 直播风格
     * */
    abstract fun getLiveMode(): Int

    /**
     * Renamed JVM getter avoids clashing with the abstract getLiveMode() signature.
     */
    @get:JvmName("liveModeValue")
    val liveMode: Int get() = getLiveMode()
    /**
     * 频道号
     * */
    abstract fun getChannelId(): String
}
