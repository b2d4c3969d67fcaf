package emoji

import com.melnetia.jalralio.R

/** The emoji panel's tab colours (res/values/shared-base.xml). */
object EmojiColors {
    @JvmField val emojiTabNormal: Int = R.color.emoji_tab_normal
    @JvmField val emojiTabSelected: Int = R.color.emoji_tab_selected
}
