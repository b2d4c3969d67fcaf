/*
 * Drives three profile edit screens under Robolectric. Each screen is built straight from an
 * Intent, its private binding is read by reflection, text is typed and the confirm control is
 * clicked. The test then polls the signed-in member's record in the test backend store until the
 * new value is there. The nickname and company screens take their starting data from extras, while
 * the intro screen gets none.
 */
package com.jalralio.member.profile

import android.content.Intent
import app.ui.binding.ExtendedTitleEditBinding
import app.ui.binding.StateEditBinding
import appbackend.SignedInAppTestBase
import com.jalralio.member.profile.ui.edit.company.EditCompanyActivity
import com.jalralio.member.profile.ui.edit.intro.EditIntroActivity
import com.jalralio.member.profile.ui.edit.nickname.EditNicknameActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Account jobs 27-28: a nickname, an intro or a company typed on its edit screen and saved is the member's on the server. */
@RunWith(RobolectricTestRunner::class)
class EditProfileJobTest : SignedInAppTestBase() {

    @Test
    fun aNewNicknameIsSaved() {
        // The same name is passed as the "nickname" extra below, so only the typed text differs
        // from what is stored.
        val me = signIn("Old Name")
        val intent = Intent(RuntimeEnvironment.getApplication(), EditNicknameActivity::class.java)
            .putExtra("nickname", "Old Name")
        val screen = Robolectric.buildActivity(EditNicknameActivity::class.java, intent).setup().get()
        val binding = bindingOf<ExtendedTitleEditBinding>(screen)
        binding.etInput.setText("New Name")
        binding.btnNext.performClick()

        // Saving happens asynchronously, so the store is polled first and the assert only reports
        // the result.
        settle { backend.store().member(me).get("nickname").asString == "New Name" }
        assertEquals("New Name", backend.store().member(me).get("nickname").asString)
    }

    @Test
    fun aNewIntroIsSaved() {
        val me = signIn("me")
        val screen = Robolectric.buildActivity(EditIntroActivity::class.java).setup().get()
        val binding = bindingOf<StateEditBinding>(screen)
        binding.editText.setText("I like hiking")
        binding.valueText.performClick()

        // This also waits for the screen to finish, so it covers both the save and the screen
        // closing.
        settle { backend.store().member(me).get("intro")?.asString == "I like hiking" && screen.isFinishing }
        assertEquals("I like hiking", backend.store().member(me).get("intro").asString)
    }

    @Test
    fun anUntouchedEmptyIntroLeavesWithoutAsking() {
        signIn("me")
        // A member with no intro yet: the hub hands no text.
        val screen = Robolectric.buildActivity(EditIntroActivity::class.java).setup().get()
        // onBackPressed is deprecated on newer Android levels, and the suppression keeps this
        // direct call.
        @Suppress("DEPRECATION")
        screen.onBackPressed()
        // With an empty, untouched intro, back finishes the screen at once and no confirmation is
        // needed.
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun aNewCompanyIsSaved() {
        val me = signIn("me")
        val intent = Intent(RuntimeEnvironment.getApplication(), EditCompanyActivity::class.java)
            .putExtra(EditCompanyActivity.EXTRA_KEY, "company")
        val screen = Robolectric.buildActivity(EditCompanyActivity::class.java, intent).setup().get()
        val binding = bindingOf<ExtendedTitleEditBinding>(screen)
        binding.etInput.setText("Acme")
        binding.btnNext.performClick()

        settle { backend.store().member(me).get("company")?.asString == "Acme" && screen.isFinishing }
        assertEquals("Acme", backend.store().member(me).get("company").asString)
    }

    /**
     * The cast is unchecked, so a wrong type argument fails only when a binding member is used.
     */
    private fun <B> bindingOf(screen: Any): B = screen.javaClass.getDeclaredField("binding").let {
        it.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        it.get(screen) as B
    }
}
