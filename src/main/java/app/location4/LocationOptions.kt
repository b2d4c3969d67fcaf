/*
 * Bundles per-request location settings; every field except interval can be changed after
 * construction.
 */
package app.location4

import com.obrovan.base.location.constant.LocationAccuracy

data class LocationOptions(
    var accuracy: LocationAccuracy = LocationAccuracy.GPS,
    var requireAddress: Boolean = true,
    var requirePoi: Boolean = false,
    val interval: Int = 1000,
    var scenario: String = "",
    var provider: String = "") {

  companion object {
    /**
     * Shared default instance; JvmField exposes it to Java as a static field.
     */
    @JvmField
    val DEFAULT = LocationOptions()
  }
}
