package res

import com.melnetia.jalralio.R

/** View ids the moment views' bindings look up (res/layout/moment_effect_button.xml). */
object MomentFragmentIds {
    @JvmField val effectButton: Int = R.id.effectButton
    // The moments list (res/layout/moment_detail.xml)
    @JvmField val frame_layout: Int = R.id.frame_layout
    @JvmField val nested_scroll_view: Int = R.id.nested_scroll_view
    @JvmField val image_view: Int = R.id.image_view
    @JvmField val loading_view: Int = R.id.loading_view
    @JvmField val content_layout: Int = R.id.content_layout
    @JvmField val recycler_view: Int = R.id.recycler_view
    @JvmField val refresh_layout: Int = R.id.refresh_layout
    @JvmField val text_view: Int = R.id.text_view
    // A moment card's video (res/layout/moment_post_card.xml), the "more" menu (res/layout/moment_menu_*.xml)
    @JvmField val postVideoView: Int = R.id.postVideoView
    @JvmField val recyclerView: Int = R.id.recyclerView
    @JvmField val titleText: Int = R.id.titleText
    @JvmField val divider: Int = R.id.divider
    // The feed's banner row (res/layout/core_video_room_banner.xml), looked up as the pager and as the banner view
    @JvmField val bannerPager: Int = R.id.bannerPager
    @JvmField val bannerView: Int = R.id.bannerPager
    // A moment's detail page (res/layout/activity_post_detail.xml) and its comment list
    @JvmField val comment_fragment_id: Int = R.id.comment_fragment_id
}
