package app.core2

import android.graphics.Color
import app.log4.LogFacade
import text.isNullOrEmpty

object ColorUtils {
    private const val TAG = "ColorUtils"

    /**
     * 安全地解析颜色字符串，如果解析失败则返回透明色
     * @param colorStr 颜色字符串
     * @return 解析后的颜色值，解析失败时返回透明色
     */
    fun parseColorSafe(colorStr: String?): Int {
        return try {
            // Null or unrecognised strings make parseColor throw; both are logged and become
            // transparent (0).
            Color.parseColor(colorStr)
        } catch (e: Exception) {
            LogFacade.error(TAG, "parseColor :: colorStr: $colorStr")
            Color.TRANSPARENT
        }
    }

    /**
     * 验证字符串是否为合法的颜色值
     * 支持以下格式：
     * - 6位16进制颜色值 (#RRGGBB)
     * - 8位16进制颜色值 (#AARRGGBB)
     *
     * @param color 要验证的颜色字符串
     * @return 如果是合法的颜色值返回true，否则返回false
     */
    fun isColorString(color: String?): Boolean {
        if (color.isNullOrEmpty()) return false

        // 验证颜色格式：
        // 6位: #RRGGBB 或 8位: #AARRGGBB
        return color?.matches("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$".toRegex()) == true
    }
}
