package com.jalralio.member.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.router.Router
import appbackend.SignedInAppTestBase
import com.contrarywind.view.WheelView
import com.jalralio.member.profile.ui.edit.MemberEditActivity
import com.jalralio.member.profile.ui.edit.dialog.SinglePickerDialog
import com.melnetia.jalralio.R
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.ref.WeakReference

/** Account jobs 26 and 29: the edit hub, opened by its route, shows my fields; a height picked in its picker is saved. */
@RunWith(RobolectricTestRunner::class)
class MemberEditHubJobTest : SignedInAppTestBase() {

    private fun openHub(): MemberEditActivity {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigate("/member/member_edit")
        settle { shadowOf(top).peekNextStartedActivity() != null }
        val hub = Robolectric.buildActivity(MemberEditActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        CommonCore.helper.currentActivity = WeakReference(hub)
        return hub
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(hub: MemberEditActivity): ViewGroup = hub.findViewById(R.id.scrollView)

    @Test
    fun theHubShowsMyFields() {
        val me = signIn("Hub Me")
        backend.store().saveMember(me, backend.store().member(me).apply { addProperty("height", 175) })
        val hub = openHub()

        settle { "175cm" in texts(rows(hub)) }
        assertTrue(texts(rows(hub)).containsAll(listOf("Hub Me", "175cm")))
    }

    @Test
    fun aHeightPickedIsSaved() {
        val me = signIn("Tall Me")
        val hub = openHub()
        settle { "Height" in texts(rows(hub)) }
        val row = (0 until rows(hub).childCount).map { rows(hub).getChildAt(it) }.first { "Height" in texts(it) }
        row.performClick()

        val picker = ShadowDialog.getLatestDialog() as SinglePickerDialog
        picker.findViewById<WheelView>(R.id.wheelLeft)!!.currentItem = 180 - 140
        picker.findViewById<View>(R.id.valueText)!!.performClick()

        settle { backend.store().member(me).get("height")?.asInt == 180 && "180cm" in texts(rows(hub)) }
        assertEquals(180, backend.store().member(me).get("height").asInt)
        assertTrue("180cm" in texts(rows(hub)))
    }
}
