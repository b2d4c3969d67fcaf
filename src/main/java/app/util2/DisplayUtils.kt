/*
 * Reads screen size, density and system bar heights from the system Resources, and converts
 * between dp and px using the system density.
 */
package app.util2

import android.content.res.Resources
import android.util.DisplayMetrics

object DisplayUtils {

    /**
     * Read once when the object is first used, so xDpi, yDpi and density keep those values.
     * screenWidth and screenHeight re-read the metrics on each call and so follow rotation.
     */
    private val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

    /**
     * 屏幕宽度（像素）
     */
    val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels

    /**
     * 横向向像素密度
     */
    val xDpi: Float = displayMetrics.xdpi

    /**
     * 屏幕高度
     */
    @JvmStatic
    val screenHeight: Int get() = Resources.getSystem().displayMetrics.heightPixels

    /** [screenHeight] in the call form `DisplayUtils.getScreenHeight()`. */
    @JvmName("screenHeightOf")
    fun getScreenHeight(): Int = screenHeight

    /**
     * 纵向像素密度
     */
    val yDpi: Float = displayMetrics.ydpi

    @JvmStatic
    val density: Float = displayMetrics.density

    /**
     * 导航栏的高度
     */
    @JvmStatic
    fun getNavigationBarHeight(): Int {
        // 获取navigationbar的高度
        val resourceId: Int =
            Resources.getSystem().getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // reported as 0.
        return if (resourceId > 0) Resources.getSystem().getDimensionPixelSize(resourceId) else 0
    }

    /**
     * 状态栏高度
     */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resourceId: Int =
            Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) Resources.getSystem().getDimensionPixelSize(resourceId) else 0
    }

    /**
     * dp转换为px
     */
    @JvmStatic
    fun dpToPx(dpValue: Number): Int {
        // The product is truncated, not rounded: 1.5 dp at density 2.75 gives 4.125, which becomes
        // 4 px.
        return (dpValue.toFloat() * density).toInt()
    }

    /**
     * px转换为dp
     */
    @JvmStatic
    fun pxToDp(pixelValue: Number): Float {
        // No rounding is done here: 10 px at density 3.0 gives about 3.33 dp.
        return (pixelValue.toFloat() / density)
    }
}
