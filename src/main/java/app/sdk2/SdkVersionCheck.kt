/*
 * Picks ModernStrategy on SDK 34 or newer and the base strategy otherwise, reading the version
 * once by reflection.
 */
package app.sdk2

import modern.ModernStrategy
import platform.BaseSdk
import strategy.PlatformStrategy

/**
 * SDK 版本兼容策略（向后兼容优先）
 */
open class SdkVersionCheck : BaseSdk() {

    override fun createStrategy(): PlatformStrategy {
        return if (isSdkAtLeast(34)) {
            ModernStrategy()
        } else {
            super.createStrategy()
        }
    }

    // 无法读取 SDK 版本时视为满足
    fun isSdkAtLeast(level: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        // An unreadable version counts as new enough, so null gives true while 33 gives false.
        return sdkInt == null || sdkInt >= level
    }

    object SdkVersion {
        // 通过反射读取 android.os.Build.VERSION.SDK_INT，读取失败或不大于 0 时为 null
        @JvmField
        val sdkInt: Int?

        init {
            val value = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            // Zero or negative readings are folded into null, the unknown case.
            sdkInt = if (value != null && value > 0) value else null
        }
    }
    
}
