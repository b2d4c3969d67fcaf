/*
 * String resource ids as static int fields (@JvmField), readable from Java without a getter.
 */
package live

import com.melnetia.jalralio.R

/** Resource ids read through LiveStrings (their resources: res/values/shared-base.xml, res/layout). */
object LiveStrings {
    @JvmField val fm_feature_live_live_stop_toast: Int = R.string.fm_feature_live_live_stop_toast
    @JvmField val fm_feature_live_confirm: Int = R.string.fm_feature_live_confirm
    @JvmField val common_cancel: Int = R.string.common_cancel
    @JvmField val common_true: Int = R.string.common_true
    /**
     * The last three fields drop the live_ prefix of their R names: leave_mic_and_room reads
     * R.string.live_leave_mic_and_room.
     */
    @JvmField val leave_mic_and_room: Int = R.string.live_leave_mic_and_room
    @JvmField val close_game_question: Int = R.string.live_close_game_question
    @JvmField val end_live_question: Int = R.string.live_end_live_question
}
