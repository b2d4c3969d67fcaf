/*
 * Runs native member ID calls from the app library, choosing one by the current time, and forwards
 * state updates to the risk device, doing nothing when that is null.
 */
package com.obrovan.rs.nsi

import androidx.annotation.Keep
import app.risk.RiskSdk
import java.util.Calendar

@Keep
object Nsi3 {


    /**
     * 根据当前时间选择生成或获取memberId
     */
    @JvmStatic
    fun createTask(): Runnable =
        Runnable {
            val calendar = Calendar.getInstance()
            calendar.run {
                val second = get(Calendar.SECOND)
                val day = get(Calendar.DAY_OF_YEAR)
                // After second 8 the day of year decides, e.g. day 123 gives 3, under 5, so
                // generateMemberId(1); otherwise getMemberId(0).
                if (second > 8) {
                    if (day % 10 < 5) {
                        generateMemberId(1)
                    } else {
                        getMemberId(0)
                    }
                } else {
                    val mouth = get(Calendar.MONTH) + 1
                    if (mouth % 3 == 0) {
                        // MONTH is zero-based, so March, June, September and December all pass 2
                        // here.
                        generateMemberId(get(Calendar.MONTH) % 3)
                    } else {
                        getMemberId(0)
                    }
                }
            }
        }


    /**
     * 更新状态
     */
    @JvmStatic
    fun updateState(type: Int) {
        "updateState :: type = $type"
        RiskSdk.device?.updateState(type)
    }

    external fun generateMemberId(type: Int): Int
    external fun getMemberId(type: Int): Int


    init {
        System.loadLibrary("app")
    }

}
