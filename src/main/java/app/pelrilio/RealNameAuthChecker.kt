/*
 * Decides whether the current user must be stopped by a real-name verification prompt, and returns
 * the decision wrapped in a RealNameAuthState.
 */
package app.pelrilio

import app.liveconfig.LiveConfigUtil
import app.state2.RealNameAuthState
import app.live.model2.LiveMember
import app.liveroom.repo2.UserRepo
import live.base.LiveBaseFeature

object RealNameAuthChecker {
    private val TAG = RealNameAuthChecker::class.java.simpleName

    /**
     * 当前用户在视频麦位上且未实名认证时，需要实名弹窗阻断
     */
    fun needsRealNameAuth(userRepo: UserRepo, members: List<LiveMember>): RealNameAuthState {
        val currentUser = userRepo.currentUser()
        val onStage = members.firstOrNull { it.member.memberId == currentUser.member.memberId }
        val requireAuth = LiveConfigUtil.getLiveConfig()?.requireRealNameAuthForVideoMic() ?: false
        LiveBaseFeature.feature.v(TAG, "showRealNameAuthS·tate :: requireAuth = $requireAuth, onStage = ${onStage != null}/${onStage?.mic?.micType}, authed = ${currentUser.member.authed}")
        // All conditions must hold. The live config flag must be on, and a missing config counts
        // as off. The user must hold a seat in members whose mic type is "video", where a null mic
        // fails. The user must be unverified and not the presenter.
        if (requireAuth && onStage != null && onStage.mic?.micType == "video" && !currentUser.member.authed && onStage.mic?.isPresenter != true) {
            return RealNameAuthState(true)
        }

        return RealNameAuthState(false)
    }

}
