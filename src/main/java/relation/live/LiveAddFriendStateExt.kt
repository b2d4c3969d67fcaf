package relation.live

fun LiveAddFriendState.summary(): String {
    return ""
}
