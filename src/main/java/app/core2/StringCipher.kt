package app.core2

import android.text.TextUtils
import core.CommonCore
import app.util2.AesCrypto

/**
 * 加密方法
 */
fun String.encodeText() :String{
    return AesCrypto.encrypt(this, CommonCore.config.key, CommonCore.config.iv)
}

/**
 * 解密方法
 * 如果是纯数字，直接返回原值
 * 如果解密失败，返回空字符串
 */
fun String.decodeText() :String {
    // Digits-only strings are returned undecrypted. A failed decryption becomes an empty string.
    return if (!TextUtils.isDigitsOnly(this)) AesCrypto.decrypt(this, CommonCore.config.key, CommonCore.config.iv) ?: ""
    else this
}
