/*
 * Base for each push provider; getClientId reads the id PushDispatcher accepted for this
 * provider's type.
 */
package push2

import android.content.Context
import com.obrovan.base.push.constant.PushServiceType

abstract class PushService {

    abstract fun getServiceType(): PushServiceType

    abstract fun isSupported(context: Context): Boolean

    abstract fun initialize(context: Context)

    abstract fun register(context: Context, credential: String)

    abstract fun unregister(context: Context, credential: String)

    /**
     * Returns "" until PushDispatcher has stored a non-null id for this type.
     */
    open fun getClientId(): String {
        return PushDispatcher.getReportedClientId(getServiceType())
    }

    fun getDispatcher(): PushCallback = PushDispatcher
}
