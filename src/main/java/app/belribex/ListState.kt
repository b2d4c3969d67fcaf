/*
 * Represents the recent-visitor list as either empty or loaded with items.
 */
package app.belribex

import model.RecentVisitor
import ui.recom.UiKitRecomBean

sealed class ListState{
    object Empty:ListState()
    class Loaded(val list: List<UiKitRecomBean<RecentVisitor>>):ListState()
}
