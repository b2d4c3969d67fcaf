/*
 * Describes the running device through a model name that subclasses may override and a lazily
 * created flag holder. The companion factory lowercases and trims the brand, logs it and returns a
 * brand-specific profile. Unknown brands fall back to a plain DeviceProfile.
 */
package device.profile

import android.os.Build
import app.common.CommonBundle
import app.util2.LazyValue
import com.obrovan.base.util.utils.DeviceUtil
import java.util.Locale

open class DeviceProfile {

    open val model: String get() = Build.MODEL

    val deviceFlag: Lazy<LazyValue<Boolean>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyValue(false) }

    companion object Factory {
        fun create(): DeviceProfile {
            val brand = DeviceUtil.getBrand().lowercase(Locale.CHINA).trim()
            CommonBundle.commonBundle.i(DeviceUtil.TAG, "AndroidDevice create $brand")
            // Matching is exact on the normalized brand, so " Redmi " becomes "redmi" and gets
            // XiaomiDeviceProfile.
            return when (brand) {
                "xiaomi", "redmi" -> XiaomiDeviceProfile()
                "huawei" -> HuaweiDeviceProfile()
                "honor" -> HonorDeviceProfile()
                "oppo" -> DefaultDeviceProfile()
                "realme" -> DefaultDeviceProfile()
                "vivo" -> VivoDeviceProfile()
                "oneplus" -> DefaultDeviceProfile()
               else -> DeviceProfile()
            }
        }
    }

}
