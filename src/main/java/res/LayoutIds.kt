package res

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through LayoutIds (layouts in res/layout). */
object LayoutIds {
    @JvmField val actionButtons: Int = R.layout.layout_ids_action_buttons
    @JvmField val avatarCompose: Int = R.layout.layout_ids_avatar_compose
    @JvmField val avatarComposeSimple: Int = R.layout.layout_ids_avatar_compose_simple
    @JvmField val containerList: Int = R.layout.layout_ids_container_list
    @JvmField val liveRoom: Int = R.layout.layout_ids_live_room
    @JvmField val spacerImage: Int = R.layout.layout_ids_spacer_image
    @JvmField val avatarInfo: Int = R.layout.layout_ids_avatar_info
    @JvmField val effectButton: Int = R.layout.moment_effect_button
    // The moments feed's banner row (app.databinding3.VideoRoomBannerBinding)
    @JvmField val videoRoomBanner: Int = R.layout.core_video_room_banner
    // The comment input (app.databinding3.EmojiInputBinding)
    @JvmField val emojiInput: Int = R.layout.moment_view_comment_input
    // A moment's image pager (app.databinding3.ViewPagerBinding)
    @JvmField val viewPager: Int = R.layout.moment_view_img_indicator
}
