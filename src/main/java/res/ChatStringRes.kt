/*
 * Exposes chat and room string ids as @JvmField ints, keeping the resource names as field names.
 */
package res

import com.melnetia.jalralio.R

/** Resource ids read through ChatStringRes (their resources: res/values/shared-base.xml, res/layout). */
object ChatStringRes {
    @JvmField val gag_success: Int = R.string.gag_success
    @JvmField val kick_out_success: Int = R.string.kick_out_success
    @JvmField val MSG_FORECAST_NOW: Int = R.string.MSG_FORECAST_NOW
    @JvmField val rewards_room_leave_button_pip: Int = R.string.rewards_room_leave_button_pip
    @JvmField val rewards_room_leave_button: Int = R.string.rewards_room_leave_button
    @JvmField val rewards_room_stay_button: Int = R.string.rewards_room_stay_button
    @JvmField val rewards_room_stay_button_count_down: Int = R.string.rewards_room_stay_button_count_down
    @JvmField val kickedOut: Int = R.string.kickedOut
    @JvmField val VERSION_TOO_LOW: Int = R.string.VERSION_TOO_LOW
    /**
     * The one field whose name differs from its resource, so searching for the resource name
     * member_card_gift_wall finds it here.
     */
    @JvmField val giftWallTitle: Int = R.string.member_card_gift_wall
}
