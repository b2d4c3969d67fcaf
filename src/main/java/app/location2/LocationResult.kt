/*
 * A sealed outcome: either a SuccessResult holding a LocationModel or an ErrorResult holding a
 * message.
 */
package app.location2

import com.obrovan.base.location.model.LocationModel

sealed class LocationResult {

    class SuccessResult(val location: LocationModel) : LocationResult() {
        override fun toString(): String = "Success(location = $location)"
    }

    class ErrorResult(val message: String) : LocationResult() {
        override fun toString(): String = "Error(message = $message)"
    }
}
