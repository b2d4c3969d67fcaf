/*
 * Contract for a startup component; release does nothing unless overridden.
 */
package app.component

import android.content.Context

interface Initializer {

    fun initialize(application: Context?): Boolean

    fun release() {}

}
