package leavestate

/** A leave-mic confirmation the room screen shows, with its [message] as the title. */
data class LeaveMicState(val message: String)
