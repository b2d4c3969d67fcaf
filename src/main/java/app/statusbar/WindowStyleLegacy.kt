/*
 * Styler for devices below API 26; like the newer stylers it turns decor fitting off and sets the
 * status bar color and icon lightness, but the navigation bar gets a fixed color.
 */
package app.statusbar

import android.content.res.Resources
import android.graphics.Color
import android.view.Window
import view.walk.InsetsControllerHelper
import view.walk.WindowHelper

/**
 * 状态栏和底部导航栏的具体实现
 */
internal class WindowStyleLegacy: WindowStyler {
    @Suppress("LocalVariableName")
    override fun apply(
        window: Window,
        resources: Resources,
        lightIcons: Boolean,
        statusBarColor: Int,
        navigationBarColor: Int,
    ) {
        WindowHelper.setDecorFitsSystemWindows(window, decorFitsSystemWindows = false)
        window.statusBarColor = statusBarColor
        // Alpha 128 of 255 makes this dark grey about half transparent, and the navigationBarColor
        // argument is not applied.
        window.navigationBarColor = Color.argb(
            128,27,27,27
        )

        InsetsControllerHelper(window,window.decorView).apply {
            setLightStatusBarIcons(lightIcons)
            setLightNavigationBarIcons(lightIcons)
        }
    }
}
