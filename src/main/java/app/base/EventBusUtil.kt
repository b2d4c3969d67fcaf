/*
 * Routes posts, sticky posts and subscriber registration to the default EventBus and logs each
 * call. Register and unregister first check the subscriber's current registration, so calling
 * either twice does nothing.
 */
package app.base

import app.log4.LogFacade
import org.greenrobot.eventbus.EventBus

object EventBusUtil {
    val TAG = EventBusUtil::class.java.simpleName
    /**
     * Read on every access, but it always returns the one default bus, so all methods here share
     * the same subscribers.
     */
    val eventBus: EventBus
        get() = EventBus.getDefault()

    @JvmStatic
    fun post(event: Any) {
        eventBus.post(event)
        LogFacade.info(TAG, "post :: event = $event")
    }

    @JvmStatic
    fun postSticky(event: Any){
        // The bus keeps this event as the latest of its type and hands it to subscribers that
        // register later.
        eventBus.postSticky(event)
        LogFacade.info(TAG, "post sticky:: event = $event")
    }

    @JvmStatic
    fun register(subscriber: Any?) {
        LogFacade.info(TAG, "register :: subscriber = $subscriber")
        // Null and already-registered subscribers are skipped, because registering the same
        // subscriber twice makes EventBus throw.
        if (subscriber != null && !eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any?) {
        LogFacade.info(TAG, "unregister :: subscriber = $subscriber")
        // Unregistering is skipped for null or unregistered subscribers.
        if (subscriber != null && eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber)
        }
    }
}
