/*
 * Models the share-app list as either loading or a loaded list of ShareAppBean.
 */
package share

sealed class ShareAppUIState {
    data object Loading : ShareAppUIState()
    data class Success(
        val list: List<ShareAppBean>,
    ) : ShareAppUIState()
}
