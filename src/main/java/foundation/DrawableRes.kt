package foundation

import com.melnetia.jalralio.R

/** Drawable ids the feed's video view (res/drawable/moment_video_*.xml) and `DotIndicatorView` read. */
object DrawableRes {
    @JvmField val ic_sound: Int = R.drawable.moment_video_sound
    @JvmField val dotIndicatorNormal: Int = R.drawable.member_detail_indicator_normal
    @JvmField val dotIndicatorSelected: Int = R.drawable.member_detail_indicator_selected
}
