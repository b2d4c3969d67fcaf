/*
 * UI states for a rank list: loaded items, empty, or a failure message.
 */
package app.list.state

import ui.rank.ConsumeRankBean

sealed class ListState {
    class Loaded(val items: List<ConsumeRankBean>) : ListState()

    object Empty : ListState()

    class Failure(val message: String) : ListState()
}
