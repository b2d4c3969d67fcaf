package events

/**
 * Posted on the EventBus by RecommendState.postTabEvent: 0 when notifications can show, 1 when they can't.
 */
class TabEvent(val index: Int)
