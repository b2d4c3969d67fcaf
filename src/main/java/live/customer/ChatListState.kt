/*
 * Sealed state for the chat list: a single loading object, or success carrying the CustomerInfo
 * items, with short toString labels for logs.
 */
package live.customer

sealed class ChatListState {
    data object ChatListLoadingState : ChatListState() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data class ChatListSuccessState(
        val items: List<CustomerInfo>,
    ) : ChatListState() {
        override fun toString(): String {
            return "Success(items=$items)"
        }
    }
}
