/*
 * Fetches the user's status as a LoadState, given a clear flag.
 */
package app.remote.source

import app.community.LoadState

interface UserStatusSource {
    suspend fun fetchUserStatus(clear: Boolean): LoadState
}
