/*
 * Checks that the share-app sheet, opened through the router from a screen marked as the current
 * activity, lists three share targets with distinct titles. It also checks that tapping one starts
 * the platform chooser. The route's parameters reach the chooser's inner send intent as its text:
 * the invite link and image URL on two lines.
 */
package app.share

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnetia.jalralio.R
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** Social H1: the share-app sheet, opened by its route as the invite screen opens it, hands the invite to the platform's share chooser. */
@RunWith(RobolectricTestRunner::class)
class ShareAppJobTest : SignedInAppTestBase() {

    @Test
    fun aTargetHandsTheInviteLinkAndImageToTheShareChooser() {
        signIn("Inviter")
        val top = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The router opens routes from the activity held here, so the sheet is shown over this
        // screen.
        CommonCore.helper.currentActivity = WeakReference(top)
        // The cast fails the test if the route resolves to anything other than a bottom sheet.
        val sheet = Router.navigateWithParams("/share/share_app", "share_image" to "http://img.test/invite.png",
            "invite_url" to "http://invite.test/abc") as BottomSheetDialogFragment
        sheet.show(top.supportFragmentManager, "ShareAppDialog")
        // Lets the sheet's fragment transaction run so requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle()
        val targets = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { (targets.adapter?.itemCount ?: 0) == 3 }
        targets.measure(0, 0)
        // RecyclerView binds view holders only after layout; 1000 by 1000 leaves room for all
        // three items.
        targets.layout(0, 0, 1000, 1000)
        // each target shows its own title
        val titles = (0..2).map { targets.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString() }
        // All three titles differ only if the set keeps three entries; the list is printed on
        // failure.
        assertEquals(titles.toString(), 3, titles.toSet().size)
        targets.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(top).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link comes first and the image URL second, joined by a newline.
        assertEquals("http://invite.test/abc\nhttp://img.test/invite.png", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
