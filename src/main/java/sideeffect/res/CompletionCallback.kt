package sideeffect.res

import com.melnetia.jalralio.R

/** Texts of the gift side banner (res/values/room-effects.xml). */
object CompletionCallback {
    @JvmField val sendToPrefix: Int = R.string.side_effect_send_to
    @JvmField val countFormat: Int = R.string.side_effect_count
}
