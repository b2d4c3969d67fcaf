package app.ui.state2

/**
 * 当前地区，家乡
 */
data class LocationState(
    val location:String?,  //currentLocation
    val homeTown:String?
)
