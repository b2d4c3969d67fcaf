package uikit

import com.melnetia.jalralio.R

/** Resource ids read through Layouts (their resources: res/values/shared-base.xml, res/layout). */
object Layouts {
    @JvmField val item_preview_photo: Int = R.layout.item_preview_photo
    @JvmField val item_preview_mark: Int = R.layout.item_preview_mark
    @JvmField val refreshHeader: Int = R.layout.refresh_header
    // UiKitSvgView's content (the room members' invited animation).
    @JvmField val uikit_svg_view: Int = R.layout.uikit_svg_view
    // ContainerLauncher's containers (BaseContainerActivity).
    @JvmField val containerActivity: Int = R.layout.uikit_container_activity
}
