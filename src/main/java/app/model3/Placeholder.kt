/*
 * Open BaseEvent subclass with no state of its own, open for subclassing.
 */
package app.model3

import app.base.BaseEvent

open class Placeholder: BaseEvent()
