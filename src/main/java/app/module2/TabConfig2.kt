package app.module2

import com.melnetia.jalralio.R

/**
 * Font resources of the home tab titles, which UiKitTabLayout.setUpTabs hands to TabPageTransformer.
 */
object TabConfig2 {
    @JvmField val tab_item: Int = R.font.tab_title
    @JvmField val home_tab_item: Int = R.font.tab_title
}
