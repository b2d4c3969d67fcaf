package event

/** Posted when a following / fans list page has loaded. */
data class FollowListLoadedEvent(val loaded: Boolean)
