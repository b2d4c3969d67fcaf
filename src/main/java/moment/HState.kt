package moment

import com.melnetia.jalralio.R

/** The like button's default icons: before the like and after it. */
object HState {
    @JvmField val defaultWidth: Int = R.drawable.moment_laud_off
    @JvmField val defaultHeight: Int = R.drawable.moment_laud_on
    // The comment input's emoji button: the emoji panel's icon and, while the panel is open, the keyboard's
    @JvmField val EMOJI_ICON: Int = R.drawable.chat_input_emoji
    @JvmField val KEYBOARD_ICON: Int = R.drawable.chat_input_keyboard
    // The live badge on a moment author's avatar (video.autoplay.LiveStatusHelper)
    @JvmField val liveStatusIcon: Int = R.drawable.moment_live_status
}
