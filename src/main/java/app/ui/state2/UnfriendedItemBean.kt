/*
 * Holds an immutable icon string and content text for one item.
 */
package app.ui.state2

data class UnfriendedItemBean(val icon: String, val content: String)
