/*
 * Loads the customer chat list from the member API one page at a time, maps each entry into a
 * CustomerInfo, and always returns the list wrapped in a success state.
 */
package app.member.repo

import app.remote.source.ConfigSource
import live.customer.ChatListState
import live.customer.CustomerInfo

class CustomerListRepoImp(private val api: MemberApi) : ConfigSource {

    // Next page to request; reset on refresh, advanced after a non-empty page
    private var page = 1
    override suspend fun fetchConfig(refresh: Boolean): ChatListState {
        if (refresh) {
            page = 1
        }
        // A null result, an unsuccessful response or absent data all yield an empty list, and any
        // missing field becomes an empty string.
        val response = api.getSubscriberList(page).request()?.let {
            if (it.isSuccess()) {
                it.data?.map {
                    CustomerInfo(
                        it.conversation_id ?: "", it.desc ?: "",
                        it.start_desc ?: "",
                        it.member?.id ?: "", it.member?.nickname ?: "",
                        it.member?.avatar ?: ""
                    )
                } ?: emptyList()
            } else {
                emptyList()
            }
        } ?: emptyList()
        // An empty page leaves page unchanged, so the next call asks for the same page again.
        if (response.isNotEmpty()) {
            page++
        }
        return ChatListState.ChatListSuccessState(response)
    }
}
