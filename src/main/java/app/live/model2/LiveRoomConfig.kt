/*
 * Mutable settings holder for a live room, where every field defaults to null or zero so callers
 * can fill values in after construction.
 */
package app.live.model2

import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.EnterRoomExt

data class LiveRoomConfig(
    var enterRoomExt: EnterRoomExt? = null,
    var chatRoomId: String? = null,
    var extBean: ExtBean? = null,
    var callType: Int = 0,
    var backgroundVideoPlaceholder: String? = null,
    var facing: Int = 0
) {
    /**
     * Replaces the data class's generated toString, printing each property in declaration order.
     */
    override fun toString(): String {
        return "LiveRoomConfig(" +
                "enterRoomExt=$enterRoomExt, " +
                "chatRoomId=$chatRoomId, " +
                "extBean=$extBean, " +
                "callType=$callType, " +
                "backgroundVideoPlaceholder=$backgroundVideoPlaceholder, " +
                "facing=$facing" +
                ")"
    }
}
