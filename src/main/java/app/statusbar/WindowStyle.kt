/*
 * Extension functions that style an activity's system bars, handing the work to a WindowStyler
 * chosen by SDK level.
 */
package app.statusbar

import android.os.Build
import androidx.activity.ComponentActivity
import view.walk.InsetsControllerHelper

/**
 * 底部区域为底部导航
 *
 * 1. 状态栏背景透明 + 布局沉浸式
 * 2. 图标黑白
 */
fun ComponentActivity.applyWindowStyle(
    lightIcons:Boolean = true,
    statusBarColor: Int = 0,
    navigationBarColor: Int = 0
) {
    // API 29 and up uses WindowStyleApi29, 26 to 28 uses WindowStyleApi26, and older devices use
    // WindowStyleLegacy; the default colors of 0 are fully transparent.
    val styler = when{
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> WindowStyleApi29()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowStyleApi26()
        else -> WindowStyleLegacy()
    }
    window.apply {
        styler.apply(this,decorView.resources,lightIcons,statusBarColor,navigationBarColor)
    }
}

/**
 * 设置状态栏图标的颜色
 */
fun ComponentActivity.setLightStatusBars(lightIcons: Boolean){
    InsetsControllerHelper(window,window.decorView).setLightStatusBarIcons(lightIcons)
}
