/*
 * Has the same fields as EmptyLivingCheckMsg but uses the EMPTY_CHECK_CLOSE_INVITE control type.
 */
package com.obrovan.core.liveroom.repo.bean

class EmptyLivingHintMsg(
    var desc: String?,
    var countDown: Int = 0,
    var sceneType: String?,
    var timeStampSec: Long = 0
) : AbsControlMsg(AbsControlMsg.Type.EMPTY_CHECK_CLOSE_INVITE)
