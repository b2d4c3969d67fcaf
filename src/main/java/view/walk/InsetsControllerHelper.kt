package view.walk

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Sets whether the system bars draw dark icons (for light backgrounds) on [window].
 */
class InsetsControllerHelper(window: Window, view: View) {
    private val controller = WindowInsetsControllerCompat(window, view)

    fun setLightStatusBarIcons(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }

    fun setLightNavigationBarIcons(light: Boolean) {
        controller.isAppearanceLightNavigationBars = light
    }
}

/**
 * Whether the window's content is laid out inside the system bars (true) or behind them (false).
 */
object WindowHelper {
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
    }
}
