package com.obrovan.core.effect.view.bean

// For IMAGE the extension is a regular expression matching several file endings
enum class EffectFileType(val type: String, val extension: String) {
    SVGA("svga", ".svga"),
    MP4("mp4", ".mp4"),
    /**
     * YYEVA and COMPOSE share ".mp4" with MP4, so extension alone cannot tell them apart.
     */
    YYEVA("yyeva", ".mp4"),
    COMPOSE("compose", ".mp4"),
    IMAGE("image", "\\.(png|webp|jpg)")

}
