package app.ui.state2

/**
 * What the unfriend dialog lists: the things the member loses by unfriending.
 */
class VjApi(val items: List<UnfriendedItemBean>)
