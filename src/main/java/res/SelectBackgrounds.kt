package res

import com.melnetia.jalralio.R

/** Backgrounds of the red packet options: a selected and an unselected one, plain and highlighted. */
object SelectBackgrounds {
    @JvmField val SELECTED: Int = R.drawable.bg_red_packet_option_selected
    @JvmField val UNSELECTED: Int = R.drawable.bg_red_packet_option_unselected
    @JvmField val HIGHLIGHT_SELECTED: Int = R.drawable.bg_red_packet_highlight_selected
    @JvmField val HIGHLIGHT_UNSELECTED: Int = R.drawable.bg_red_packet_highlight_unselected
}
