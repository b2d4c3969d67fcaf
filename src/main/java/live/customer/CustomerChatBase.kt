/*
 * Declares a BaseEvent subclass that adds no fields or behaviour of its own.
 */
package live.customer

import app.base.BaseEvent

class CustomerChatBase : BaseEvent()
