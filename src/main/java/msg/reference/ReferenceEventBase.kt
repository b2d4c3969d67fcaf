/*
 * Event type with no fields, recognized only by its class.
 */
package msg.reference

import app.base.BaseEvent

class ReferenceEventBase : BaseEvent()
