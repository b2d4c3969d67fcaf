/*
 * Turns epoch-millisecond timestamps into text; when no formatter is passed, the shared yyyy-MM-dd
 * HH:mm:ss formatter in the default time zone is used.
 */
package com.obrovan.apm.core.tools.base.utils

import java.text.SimpleDateFormat
import java.util.Date

object DateUtil {
    private var mSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * 时间戳转时间
     * @param sdf 指定转换格式
     */
    fun timeStamp2DateStr(timeStamp: Long, sdf: SimpleDateFormat? = null): String {
        val date = Date(timeStamp)
        return sdf?.format(date) ?: mSdf.format(date)
    }
}
