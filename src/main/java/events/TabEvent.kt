package events

/**
 * Posted on the EventBus by RecommendState.postTabEvent: 0 when notifications can show, 1 when they can't. The home
 * tabs hear it under the name HomeNotificationAskEvent (type 0 never shows the notification tip).
 */
typealias TabEvent = homeevent.HomeNotificationAskEvent
