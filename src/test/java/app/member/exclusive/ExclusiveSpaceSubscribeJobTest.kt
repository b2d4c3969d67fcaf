package app.member.exclusive

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.jalralio.feature.member.privileges.ui.dorvelio.dialog.SubscribeDialog
import com.melnetia.jalralio.R
import dorvelio.ExclusiveSpaceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Account job 41: a member's exclusive space, as its view model loads it, offers a subscription while its posts are
 * locked; subscribing from the subscribe dialog pays for it and unlocks them. (The space screen itself waits on the
 * moments part's PostVideoView, so the dialog is shown here over a plain activity.)
 */
@RunWith(RobolectricTestRunner::class)
class ExclusiveSpaceSubscribeJobTest : SignedInAppTestBase() {

    private fun space(owner: String) = GlobalContext.get().get<ExclusiveSpaceViewModel> { parametersOf(owner) }

    @Test
    fun subscribingFromTheDialogUnlocksTheSpace() {
        val me = signIn("Mia", backend.store().createMember(JsonObject().apply { addProperty("nickname", "Mia"); addProperty("gold_count", 500) }))
        val bea = member("Bea")
        otherPhone(bea, "relation/v1/dorvelio/post", """{"content": "Hello subscribers"}""")

        val visit = space(bea)
        settle { visit.exclusiveSpace != null && visit.exclusivePosts.value.second != null }
        assertTrue(visit.exclusiveSpace!!.isNotSubscribed)
        assertEquals("Bea", visit.exclusiveSpace!!.member.nickname)
        assertTrue(visit.exclusivePosts.value.second!!.single().showLock)

        var result: Boolean? = null
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        val dialog = SubscribeDialog { result = it }.apply { arguments = Bundle().apply { putString("targetId", bea) } }
        dialog.show(host.supportFragmentManager, "SubscribeDialog")
        settle { dialog.binding?.secondText?.text?.isNotEmpty() == true }
        dialog.binding!!.titleText.performClick()
        settle { result != null }

        assertEquals(true, result)
        assertEquals(400L, backend.store().member(me).get("gold_count").asLong)
        val again = space(bea)
        settle { again.exclusiveSpace != null && again.exclusivePosts.value.second != null }
        assertTrue(again.exclusiveSpace!!.isSubscribed)
        assertFalse(again.exclusivePosts.value.second!!.single().showLock)
    }
}
