package relation

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.ui.state2.ViewState
import com.cynovo.jalralio.data.relation.constant.AddFriendAction
import kotlinx.coroutines.launch
import unfriend.UnfriendedViewModel
import app.member.message.FollowUiState
import com.google.gson.JsonParser
import message.follow.viewmodel.MessageFollowViewModel
import postlike.PostLikeListViewModel
import postlike.ui.PostLikeListState
import app.account.AccountManager
import app.member.info.MemberInfoManager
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
import cpstate.CpState
import relationdetail.RelationDetailViewModel
import moment.api.MomentApi
import moment.publish.viewmodel.PostPublishViewModel
import post.state.PostState

/**
 * E1/E2: following a member shows them in my following list, a fan in my fans list, and both counts move; the chat
 * "follows" entry lists whom I follow. G4: a moment's like list shows who liked it, and following one from it marks them.
 * G6/G2: a moment published through the publish view model shows in my moments list. E4: the CP panel of a member
 * loads, and a guard invite card lets its receiver open the guard, no one else.
 */
@RunWith(RobolectricTestRunner::class)
class SocialJobsTest {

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
        // The main HTTP stack afresh for this test: its services and settings stay cached from the test before.
        NetworkManager.config.apiConfig.serverUrl = backend.baseUrl()
        NetworkManager.config.defaultClientType = ApiService.ClientType.FULL
        NetworkManager.config.apiConfig.authorizationApi = "/auth/v1/exchange_token"
        ApiService.resetData()
        // The API token is exchanged on the first 401; the exchange is rate-limited on the uptime clock.
        hours += 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours))
        AccountManager.login(Credential(id, backend.store().issueToken(id)), false)
        // The session's own profile loads once the sign-in's token exchange is done: waiting for it keeps the exchange
        // inside this test (one still running at sign-out would store its token for the next test's member).
        idleUntil { MemberInfoManager.getCurrentMember()?.id == id }
    }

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
        val fan = member("fan")
        signIn(me)

        var followed: FollowBean? = null
        ImSdkHolder.getFriendRelationService()!!.follow(star, "profile") { followed = it }
        idleUntil { followed != null }
        assertEquals(RelationType.FOLLOW, followed!!.relationType)
        assertEquals(listOf("star"), listOf(RelationFollowType.FOLLOW))

        call(fan, "relation/v1/follow", "target_id" to me, "source" to "profile")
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

    /** [member] calls the backend as their own app would; the answer's data. */
    private fun call(member: String, path: String, vararg fields: Pair<String, String>): JsonObject? {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.baseUrl() + path)
            .header("Authorization", backend.store().issueToken(member)).post(form).build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
        }
    }

    @Test
    fun likeListShowsLikersAndFollowingOneMarksIt() {
        val me = member("me")
        val author = member("author")
        val fan = member("fan")
        val momentId = call(author, "moment/v1/publish", "content" to "sunset")!!.get("moment_id").asString
        call(fan, "moment/v1/like?moment_id=$momentId")
        signIn(me)

        val viewModel = GlobalContext.get().get<PostLikeListViewModel>()
        viewModel.getPostLikeList(momentId)
        idleUntil { (viewModel.state.value as? PostLikeListState.Success)?.data?.isNotEmpty() == true }
        val row = (viewModel.state.value as PostLikeListState.Success).data.single()
        assertEquals(listOf(fan, "fan", "false"), listOf(row.memberId, row.nickname, row.hasFollow.toString()))

        viewModel.markFollowed(fan)
        idleUntil { (viewModel.state.value as PostLikeListState.Success).data.single().hasFollow }
        val reopened = GlobalContext.get().get<PostLikeListViewModel>()
        reopened.getPostLikeList(momentId)
        idleUntil { (reopened.state.value as? PostLikeListState.Success)?.data?.isNotEmpty() == true }
        assertEquals(true, (reopened.state.value as PostLikeListState.Success).data.single().hasFollow)
    }

    @Test
    fun chatFollowEntryListsWhomIFollow() {
        val me = member("me3")
        val star = member("star3")
        signIn(me)
        call(me, "relation/v1/follow", "target_id" to star, "source" to "profile")

        val viewModel = GlobalContext.get().get<MessageFollowViewModel>()
        viewModel.getFollowList()
        idleUntil { (viewModel.uiState.value as? FollowUiState.Success)?.data?.isNotEmpty() == true }
        assertEquals(listOf("star3"), (viewModel.uiState.value as FollowUiState.Success).data.map { it.nickname })
    }

    /** E3: a friend request sent to me is agreed, then the unfriend dialog's view model lists what ends and unfriends. */
    @Test
    fun agreedFriendCanBeUnfriended() {
        val me = member("me4")
        val friend = member("friend4")
        call(friend, "relation/v1/friend_action", "target_id" to me, "action" to "1")
        signIn(me)
        val service = ImSdkHolder.getFriendRelationService()!!
        var agreed: Boolean? = null
        service.doFriend(friend, AddFriendAction.AGREE.value, source = "chat") { _, ok -> agreed = ok }
        idleUntil { agreed != null }
        assertEquals(true, agreed)

        val viewModel = GlobalContext.get().get<UnfriendedViewModel> { parametersOf(friend) }
        idleUntil { viewModel.uiState.value is ViewState.Loaded }
        assertEquals(1, (viewModel.uiState.value as ViewState.Loaded).data.items.size)
        var unfriended = false
        val collecting = viewModel.viewModelScope.launch { viewModel.resultEvents.collect { unfriended = it } }
        viewModel.unfriend("profile")
        idleUntil { unfriended }
        collecting.cancel()
        assertEquals("no", call(me, "relation/v1/relation?target_id=$friend")!!.get("friend_type").asString)
    }

    /** G6/G2: a text moment published through the publish view model shows in my moments list. */
    @Test
    fun publishedMomentShowsInMyMoments() {
        val me = member("me5")
        signIn(me)
        val viewModel = GlobalContext.get().get<PostPublishViewModel>()
        viewModel.onContentChanged("first light")
        idleUntil { viewModel.publishEnable.value }
        viewModel.publishMoment()
        idleUntil { viewModel.publishState.value.let { it is PostState.Success || it is PostState.Error } }
        val post = (viewModel.publishState.value as PostState.Success).data!!
        assertEquals("first light", post.content)

        val mine = ApiService.createService(MomentApi::class.java).getMemberPostList(me, null, "1").blockingFirst()
        assertEquals(listOf(post.moment_id), mine.body()!!.data!!.map { it.moment_id })
    }

    /** E4: the CP panel loads; a heart-guard invite card opens the guard for the member it was sent to only. */
    @Test
    fun guardInviteOpensTheGuardForItsReceiver() {
        val inviter = member("inviter6")
        val me = member("me6")
        val other = member("other6")
        call(inviter, "relation/v1/guard/send_card?target_id=$me&type=chat")
        signIn(me)
        val viewModel = GlobalContext.get().get<RelationDetailViewModel>()
        viewModel.loadCpInfo(inviter)
        idleUntil { viewModel.cpState.value !is CpState.Loading }
        assertEquals(false, (viewModel.cpState.value as CpState.Success).data.isHasGuard())

        val opened = mutableListOf<Boolean>()
        val collecting = viewModel.viewModelScope.launch { viewModel.openGuardEvent.collect { opened.add(it) } }
        viewModel.toGuard(inviter, "chat")
        idleUntil { opened.size == 1 }
        viewModel.toGuard(other, "chat")
        idleUntil { opened.size == 2 }
        collecting.cancel()
        assertEquals(listOf(true, false), opened)

        viewModel.inviteGuard(other, "chat")
        idleUntil { call(other, "relation/v1/guard/click_check?target_id=$me") != null }
        assertEquals(true, call(other, "relation/v1/guard/click_check?target_id=$me") != null)
    }
}
