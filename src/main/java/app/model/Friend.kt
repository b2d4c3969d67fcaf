package app.model

/** A friend of a member, shown by its avatar on the member card. */
data class Friend(val avatarUrl: String?)
