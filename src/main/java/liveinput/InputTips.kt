package liveinput

import com.melnetia.jalralio.R

/** String ids of the live-room input's tips (their resources: res/values/live-feature.xml). */
object InputTips {
    @JvmField val EMPTY_TEXT: Int = R.string.live_input_empty_text
    @JvmField val EMPTY_EMOJI: Int = R.string.live_input_empty_emoji
}
