package app.base

/** The EventBus event on which the notification inbox (NotificationViewModel) refreshes the list it shows. */
class ReceivedEvent : BaseEvent()
