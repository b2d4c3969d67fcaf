package group.state

/** The group chat's title as its page shows it; null until the conversation or group info is read. */
data class GroupNameState(val name: String? = null)
