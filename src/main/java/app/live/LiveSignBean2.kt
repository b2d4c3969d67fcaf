/*
 * Declares an event type that adds no data of its own to BaseEvent.
 */
package app.live

import app.base.BaseEvent

class LiveSignBean2 : BaseEvent()
