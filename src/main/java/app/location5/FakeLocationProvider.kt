/*
 * Location provider that answers from an optional injected function instead of the device, so
 * results are whatever that function returns. Requests run synchronously on the caller's thread,
 * and non-null results are also posted to an internal LiveData.
 */
package app.location5

import android.content.Context
import androidx.lifecycle.MutableLiveData as y_2
import app.location3.LocationLogAccess
import app.location4.LocationCallback
import app.location4.LocationCancellable
import app.location4.LocationOptions
import app.location4.LocationProvider
import com.obrovan.base.location.constant.LocationAccuracy
import com.obrovan.base.location.model.LocationModel
import java.util.concurrent.Executors

class FakeLocationProvider(
    private val locator: ((LocationOptions?) -> LocationModel?)? = null
) : LocationProvider {

    private val tag = javaClass.simpleName

    private val executor = Executors.newSingleThreadExecutor()

    private val lastLocation = y_2<LocationModel>()

    override val name: String
        get() = "Fake"

    override fun getLastLocation(context: Context): LocationModel? {
        // Null when no locator was given; otherwise the locator receives options asking for
        // last-known accuracy.
        return locator?.invoke(LocationOptions(LocationAccuracy.LAST_KNOWN))
    }

    override fun requestLocation(
        context: Context,
        options: LocationOptions,
        callback: LocationCallback
    ): LocationCancellable? {
        val location = locator?.invoke(options)
        LocationLogAccess.logger.i(tag, "getSingleTimeLocation :: options = $options, location = $location")
        if (location != null) {
            lastLocation.postValue(location)
        }
        // The callback always runs, with an empty message, and with a null location when the
        // locator is absent or returns null.
        callback.onLocation(location, "")
        // Nothing asynchronous is started, so there is no handle to cancel.
        return null
    }
}
