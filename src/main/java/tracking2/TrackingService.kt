package tracking2

import android.content.Context

/**
 * Contract AdjustTracker implements: SDK setup, attribute lookup, registration and adid.
 */
interface TrackingService {

    fun init(context: Context)

    fun getAttributeValue(attrName: String): String?

    fun register(uid: String)

    fun getAdid(): String

}
