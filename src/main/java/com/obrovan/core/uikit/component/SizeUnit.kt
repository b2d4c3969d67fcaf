/*
 * Byte multipliers for size units. Gb is 1073741824, which still fits in an Int.
 */
package com.obrovan.core.uikit.component

enum class SizeUnit(val size: Int) {

    Byte(1),
    Kb(1024),
    Mb(1024 * 1024),
    Gb(1024 * 1024 * 1024);
}
