package app.liveroom.ui

import app.live.model2.LiveMember

/**
 * Filter for selecting only those on-stage without real-name auth.
 */
internal class StageRealNameFilter {

    /**
     * Off-stage members are never selected, whatever their verification.
     */
    suspend fun filterOnStage(isOnStage: Boolean, member: LiveMember): Boolean {
        if (!isOnStage) {
            return false
        }
        return !member.member.authed
    }
}
