/*
 * Exposes the emoji panel's view ids as static fields for Java. The field names copy the id names
 * as they are, with either underscores or camel case.
 */
package emoji

import com.melnetia.jalralio.R

/** Resource ids read through EmojiIds (their resources: res/values/shared-base.xml, res/layout). */
object EmojiIds {
    /**
     * The field and the id share one name, so the field can be found by searching for the id.
     */
    @JvmField val emojiDel: Int = R.id.emojiDel
    @JvmField val tab_layout: Int = R.id.tab_layout
    @JvmField val emoji_viewpager: Int = R.id.emoji_viewpager
    @JvmField val topLine: Int = R.id.topLine
    @JvmField val iconView: Int = R.id.iconView
    @JvmField val ibEmoji: Int = R.id.ibEmoji
    @JvmField val itemImagePreviewImageView: Int = R.id.itemImagePreviewImageView
    @JvmField val itemImagePreviewTextView: Int = R.id.itemImagePreviewTextView
    @JvmField val image_gif: Int = R.id.image_gif
    @JvmField val text_name: Int = R.id.text_name
    @JvmField val arrowView: Int = R.id.arrowView
    /**
     * recycler_view keeps the underscores of its id.
     */
    @JvmField val recycler_view: Int = R.id.recycler_view
}
