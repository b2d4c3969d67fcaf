package emoji

import com.melnetia.jalralio.R

/** Resource ids read through EmojiLayouts (their resources: res/values/shared-base.xml, res/layout). */
object EmojiLayouts {
    @JvmField val layout_emoji_page: Int = R.layout.layout_emoji_page
    @JvmField val item_emoji_tab: Int = R.layout.item_emoji_tab
}
