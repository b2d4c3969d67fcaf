/*
 * Carries a gold increment plus sound, vibration and lucky-gift flags.
 */
package app.gift.model

data class LuckyGoldAdd(
    val goldAdd:Int,
    val isPlaySound:Boolean,
    val isPhoneVibrate:Boolean,
    val isLuckyGift:Boolean
)
