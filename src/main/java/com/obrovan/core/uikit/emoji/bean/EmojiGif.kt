/*
 * JSON model for one GIF with its size and md5, plus original and thumbnail renditions that share
 * one shape.
 */
package com.obrovan.core.uikit.emoji.bean

import json.JsonBean

class EmojiGif : JsonBean() {
    var id: String? = null
    var filesize: String? = null
    var md5:String ? = null
    var origin: EmojiBaseGif? = null
    var thumb: EmojiBaseGif? = null
    
    class EmojiBaseGif : JsonBean() {
        var gif: String? = null
        var gif_still: String? = null
        /**
         * Width and height start at 180 on a new instance.
         */
        var h: Int = 180
        var w: Int = 180
        var webp: String ? = null
        var webp_still: String ? = null
    }
}
