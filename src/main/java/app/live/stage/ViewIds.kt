package app.live.stage

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through ViewIds (layouts in res/layout). */
object ViewIds {
    @JvmField val frame_image_frame: Int = R.id.frame_image_frame
    @JvmField val frame_image_image: Int = R.id.frame_image_image
    // The room dialogs: the paid video seat's charge dialog and the room members' tabs.
    @JvmField val loading_state_title: Int = R.id.loading_state_title
    @JvmField val loading_state_subtitle: Int = R.id.loading_state_subtitle
    @JvmField val loading_state_actions: Int = R.id.loading_state_actions
    @JvmField val loading_state_action_text: Int = R.id.loading_state_action_text
    @JvmField val loading_state_loading_view: Int = R.id.loading_state_loading_view
    @JvmField val loading_state_footer: Int = R.id.loading_state_footer
    @JvmField val loading_state_hint: Int = R.id.loading_state_hint
    @JvmField val tab_pager_icon: Int = R.id.tab_pager_icon
    @JvmField val tab_pager_tab_layout: Int = R.id.tab_pager_tab_layout
    @JvmField val tab_pager_view_pager: Int = R.id.tab_pager_view_pager
}
