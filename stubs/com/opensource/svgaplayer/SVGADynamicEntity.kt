// Stand-in for SVGAPlayer's SVGADynamicEntity (com.opensource.svgaplayer), which no registry serves here:
// the images and texts that replace keyed layers of an animation. The stand-in only keeps them.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.text.StaticLayout
import android.text.TextPaint

class SVGADynamicEntity {
    val dynamicImages = HashMap<String, Any>()
    val dynamicTexts = HashMap<String, Any>()

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImages[forKey] = bitmap
    }

    fun setDynamicImage(url: String, forKey: String) {
        dynamicImages[forKey] = url
    }

    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        dynamicTexts[forKey] = text
    }

    fun setDynamicText(layoutText: StaticLayout, forKey: String) {
        dynamicTexts[forKey] = layoutText.text
    }
}
