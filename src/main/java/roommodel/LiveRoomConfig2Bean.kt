package roommodel

import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.EnterRoomExt

/**
 * What the live room page enters a room with.
 */
data class LiveRoomConfig2Bean(
    val mEnterRoomExt: EnterRoomExt? = null,
    val mExtBean: ExtBean? = null,
    val watermarkUrl: String? = null,
)
