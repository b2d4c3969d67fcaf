package app.friend

import android.os.Looper
import api.ApiService2
import app.account.AccountManager
import app.friend.viewmodel.FriendFootViewModel
import appbackend.StubBackend
import com.google.gson.JsonObject
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.account.bean.Credential
import com.pelvinix.jalralio.feature.home.recommend.bean.FriendFootWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** D20: a member who opens my profile shows in my footprints, and I show in their recently viewed. */
@RunWith(RobolectricTestRunner::class)
class FootprintJobTest {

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

    private fun member(nickname: String) =
        backend.store().createMember(JsonObject().apply { addProperty("nickname", nickname) })

    private fun signIn(id: String) = AccountManager.login(Credential(id, backend.store().issueToken(id)), false)

    /** What FriendFootViewModel emits for page 1 of the footprints (or of the recently viewed). */
    private fun load(justViewed: Boolean): FriendFootWrapper {
        val viewModel = GlobalContext.get().get<FriendFootViewModel>()
        var result: FriendFootWrapper? = null
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { result = viewModel.friendFoots.first() }
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.loadFriendFoots(1, justViewed = justViewed)
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        scope.cancel()
        return result!!
    }

    @Test
    fun aProfileViewShowsInBothFootprintLists() {
        val me = member("me")
        val visitor = member("visitor")
        signIn(visitor)
        val info = ApiService.createService(ApiService2::class.java).getMemberInfo(me, "profile").execute()
        assertEquals(200, info.code())

        assertEquals(listOf("me"), load(justViewed = true).list!!.map { it.member?.nickname })

        signIn(me)
        val footprints = load(justViewed = false)
        assertEquals(1, footprints.page)
        assertEquals(listOf("visitor"), footprints.list!!.map { it.member?.nickname })
    }

    @Test
    fun withNoVisitsTheFootprintListIsEmpty() {
        signIn(member("lonely"))
        assertEquals(emptyList<String>(), load(justViewed = false).list!!.map { it.member?.nickname })
    }
}
