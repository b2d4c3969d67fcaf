/*
 * Mutable BaseEvent holding a position and a finished flag, starting at 0 and false.
 */
package app.model3

import app.base.BaseEvent

class ProgressState: BaseEvent() {
    var position: Long = 0
    var finished: Boolean = false
}
