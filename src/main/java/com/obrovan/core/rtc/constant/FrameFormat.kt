package com.obrovan.core.rtc.constant

// frame format
enum class FrameFormat {
    /**
     * NV21 is the Android camera YUV layout; ARGB32 holds four bytes per pixel.
     */
    NV21, ARGB32
}
