package app.member.svip

import appbackend.SignedInAppTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import state.SvipInfoState

/** Account job 40 (through the SVIP centre's view model; its screen is not in the build yet): the centre shows me and my level. */
@RunWith(RobolectricTestRunner::class)
class SvipCenterJobTest : SignedInAppTestBase() {

    @Test
    fun theCentreShowsMyLevel() {
        signIn("Vera")
        val viewModel = GlobalContext.get().get<SvipViewModel>()
        settle { viewModel.pintsMallState.value !is SvipInfoState.Loading }

        val page = (viewModel.pintsMallState.value as SvipInfoState.Success).data
        assertEquals("Vera", page.member?.nickname)
        assertEquals(0, page.level?.status)
    }
}
