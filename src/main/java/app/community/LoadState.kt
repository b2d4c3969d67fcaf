/*
 * Represents a load that is either still running or finished with subscription entries.
 */
package app.community

sealed class LoadState {
    data object Loading : LoadState()
    data class Success(val data: List<SubscribeInfoBean>) : LoadState()
}
