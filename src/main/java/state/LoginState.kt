package state

/**
 * Location status for the home tips: whether the location permission is held ([isLoggedIn]) and whether a
 * location provider is switched on ([isLocationOpen]). LocationHelper.checkLocationStatus builds it.
 */
data class LoginState(
    val isLoggedIn: Boolean,
    val isLocationOpen: Boolean = false
)
