package app.location4

import com.obrovan.base.location.model.LocationModel

/** Location result callback. */
fun interface LocationCallback {
  /**
   * Called when a location fix is available.
   *
   * @param location The resolved location result.
   */
  fun onLocation(location: LocationModel?, source: String)
}
