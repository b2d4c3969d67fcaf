package moment.like

import com.melnetia.jalralio.R

/** Texts of the moment share sheet (PostShareDialog); their resources: res/values/moment-publish.xml. */
object LikeStrings {
    @JvmField val shareSuccess: Int = R.string.moment_share_success
}
