package com.jalralio.member.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import appbackend.SignedInAppTestBase
import com.contrarywind.view.WheelView
import com.jalralio.member.profile.ui.edit.MemberEditActivity
import com.jalralio.member.profile.ui.edit.avatar.SelectAvatarActivity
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

/**
 * Account jobs 26, 29, 31 and 32: the edit hub, opened by its route, shows my fields; a height or a birthday picked in
 * its pickers is saved; a photo picked from the avatar sheet becomes my avatar; a photo added on the album uploader joins my album.
 */
@RunWith(RobolectricTestRunner::class)
class MemberEditHubJobTest : SignedInAppTestBase() {

    private fun <A : Activity> open(route: String, screen: Class<A>): A {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigate(route)
        settle { shadowOf(top).peekNextStartedActivity() != null }
        val opened = Robolectric.buildActivity(screen, shadowOf(top).nextStartedActivity).setup().get()
        CommonCore.helper.currentActivity = WeakReference(opened)
        return opened
    }

    private fun openHub() = open("/member/member_edit", MemberEditActivity::class.java)

    /** Answers the media picker that the screen opened with one stored photo. */
    private fun pickPhoto(screen: Activity) {
        val photo = java.io.File(screen.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        settle { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("request_pick_result", arrayListOf(photo.path)))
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

    @Test
    fun aBirthdayPickedIsSaved() {
        val me = signIn("me")
        val hub = openHub()
        settle { "Birthday" in texts(rows(hub)) }
        (0 until rows(hub).childCount).map { rows(hub).getChildAt(it) }.first { "Birthday" in texts(it) }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.valueText)!!.performClick()

        settle { backend.store().member(me).get("birth_day")?.asString.orEmpty().isNotEmpty() }
        assertTrue(backend.store().member(me).get("birth_day").asLong != 0L)
    }

    @Test
    fun aPhotoPickedOnTheAvatarSheetBecomesMyAvatar() {
        val me = signIn("me")
        val before = backend.store().member(me).get("avatar_url")?.asString
        val sheet = open("/member/edit/avatar_select", SelectAvatarActivity::class.java)
        sheet.findViewById<View>(R.id.tv_third)!!.performClick()
        pickPhoto(sheet)

        settle { sheet.isFinishing }
        assertTrue(sheet.isFinishing)
        assertTrue(backend.store().member(me).get("avatar_url")?.asString.let { !it.isNullOrEmpty() && it != before })
    }

    @Test
    fun aPhotoAddedOnTheAlbumUploaderJoinsMyAlbum() {
        val me = signIn("me")
        val hub = openHub()
        val album = hub.findViewById<RecyclerView>(R.id.albumRecyclerView)!!
        val adapter = album.adapter!!
        val addSlot = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == 1 }
        adapter.createViewHolder(album, 1).also { adapter.bindViewHolder(it, addSlot) }.itemView.performClick()
        pickPhoto(hub)

        settle { backend.store().member(me).getAsJsonArray("photos")?.size() == 1 }
        assertEquals(1, backend.store().member(me).getAsJsonArray("photos").size())
    }
}
