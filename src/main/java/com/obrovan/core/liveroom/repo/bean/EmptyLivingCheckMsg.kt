/*
 * Control message for an empty-play check; desc and sceneType have no default, so callers must
 * pass them.
 */
package com.obrovan.core.liveroom.repo.bean

class EmptyLivingCheckMsg(
    var desc: String?,
    var countDown: Int = 0,
    var sceneType: String?,
    var timeStampSec: Long = 0
) : AbsControlMsg(AbsControlMsg.Type.VIDEOROOM_PRIVATE_PRESENTER_EMPTY_PLAY)
