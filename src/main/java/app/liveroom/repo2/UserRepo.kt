package app.liveroom.repo2

import app.live.model2.LiveMember

/**
 * 当前用户仓库
 */
interface UserRepo {
    /**
     * 获取当前用户
     */
    fun getCurrentUser(): LiveMember

    /**
     * Suspending fetch, unlike getCurrentUser, which returns at once.
     */
    suspend fun fetchSelfUser(): LiveMember
}
