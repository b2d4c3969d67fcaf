/*
 * Enumerates four scale-type constants, with AUTO first so its ordinal is zero.
 */
package com.obrovan.base.media.imageloader

enum class ImageScaleType {
    AUTO,FIT_CENTER,CENTER_CROP,CENTER_INSIDE;
}
