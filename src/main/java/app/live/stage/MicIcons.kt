package app.live.stage

import com.melnetia.jalralio.R

/** Drawables of the mic state icon on a video seat frame: open and closed mic. */
object MicIcons {
    @JvmField val open: Int = R.drawable.live_stage_mic_open
    @JvmField val close: Int = R.drawable.live_stage_mic_close
}
