/*
 * Screen states for loading activity notices: loading, a list result marked stale by default, or
 * an error message.
 */
package app.state4

import activitynotice.ActivityNoticeBean

sealed class ViewState {
    data object Loading : ViewState()
    class Success(val data: List<ActivityNoticeBean>, val stale: Boolean = true) : ViewState()
    class Error(val message: String) : ViewState()
}
