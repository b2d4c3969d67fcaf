/*
 * Collects the input bar's layout resource ids as static fields. Each field is named after its
 * layout's suffix after live_room_input_layout_ids_; for example, tabPager is
 * live_room_input_layout_ids_tab_pager.
 */
package app.liveroom.input

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through LiveRoomInputLayoutIds (layouts in res/layout). */
object LiveRoomInputLayoutIds {
    @JvmField val buttonPanel: Int = R.layout.live_room_input_layout_ids_button_panel
    @JvmField val doubleTextImage: Int = R.layout.live_room_input_layout_ids_double_text_image
    @JvmField val emojiInputPanel: Int = R.layout.live_room_input_layout_ids_emoji_input_panel
    @JvmField val imageText: Int = R.layout.live_room_input_layout_ids_image_text
    @JvmField val liveRoomGiftPanel: Int = R.layout.live_room_input_layout_ids_live_room_gift_panel
    @JvmField val quickGiftProgress: Int = R.layout.live_room_input_layout_ids_quick_gift_progress
    @JvmField val singleImage: Int = R.layout.live_room_input_layout_ids_single_image
    @JvmField val tabPager: Int = R.layout.live_room_input_layout_ids_tab_pager
}
