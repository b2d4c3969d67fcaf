package relation

import android.os.Looper
import app.account.AccountManager
import app.di5.ImSdkHolder
import app.memberrelation.MemberRelationRepo
import appbackend.StubBackend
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
import state.FollowListState

/** E1/E2: following a member shows them in my following list, me in their fans list, and both counts move. */
@RunWith(RobolectricTestRunner::class)
class FollowJobsTest {

    companion object {
        private lateinit var backend: StubBackend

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

    private fun signIn(id: String) = AccountManager.login(Credential(id, backend.store().issueToken(id)), false)

    private fun listOf(type: RelationFollowType): List<String> {
        val viewModel = GlobalContext.get().get<FollowViewModel> { parametersOf(type) }
        viewModel.refresh()
        idleUntil { viewModel.getFollowStateFlow().value is FollowListState.Success }
        return (viewModel.getFollowStateFlow().value as FollowListState.Success).list.map { it.data.nickname }
    }

    @Test
    fun followingAMemberShowsInBothListsAndCounts() {
        val me = member("me")
        val star = member("star")
        signIn(me)

        var followed: FollowBean? = null
        ImSdkHolder.getFriendRelationService()!!.follow(star, "profile") { followed = it }
        idleUntil { followed != null }
        assertEquals(RelationType.FOLLOW, followed!!.relationType)
        assertEquals(listOf("star"), listOf(RelationFollowType.FOLLOW))
        val repo = GlobalContext.get().get<MemberRelationRepo>()
        assertEquals("1", runBlocking { repo.fetchRelation() }!!.follow)

        signIn(star)
        assertEquals(listOf("me"), listOf(RelationFollowType.FANS))
        assertEquals("1", runBlocking { repo.fetchRelation() }!!.followed)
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
