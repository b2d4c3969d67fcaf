/*
 * Defines a named location source that reports fixes through a callback or returns its last known
 * location.
 */
package app.location4

import android.content.Context
import com.obrovan.base.location.model.LocationModel

interface LocationProvider {

    val name: String

    fun requestLocation(context: Context, options: LocationOptions, callback: LocationCallback): LocationCancellable?

    fun getLastLocation(context: Context): LocationModel?

}
