package uikit

import com.melnetia.jalralio.R

/** Resource ids read through Ids (their resources: res/values/shared-base.xml, res/layout). */
object Ids {
    @JvmField val tabTitle: Int = R.id.tabTitle
    @JvmField val tabCount: Int = R.id.tabCount
    @JvmField val tabBadge: Int = R.id.tabBadge
    @JvmField val img_photo: Int = R.id.img_photo
    @JvmField val text_mark: Int = R.id.text_mark
    @JvmField val bottomSheet: Int = R.id.bottomSheet
    @JvmField val svgaView: Int = R.id.svgaView
    @JvmField val tipText: Int = R.id.tipText
    // UiKitSvgView's content (the room members' invited animation).
    @JvmField val svga_image_view: Int = R.id.svga_image_view
    // ContainerLauncher's containers (BaseContainerActivity).
    @JvmField val fragmentContainer: Int = R.id.fragment_container
}
