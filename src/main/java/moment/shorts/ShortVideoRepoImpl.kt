/*
 * Awaits the playground request from MomentApi and turns its response into a PostState, attaching
 * playback details to every returned post.
 */
package moment.shorts

import com.jalralio.feature.moment.common.bean.VideoInfo
import moment.state.PostState

class ShortVideoRepoImpl(
    private val api: MomentApi
)  :  ShortVideoRepo {

    override suspend fun getPostShortVideos(page: Int, type: String): PostState {
        val response = api.getPlaygroundRecommend(page, type).await()
        // A null response counts as failure, the same as an unsuccessful one.
        if(response?.isSuccess() == true) {
            val data = response.data
            // Each Post is changed in place and reused; null data gives Success with an empty
            // list.
            val posts = data?.map { post ->
                val videoInfo = VideoInfo()
                videoInfo.videoProgress = 0
                videoInfo.videoUrl = post.moment_video?.url
                videoInfo.videoThumb = post.moment_video?.image_url
                videoInfo.width = post.moment_video?.width ?: 0
                videoInfo.height = post.moment_video?.height ?: 0
                videoInfo.isPlaying = true
                post.videoInfo = videoInfo
                post
            } ?: emptyList()
            return PostState.Success(posts)
        } else {
            return PostState.Failure(response?.error ?: "")
        }
    }
}
