/*
 * Carries one Boolean, fixed at construction and exposed through isFlag.
 */
package moment.item

import app.base.BaseEvent

class FlagItem(private val flag: Boolean) : BaseEvent() {
    val isFlag: Boolean
        get() = flag
}
