package relation

import appbackend.SignedInAppTestBase
import com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCpOpenGuardDialog
import com.cynovo.jalralio.feature.member.relation.ui.follow.FollowChatListFragment
import app.router.Router
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The relation route table's fragments open by their routes: the chat's friends tab, the open-guard dialog. */
@RunWith(RobolectricTestRunner::class)
class MemberCpJobTest : SignedInAppTestBase() {

    @Test
    fun theRelationRoutesOpenTheirScreens() {
        signIn("me")
        assertTrue(Router.navigate("/chat/follow") is FollowChatListFragment)
        assertTrue(Router.navigate("/cp/open_guard_dialog", "target_id" to member("Star")) is MemberCpOpenGuardDialog)
    }
}
