/*
 * Encryption mode choices, each carrying a numeric code as a string.
 */
package com.obrovan.base.analysis.constant

enum class RecommendEncryptMode(val value: String) {
    AES("1"),// 对称加密
    RSA("2"),// 非对称加密
    ;
}
