/*
 * UI states for the contribution list: loading, a loaded list, or nothing to show.
 */
package contribution

/**
 * 定义 UI 状态
 */
sealed class ContributionState {
    data object Loading : ContributionState()
    data class Success(val data: List<ContributionBean>) : ContributionState()
    data object Empty : ContributionState()
}
