package moment.shorts

import com.jalralio.feature.moment.common.bean.VideoInfo
import moment.state.PostState

class ShortVideoRepoImpl(
    private val api: MomentApi
)  :  ShortVideoRepo {

    override suspend fun getPostShortVideos(page: Int, type: String): PostState {
        val response = api.getPlaygroundRecommend(page, type).await()
        // A null response counts as failure, and its message falls back to an empty string.
        if(response?.isSuccess() == true) {
            val data = response.getData()
            // A success with null data gives an empty list, not a failure.
            val posts = data?.map { post ->
                val videoInfo = VideoInfo()
                // Each post gets a fresh VideoInfo with progress 0 that is marked playing; missing
                // dimensions become 0.
                videoInfo.setVideoProgress(0)
                videoInfo.setVideoUrl(post.getMoment_video()?.getUrl())
                videoInfo.setVideoThumb(post.getMoment_video()?.getImage_url())
                videoInfo.setWidth(post.getMoment_video()?.getWidth() ?: 0)
                videoInfo.setHeight(post.getMoment_video()?.getHeight() ?: 0)
                videoInfo.setPlaying(true)
                // The post itself is changed and returned rather than copied.
                post.setVideoInfo(videoInfo)
                post
            } ?: emptyList()
            return PostState.Success(posts)
        } else {
            return PostState.Failure(response?.getErrorMessage() ?: "")
        }
    }
}
