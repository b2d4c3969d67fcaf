/*
 * UI state for a screen: Loading, or Loaded carrying the recommendation items to display.
 */
package app.ui.state

import ui.recom.UiKitRecomBean

sealed class ScreenState {
    class Loaded(val items: List<UiKitRecomBean<*>>) : ScreenState()

    data object Loading : ScreenState() {
        override fun toString(): String {
            return "Loading"
        }
    }
}
