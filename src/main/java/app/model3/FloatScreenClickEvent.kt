package app.model3

import app.base.BaseEvent

/**
 * Posted when a float-screen banner's button of click type 3 is tapped; it carries no fields.
 */
class FloatScreenClickEvent : BaseEvent()
