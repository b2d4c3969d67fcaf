package com.obrovan.base.media.util

/**
 * The part of a bitmap to process, from start (inclusive) to end (exclusive) on each axis.
 */
data class Range2d(
    val startX: Int,
    val endX: Int,
    val startY: Int,
    val endY: Int
)
