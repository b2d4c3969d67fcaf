/*
 * @JvmField makes each layout id a static field, so Java code reads LayoutRes.viewAlbumUpload
 * without a getter.
 */
package foundation

import com.melnetia.jalralio.R

/** Layout ids read through LayoutRes (res/layout). */
object LayoutRes {
    @JvmField val viewAlbumUpload: Int = R.layout.view_album_upload
    @JvmField val stringListItem: Int = R.layout.member_detail_string_item
    @JvmField val profileItem: Int = R.layout.member_detail_profile_item
    @JvmField val userMarkerItem: Int = R.layout.member_detail_marker_item
}
