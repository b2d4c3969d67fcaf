/*
 * Turns a family share route into either opening that family's group chat or sending a join
 * request, and opens the share screen for a family. Both flows fetch group info first. joinFamily
 * launches in the top activity's lifecycle scope and does its network work on IO. shareFamily
 * suspends in the caller's context and switches to Main only to navigate.
 */
package app.family

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.family.repo.GroupRemoteDataSource
import app.family3.FamilyHomePageRepoImpl
import app.minevex.ActionState
import app.router.Router
import com.obrovan.base.network.legacy.ApiService
import di.modules2.appModule
import family.remote.FamilyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import route.Route2
import vz.KoinModule

object FamilyModule {

    val familyModules: List<KoinModule>
        get() = listOf(appModule)

    private fun openGroupChat(conversationId: String?) {
        // Null or empty ids return without navigating, so callers can pass an absent conversation
        // id straight through.
        if (conversationId.isNullOrEmpty()) return
        Router.navigateWithParams(
            "/feature/message/group",
            "key_conversation_id" to conversationId,
            "key_sync" to true,
        )
    }

    @JvmStatic
    fun joinFamily(route: Route2) {
        // Missing route values become empty strings, so the flow goes on instead of stopping here.
        val family_id = route.getString("family_id") ?: ""
        val family_invite_id = route.getString("invite_id") ?: ""

        // If the top activity is not an AppCompatActivity there is no lifecycle scope to launch
        // in, so nothing happens.
        val activity = ActivityUtils.getTopActivity() as? AppCompatActivity ?: return

        activity.lifecycleScope?.launch {
            // 解析分享信息中的家族信息
            val familyInfo = withContext(Dispatchers.IO) {
                GroupRemoteDataSource().getGroupInfo(family_id, false)
            }

            // 用户已经在家族中
            if (familyInfo != null) {
                // A null conversation id stays null and is stopped by the empty check.
                openGroupChat(familyInfo.familyInfo?.conversation_id?.toString())
            } else {
                // 申请加入家族
                val isApplySuccess = withContext(Dispatchers.IO) {
                    val homeRepo = FamilyHomePageRepoImpl(ApiService.createService(FamilyApi::class.java))
                    // A non-numeric id such as "abc" is sent as 0.
                    val result = homeRepo.updateName(family_id.toIntOrNull() ?: 0, family_invite_id)
                    result is ActionState.ActionSuccess
                }
                if (isApplySuccess) {
                    // The toast appears only when the request succeeds; a failed request shows
                    // nothing.
                    ToastUtils.show(GState.joinApplyTip)
                }
            }
        }
    }

    suspend fun shareFamily(familyId: String?) {
        if (familyId == null || familyId.isBlank()) return

        // A null result or a missing familyInfo ends the call without navigating.
        val familyInfo = GroupRemoteDataSource().getGroupInfo(familyId, false)?.familyInfo ?: return

        // Only the navigation moves to Main; the fetch above runs in whatever context the caller
        // uses.
        withContext(Dispatchers.Main) {
            Router.navigateWithParams(
                "/live/live_room_share",
                "host_avatar" to familyInfo.avatar_url,
                "host_nickname" to familyInfo.name,
                "family_id" to familyId.toIntOrNull(),
            )
        }
    }
}
