package foundation

import com.melnetia.jalralio.R

/** Layout ids read through LayoutRes (res/layout). */
object LayoutRes {
    @JvmField val viewAlbumUpload: Int = R.layout.view_album_upload
}
