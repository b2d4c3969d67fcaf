package app.res2

import com.melnetia.jalralio.R

/** Resource ids the banner views and their bindings read through ResourceIds (res/layout, res/values/livetab.xml). */
object ResourceIds {
    // app.binding3.LiveBannerBinding (res/layout/layout_ids_live_banner.xml)
    @JvmField val intercept_layout: Int = R.id.intercept_layout
    @JvmField val image_view: Int = R.id.image_view
    @JvmField val text_view: Int = R.id.text_view
    @JvmField val imageViewId: Int = R.id.image_view
    @JvmField val textViewId: Int = R.id.text_view
    @JvmField val tagData: Int = R.id.banner_tag_data
    @JvmField val tagPosition: Int = R.id.banner_tag_position
    // The banner bindings the banner module's mapper builds (app.binding3 VideoRoomBannerBindingImpl, BannerPagerBindingImpl)
    @JvmField val banner_pager: Int = R.id.banner_pager
    @JvmField val view_pager: Int = R.id.view_pager
    @JvmField val indicator_layout: Int = R.id.indicator_layout
}

/** Layouts of the banner views (res/layout). */
object BannerLayoutIds {
    @JvmField val item_banner: Int = R.layout.item_banner
    @JvmField val layoutLiveBannerItem: Int = R.layout.item_banner
    @JvmField val banner_pager: Int = R.layout.banner_pager
    // The banner module's bound layouts (com.obrovan.live.view.banner.DataBinderMapperImpl)
    @JvmField val video_room_banner: Int = R.layout.video_room_banner
    @JvmField val bannerLiveFragment: Int = R.layout.video_room_banner
    @JvmField val videoBannerPager: Int = R.layout.banner_pager
    // app.binding3.LiveBannerBinding
    @JvmField val live_banner: Int = R.layout.layout_ids_live_banner
}

/** The banner pager's attributes (res/values/livetab.xml). */
object AttributeIds {
    @JvmField val bannerPagerAttrs: IntArray = R.styleable.VideoRoomBannerPagerView
    @JvmField val pendingCount: Int = R.styleable.VideoRoomBannerPagerView_banner_autoPlay
    @JvmField val initialIndex: Int = R.styleable.VideoRoomBannerPagerView_banner_showPoints
}
