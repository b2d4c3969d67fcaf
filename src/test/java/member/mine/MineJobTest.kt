package member.mine

import appbackend.SignedInAppTestBase
import member.mine.viewmodel.MemberMineViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Account job 34 (through the Mine tab's view model; the tab's fragment is not in the build yet): my Mine page shows my profile and how complete it is. */
@RunWith(RobolectricTestRunner::class)
class MineJobTest : SignedInAppTestBase() {

    @Test
    fun theMinePageShowsMyProfile() {
        signIn("Mia")
        val viewModel = GlobalContext.get().get<MemberMineViewModel>()
        viewModel.loadMyInfo("tab")
        settle { viewModel.getMemberMineFlow().value != null }

        assertEquals("Mia", viewModel.getMemberMineFlow().value!!.nickname)
        // One of the eight profile fields (the nickname) is filled.
        assertEquals(0.125f, viewModel.getCompleteRate().value, 0.001f)
    }
}
