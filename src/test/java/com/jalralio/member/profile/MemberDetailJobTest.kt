package com.jalralio.member.profile

import android.view.View
import app.config3.AppRuntime
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalralio.feature.live.room.stage.SendFlirtGiftDialog
import com.melnetia.jalralio.R
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.jalralio.member.profile.ui.detail.MemberDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog

/**
 * Account jobs 21-22: a member's profile screen shows the member the server holds and my relation to them;
 * following from its button is kept by the server and turns the button into "following"; unfollowing from the
 * "more" menu turns it back. Account job 23: the profile's say-hi button greets the member, and then offers their chat;
 * for a member who takes flirt gifts, its gift button opens the flirt gift for them, which sends it at the price set.
 */
@RunWith(RobolectricTestRunner::class)
class MemberDetailJobTest : SignedInAppTestBase() {

    /** The member's id is set as the route's target_id injection sets it (the route table waits for the edit hub). */
    private fun open(memberId: String): MemberDetailActivity {
        val controller = Robolectric.buildActivity(MemberDetailActivity::class.java)
        controller.get().targetMemberId = memberId
        return controller.setup().get()
    }

    @Test
    fun aProfileShowsTheMemberAndFollowingThemChangesItsButton() {
        signIn("me")
        val binding = open(member("Star")).getBinding()
        settle { binding.textRelation.text.isNotEmpty() }
        assertEquals("Star", binding.tvNickname.text.toString())
        assertEquals("Follow", binding.textRelation.text.toString())
        assertEquals(View.VISIBLE, binding.rightTopFirstButton.visibility)

        binding.textRelation.performClick()
        settle { binding.textRelation.text.toString() == "Following" }
        assertEquals("Following", binding.textRelation.text.toString())

        // Unfollowing from the "more" menu, once confirmed, turns the button back.
        binding.layoutRightImage.performClick()
        val menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        menu.findViewById<View>(R.id.first_item_layout).performClick()
        (ShadowDialog.getLatestDialog() as UiKitTextHintDialog).getBinding().btPositive.performClick()
        settle { binding.textRelation.text.toString() == "Follow" }
        assertEquals("Follow", binding.textRelation.text.toString())
    }

    @Test
    fun aProfileNamesTheMembersLanguages() {
        signIn("me")
        val star = backend.store().createMember(JsonObject().apply {
            addProperty("nickname", "Star")
            add("language_id_list", JsonParser.parseString("""["1", "2"]"""))
        })
        settle { AppRuntime.store.setting.languageConfig != null }
        val binding = open(star).getBinding()
        settle { binding.tvNickname.text.isNotEmpty() }
        assertEquals("Español · Inglés", binding.tvLanguage.text.toString())
    }

    @Test
    fun myOwnProfileHasNoFollowButtonButAnEditOne() {
        val me = signIn("me")
        val binding = open(me).getBinding()
        settle { binding.tvNickname.text.isNotEmpty() }
        assertEquals("me", binding.tvNickname.text.toString())
        assertEquals(View.GONE, binding.layoutRelation.visibility)
        assertEquals(View.VISIBLE, binding.rightTopSecondButton.visibility)
    }

    @Test
    fun sayingHiFromAProfileGreetsTheMemberThenOffersTheirChat() {
        signIn("me")
        val binding = open(member("Star")).getBinding()
        settle { binding.tvBottomBtn.text.isNotEmpty() }
        assertEquals("Say hi", binding.tvBottomBtn.text.toString())

        binding.layoutBottomBtn.performClick()
        settle { binding.tvBottomBtn.text.toString() == "Message" }
        assertEquals("Message", binding.tvBottomBtn.text.toString())
    }

    @Test
    fun theGiftButtonOpensTheFlirtGiftForTheMemberAndSendsIt() {
        backend.store().patchSettings(JsonParser.parseString(
            """{"modules": {"all": {"ligar_switch": {"android_open": true, "ligar_gift_price": 30}}}}""").asJsonObject)
        AppRuntime.store.updateSetting()
        settle { AppRuntime.store.setting.modules?.all?.ligar_switch != null }
        val me = signIn("me", backend.store().createMember(JsonObject().apply { addProperty("nickname", "me"); addProperty("gold_count", 100) }))
        val star = backend.store().createMember(JsonObject().apply { addProperty("nickname", "Star"); addProperty("ligar_status", 1) })
        val activity = open(star)
        val binding = activity.getBinding()
        settle { binding.tvBottomBtn.text.isNotEmpty() }

        binding.layoutBottomBtn.performClick()
        var dialog: SendFlirtGiftDialog? = null
        settle { dialog = activity.supportFragmentManager.fragments.filterIsInstance<SendFlirtGiftDialog>().firstOrNull(); dialog != null }
        assertEquals(star, dialog!!.requireArguments().getString("target_id"))
        dialog!!.requireView().findViewById<View>(R.id.send_ligar_gift_clayout).performClick()
        settle { backend.store().member(me).get("gold_count").asLong == 70L && !dialog!!.isAdded }
        assertEquals(70L, backend.store().member(me).get("gold_count").asLong)
        assertEquals(false, dialog!!.isAdded)
    }
}
