/*
 * Holds the R.drawable ids the room chat's message views use, as @JvmField statics so Java reads
 * them without going through INSTANCE.
 */
package oi

import com.melnetia.jalralio.R

/** The room chat's message buttons and backgrounds (their resources: res/values/stage.xml). */
object ChatMsgRes {
    /**
     * The sign button has both a background and an icon; the other buttons list only a background.
     */
    @JvmField val free_sign_btn_bg: Int = R.drawable.chat_free_sign_btn_bg
    @JvmField val free_sign_btn_icon: Int = R.drawable.chat_free_sign_btn_icon
    @JvmField val upgrade_btn_bg: Int = R.drawable.chat_upgrade_btn_bg
    @JvmField val buy_btn_bg: Int = R.drawable.chat_buy_btn_bg
    @JvmField val look_btn_bg: Int = R.drawable.chat_look_btn_bg
    @JvmField val chat_btn_bg: Int = R.drawable.chat_btn_bg
    @JvmField val invite_single_activate_bg: Int = R.drawable.chat_invite_single_activate_bg
    @JvmField val cp_friend_finish_bg: Int = R.drawable.chat_cp_friend_finish_bg
    @JvmField val cp_friend_finish_left_top: Int = R.drawable.chat_cp_friend_finish_left_top
    @JvmField val cp_friend_finish_right_bottom: Int = R.drawable.chat_cp_friend_finish_right_bottom
}
