/*
 * Styler used on API 26 to 28: it asks WindowHelper not to fit the decor to system windows,
 * applies both bar colors as given, and passes lightIcons to the status and navigation bar icons
 * alike.
 */
package app.statusbar

import android.content.res.Resources
import android.view.Window
import view.walk.InsetsControllerHelper
import view.walk.WindowHelper

/**
 * 状态栏和底部导航栏的具体实现
 * android 8.0
 */
internal class WindowStyleApi26:WindowStyler {
    override fun apply(
        window: Window,
        resources: Resources,
        lightIcons: Boolean,
        statusBarColor: Int,
        navigationBarColor: Int,
    ) {
        WindowHelper.setDecorFitsSystemWindows(window,false)
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor

        InsetsControllerHelper(window,window.decorView).apply {
            setLightStatusBarIcons(lightIcons)
            setLightNavigationBarIcons(lightIcons)
        }
    }
}
