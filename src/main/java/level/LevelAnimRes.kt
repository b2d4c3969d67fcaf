package level

import com.melnetia.jalralio.R

/** The wealth-level description's text change (RoomWealthLevelProgressFragment): the old text fades out, the new in. */
object LevelAnimRes {
    val textOut: Int = R.anim.live_level_text_out
    val textIn: Int = R.anim.live_level_text_in
}
