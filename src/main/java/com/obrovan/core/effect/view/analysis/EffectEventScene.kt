/*
 * Builds lowercase analytics event keys by joining a page name and a widget value with an
 * underscore. defaultScene is one ready-made page name.
 */
package com.obrovan.core.effect.view.analysis

import java.util.Locale

object EffectEventScene {

    val defaultScene = "message_main"

    /**
     * Example: page "Room" with AVATAR gives "room_avatar". The lowercasing follows the device's
     * default locale.
     */
    fun buildEventKey(page: String, widget: Widget): String {
        return "${page}_${widget.value}".lowercase(Locale.getDefault())
    }

    /**
     * Every value is already lowercase snake case, so lowercasing in buildEventKey only changes
     * the page part.
     */
    enum class Widget(val value: String) {
        AUDIO_MIC_AUDIENCE("audio_mic_audience"),

        AVATAR("avatar"),

        WREATH_OVERTIME("wreath_overtime"),

        CENTER_GIFT_EFFECT("center_gift_effect"),

        AUDIO_MIC("audio_mic"),

        CHAT_MSG_MEDAL("chat_msg_medal"),

        CHAT_MSG("chat_msg"),

        MEMBER_CARD_DIALOG("member_card_dialog"),

        PRESENTER_VIDEO("presenter_video"),

        GUEST_VIDEO("guest_video"),

        MEMBER_LIST("member_list"),

        CP_SEAT("cp_seat"),

        CENTER_CP_SEAT("center_cp_seat"),

        ENTER_ROOM("enter_room"),

        TOP_PRESENTER("top_presenter"),

        FLOAT_SCREEN_LUCKY_GOLD("float_screen_lucky_gold"),

        CENTER_FRIEND_LEVEL("center_friend_level"),

        MIC_REWARDS("mic_rewards"),

        TOP_WEALTH_LEVEL("top_wealth_level"),

        BE_FRIEND("be_friend"),

        SINGLE_TEAM("single_team"),
    }

}
