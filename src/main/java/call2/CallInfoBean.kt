/*
 * Carries one call's payer and earner ids, diamonds earned, duration, time until hangup and an
 * integer recharge-prompt flag.
 */
package call2

/**
 * 通话信息
 */
data class CallInfoBean(
    val payMemberId: String,
    val incomeMemberId: String,
    val currentDiamondEarn: Int,
    val callDuration: Int,
    val needRechargePop: Int,
    val timeUntilHangup: Long
) {
    /**
     * Only 1 means true; any other value, such as 0, means no prompt.
     */
    val isNeedRechargePop: Boolean
        get() = needRechargePop == 1

    override fun toString(): String =
        "CallInfoBean(payMemberId='$payMemberId', incomeMemberId='$incomeMemberId', currentDiamondEarn=$currentDiamondEarn" +
            ", callDuration=$callDuration, needRechargePop=$needRechargePop, timeUntilHangup=$timeUntilHangup)"
}
