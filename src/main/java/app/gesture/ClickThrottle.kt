/*
 * Throttles clicks for the whole process through state shared in a singleton. isIntervalElapsed
 * accepts a click only when more than the stored interval has passed since the last accepted one.
 * It records that time when it accepts and returns false otherwise.
 */
package app.gesture

import android.text.TextUtils
import app.core2.ToastUtils

/**
 * 防止快速点击屏幕多次
 */
object ClickThrottle {

    /**
     * 获取毫秒值
     */
    private var intervalMillis :Long = 0L
    private var lastClickTime :Long = 0L
    private var toastMessage: String?=null
    /**
     * 是否可防抖
     */
    @JvmStatic
    fun isIntervalElapsed(interval: Long?): Boolean {
       // A non-null interval replaces the stored one and keeps applying to later calls that pass
       // null.
       interval?.apply{
           intervalMillis = this
       }
        var nowTime = System.currentTimeMillis()
        // Rejected calls leave lastClickTime alone. For example, with a 500 ms interval and the
        // last accepted click at 1000, a call at 1400 gives 400 and returns false. A call at 1501
        // returns true and stores 1501.
        return when {
            (nowTime - lastClickTime > intervalMillis) -> {
                lastClickTime = nowTime
                true
            }
            else -> {
                if (!TextUtils.isEmpty(toastMessage)){
                    ToastUtils.showToastText(toastMessage)
                }
                false
            }
        }
    }
}
