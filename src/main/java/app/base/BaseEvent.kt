package app.base

/**
 * The common supertype of the app's EventBus events (see [EventBusUtil]); a subscriber taking a BaseEvent
 * receives every one of them.
 */
open class BaseEvent
