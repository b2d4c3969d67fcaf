/*
 * TO_PRIVATE control message; liveId and mode default to -1, the ids to null.
 */
package com.obrovan.core.liveroom.repo.bean

class TransRoomModeControlMsg(
    val roomId: String? = null,
    val liveId: Int = -1,
    // 模式
    val mode: Int = -1,
    val maleId: String? = null,
    val femaleId: String? = null) : AbsControlMsg(Type.TO_PRIVATE, null)
