package app.di5

import app.relation2.FriendRelationService
import app.relation2.RelationServiceImp
import com.obrovan.base.network.legacy.ApiService
import remote.RelationApi

/**
 * Hands out the app's relation service (follow, block, friend requests), made once on first use.
 */
object ImSdkHolder {

    private val relationService: FriendRelationService by lazy {
        RelationServiceImp(ApiService.createService(RelationApi::class.java))
    }

    @JvmStatic
    fun getFriendRelationService(): FriendRelationService? = relationService

    /** Whether the IM runs in mixed mode; this build runs one IM service, so never. */
    @JvmStatic
    fun isMix(): Boolean = false
}
