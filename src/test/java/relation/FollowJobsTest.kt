package relation

import android.os.Looper
import app.account.AccountManager
import app.di5.ImSdkHolder
import app.memberrelation.MemberRelationRepo
import app.network.NetworkManager
import appbackend.StubBackend
import com.obrovan.base.network.legacy.ApiService
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.cynovo.jalralio.feature.member.relation.constant.RelationFollowType
import com.google.gson.JsonObject
import com.obrovan.core.account.bean.Credential
import kotlinx.coroutines.runBlocking
import member.relation.follow.FollowViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import relation.live.FollowBean
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.time.Duration
import state.FollowListState

/** E1/E2: following a member shows them in my following list, me in their fans list, and both counts move. */
@RunWith(RobolectricTestRunner::class)
class FollowJobsTest {

    companion object {
        private lateinit var backend: StubBackend

        /** Test clock hours so far: the uptime clock restarts per test. */
        private var hours = 0L

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            System.setProperty("app.server.host", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("app.server.host")
            backend.stop()
        }
    }

    @After
    fun tearDown() {
        AccountManager.logout(true)
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun member(nickname: String) =
        backend.store().createMember(JsonObject().apply { addProperty("nickname", nickname) })

    private fun signIn(id: String) {
        // The main HTTP stack's server and signed client, as SessionInitializer sets them once it is in the build.
        NetworkManager.config.apiConfig.serverUrl = backend.baseUrl()
        NetworkManager.config.defaultClientType = ApiService.ClientType.FULL
        NetworkManager.config.apiConfig.authorizationApi = "/auth/v1/exchange_token"
        ApiService.resetData()
        // The API token is exchanged on the first 401; the exchange is rate-limited on the uptime clock.
        hours += 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours))
        AccountManager.login(Credential(id, backend.store().issueToken(id)), false)
    }

    private fun listOf(type: RelationFollowType): List<String> {
        val viewModel = GlobalContext.get().get<FollowViewModel> { parametersOf(type) }
        viewModel.refresh()
        idleUntil { viewModel.getFollowStateFlow().value is FollowListState.Success }
        return (viewModel.getFollowStateFlow().value as FollowListState.Success).list.map { it.data.nickname }
    }

    /** Another member follows [target] through the backend, as their own app would. */
    private fun followAs(member: String, target: String) {
        val request = Request.Builder()
            .url(backend.baseUrl() + "relation/v1/follow")
            .header("Authorization", backend.store().issueToken(member))
            .post(FormBody.Builder().add("target_id", target).add("source", "profile").build())
            .build()
        OkHttpClient().newCall(request).execute().use { assertEquals(200, it.code) }
    }

    @Test
    fun followingAMemberShowsInBothListsAndCounts() {
        val me = member("me")
        val star = member("star")
        val fan = member("fan")
        signIn(me)

        var followed: FollowBean? = null
        ImSdkHolder.getFriendRelationService()!!.follow(star, "profile") { followed = it }
        idleUntil { followed != null }
        assertEquals(RelationType.FOLLOW, followed!!.relationType)
        assertEquals(listOf("star"), listOf(RelationFollowType.FOLLOW))

        followAs(fan, me)
        assertEquals(listOf("fan"), listOf(RelationFollowType.FANS))
        val counts = runBlocking { GlobalContext.get().get<MemberRelationRepo>().fetchRelation() }!!
        assertEquals("1", counts.follow)
        assertEquals("1", counts.followed)
    }

    @Test
    fun unfollowEmptiesTheFollowingList() {
        val me = member("me2")
        val star = member("star2")
        signIn(me)
        val service = ImSdkHolder.getFriendRelationService()!!
        var done: FollowBean? = null
        service.follow(star, "profile") { done = it }
        idleUntil { done != null }
        done = null
        service.unFollow(star, "profile") { done = it }
        idleUntil { done != null }
        assertEquals(RelationType.NONE, done!!.relationType)
        assertEquals(emptyList<String>(), listOf(RelationFollowType.FOLLOW))
    }
}
