/*
 * A field-less BaseEvent subclass, posted as an event that carries no data.
 */
package app.base

class EmptyPushInfo: BaseEvent()
