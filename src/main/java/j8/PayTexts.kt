package j8

/**
 * The texts of a top-up's outcome.
 */
object PayTexts {
    val payFailed = R.string.pay_failed
    val rechargeConfirmed = R.string.recharge_confirmed
    val rechargeUnconfirmed = R.string.recharge_unconfirmed
}
