/*
 * VIOLATION control message with a nullable text msg and a code defaulting to 0.
 */
package com.obrovan.core.liveroom.repo.bean

class ViolationControlMsg(
    var msg: String? = null,
    var code: Int = 0

) : AbsControlMsg(AbsControlMsg.Type.VIOLATION, null)
