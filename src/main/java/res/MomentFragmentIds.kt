/*
 * Collects view ids used by the moment screens' bindings as @JvmField ints, grouped under comments
 * that name the layouts they come from. Most fields repeat the id name. Some are renamed: the
 * resource ids carry a moment or videoFrame prefix, or use snake_case, while the field does not. A
 * few fields alias another field's id, so one view can be looked up under two names.
 */
package res

import com.melnetia.jalralio.R

/** View ids the moment views' bindings look up (res/layout/moment_effect_button.xml). */
object MomentFragmentIds {
    /**
     * Separate from LayoutIds.effectButton: that one is a layout id, this one is a view id.
     */
    @JvmField val effectButton: Int = R.id.effectButton
    // The moments list (res/layout/moment_detail.xml)
    @JvmField val frame_layout: Int = R.id.frame_layout
    /**
     * From here on the field names are the R.id names themselves.
     */
    @JvmField val nested_scroll_view: Int = R.id.nested_scroll_view
    @JvmField val image_view: Int = R.id.image_view
    @JvmField val loading_view: Int = R.id.loading_view
    @JvmField val content_layout: Int = R.id.content_layout
    @JvmField val recycler_view: Int = R.id.recycler_view
    @JvmField val refresh_layout: Int = R.id.refresh_layout
    @JvmField val text_view: Int = R.id.text_view
    // A moment card's video (res/layout/moment_post_card.xml), the "more" menu (res/layout/moment_menu_*.xml)
    @JvmField val postVideoView: Int = R.id.postVideoView
    /**
     * recyclerView and recycler_view are different ids from different layouts, not aliases.
     */
    @JvmField val recyclerView: Int = R.id.recyclerView
    @JvmField val titleText: Int = R.id.titleText
    @JvmField val divider: Int = R.id.divider
    // The feed's banner row (res/layout/core_video_room_banner.xml), looked up as the pager and as the banner view
    @JvmField val bannerPager: Int = R.id.bannerPager
    /**
     * Same id as bannerPager, so both names reach the same view.
     */
    @JvmField val bannerView: Int = R.id.bannerPager
    // A moment's detail page (res/layout/activity_post_detail.xml) and its comment list
    @JvmField val comment_fragment_id: Int = R.id.comment_fragment_id
    // The comment input (res/layout/moment_view_comment_input.xml) and its page (res/layout/activity_post_input_text.xml)
    @JvmField val avatar: Int = R.id.avatar
    /**
     * The comment input and its page share these ids, so one lookup works in both layouts.
     */
    @JvmField val editText: Int = R.id.editText
    @JvmField val inputFrame: Int = R.id.inputFrame
    @JvmField val inputImage: Int = R.id.inputImage
    @JvmField val commonEmoji: Int = R.id.commonEmoji
    @JvmField val bottomBar: Int = R.id.bottomBar
    @JvmField val postInputView: Int = R.id.postInputView
    // A moment's preview page (res/layout/moment_fragment_preview.xml, app.databinding3.PostItemBinding); the
    // engagement and member panels go into two of its frames
    @JvmField val double_click_layout: Int = R.id.double_click_layout
    /**
     * Numbered names such as constraint_container_two are plain ids; the number only tells them
     * apart.
     */
    @JvmField val constraint_container_two: Int = R.id.constraint_container_two
    @JvmField val custom_video_view: Int = R.id.custom_video_view
    @JvmField val empty_control_video_view: Int = R.id.empty_control_video_view
    @JvmField val fifth_image_view: Int = R.id.fifth_image_view
    @JvmField val post_loading_view: Int = R.id.post_loading_view
    @JvmField val image_indicator_view: Int = R.id.image_indicator_view
    @JvmField val frame_layout_two: Int = R.id.frame_layout_two
    @JvmField val frame_layout_three: Int = R.id.frame_layout_three
    @JvmField val constraint_container: Int = R.id.constraint_container
    @JvmField val state_text_view: Int = R.id.state_text_view
    /**
     * relative_container_two is a separate id, not an alias of relative_container.
     */
    @JvmField val relative_container_two: Int = R.id.relative_container_two
    @JvmField val eighth_image_view: Int = R.id.eighth_image_view
    @JvmField val ninth_image_view: Int = R.id.ninth_image_view
    @JvmField val linear_layout_six: Int = R.id.linear_layout_six
    @JvmField val relative_container: Int = R.id.relative_container
    @JvmField val live_video_svg_view: Int = R.id.live_video_svg_view
    @JvmField val first_image_view: Int = R.id.first_image_view
    @JvmField val second_image_view: Int = R.id.second_image_view
    /**
     * The two svg views differ only by suffix, with separate ids.
     */
    @JvmField val live_video_svg_view_two: Int = R.id.live_video_svg_view_two
    @JvmField val sixth_image_view: Int = R.id.sixth_image_view
    @JvmField val linear_layout_four: Int = R.id.linear_layout_four
    @JvmField val text_view_two: Int = R.id.text_view_two
    @JvmField val text_view_five: Int = R.id.text_view_five
    @JvmField val scroll_view: Int = R.id.scroll_view
    /**
     * The post text view in the preview layout.
     */
    @JvmField val expandable_emoji_text_view: Int = R.id.expandable_emoji_text_view
    @JvmField val frame_layout_four: Int = R.id.frame_layout_four
    @JvmField val linear_layout_two: Int = R.id.linear_layout_two
    @JvmField val seventh_image_view: Int = R.id.seventh_image_view
    @JvmField val text_view_one: Int = R.id.text_view_one
    @JvmField val fourth_image_view: Int = R.id.fourth_image_view
    @JvmField val linear_layout_three: Int = R.id.linear_layout_three
    @JvmField val linear_layout_five: Int = R.id.linear_layout_five
    /**
     * laud_button is a different id from laudButton further down.
     */
    @JvmField val laud_button: Int = R.id.laud_button
    @JvmField val text_view_three: Int = R.id.text_view_three
    @JvmField val linear_layout_one: Int = R.id.linear_layout_one
    @JvmField val third_image_view: Int = R.id.third_image_view
    @JvmField val text_view_four: Int = R.id.text_view_four
    @JvmField val svga_image_view_two: Int = R.id.svga_image_view_two
    @JvmField val comment_view: Int = R.id.comment_view
    @JvmField val comment_input_view: Int = R.id.comment_input_view
    @JvmField val svga_image_view: Int = R.id.svga_image_view
    @JvmField val frame_layout_one: Int = R.id.frame_layout_one
    /**
     * Aliases frame_layout_three: the engagement panel goes into that frame.
     */
    @JvmField val engagementContainer: Int = R.id.frame_layout_three
    /**
     * Aliases frame_layout_four: the member info panel goes into that frame.
     */
    @JvmField val memberInfoContainer: Int = R.id.frame_layout_four
    // A moment's video surface (res/layout/moment_empty_control_video_view.xml)
    @JvmField val texture_view: Int = R.id.texture_view
    /**
     * The field is camelCase while the resource id is surface_container.
     */
    @JvmField val surfaceContainer: Int = R.id.surface_container
    // A moment's image pager (res/layout/moment_view_img_indicator.xml) and its pages (moment_image_preview_item.xml)
    @JvmField val viewPager: Int = R.id.viewPager
    @JvmField val stateText: Int = R.id.stateText
    @JvmField val panel: Int = R.id.panel
    @JvmField val pagerText: Int = R.id.pagerText
    @JvmField val photoView: Int = R.id.photoView
    // A moment's full-screen video (res/layout/moment_video_full_screen_activity.xml)
    @JvmField val customVideo: Int = R.id.customVideo
    /**
     * The full-screen page has its own ids, separate from the preview's empty_control_video_view.
     */
    @JvmField val emptyControlVideo: Int = R.id.emptyControlVideo
    @JvmField val coverImage: Int = R.id.coverImage
    // The comment sheet (res/layout/moment_dialog_comment_sheet.xml)
    @JvmField val commentContainer: Int = R.id.commentContainer
    // The Q&A theme view (res/layout/moment_view_input_theme.xml)
    @JvmField val contentFrame: Int = R.id.contentFrame
    @JvmField val mediaView: Int = R.id.mediaView
    @JvmField val frameText: Int = R.id.frameText
    @JvmField val frameIcon: Int = R.id.frameIcon
    // ImageOnlyBinding (res/layout/layout_ids_image_only.xml)
    @JvmField val onlyImage: Int = R.id.onlyImage
    // ImageTextBinding (res/layout/layout_ids_image_text.xml)
    @JvmField val iconImage: Int = R.id.momentIconImage
    @JvmField val iconText: Int = R.id.iconText
    // ImageTextAltBinding (res/layout/layout_ids_image_text_alt.xml)
    @JvmField val iconTextAlt: Int = R.id.iconTextAlt
    // PostDetailBinding (res/layout/layout_ids_post_detail.xml)
    @JvmField val postAvatar: Int = R.id.postAvatar
    @JvmField val postSecondAvatar: Int = R.id.postSecondAvatar
    @JvmField val postLaudLayout: Int = R.id.postLaudLayout
    @JvmField val postLinearLayout: Int = R.id.postLinearLayout
    @JvmField val postImage: Int = R.id.postImage
    @JvmField val postSecondImage: Int = R.id.postSecondImage
    @JvmField val postLaudButton: Int = R.id.postLaudButton
    @JvmField val postLaudText: Int = R.id.postLaudText
    @JvmField val postDivider: Int = R.id.postDivider
    @JvmField val postSecondLayout: Int = R.id.postSecondLayout
    @JvmField val postText: Int = R.id.postText
    @JvmField val postConstraint: Int = R.id.postConstraint
    @JvmField val postSexAge: Int = R.id.postSexAge
    @JvmField val postEmojiText: Int = R.id.postEmojiText
    @JvmField val postSecondText: Int = R.id.postSecondText
    @JvmField val postThirdText: Int = R.id.postThirdText
    @JvmField val postSecondFrame: Int = R.id.postSecondFrame
    @JvmField val postFourthText: Int = R.id.postFourthText
    @JvmField val postFifthText: Int = R.id.postFifthText
    // RelativeLayoutBinding (res/layout/layout_ids_relative.xml)
    @JvmField val relativeImage: Int = R.id.relativeImage
    @JvmField val relativeFrame: Int = R.id.relativeFrame
    @JvmField val relativeSecondFrame: Int = R.id.relativeSecondFrame
    @JvmField val relativeConstraint: Int = R.id.relativeConstraint
    @JvmField val relativeText: Int = R.id.relativeText
    // StateViewBinding (res/layout/layout_ids_state_view.xml)
    @JvmField val stateImage: Int = R.id.momentStateImage
    @JvmField val stateFrame: Int = R.id.stateFrame
    // PostItemBinding2 (res/layout/layout_ids_post_item.xml)
    @JvmField val barrier: Int = R.id.barrier
    @JvmField val likeStat: Int = R.id.likeStat
    @JvmField val statsLayout: Int = R.id.statsLayout
    @JvmField val firstImage: Int = R.id.firstImage
    @JvmField val secondImage: Int = R.id.secondImage
    /**
     * actionLayout, followButton, imageLayout, messageButton, contentContainer, nameText, spacer
     * and contentText all read moment-prefixed ids.
     */
    @JvmField val actionLayout: Int = R.id.momentActionLayout
    @JvmField val video: Int = R.id.video
    @JvmField val followButton: Int = R.id.momentFollowButton
    @JvmField val footer: Int = R.id.footer
    @JvmField val sayHiButton: Int = R.id.sayHiButton
    @JvmField val imageLayout: Int = R.id.momentImageLayout
    /**
     * laudButton is the post item's own id, distinct from laud_button and postLaudButton.
     */
    @JvmField val laudButton: Int = R.id.laudButton
    @JvmField val thumbImage: Int = R.id.thumbImage
    @JvmField val mediaContainer: Int = R.id.mediaContainer
    @JvmField val messageButton: Int = R.id.momentMessageButton
    @JvmField val contentContainer: Int = R.id.momentContentContainer
    @JvmField val badgeImage: Int = R.id.badgeImage
    @JvmField val commentList: Int = R.id.commentList
    @JvmField val sexAge: Int = R.id.sexAge
    @JvmField val nameText: Int = R.id.momentNameText
    @JvmField val spacer: Int = R.id.momentSpacer
    @JvmField val timeText: Int = R.id.timeText
    @JvmField val contentText: Int = R.id.momentContentText
    /**
     * The three extra text views are numbered 1 to 3 in both field and id.
     */
    @JvmField val extraText1: Int = R.id.extraText1
    @JvmField val extraText2: Int = R.id.extraText2
    @JvmField val extraText3: Int = R.id.extraText3
    @JvmField val card: Int = R.id.card
    // VideoLoadingFrameBinding (res/layout/layout_ids_video_frame.xml)
    @JvmField val videoView: Int = R.id.videoFrameVideoView
    @JvmField val videoSecondImage: Int = R.id.videoSecondImage
    @JvmField val videoFirstImage: Int = R.id.videoFirstImage
    /**
     * loadingView is a different id from loading_view and post_loading_view.
     */
    @JvmField val loadingView: Int = R.id.loadingView
    // ThreeImageFrameBinding (res/layout/layout_ids_simple_frame.xml)
    @JvmField val imageOne: Int = R.id.imageOne
    @JvmField val imageTwo: Int = R.id.imageTwo
    @JvmField val imageThree: Int = R.id.imageThree
}
