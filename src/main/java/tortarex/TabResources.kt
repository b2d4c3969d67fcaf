package tortarex

import com.melnetia.jalralio.R

/** View ids the live tab reads (res/layout/tab_view_pager.xml, fragment_tabs.xml). */
object IdRes {
    @JvmField val open_live_button_container: Int = R.id.fragment_container
}

/** The live tab's tab text colours (res/values/livetab.xml). */
object TabColors {
    @JvmField val live_tab_text: Int = R.color.live_tab_text
}

/** The live tab's tab titles (res/values/livetab.xml). */
object TabTitles {
    @JvmField val live_tab_recommend: Int = R.string.live_tab_recommend
    @JvmField val live_tab_family: Int = R.string.live_tab_family
}

/** The live tab's ranking button (res/values/livetab.xml). */
object Drawables {
    @JvmField val live_tab_rank_icon: Int = R.drawable.live_tab_rank_icon
}

/** Texts of the live tab's room list (res/values/livetab.xml). */
object LiveTabStrings {
    @JvmField val ROOMLIST_EMPTY_TIP: Int = R.string.live_tab_room_list_empty
}
