/*
 * Groups shared constants; PopupPosition gives each placement a lowercase string value.
 */
package com.obrovan.base.analysis.constant

object CommonValues {
    enum class PopupPosition(val value: String) {
        TOP("top"),
        CENTER("center"),
        BOTTOM("bottom"),
        ;
    }
}
