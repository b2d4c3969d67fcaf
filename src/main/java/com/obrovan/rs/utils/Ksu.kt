/*
 * Sends bytes to native code in the nativetools library and decodes its result as UTF-8, returning
 * null when the native call does.
 */
package com.obrovan.rs.utils

import androidx.annotation.Keep
import java.nio.charset.Charset

/**
 * 通过 native 库处理数据，结果按 UTF-8 转为字符串
 */
@Keep
object Ksu {

    init {
        // Runs on first access of Ksu, before any native call.
        System.loadLibrary("nativetools")
    }

    @JvmStatic
    fun getStuffs(byteArray: ByteArray): String? {
        return nGetStuffs(byteArray)?.let {
            String(it, Charset.forName("utf-8"))
        }
    }

    private external fun nGetStuffs(byteArray: ByteArray): ByteArray?
}
