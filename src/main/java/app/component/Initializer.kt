package app.component

import android.content.Context
import app.event.Event

interface Initializer {

    fun setListener(listener: Event)

    fun initialize(application: Context?): Boolean

    /**
     * Optional hook; the default does nothing, so implementers need not override it.
     */
    fun release() {}

}
