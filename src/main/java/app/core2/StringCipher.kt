/*
 * String helpers that AES-encrypt and decrypt with the member key and IV held in
 * CommonCore.config, so both directions depend on the same configuration.
 */
package app.core2

import android.text.TextUtils
import core.CommonCore
import app.util2.AesCrypto

/**
 * 加密方法
 */
fun String.encodeText() :String{
    return AesCrypto.encrypt(this, CommonCore.config.memberKey, CommonCore.config.memberIv)
}

/**
 * 解密方法
 * 如果是纯数字，直接返回原值
 * 如果解密失败，返回空字符串
 */
fun String.decodeText() :String {
    return if (!TextUtils.isDigitsOnly(this)) AesCrypto.decrypt(this, CommonCore.config.memberKey, CommonCore.config.memberIv) ?: ""
    else this
}

/**
 * 解密方法，参数写法
 */
@JvmName("decodeTextOf")
fun decodeText(text: String): String = text.decodeText()
