package foundation

import com.melnetia.jalralio.R

/** Drawable ids the feed's video view reads (res/drawable/moment_video_*.xml). */
object DrawableRes {
    @JvmField val ic_sound: Int = R.drawable.moment_video_sound
}
