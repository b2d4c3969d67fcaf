/*
 * Holds two Long counts and show_bonus, where only 1 enables showChargeBonus.
 */
package com.jalralio.data.wallet.bean

import androidx.annotation.Keep

@Keep
class WalletDataBean(var gold_count: Long, var diamond_count: Long, var show_bonus: Int = 0) {

    fun showChargeBonus(): Boolean {
        return show_bonus == 1
    }
}
