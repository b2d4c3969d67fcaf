/*
 * Fetches configuration as a ChatListState, passing through a Boolean clear flag.
 */
package app.remote.source

import live.customer.ChatListState

interface ConfigSource {
    suspend fun fetchConfig(clear: Boolean): ChatListState
}
