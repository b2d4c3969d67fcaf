package app.live.stage

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through LayoutIds (layouts in res/layout). */
object LayoutIds {
    @JvmField val item_message_avatar: Int = R.layout.layout_ids_item_message_avatar
    @JvmField val frame_image: Int = R.layout.layout_ids_frame_image
    // The room dialogs: the paid video seat's charge dialog and the room members' tabs.
    @JvmField val loading_state: Int = R.layout.layout_ids_loading_state
    @JvmField val tab_pager: Int = R.layout.layout_ids_tab_pager
    @JvmField val user_card: Int = R.layout.layout_ids_user_card
    @JvmField val status_panel: Int = R.layout.layout_ids_status_panel
    @JvmField val profile_header: Int = R.layout.layout_ids_profile_header
    // app.ui.binding5.SimpleStateBinding, InfoItemBinding, ItemMessageCommonTimeBinding
    @JvmField val simple_state: Int = R.layout.layout_ids_simple_state
    @JvmField val info_item: Int = R.layout.layout_ids_info_item
    @JvmField val item_message_common_time: Int = R.layout.layout_ids_item_message_common_time
}
