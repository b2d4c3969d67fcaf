/*
 * Maps one custom emoji's JSON fields and lazily caches two derived values: a bitmap decoded from
 * pngPath and a tag key formatted from name.
 */
package com.obrovan.core.uikit.emoji.bean

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.obrovan.core.uikit.emoji.UiKitEmojiResManager

import json.JsonBean

class EmojiCustom : JsonBean() {
    var id: String? = null
    var name: String? = null
    var gif: String? = null
    var png: String? = null
    var gifPath: String? = null
    var pngPath: String? = null
    var scene_id: String? = null
    
    /**
     * Transient, so the cached image stays out of serialization; it is set on the first bitmap()
     * call.
     */
    @Transient var bitmap: Bitmap? = null
    
    var emoji_key: String? = null
    
    fun bitmap(): Bitmap? {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(pngPath)
        }
        return bitmap
    }
    
    fun getKey(): String? {
        if (emoji_key == null) {
            emoji_key = UiKitEmojiResManager.formatEmojiTag(name)
        }
        return emoji_key
    }
}
