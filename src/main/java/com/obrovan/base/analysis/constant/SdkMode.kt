/*
 * Two SDK modes, FULL and COMPAT, declared with no attached values.
 */
package com.obrovan.base.analysis.constant

enum class SdkMode {
    FULL,
    COMPAT,
    ;
}
