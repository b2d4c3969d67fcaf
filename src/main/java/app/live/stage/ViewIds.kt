/*
 * Holds R.id values as static fields (@JvmField in an object), so Java and Kotlin bindings read
 * them from one place. The ids are grouped by layout, and most carry the layout's name as a
 * prefix. Each field's name matches its R.id name exactly.
 */
package app.live.stage

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through ViewIds (layouts in res/layout). */
object ViewIds {
    /**
     * The ids of the frame_image layout named in LayoutIds.
     */
    @JvmField val frame_image_frame: Int = R.id.frame_image_frame
    @JvmField val frame_image_image: Int = R.id.frame_image_image
    // The room dialogs: the paid video seat's charge dialog and the room members' tabs.
    @JvmField val loading_state_title: Int = R.id.loading_state_title
    /**
     * The rest of the loading_state layout's ids, after its title.
     */
    @JvmField val loading_state_subtitle: Int = R.id.loading_state_subtitle
    @JvmField val loading_state_actions: Int = R.id.loading_state_actions
    @JvmField val loading_state_action_text: Int = R.id.loading_state_action_text
    @JvmField val loading_state_loading_view: Int = R.id.loading_state_loading_view
    @JvmField val loading_state_footer: Int = R.id.loading_state_footer
    @JvmField val loading_state_hint: Int = R.id.loading_state_hint
    /**
     * The tab_pager layout's ids: an icon, the tab strip and its pager.
     */
    @JvmField val tab_pager_icon: Int = R.id.tab_pager_icon
    @JvmField val tab_pager_tab_layout: Int = R.id.tab_pager_tab_layout
    @JvmField val tab_pager_view_pager: Int = R.id.tab_pager_view_pager
    /**
     * Unlike its neighbours, this id has no layout prefix.
     */
    @JvmField val leading_image: Int = R.id.leading_image
    /**
     * The user_card layout's views.
     */
    @JvmField val user_card_avatar: Int = R.id.user_card_avatar
    @JvmField val user_card_title: Int = R.id.user_card_title
    @JvmField val user_card_state_layout: Int = R.id.user_card_state_layout
    @JvmField val user_card_svg: Int = R.id.user_card_svg
    @JvmField val user_card_subtitle: Int = R.id.user_card_subtitle
    @JvmField val user_card_badge: Int = R.id.user_card_badge
    @JvmField val user_card_caption: Int = R.id.user_card_caption
    @JvmField val user_card_icon: Int = R.id.user_card_icon
    /**
     * status_panel's container, its two texts and its icon.
     */
    @JvmField val status_panel_container: Int = R.id.status_panel_container
    @JvmField val status_panel_primary_text: Int = R.id.status_panel_primary_text
    @JvmField val status_panel_secondary_text: Int = R.id.status_panel_secondary_text
    @JvmField val status_panel_icon: Int = R.id.status_panel_icon
    /**
     * profile_header's avatar, badge, title, subtitle and icon.
     */
    @JvmField val profile_header_avatar: Int = R.id.profile_header_avatar
    @JvmField val profile_header_badge: Int = R.id.profile_header_badge
    @JvmField val profile_header_title: Int = R.id.profile_header_title
    @JvmField val profile_header_subtitle: Int = R.id.profile_header_subtitle
    @JvmField val profile_header_icon: Int = R.id.profile_header_icon
    // app.ui.binding5.SimpleStateBinding, InfoItemBinding, ItemMessageCommonTimeBinding (res/layout/layout_ids_*.xml)
    @JvmField val simple_state_container: Int = R.id.simple_state_container
    /**
     * info_item's two icons and three text views, lettered a to c.
     */
    @JvmField val info_item_icon1: Int = R.id.info_item_icon1
    @JvmField val info_item_icon2: Int = R.id.info_item_icon2
    @JvmField val info_item_text_a: Int = R.id.info_item_text_a
    @JvmField val info_item_text_b: Int = R.id.info_item_text_b
    @JvmField val info_item_text_c: Int = R.id.info_item_text_c
    /**
     * These ids start with message_time rather than with the layout name item_message_common_time.
     */
    @JvmField val message_time_icon_start: Int = R.id.message_time_icon_start
    @JvmField val message_time_icon_end: Int = R.id.message_time_icon_end
    @JvmField val message_time_action_row: Int = R.id.message_time_action_row
    @JvmField val message_time_icon_extra: Int = R.id.message_time_icon_extra
    @JvmField val message_time_info_row: Int = R.id.message_time_info_row
    @JvmField val message_time_label_main: Int = R.id.message_time_label_main
    @JvmField val message_time_state_layout: Int = R.id.message_time_state_layout
    @JvmField val message_time_label_sub: Int = R.id.message_time_label_sub
    @JvmField val message_time_value: Int = R.id.message_time_value
    @JvmField val message_time_footer: Int = R.id.message_time_footer
    // ItemMessageAvatarBinding (res/layout/layout_ids_item_message_avatar.xml)
    @JvmField val message_avatar_frame: Int = R.id.message_avatar_frame
    @JvmField val message_avatar_image: Int = R.id.message_avatar_image
}
