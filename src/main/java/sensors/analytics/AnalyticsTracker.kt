/*
 * Declares the analytics service: configure it through a DataStore, tie events to a member with
 * login and logout, and read the anonymous id.
 */
package sensors.analytics

import app.component.Initializer
import app.datastore.DataStore
import app.event.Event

/** The analytics service among SdkManager's services. */
interface AnalyticsTracker : Initializer {

    fun configure(notifyCallback: Boolean = true, init: (DataStore) -> Unit)

    fun setListener(event: Event?)

    fun login(memberId: String?)

    fun logout()

    fun getAnonymousId(): String

    fun registerSuperProperties()
}
