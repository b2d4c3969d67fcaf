/*
 * Static drawable ids for the live-room input bar, kept as @JvmField so Java callers read them as
 * plain fields.
 */
package app.liveroom.input

import com.melnetia.jalralio.R

/** Drawable ids of the live-room input bar (their resources: res/values/live-feature.xml). */
object InputType {
    @JvmField val ownerEntryIcon: Int = R.drawable.live_input_owner_entry_icon
    @JvmField val sceneEntryIcon: Int = R.drawable.live_input_scene_entry_icon
    @JvmField val inputIcon: Int = R.drawable.live_input_input_icon
    @JvmField val ownerMoreIcon: Int = R.drawable.live_input_owner_more_icon
    @JvmField val moreIcon: Int = R.drawable.live_input_more_icon
    @JvmField val trailingIcon: Int = R.drawable.live_input_trailing_icon
    @JvmField val iconRes: Int = R.drawable.live_input_icon_res
    @JvmField val editButtonBackground: Int = R.drawable.live_input_edit_button_background
    /**
     * ICON_EMOJI and ICON_KEYBOARD break the lower-camel naming of the other fields, and callers
     * use the names as written.
     */
    @JvmField val ICON_EMOJI: Int = R.drawable.live_input_icon_emoji
    @JvmField val ICON_KEYBOARD: Int = R.drawable.live_input_icon_keyboard
    @JvmField val leaveMicIcon: Int = R.drawable.live_input_leave_mic_icon
}
