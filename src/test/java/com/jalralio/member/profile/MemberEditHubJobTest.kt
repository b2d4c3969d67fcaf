/*
 * Exercises the edit hub and its sheets by following a route from a bare host activity, capturing
 * the Intent it started and building the target screen from it. Helpers flatten view trees into
 * texts or views, so rows and tags are found by their visible labels. pickPhoto answers a
 * media-pick request with a cache file path. Each test changes a field through the real widgets,
 * then polls until the test backend's member record, and where shown the hub's rows, reflect it.
 */
package com.jalralio.member.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
 * Account jobs 26, 29, 30, 31 and 32: the edit hub, opened by its route, shows my fields; a height or a birthday picked in
 * its pickers is saved, and so are hobbies picked on the hobby sheet's tabs; a photo picked from the avatar sheet becomes
 * my avatar; a photo added on the album uploader joins my album.
 */
@RunWith(RobolectricTestRunner::class)
class MemberEditHubJobTest : SignedInAppTestBase() {

    private fun <A : Activity> open(route: String, screen: Class<A>): A {
        // The host is set as CommonCore's current activity before the route is followed, and the
        // opened screen replaces it afterwards.
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigate(route)
        // The peek waits without consuming the started Intent, and the next line takes it off the
        // queue.
        settle { shadowOf(top).peekNextStartedActivity() != null }
        // Building from the captured Intent keeps the route's extras on the opened screen.
        val opened = Robolectric.buildActivity(screen, shadowOf(top).nextStartedActivity).setup().get()
        CommonCore.helper.currentActivity = WeakReference(opened)
        return opened
    }

    private fun openHub() = open("/member/member_edit", MemberEditActivity::class.java)

    /** Answers the media picker that the screen opened with one stored photo. */
    private fun pickPhoto(screen: Activity) {
        // The three bytes are only file content, because the screen is handed just the path.
        val photo = java.io.File(screen.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // This waits for the screen's request for a result, then answers RESULT_OK with one path
        // under "request_pick_result".
        settle { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("request_pick_result", arrayListOf(photo.path)))
    }

    /**
     * Collects every TextView's text in depth-first order, and a row matches a title only on exact
     * equality.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the view itself, then all its descendants in depth-first order.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun rows(hub: MemberEditActivity): ViewGroup = hub.findViewById(R.id.scrollView)

    /**
     * Clicks the first direct child of the scroll view that holds the title, and throws if none
     * does.
     */
    private fun tapRow(hub: MemberEditActivity, title: String) {
        settle { title in texts(rows(hub)) }
        (0 until rows(hub).childCount).map { rows(hub).getChildAt(it) }.first { title in texts(it) }.performClick()
    }

    @Test
    fun theHubShowsMyFields() {
        val me = signIn("Hub Me")
        // The height is stored before the hub opens, so its row shows 175 formatted as "175cm".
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
        // The wheel index is written as height minus 140, so index 40 is expected to save 180.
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
        tapRow(hub, "Birthday")
        // This confirms the default date without moving a wheel, and only a nonzero saved birthday
        // is checked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.valueText)!!.performClick()

        settle { backend.store().member(me).get("birth_day")?.asString.orEmpty().isNotEmpty() }
        assertTrue(backend.store().member(me).get("birth_day").asLong != 0L)
    }

    @Test
    fun hobbiesPickedOnTheHobbySheetAreSavedAndShown() {
        val me = signIn("me")
        val hub = openHub()
        tapRow(hub, "Hobbies")
        settle { hub.supportFragmentManager.findFragmentByTag("SelectHobbyDialog")?.view != null }
        val sheet = hub.supportFragmentManager.findFragmentByTag("SelectHobbyDialog") as DialogFragment
        // The sheet's pager makes its tag pages on layout; the second tab is "Música".
        val tagOf = { name: String ->
            sheet.view?.rootView?.apply {
                // Measure and layout at 1080x1920 run again on each poll, because the pager
                // creates tag pages only after layout.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            sheet.view?.let { all(it) }?.firstOrNull { it is TextView && it.text == name }
        }
        settle { tagOf("Fútbol") != null }
        tagOf("Fútbol")!!.performClick()
        sheet.requireView().findViewById<ViewPager>(R.id.vp_pager).currentItem = 1
        settle { tagOf("Pop") != null }
        tagOf("Pop")!!.performClick()
        sheet.requireView().findViewById<View>(R.id.btn_action).performClick()

        settle { backend.store().member(me).getAsJsonArray("hobby_id_list")?.size() == 2 && "Pop" in texts(rows(hub)) }
        // The ids are expected in pick order: the first-tab tag, then the second-tab one.
        assertEquals(listOf("101", "201"), backend.store().member(me).getAsJsonArray("hobby_id_list").map { it.asString })
        assertTrue(texts(rows(hub)).containsAll(listOf("Fútbol", "Pop")))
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
        // The avatar must be set and must differ from its earlier value, which may be null.
        assertTrue(backend.store().member(me).get("avatar_url")?.asString.let { !it.isNullOrEmpty() && it != before })
    }

    @Test
    fun aPhotoAddedOnTheAlbumUploaderJoinsMyAlbum() {
        val me = signIn("me")
        val hub = openHub()
        val album = hub.findViewById<RecyclerView>(R.id.albumRecyclerView)!!
        val adapter = album.adapter!!
        // The add slot is the first position with view type 1, and this throws if none exists.
        val addSlot = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == 1 }
        // The holder is created and bound by hand, so the click works without laying out the list.
        adapter.createViewHolder(album, 1).also { adapter.bindViewHolder(it, addSlot) }.itemView.performClick()
        pickPhoto(hub)

        settle { backend.store().member(me).getAsJsonArray("photos")?.size() == 1 }
        assertEquals(1, backend.store().member(me).getAsJsonArray("photos").size())
    }
}
