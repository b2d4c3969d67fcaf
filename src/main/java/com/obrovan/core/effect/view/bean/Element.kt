/*
 * Defines keyed content parts for an effect: plain or spannable text with styling, an image given
 * by string value or Bitmap, and a drawable given by an Int value.
 */
package com.obrovan.core.effect.view.bean

import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import app.util2.dpToPx

open class Element {

    open class TextExt : Element() {
        var key: String = ""
        var value: String = ""
        var color: Int = 0
        /**
         * The default is computed once per object, from dpToPx(10), at construction.
         */
        var textSize = dpToPx(10).toFloat()
        var bold = false
        var textAlign = TextAlign.CENTER


        override fun toString(): String {
            return "TextExt(key:${key},color:${color},textSize:${textSize},textAlign:${textAlign},value:${value})"
        }
    }


    open class SpannableTextExt : Element() {
        var key: String = ""
        var spannableValue: SpannableStringBuilder? = null
        var color: Int = 0
        /**
         * Unlike TextExt, this defaults to 0f.
         */
        var textSize = 0f
        var bold = false
        var textAlign = TextAlign.CENTER


        override fun toString(): String {
            return "TextExt(key:${key},color:${color},textSize:${textSize},textAlign:${textAlign},value:${spannableValue})"
        }
    }

    class ImageExt : Element() {
        var key: String = ""
        var value: String = ""
        var bitmap: Bitmap? = null
        var visible = false

        /**
         * Built on first read by running configBlock on a new 60 by 60 ImageExtSize. configBlock
         * must be set before that read, because later changes to it are never applied.
         */
        val config by lazy {
            ImageExtSize().apply {
                configBlock?.invoke(this)
            }
        }

        var configBlock: ((ImageExtSize) -> Unit)? = null

        override fun toString(): String {
            return "ImageExt(key:${key},value:${value})"
        }


        class ImageExtSize {
            /**
             * These values stand whenever configBlock is null or leaves them as they are.
             */
            var width = 60
            var height = 60
        }
    }

    class DrawableExt : Element() {
        var key: String = ""
        var value: Int = 0

        override fun toString(): String {
            return "DrawableExt(key:${key},value:${value})"
        }
    }


    enum class TextAlign(val label: String) {
        LEFT("left"),
        CENTER("center"),
        RIGHT("right")
    }
}
