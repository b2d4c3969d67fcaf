package live.repo

import com.obrovan.data.live.datasource.server.response.OpenLiveResponse

internal suspend fun enterOptimizedPreEnter(response: OpenLiveResponse, repo: LiveRoomRepoImpl) {
    // isThreePrivateRoom rooms skip this step; isEnter false marks it as the pre-enter call.
    if (!response.isThreePrivateRoom()) {
        // channel id and old room id keep their defaults
        repo.handleRtcOrCdn(
            response,
            source = "pre_enter_live_room",
            isEnter = false,
            micState = repo.isSelfMicActive()
        )
    }
}
