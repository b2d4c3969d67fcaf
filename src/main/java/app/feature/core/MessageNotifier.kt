/*
 * Process-wide observer registry that hands a message ID to each registered MessageObserver and
 * also holds a weakly referenced application context.
 */
package app.feature.core

import android.content.Context
import java.lang.ref.WeakReference
import message.detail.di.messageDetailModule
import observer.MessageObserver

object MessageNotifier {
    private var appContext: WeakReference<Context>? = null
    private val observers = ArrayList<MessageObserver>()
    val startupTasks = arrayOf(messageDetailModule)

    fun addObserver(observer: MessageObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: MessageObserver) {
        observers.remove(observer)
    }

    val context: Context?
        get() = appContext?.get()

    fun setContext(context: Context) {
        // Stores the application context, so the context property yields null until this runs.
        appContext = WeakReference(context.applicationContext)
    }

    fun notifyObservers(msgID: String) {
        // Iterates a snapshot, so an observer may remove itself inside onMessage.
        for (observer in observers.toList()) {
            observer.onMessage(msgID)
        }
    }
}
