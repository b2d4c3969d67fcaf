package app.liveroom.repo2

import app.live.model2.LiveMember

/**
 * 当前用户仓库
 */
interface UserRepo {
    /**
     * 获取当前用户
     */
    fun currentUser(): LiveMember

    /**
     * Suspending fetch, unlike currentUser, which returns at once; null when the fetch gives no
     * member.
     */
    suspend fun fetchSelf(): LiveMember?
}
