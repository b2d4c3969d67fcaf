package app.res2

import com.melnetia.jalralio.R

/** Resource ids the banner views and their bindings read through ResourceIds (res/layout, res/values/livetab.xml). */
object ResourceIds {
    @JvmField val image_view: Int = R.id.image_view
    @JvmField val text_view: Int = R.id.text_view
    @JvmField val imageViewId: Int = R.id.image_view
    @JvmField val textViewId: Int = R.id.text_view
    @JvmField val tagData: Int = R.id.banner_tag_data
    @JvmField val tagPosition: Int = R.id.banner_tag_position
}

/** Layouts of the banner views (res/layout). */
object BannerLayoutIds {
    @JvmField val item_banner: Int = R.layout.item_banner
    @JvmField val layoutLiveBannerItem: Int = R.layout.item_banner
    @JvmField val banner_pager: Int = R.layout.banner_pager
}

/** The banner pager's attributes (res/values/livetab.xml). */
object AttributeIds {
    @JvmField val bannerPagerAttrs: IntArray = R.styleable.VideoRoomBannerPagerView
    @JvmField val pendingCount: Int = R.styleable.VideoRoomBannerPagerView_banner_autoPlay
    @JvmField val initialIndex: Int = R.styleable.VideoRoomBannerPagerView_banner_showPoints
}
