// Stand-in for the SVGA player library (com.opensource.svgaplayer), which no registry serves.
// It keeps the replacements by key; nothing draws them.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.text.StaticLayout
import android.text.TextPaint

class SVGADynamicEntity {
    val dynamicTexts = HashMap<String, String>()
    val dynamicLayouts = HashMap<String, StaticLayout>()
    val dynamicImages = HashMap<String, Bitmap>()
    val dynamicImageUrls = HashMap<String, String>()

    fun setDynamicText(text: String?, textPaint: TextPaint, forKey: String) {
        dynamicTexts[forKey] = text.orEmpty()
    }

    fun setDynamicText(layoutText: StaticLayout, forKey: String) {
        dynamicLayouts[forKey] = layoutText
    }

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImages[forKey] = bitmap
    }

    fun setDynamicImage(url: String, forKey: String) {
        dynamicImageUrls[forKey] = url
    }
}
