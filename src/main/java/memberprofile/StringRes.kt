package memberprofile

import com.melnetia.jalralio.R

/** Resource ids read through StringRes (their resources: res/values/shared-base.xml, res/layout). */
object StringRes {
    @JvmField val maxLengthHint: Int = R.string.maxLengthHint
    @JvmField val emptyInputTip: Int = R.string.emptyInputTip
    @JvmField val cannotDeleteLastTip: Int = R.string.cannotDeleteLastTip
    @JvmField val noAlbumTitle: Int = R.string.member_detail_no_album_title
    @JvmField val noAlbumTip: Int = R.string.member_detail_no_album_tip
}
