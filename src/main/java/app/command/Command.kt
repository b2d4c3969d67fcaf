/*
 * Base for commands that carry a priority and a timeout and act on a GState.
 */
package app.command

import state.GState

abstract class Command(
    val priority: Int,
    val timeout: Int
) {
    abstract fun execute(state: GState)
}
