/*
 * Event that carries one Boolean flag to its receivers.
 */
package msg.reference

import app.base.BaseEvent

class ReferenceFlagEvent(val flag: Boolean) : BaseEvent()
