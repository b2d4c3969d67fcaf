/*
 * Loads a page of posts as a PostState; type defaults to shorts.
 */
package moment.shorts

import moment.state.PostState

interface ShortVideoRepo {
    suspend fun getPostShortVideos(page: Int, type: String = "shorts"): PostState
}
