package common

import com.melnetia.jalralio.R

/** Resource ids read through Lang by moment publishing (their resources: res/values/social.xml). */
object Lang {
    @JvmField val tip_compressing_video: Int = R.string.tip_compressing_video
    @JvmField val tip_video_short: Int = R.string.tip_video_short
    @JvmField val web_no_video: Int = R.string.web_no_video
}
