package emoji

import com.melnetia.jalralio.R

/** Resource ids read through EmojiIds (their resources: res/values/shared-base.xml, res/layout). */
object EmojiIds {
    @JvmField val emojiDel: Int = R.id.emojiDel
    @JvmField val tab_layout: Int = R.id.tab_layout
    @JvmField val emoji_viewpager: Int = R.id.emoji_viewpager
    @JvmField val topLine: Int = R.id.topLine
    @JvmField val iconView: Int = R.id.iconView
}
