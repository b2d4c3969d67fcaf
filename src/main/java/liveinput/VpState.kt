package liveinput

import com.melnetia.jalralio.R

/** Strings of the quick-gift send dialog: its title, and the subtitle formatted with the price. */
object VpState {
    @JvmField val titleRes: Int = R.string.send_quick_gift_title
    @JvmField val subtitleRes: Int = R.string.send_quick_gift_subtitle
    @JvmField val editButtonHint: Int = R.string.live_input_edit_hint
}
