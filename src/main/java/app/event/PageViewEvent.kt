package app.event

/**
 * A page or popup view. A recordable one becomes the refer event of later events; a title-trackable
 * one moves the current page title.
 */
open class PageViewEvent(
    eventName: String?,
    val isRecordable: Boolean = true,
    val isTitleTrackable: Boolean = true
) : Event(eventName)
