/*
 * Reports the model from the ro.product.marketname system property and falls back to the base
 * Build.MODEL when that is empty. The value is produced through LazyValue.getOrCreate on a holder
 * that is created lazily and synchronized.
 */
package device.profile

import android.text.TextUtils
import app.util2.LazyValue
import sysprop.SystemPropReader

class XiaomiDeviceProfile : DeviceProfile() {

    private val marketNameState: Lazy<LazyValue<String>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyValue("") }

    private val versionState: Lazy<LazyValue<Int>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyValue(-1) }

    val brandState: Lazy<LazyValue<String>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyValue("") }

    override val model: String
        get() {
            return marketNameState.value.getOrCreate {
                val reader = SystemPropReader()
                // The empty default sends an absent property through the same fallback as an empty
                // one.
                val marketName = reader.get("ro.product.marketname", "")
                if (TextUtils.isEmpty(marketName)) {
                    super.model
                } else {
                    marketName
                }
            }
        }
}
