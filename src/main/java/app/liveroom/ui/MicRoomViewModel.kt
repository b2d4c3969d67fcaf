/*
 * Declares, without implementing, the mic and room actions a live-room screen can request;
 * subclasses supply all behavior, and callers depend only on these signatures and their default
 * values.
 */
package app.liveroom.ui

import androidx.lifecycle.ViewModel
import app.live.model2.LiveMember
import com.obrovan.core.common.bean.ExtBean

abstract class MicRoomViewModel : ViewModel(){

    /**
     * With only micIndex given, a call requests "video" on seat 0, not forced, with no ExtBean.
     */
    abstract fun applyForMic(micIndex: Int, mediaType: String = "video",
                  seatIndex: Int = 0,
                  extBean: ExtBean? = null,
                  isForced: Boolean = false)

    abstract fun leaveMic(reason: String? = null, onComplete: (() -> Unit)? = null)

    abstract fun changeMicSeat(
        micIndex: Int,
        mediaType: String,
        seatIndex: Int,
        userId: String,
        isForced: Boolean = false
    )

    /**
     * Unlike the other isForced parameters here, this one defaults to true.
     */
    abstract fun leaveRoom(
        isFirst: Boolean = true,
        isSecond: Boolean = true,
        roomId: String,
        isForced: Boolean = true)

    abstract fun setMute(userId: String, isMute: Boolean, isAudio: Boolean = true,reason:String="")

    abstract fun showGiftPanel(receiver: LiveMember, roomId: String? = null)
}
