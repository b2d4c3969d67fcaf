/*
 * Holds the emoji and triangle views' attribute arrays together with their index constants as
 * Java-readable statics.
 */
package emoji

import com.melnetia.jalralio.R

/**
 * The emoji views' attribute arrays and indices (res/values/shared-base.xml).
 */
object EmojiStyleable {
    /**
     * An IntArray field is the array passed to obtainStyledAttributes. The Int fields after it are
     * indexes into the TypedArray that call returns.
     */
    @JvmField val UiKitEmojiconGif: IntArray = R.styleable.UiKitEmojiconGif
    @JvmField val UiKitEmojiconGif_hideGif: Int = R.styleable.UiKitEmojiconGif_hideGif
    /**
     * An index is valid only with its own array: the UiKitEmojicon_ indexes work with
     * UiKitEmojicon, not with UiKitEmojiconGif.
     */
    @JvmField val UiKitEmojicon: IntArray = R.styleable.UiKitEmojicon
    @JvmField val UiKitEmojicon_emojiconSize: Int = R.styleable.UiKitEmojicon_emojiconSize
    @JvmField val UiKitEmojicon_emojiconAlignment: Int = R.styleable.UiKitEmojicon_emojiconAlignment
    @JvmField val UiKitEmojicon_emojiconMode: Int = R.styleable.UiKitEmojicon_emojiconMode
    @JvmField val UiKitEmojicon_emojiconLimit: Int = R.styleable.UiKitEmojicon_emojiconLimit
    @JvmField val UiKitEmojicon_useSystemDefault: Int = R.styleable.UiKitEmojicon_useSystemDefault
    @JvmField val UiKitTriangleView: IntArray = R.styleable.UiKitTriangleView
    @JvmField val UiKitTriangleView_color: Int = R.styleable.UiKitTriangleView_color
    @JvmField val UiKitTriangleView_direction: Int = R.styleable.UiKitTriangleView_direction
    /**
     * This field name drops the triangle part of the attribute it indexes, triangleCornerRadius.
     */
    @JvmField val UiKitTriangleView_cornerRadius: Int = R.styleable.UiKitTriangleView_triangleCornerRadius
}
