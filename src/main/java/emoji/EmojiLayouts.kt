/*
 * Exposes the emoji panel's layout ids as static fields for Java.
 */
package emoji

import com.melnetia.jalralio.R

/** Resource ids read through EmojiLayouts (their resources: res/values/shared-base.xml, res/layout). */
object EmojiLayouts {
    @JvmField val layout_emoji_page: Int = R.layout.layout_emoji_page
    @JvmField val item_emoji_tab: Int = R.layout.item_emoji_tab
    /**
     * The only field here whose name does not copy its resource: item_emoji becomes itemEmoji.
     */
    @JvmField val itemEmoji: Int = R.layout.item_emoji
    @JvmField val item_emoji_preview: Int = R.layout.item_emoji_preview
    @JvmField val emoji_preview_view: Int = R.layout.emoji_preview_view
    @JvmField val emoji_item_gif: Int = R.layout.emoji_item_gif
}
