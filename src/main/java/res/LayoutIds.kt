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
    // ImageOnlyBinding (res/layout/layout_ids_image_only.xml)
    @JvmField val layoutImageOnly: Int = R.layout.layout_ids_image_only
    // ImageTextBinding (res/layout/layout_ids_image_text.xml)
    @JvmField val layoutImageText: Int = R.layout.layout_ids_image_text
    // ImageTextAltBinding (res/layout/layout_ids_image_text_alt.xml)
    @JvmField val layoutImageTextAlt: Int = R.layout.layout_ids_image_text_alt
    // PostDetailBinding (res/layout/layout_ids_post_detail.xml)
    @JvmField val layoutPostDetail: Int = R.layout.layout_ids_post_detail
    // RelativeLayoutBinding (res/layout/layout_ids_relative.xml)
    @JvmField val layoutRelative: Int = R.layout.layout_ids_relative
    // StateViewBinding (res/layout/layout_ids_state_view.xml)
    @JvmField val layoutStateView: Int = R.layout.layout_ids_state_view
    // PostItemBinding2 (res/layout/layout_ids_post_item.xml)
    @JvmField val postItem: Int = R.layout.layout_ids_post_item
    // VideoLoadingFrameBinding (res/layout/layout_ids_video_frame.xml)
    @JvmField val layoutVideoFrame: Int = R.layout.layout_ids_video_frame
    // ThreeImageFrameBinding (res/layout/layout_ids_simple_frame.xml)
    @JvmField val layoutSimpleFrame: Int = R.layout.layout_ids_simple_frame
}
