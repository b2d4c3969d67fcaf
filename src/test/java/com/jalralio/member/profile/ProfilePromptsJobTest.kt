package com.jalralio.member.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.router.Router
import appbackend.SignedInAppTestBase
import com.contrarywind.view.WheelView
import com.google.gson.JsonArray
import com.jalralio.member.profile.ui.edit.dialog.EditInfoSinglePickerDialog
import com.melnetia.jalralio.R
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.lang.ref.WeakReference

/**
 * Account job 33: the "complete your profile" prompts the Mine tab asks for show one field at a time, each for a
 * field I left empty, and each answer is saved (the height's picker, then the hobbies' tag tabs).
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePromptsJobTest : SignedInAppTestBase() {

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The tag tabs' pager makes its pages on layout. */
    private fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    @Test
    fun eachEmptyFieldIsAskedForInTurnAndSaved() {
        val me = signIn("Prompted")
        // All filled in but the height and the hobbies
        backend.store().saveMember(me, backend.store().member(me).apply {
            addProperty("avatar_url", "${backend.baseUrl()}/me.png")
            addProperty("weight", "2")
            addProperty("hometown_id", "ES")
            addProperty("intro", "Hola")
            add("character_id_list", JsonArray().apply { add("1") })
            addProperty("socialize_target_id", 1)
        })
        val top = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)

        // As the Mine tab asks when it is selected
        Router.navigateWithParams("/member/request_edit_info", "source" to "mine_tab", "show_dialog" to true)
        settle { ShadowDialog.getLatestDialog() is EditInfoSinglePickerDialog }
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<WheelView>(R.id.first_wheel_view).currentItem = 180 - 140
        picker.findViewById<View>(R.id.btn_confirm).performClick()

        var tags: DialogFragment? = null
        settle {
            tags = top.supportFragmentManager.findFragmentByTag("EditInfoTagsTabDialog") as? DialogFragment
            tags?.view?.rootView?.let { layOut(it) }
            tags?.view?.let { root -> views(root).any { it is TextView && it.text == "Fútbol" } } == true
        }
        views(tags!!.requireView()).first { it is TextView && it.text == "Fútbol" }.performClick()
        tags!!.requireView().findViewById<View>(R.id.action_button).performClick()

        settle { backend.store().member(me).let { it.getAsJsonArray("hobby_id_list")?.size() == 1 && it.has("height") } }
        assertEquals(180, backend.store().member(me).get("height").asInt)
        assertEquals("101", backend.store().member(me).getAsJsonArray("hobby_id_list")[0].asString)
    }
}
